/*
 * Submits one score on a background thread and reports the outcome to the handler as a CSDK_Result
 * under CSDK_SubmitUserScore. Only the reply's code and description are passed on. A null reply
 * becomes code -1.
 */
package com.Sdk.Thread;

import android.os.Message;

import com.Sdk.ApplicationServices;
import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Response.ResponseBase;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.CSDK_Result;

/**
 * 游戏提交用户成绩
 */
public class ThreadSubmitUserScore extends Thread {
	private MyHandler _handler;
	private String _ranklist_code;//排行榜编码
	private String _user_score;//用户成绩
	
	public ThreadSubmitUserScore(MyHandler handler,
			String ranklist_code,String user_score){
		_handler = handler;
		_ranklist_code = ranklist_code;
		_user_score = user_score;
	}
	
	@Override
	public void run() {
		Message msg = _handler.obtainMessage();
		msg.what = MyHandler.CSDK_SubmitUserScore;
		
		ApplicationServices appServers = new ApplicationServices();
		ResponseBase scoreResponse = appServers.SubmitUserScore(_ranklist_code,_user_score);
		CSDK_Result ret_desc = new CSDK_Result();
		if (scoreResponse != null) {
			ret_desc.result_code = scoreResponse.resultcode;
			ret_desc.result_desc = scoreResponse.resultdescription;
		} else {
			ret_desc.result_code = -1;
			ret_desc.result_desc = "返回空";
		}

		LogUtil.d("ThreadSubmitUserScore", "提交用户成绩："
				+ ret_desc.result_desc);
		// The handler has to read obj as a CSDK_Result for this what code.
		msg.obj = ret_desc;
		_handler.sendMessage(msg);
	}
}
