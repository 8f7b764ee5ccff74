/*
 * Exposes the SDK as static entry points backed by one lazily created instance that holds a
 * MyHandler built from the caller's callback. CSDK_Init creates that instance and starts the init
 * thread. Every other entry point logs and returns at once if no instance exists yet, so CSDK_Init
 * must be called first. Each call starts a new thread that receives the shared handler, and
 * returns without waiting for the work to finish.
 */
package com.Sdk;

import android.app.Activity;

import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Interface.ISdkCallBack;
import com.Sdk.Thread.ThreadConfirmOrder;
import com.Sdk.Thread.ThreadDeinit;
import com.Sdk.Thread.ThreadGetAppProductInfo;
import com.Sdk.Thread.ThreadGetUserInfo;
import com.Sdk.Thread.ThreadInit;
import com.Sdk.Thread.ThreadOrderProduct;
import com.Sdk.Thread.ThreadQueryApplicationRankList;
import com.Sdk.Thread.ThreadSubmitUserScore;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Tool.SysUtils;

import java.util.Map;

public class CyberSDK {
	public static Boolean _test=false;//测试中
	/**
	 * Created once and never reset here, not even by CSDK_Deinit.
	 */
	private static CyberSDK _inistance;
	/**
	 * The same handler is given to every thread this instance starts.
	 */
	private MyHandler _handler;
	private CyberSDK(ISdkCallBack callback){
		// If MyHandler cannot be built, the error is logged and _handler stays null.
		try{
			_handler=new MyHandler(callback);
		}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage());
		}		
	}
	/**
	 * Only the first call's callback is used; later calls return the existing instance and ignore
	 * their callback.
	 */
	public static CyberSDK getInistance(ISdkCallBack callback){
		if(_inistance==null){
			_inistance=new CyberSDK(callback);
		}		
		return _inistance;
	}

	
	/**
	 * 初始化接口
	 * @param curActivity
	 * @param callback
	 */
	public static void CSDK_Init(Activity curActivity,ISdkCallBack callback){
		// Creates the instance if needed, so this is the only entry point that works before
		// initialization.
		getInistance(callback);
		_inistance.CSDK_Init1(curActivity);
	}
	
	private void CSDK_Init1(Activity curActivity){
		try{
			LogUtil.e("HttpProxyForJava","SDK初始化当前的版本号是1.0.0.4");			
			ThreadInit td = new ThreadInit(curActivity,_handler);
			// start rather than run, so the work happens off the calling thread and this method
			// returns at once.
			td.start();
		}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage()+"初始化失败");
		}		
	}
	
	/**
	 * 关闭接口
	 */
	public static void CSDK_Deinit()
	{
		// Without an instance there is no handler to give the thread, so the call is dropped after
		// logging.
		if(_inistance==null){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+"请先调用初始化接口");
			return;
		}
		_inistance.CSDK_Deinit1();
	}
	
	private void CSDK_Deinit1(){
		try{
			// Only starts the thread; the instance and its handler stay in place afterwards.
			ThreadDeinit td = new ThreadDeinit(_handler);
			td.start();
		}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage());
		}			    		
	}
	
	/**
	 * 获取用户信息接口
	 */
	public static void CSDK_GetUserInfo()
	{
		if(_inistance==null){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+"请先调用初始化接口");
			return;
		}
		_inistance.CSDK_GetUserInfo1();
	}
	
	private void CSDK_GetUserInfo1(){
		try{
			ThreadGetUserInfo td=new ThreadGetUserInfo(_handler);
			td.start();
		}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage());
		}
	}
	
	/**
	 * 提交分数接口
	 * @param ranklist_code
	 * @param user_score
	 */
	public static void CSDK_SubmitUserScore(String ranklist_code, String user_score)
	{
		if(_inistance==null){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+"请先调用初始化接口");
			return;
		}
		_inistance.CSDK_SubmitUserScore1(ranklist_code,user_score);
		
	}
	
	/**
	 * The public methods ending in 1 skip the null check, so they are reached only through an
	 * existing instance.
	 */
	public void CSDK_SubmitUserScore1(String ranklist_code, String user_score){
		try{
			ThreadSubmitUserScore td=new ThreadSubmitUserScore(_handler,ranklist_code,user_score);
			td.start();
		}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage());
		}
	}
	
	/**
	 * 获取排行榜数据接口
	 * @param ranklist_code
	 * @param start_index
	 * @param rank_count
	 */
	public static void CSDK_GetRankListInfo(String ranklist_code, int start_index,int rank_count)
	{
		if(_inistance==null){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+"请先调用初始化接口");
			return;
		}
		_inistance.CSDK_GetRankListInfo1(ranklist_code,start_index,rank_count);
	}
	
	public void CSDK_GetRankListInfo1(String ranklist_code, int start_index,int rank_count)
	{
		try{
			// The arguments are passed through unchanged; no range check is done on start_index or
			// rank_count.
			ThreadQueryApplicationRankList td=new ThreadQueryApplicationRankList(_handler,ranklist_code,start_index,rank_count);
			td.start();
		}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage());
		}
	}
	
	/**
	 * 获取所有计费点信息
	 */
    public static void CSDK_GetAppProductInfo()
    {
    	if(_inistance==null){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+"请先调用初始化接口");
			return;
		}
		_inistance.CSDK_GetAppProductInfo1();	
    }
    
    public void CSDK_GetAppProductInfo1()
    {
    	try{
    		ThreadGetAppProductInfo td=new ThreadGetAppProductInfo(_handler);
    		td.start();
    	}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage());
		}    		
    }
    
    /**
     * 计费点订单接口
     * @param param_map
     */
    public static void CSDK_OrderProduct(Map<String,String> param_map)
    {
    	if(_inistance==null){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+"请先调用初始化接口");
			return;
		}
		_inistance.CSDK_OrderProduct1(param_map);	
    }
    
    public void CSDK_OrderProduct1(Map<String,String> param_map)
    {
    	try{
    		// The caller's map is passed to the thread without a copy, so it should not be changed
    		// after this call.
    		ThreadOrderProduct td=new ThreadOrderProduct(_handler,param_map);
    		td.start();
    	}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage());
		}    		
    }
    
    /**
     * 订单确认接口
     * @param order_number
     * @param order_result
     */
    public static void CSDK_ConfirmOrder(String order_number , int order_result)
    {
    	if(_inistance==null){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+"请先调用初始化接口");
			return;
		}
		_inistance.CSDK_ConfirmOrder1(order_number,order_result);	
    }
    
    public void CSDK_ConfirmOrder1(String order_number , int order_result)
    {
    	try{
    		// order_number and order_result are forwarded unchecked; a null order number reaches
    		// the thread as null.
    		ThreadConfirmOrder td=new ThreadConfirmOrder(_handler,order_number,order_result);
    		td.start();
    	}catch(Exception e){
			LogUtil.e("HttpProxyForJava", SysUtils.getLineInfo()+e.getMessage());
		}    		
    }
	

}
