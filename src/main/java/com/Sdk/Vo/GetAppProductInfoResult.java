package com.Sdk.Vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏查询自家商品信息接口的返回值
 */
public class GetAppProductInfoResult {
	/**
	 * 接口调用结果
	 */
	public CSDK_Result ret_desc = new CSDK_Result();
	/**
	 * 产品列表
	 */
	public List<AppProductInfo> product_list = new ArrayList<AppProductInfo>();
}
