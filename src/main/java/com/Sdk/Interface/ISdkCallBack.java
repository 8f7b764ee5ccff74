/*
 * Callback contract through which the SDK reports the outcome of each asynchronous operation:
 * init, deinit, user info, score submission, rank list, product list, order placement, order state
 * changes and order confirmation. Eight methods take one result object, while OrderStateCallback
 * takes the order number, state code and state description directly.
 */
package com.Sdk.Interface;

import com.Sdk.Vo.CSDK_Result;
import com.Sdk.Vo.GetAppProductInfoResult;
import com.Sdk.Vo.GetRankListInfoResult;
import com.Sdk.Vo.GetUserInfoResult;
import com.Sdk.Vo.OrderProductResult;

public interface ISdkCallBack {

    public abstract void InitCalBack(CSDK_Result ret_desc);

    public abstract void GetUserInfoCallBack(GetUserInfoResult result);

    public abstract void DeinitCalBack(CSDK_Result ret_desc);

    public abstract void SubmitUserScore1CallBack(CSDK_Result ret_desc);

    public abstract void GetRankListInfoCallBack(GetRankListInfoResult result);

    public abstract void GetAppProductInfoCallBack(GetAppProductInfoResult result);

    public abstract void OrderStateCallback(String cbmp_order_number, int order_state, String order_state_desc);

    public abstract void OrderProductCallback(OrderProductResult ret_desc);

    public abstract void ConfirmOrderCallBack(CSDK_Result ret_desc);
}
