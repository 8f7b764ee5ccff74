/*
 * Background thread that fetches the application's product list, converts each entry into an
 * AppProductInfo and posts a GetAppProductInfoResult under CSDK_GetAppProductInfo. The result code
 * and description copy the server reply, or become -1 when no reply arrives. Products are appended
 * whatever the reply's code is, so a non-zero code can still arrive with a list.
 */
package com.Sdk.Thread;

import android.os.Message;

import com.Sdk.ApplicationServices;
import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Response.QueryProductInfo;
import com.Sdk.Response.QueryProductInfoResponse;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.AppProductInfo;
import com.Sdk.Vo.GetAppProductInfoResult;

public class ThreadGetAppProductInfo extends Thread {

    private MyHandler _handler;

    public ThreadGetAppProductInfo(MyHandler handler) {
        _handler = handler;

    }

    @Override
    public void run() {
        Message msg = _handler.obtainMessage();
        msg.what = MyHandler.CSDK_GetAppProductInfo;

        GetAppProductInfoResult result = new GetAppProductInfoResult();
        ApplicationServices appServers = new ApplicationServices();
        QueryProductInfoResponse rp = appServers.QueryProductInfo();

        if (rp != null) {
            result.ret_desc.result_code = rp.resultcode;
            result.ret_desc.result_desc = rp.resultdescription;

            // A null or empty product list leaves product_list as it was created, and the result
            // is still posted.
            if (rp.product != null && rp.product.size() > 0) {
                AppProductInfo ainfo = null;
                for (QueryProductInfo info : rp.product) {
                    ainfo = new AppProductInfo();
                    ainfo.product_code = info.productcode;
                    // producttype and productprice must be decimal integer strings; for example
                    // "1" and "300" become 1 and 300.
                    ainfo.product_type = Integer.parseInt(info.producttype);
                    ainfo.expire_time = info.expiretime;
                    ainfo.name = info.productname;
                    ainfo.price = Integer.parseInt(info.productprice);
                    ainfo.introduction = info.introduction;

                    result.product_list.add(ainfo);
                }
            }
        } else {
            result.ret_desc.result_code = -1;
            result.ret_desc.result_desc = "返回空";
        }

        LogUtil.d("ThreadQueryApplicationRankList", "获取产品列表：" + result.ret_desc.result_desc);

        msg.obj = result;
        _handler.sendMessage(msg);
    }
}
