/*
 * Holds platform connection parameters: platform URL, user code, session token, area code and app
 * key, each with a getter and setter. Every field starts as an empty string, so a getter returns
 * "" until its setter is called.
 */
package com.Sdk.Vo;

public class cbmpparam {
	/**
	 * 平台地址
	 */
	private String cbmpurl = "";
	/**
	 * 用户编码
	 */
	private String globalusercode = "";
	/**
	 * 用户令牌
	 */
	private String appsessionid = "";
	/**
	 * 地区编码
	 */
	private String globalareacode = "";
	/**
	 * 游戏key
	 */
	private String appkey = "";

	public String getCbmpurl() {
		return cbmpurl;
	}

	public void setCbmpurl(String cbmpurl) {
		this.cbmpurl = cbmpurl;
	}

	public String getGlobalusercode() {
		return globalusercode;
	}

	public void setGlobalusercode(String globalusercode) {
		this.globalusercode = globalusercode;
	}

	public String getAppsessionid() {
		return appsessionid;
	}

	public void setAppsessionid(String appsessionid) {
		this.appsessionid = appsessionid;
	}

	public String getGlobalareacode() {
		return globalareacode;
	}

	public void setGlobalareacode(String globalareacode) {
		this.globalareacode = globalareacode;
	}

	/**
	 * These appkey accessors start in lowercase, unlike the others, so callers must use getappkey
	 * and setappkey exactly.
	 */
	public String getappkey() {
		return appkey;
	}

	public void setappkey(String appkey) {
		this.appkey = appkey;
	}

}
