/*
 * A sample game that drives the SDK through its callbacks and prints every result it gets. A
 * successful init sends four requests at once: user info, a score, the product list and an order.
 * A failed init goes straight to CSDK_Deinit. A score result leads to the rank-list query, an
 * order state of 1 leads to CSDK_ConfirmOrder, and the order's own result leads to CSDK_Deinit.
 * DeinitCalBack sets finished, which is the flag ExampleHost polls to end its run.
 */
package com.Sdk.example;

import com.Sdk.CyberSDK;
import com.Sdk.Interface.ISdkCallBack;
import com.Sdk.Vo.AppProductInfo;
import com.Sdk.Vo.CSDK_Result;
import com.Sdk.Vo.GetAppProductInfoResult;
import com.Sdk.Vo.GetRankListInfoResult;
import com.Sdk.Vo.GetUserInfoResult;
import com.Sdk.Vo.OrderProductResult;
import com.Sdk.Vo.RankInfo;
import com.Sdk.Vo.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * What a game writes: it answers the SDK's callbacks, printing each result.
 */
public class ExampleGame implements ISdkCallBack {
    /**
     * Written only by DeinitCalBack and read by ExampleHost between runs of the main looper. It
     * stays false until a deinit result of any code arrives.
     */
    public boolean finished;

    @Override
    public void InitCalBack(CSDK_Result ret_desc) {
        System.out.println("init " + ret_desc.result_code + " " + ret_desc.result_desc);
        // Any nonzero code ends the game here: none of the requests below are sent, and the SDK is
        // deinitialised instead.
        if (ret_desc.result_code != 0) {
            CyberSDK.CSDK_Deinit();
            return;
        }
        CyberSDK.CSDK_GetUserInfo();
        // The rank list is asked for once the score has been taken (SubmitUserScore1CallBack).
        CyberSDK.CSDK_SubmitUserScore("stage1", "120");
        CyberSDK.CSDK_GetAppProductInfo();
        // ProductCode and Amount are the two keys the SDK refuses an order without, as
        // ErrorPathTest shows. PrivateInfo travels along with them.
        Map<String, String> order = new HashMap<String, String>();
        order.put("ProductCode", "gold100");
        order.put("Amount", "1");
        order.put("PrivateInfo", "chest");
        CyberSDK.CSDK_OrderProduct(order);
    }

    @Override
    public void GetUserInfoCallBack(GetUserInfoResult result) {
        UserInfo u = result.user_info;
        System.out.println("user info " + result.ret_desc.result_code + ": code " + u.code + ", name " + u.name
                + ", nick " + u.nick_name + ", sex " + u.sex + ", birthday " + u.birthday + ", telephone "
                + u.telephone + ", area " + u.area_code + ", coins " + u.user_coin);
    }

    @Override
    public void DeinitCalBack(CSDK_Result ret_desc) {
        System.out.println("deinit " + ret_desc.result_code);
        finished = true;
    }

    @Override
    public void SubmitUserScore1CallBack(CSDK_Result ret_desc) {
        System.out.println("submit score " + ret_desc.result_code);
        // Uses the same rank list code the score went to, with start 1 and count 10.
        // PlatformServer numbers ranks from 1, so this asks for the top ten.
        CyberSDK.CSDK_GetRankListInfo("stage1", 1, 10);
    }

    @Override
    public void GetRankListInfoCallBack(GetRankListInfoResult result) {
        System.out.println("rank list " + result.ret_desc.result_code + ": " + result.rank_amount
                + " entries, mine #" + result.current_index + " with " + result.best_score);
        for (RankInfo r : result.rank_info_list) {
            System.out.println("  #" + r.rank_index + " " + r.nick_name + " " + r.score + " at " + r.submit_time);
        }
    }

    @Override
    public void GetAppProductInfoCallBack(GetAppProductInfoResult result) {
        System.out.println("products " + result.ret_desc.result_code);
        for (AppProductInfo p : result.product_list) {
            System.out.println("  " + p.product_code + " " + p.name + ": price " + p.price + ", type "
                    + p.product_type + ", until " + p.expire_time + ", " + p.introduction);
        }
    }

    @Override
    public void OrderStateCallback(String cbmp_order_number, int order_state, String order_state_desc) {
        System.out.println("order state " + order_state + " (" + order_state_desc + ") of " + cbmp_order_number);
        // 1 is the state a new order first reports, and SdkTestBase.orderUnpaid expects it. The
        // tests follow a confirm with 0 by a state of 0, so that later callback does not confirm a
        // second time.
        if (order_state == 1) {
            // The player paid: the game confirms the order.
            CyberSDK.CSDK_ConfirmOrder(cbmp_order_number, 0);
        }
    }

    @Override
    public void OrderProductCallback(OrderProductResult ret_desc) {
        System.out.println("order " + ret_desc.ret_desc.result_code + " " + ret_desc.order_number);
        // The game deinitialises whatever code the order result carries, and that deinit is what
        // ends ExampleHost's wait.
        CyberSDK.CSDK_Deinit();
    }

    @Override
    public void ConfirmOrderCallBack(CSDK_Result ret_desc) {
        System.out.println("confirm " + ret_desc.result_code);
    }
}
