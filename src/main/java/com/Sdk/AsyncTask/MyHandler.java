/*
 * Delivers SDK results to an ISdkCallBack on the thread that owns this Handler's Looper. A sender
 * posts a Message whose what is one of the CSDK_ codes and whose obj holds the matching result.
 * handleMessage casts obj and calls the callback method for that code. With a null callback, every
 * message is dropped.
 */
package com.Sdk.AsyncTask;

import android.os.Handler;
import android.os.Message;

import com.Sdk.Interface.ISdkCallBack;
import com.Sdk.Response.StateResult;
import com.Sdk.Vo.CSDK_Result;
import com.Sdk.Vo.GetAppProductInfoResult;
import com.Sdk.Vo.GetRankListInfoResult;
import com.Sdk.Vo.GetUserInfoResult;
import com.Sdk.Vo.OrderProductResult;

public class MyHandler extends Handler {

    /**
     * May be null, and each case checks it before calling.
     */
    ISdkCallBack callbackClass;
    public static final int CSDK_Init = 1;
    public static final int CSDK_Deinit = 2;
    public static final int CSDK_GetUserInfo = 3;
    public static final int CSDK_SubmitUserScore = 4;
    public static final int CSDK_GetRankListInfo = 5;
    public static final int CSDK_GetAppProductInfo= 6;
    public static final int CSDK_OrderProduct= 7;
    public static final int CSDK_OrderStateCallback = 8;
    public static final int CSDK_ConfirmOrder = 9;
    public static final int REDIRECT_FAIL_NULL = 7471106;

    /**
     * The implicit Handler() constructor binds to the Looper of the creating thread. It must
     * therefore be built on a thread that has one, such as the main thread, and the callbacks then
     * run there.
     */
    public MyHandler(ISdkCallBack callback) {
        this.callbackClass = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must have the type that each case casts to, or a ClassCastException is thrown on the
        // handler's thread. Codes without a case, including REDIRECT_FAIL_NULL, are ignored.
        switch (msg.what) {
            case CSDK_Init:
                if (callbackClass != null)
                    callbackClass.InitCalBack((CSDK_Result) msg.obj);
                break;
            case CSDK_Deinit:
                if (callbackClass != null)
                    callbackClass.DeinitCalBack((CSDK_Result) msg.obj);
                break;
            case CSDK_GetUserInfo:
                if (callbackClass != null)
                    callbackClass.GetUserInfoCallBack((GetUserInfoResult) msg.obj);
                break;
            case CSDK_SubmitUserScore:
                if (callbackClass != null)
                    callbackClass.SubmitUserScore1CallBack((CSDK_Result) msg.obj);
                break;
            case CSDK_GetRankListInfo:
                if (callbackClass != null)
                    callbackClass.GetRankListInfoCallBack((GetRankListInfoResult) msg.obj);
                break;
            case CSDK_GetAppProductInfo:
                if (callbackClass != null)
                    callbackClass.GetAppProductInfoCallBack((GetAppProductInfoResult) msg.obj);
                break;
            case CSDK_OrderProduct:
                if (callbackClass != null)
                    callbackClass.OrderProductCallback((OrderProductResult) msg.obj);
                break;
            case CSDK_OrderStateCallback:
                if (callbackClass != null) {
                    // This code carries a StateResult whose order number, state and description
                    // become the callback's three arguments.
                    StateResult sre = (StateResult) msg.obj;
                    callbackClass.OrderStateCallback(sre.order_number, sre.state, sre.order_state_desc);
                }
                break;

            case CSDK_ConfirmOrder:
                if (callbackClass != null)
                    callbackClass.ConfirmOrderCallBack((CSDK_Result) msg.obj);
                break;
            default:
                break;
        }
    }
}
