/*
 * Level-filtered logging to logcat that also appends each printed line to a file when external
 * storage is mounted. The static block opens one file per class load, named by the load time,
 * under logdata/ on external storage. i, d and e print only when currentStage equals their own
 * level or VERBOSE, so with the default ERROR only e prints.
 */
package com.Sdk.Tool;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class LogUtil {
	private static String path;//日志文件在sd卡中的路径  
    private static File file;//定义文件保存日志  
    private static FileOutputStream outputStream;
    
    public static final int INFO    =   0;
    public static final int DEBUG   =   1;
    public static final int ERROR   =   2;
    public static final int VERBOSE =   3;
    
    /**
     * Levels are matched exactly rather than as a threshold: with DEBUG, only d prints, not e or
     * i.
     */
    public static  int currentStage =  ERROR;
    
    static{  
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
    		File externalStorageDirectory = Environment.getExternalStorageDirectory();//获取外部存储目录即 SDCard  
    		path = externalStorageDirectory.getAbsolutePath()+"/logdata/";//logdata/目录下  
    		Date dat=new Date();
    		GregorianCalendar gc = new GregorianCalendar(); 
    		gc.setTime(dat); 
    		
    		// "hh" is a 12-hour clock with no AM/PM, so loads at 01:05:07 and 13:05:07 on one day
    		// both give "…01-05-07", and the append-mode stream below adds to the same file.
    		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss",Locale.getDefault());
    		String time = format.format(gc.getTime());    
    		
    		File filePath = new File(path);
    		if(!filePath.exists()){//判断文件目录是否存在  
    			filePath.mkdirs();  
    		}  
    		file = new File(new File(path), time+".txt");  
    		Log.i("SDCAEDTAG", path);
    		Log.i("SDCAEDTAG", time);
    		try {
				// Append mode; if opening fails, outputStream stays null and file logging is off
				// for the process.
				outputStream = new FileOutputStream(file,true);
			} catch (FileNotFoundException e) {
				Log.i("SDCAEDTAG", e.getMessage());
			}    		
    	}  
	}
	
	public static void i(String tag, String msg) {
		if( (currentStage == INFO) || (currentStage == VERBOSE) ){
			Log.i(tag, msg);
			writeToSdCard(tag,msg);
		}
	}

	public static void d(String tag, String msg) {
		if( (currentStage == DEBUG) || (currentStage == VERBOSE) ){
			Log.d(tag, msg);
			writeToSdCard(tag,msg);
		}
	}
	
	public static void e(String tag, String msg) {
		if( (currentStage == ERROR) || (currentStage == VERBOSE) ){
			Log.e(tag, msg);
			writeToSdCard(tag,msg);
		}
	}
	
	private static void writeToSdCard(String tag,String msg){
		// Null when storage was not mounted or the file could not be opened.
		if(outputStream == null){
			return;
		}
		try {
			// Each entry is written as "tag msg" plus a newline, encoded as UTF-8, and flushed at
			// once.
			outputStream.write((tag + " " + msg + "\n").getBytes(StandardCharsets.UTF_8));
			outputStream.flush();
		} catch (IOException e) {
			Log.i("SDCAEDTAG", e.getMessage());
		}
	}	
}
