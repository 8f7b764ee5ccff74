package com.Sdk.Vo;

/**
 * 查询订单状态接口的返回值
 */
public class GetOrderStateResult {
	/**
	 * 接口调用结果
	 */
	public CSDK_Result ret_desc = new CSDK_Result();
	/**
	 * 订单状态
	 */
	public int order_state;
	/**
	 * 订单状态描述
	 */
	public String order_state_desc;
}
