package com.Sdk.Vo;

/**
 * 接口返回辅助类
 */
public class CSDK_Result {
    /**
     * 结果代码，0代表操作成功
     */
    public int result_code = 0;
	/**
	 * 接口调用描述
	 */
	public String result_desc = "成功";
}
