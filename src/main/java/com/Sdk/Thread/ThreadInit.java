/*
 * Background thread that initializes the SDK. It asks a content provider for the application
 * server address, turns it into an HTTP URL, requests start parameters from that server, parses
 * their JSON and passes the result to ApplicationServices.initServer. Every outcome, including an
 * exception, ends in one CSDK_Result posted under CSDK_Init. Local failures use code -1, while a
 * non-zero server code is passed through.
 */
package com.Sdk.Thread;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;

import com.Sdk.ApplicationServices;
import com.Sdk.AsyncTask.JsonDataParser;
import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Response.QueryStartParamsResponse;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.CSDK_Result;
import com.Sdk.Vo.cbmpparam;

import java.util.Locale;

public class ThreadInit extends Thread {

    Activity _activity;
    private MyHandler _handler;
    private cbmpparam _cbmpParam;

    private final static String AUTHORITY = "com.cloud.androidserviceauto.AndroidSdkProvider";
    private final static String IP_ADDR = "ip_addr";

    public ThreadInit(Activity activity, MyHandler handler) {
        this._activity = activity;
        this._handler = handler;

    }

    @Override
    public void run() {
        try {
            ApplicationServices appServers = new ApplicationServices();

            CSDK_Result result = new CSDK_Result();

            Message msg = _handler.obtainMessage();
            msg.what = MyHandler.CSDK_Init;

            ContentResolver contentResolver = _activity.getContentResolver();
            // 调用android server查询内容提供者，获取应用服务器地址
            String Path = "content://com.cloud.androidserviceauto.AndroidSdkProvider/ipaddr/1";
            Uri uri = Uri.parse(Path);
            // No projection or selection is given, so every column comes back; a null cursor ends
            // init with code -1.
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor == null) {
                result.result_code = -1;
                result.result_desc = "从androidserver获取游标为空，无法进行初始化。";

                msg.obj = result;
                _handler.sendMessage(msg);
                return;
            }

            // getColumnIndex returns -1 when the column is absent; the cursor is closed before
            // returning.
            int cbmpurlIndex = cursor.getColumnIndex(IP_ADDR);
            if (cbmpurlIndex < 0) {
                result.result_code = -1;
                result.result_desc = "从androidserver获取IP_ADDR为空，无法进行初始化。";
                cursor.close();

                msg.obj = result;
                _handler.sendMessage(msg);

                return;
            }
            LogUtil.d("ThreadInit", "checked url Index is" + cbmpurlIndex);
            String AppServiceUrl = "";
            // Every row is read but only the last row's value is kept; with no rows the address
            // stays empty.
            while (cursor.moveToNext()) {
                AppServiceUrl = cursor.getString(cbmpurlIndex);
                LogUtil.d("ThreadInit", "AppServiceUrl：" + AppServiceUrl);
            }
            cursor.close();

            if (AppServiceUrl == null || AppServiceUrl.equals("")) {
                result.result_code = -1;
                result.result_desc = "从注册表获取应用服务器地址失败";
            } else {

                AppServiceUrl = AppServiceUrl.toLowerCase(Locale.US);
                if (!AppServiceUrl.startsWith("http://") && !AppServiceUrl.startsWith("https://"))
                    AppServiceUrl = "http://" + AppServiceUrl;

                // queryStartParams
                QueryStartParamsResponse ParamsResponse = appServers.QueryStartParams(AppServiceUrl);
                // A null reply or an empty cbmpparam counts as failure before the server code is
                // looked at.
                if (ParamsResponse == null || ParamsResponse.getCbmpparam() == null
                        || ParamsResponse.getCbmpparam().equals("")) {
                    result.result_code = -1;
                    result.result_desc = "从应用服务器获取启动参数失败";
                } else {
                    // A non-zero server code is passed on with the server's own description.
                    if (ParamsResponse.resultcode != 0) {
                        result.result_code = ParamsResponse.resultcode;
                        result.result_desc = ParamsResponse.resultdescription;
                    } else {
                        // A configuration is installed only on this path; result is left as
                        // created.
                        _cbmpParam = JsonDataParser.cbmpparamFromJson(ParamsResponse.getCbmpparam());

                        ApplicationServices.initServer(_cbmpParam);
                    }
                }

            }

            LogUtil.d("ThreadInit", "初始化接口：" + result.result_desc);

            msg.obj = result;
            _handler.sendMessage(msg);
        } catch (Exception e) {
            LogUtil.e("ThreadInit", "出现异常：" + e.getMessage());
            CSDK_Result result = new CSDK_Result();
            result.result_code = -1;
            result.result_desc = "出现异常：" + e.getMessage();
            _handler.sendMessage(_handler.obtainMessage(MyHandler.CSDK_Init, result));
        }

    }
}
