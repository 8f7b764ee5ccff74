/*
 * Background thread that loads the user's profile from the server and posts a GetUserInfoResult
 * under CSDK_GetUserInfo. The reply's code and description become the result status. On code 0 the
 * profile fields are copied into a UserInfo along with the area code from the stored start
 * parameters. A missing reply yields code -1, and each run posts exactly one message.
 */
package com.Sdk.Thread;

import android.os.Message;

import com.Sdk.ApplicationServices;
import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Response.QueryUserInfoResponse;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.CSDK_Result;
import com.Sdk.Vo.GetUserInfoResult;
import com.Sdk.Vo.UserInfo;

public class ThreadGetUserInfo extends Thread {

    private MyHandler _handler;

    public ThreadGetUserInfo(MyHandler handler) {
        this._handler = handler;

    }

    @Override
    public void run() {

        Message msg = _handler.obtainMessage();
        msg.what = MyHandler.CSDK_GetUserInfo;

        // This object is always attached, even on failure. Its fields are filled only when the
        // reply's resultcode is 0.
        UserInfo user_info = new UserInfo();
        ApplicationServices appServers = new ApplicationServices();
        QueryUserInfoResponse userInfoResponse = appServers.QueryUserInfo();

        CSDK_Result ret_desc = new CSDK_Result();
        if (userInfoResponse != null) {
            ret_desc.result_code = userInfoResponse.resultcode;
            ret_desc.result_desc = userInfoResponse.resultdescription;

            if (userInfoResponse.resultcode == 0) {
                // The area code comes from the start parameters held by ApplicationServices, not
                // from this reply.
                user_info.area_code = ApplicationServices.getCbmpParam().getGlobalareacode();
                user_info.code = userInfoResponse.globalusercode;
                user_info.name = userInfoResponse.username;
                user_info.nick_name = userInfoResponse.nickname;
                user_info.sex = userInfoResponse.usersex;
                user_info.birthday = userInfoResponse.userbirth;
                user_info.telephone = userInfoResponse.telephone;
                // A missing or non-numeric coin value turns the result into a failure.
                try {
                    user_info.user_coin = Integer.parseInt(userInfoResponse.usercoin);
                } catch (NumberFormatException e) {
                    // The fields copied above stay set even though the status now reports failure;
                    // for example, usercoin "abc" gives code -1 together with a filled-in name.
                    ret_desc.result_code = -1;
                    ret_desc.result_desc = "用户余额不是数字：" + userInfoResponse.usercoin;
                }
            }
        } else {
            ret_desc.result_code = -1;
            ret_desc.result_desc = "返回空";
        }

        LogUtil.d("HttpProxyForJava", "获取用户信息：" + ret_desc.result_desc);

        // The status and profile are wrapped together only after every check, so the posted code
        // already reflects the coin parse.
        GetUserInfoResult result = new GetUserInfoResult();
        result.user_info = user_info;
        result.ret_desc = ret_desc;
        msg.obj = result;

        _handler.sendMessage(msg);

    }
}
