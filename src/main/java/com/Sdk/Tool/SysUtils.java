package com.Sdk.Tool;

public class SysUtils {
	public static String getLineInfo() {
        // Index 0 is getLineInfo itself, so index 1 is its caller.
        StackTraceElement ste = new Throwable().getStackTrace()[1]; 
        return ste.getFileName()+": Line "+ste.getLineNumber();
    }
}
