package com.Sdk.Vo;

/**
 * 根据游戏code查询用户信息接口的返回值
 */
public class GetUserInfoResult {
	/**
	 * 接口调用返回
	 */
	public CSDK_Result ret_desc = new CSDK_Result();
	/**
	 * 查询到的用户
	 */
	public UserInfo user_info = new UserInfo();
}
