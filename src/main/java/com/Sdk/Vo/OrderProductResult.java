package com.Sdk.Vo;

/**
 * 订购商品接口的返回值
 */
public class OrderProductResult {
	/**
	 * 接口调用结果
	 */
	public CSDK_Result ret_desc = new CSDK_Result();
	/**
	 * 订单号
	 */
	public String order_number;
}
