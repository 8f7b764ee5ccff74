/*
 * Background thread that makes no server call and posts a freshly created, unfilled CSDK_Result to
 * the handler under CSDK_Deinit.
 */
package com.Sdk.Thread;

import android.os.Message;

import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.CSDK_Result;

public class ThreadDeinit extends Thread {

    private MyHandler _handler;

    public ThreadDeinit(MyHandler handler) {
        _handler = handler;

    }

    @Override
    public void run() {

        CSDK_Result result = new CSDK_Result();
        Message msg = _handler.obtainMessage();
        msg.what = MyHandler.CSDK_Deinit;

        // The description logged here is just the value a new CSDK_Result starts with.
        LogUtil.d("HttpProxyForJava", "反初始化接口：" + result.result_desc);

        msg.obj = result;
        _handler.sendMessage(msg);

    }
}
