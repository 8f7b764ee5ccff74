/*
 * Background thread that sends an order's payment result to the application server and passes the
 * reply on to the handler as a CSDK_Result under CSDK_ConfirmOrder. It makes one blocking server
 * call and then sends exactly one message, whether or not a reply came back.
 */
package com.Sdk.Thread;

import android.os.Message;

import com.Sdk.ApplicationServices;
import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Response.OrderPayResponse;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.CSDK_Result;

public class ThreadConfirmOrder extends Thread {

    private String _order_number;
    private int _order_result;
    private MyHandler _handler;

    public ThreadConfirmOrder(MyHandler handler, String order_number, int order_result) {
        this._handler = handler;
        this._order_number = order_number;
        this._order_result = order_result;
    }

    @Override
    public void run() {

        CSDK_Result result = new CSDK_Result();
        ApplicationServices appServers = new ApplicationServices();
        OrderPayResponse rp = appServers.OrderPay(_order_number, _order_result);
        Message msg = _handler.obtainMessage();
        msg.what = MyHandler.CSDK_ConfirmOrder;

        if (rp != null) {
            result.result_code = rp.resultcode;
            result.result_desc = rp.resultdescription;
        } else {
            // A null reply becomes code -1, so the receiver gets a filled-in result either way.
            result.result_code = -1;
            result.result_desc = "返回空";
        }

        LogUtil.d("ThreadConfirmOrder", "确认订单状态：" + result.result_desc);

        msg.obj = result;
        _handler.sendMessage(msg);

    }
}
