package com.Sdk.Vo;

/**
 * 用户信息
 */
public class UserInfo {
    /**
     * 游戏的账户编码
     */
	public String code;
    /**
     * 用户姓名
     */
	public String name;
    /**
     * 用户昵称
     */
	public String nick_name;
    /**
     * 性别
     */
	public int sex;
    /**
     * 出生日期
     */
	public String birthday;
    /**
     * 电话号码
     */
	public String telephone;
    /**
     * 所属地区代码
     */
	public String area_code;
    /**
     * 账户余额
     */
	public int user_coin;
}
