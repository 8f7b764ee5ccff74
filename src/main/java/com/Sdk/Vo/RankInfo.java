package com.Sdk.Vo;

/**
 * 排行榜中的一个玩家信息
 */
public class RankInfo {
	/**
	 * 全局用户编码
	 */
	public String globalusercode;
	/**
	 * 昵称
	 */
	public String nick_name;
	/**
	 * 排名序号
	 */
	public int rank_index;
	/**
	 * 成绩
	 */
	public String score;
	/**
	 * 提交成绩的时间
	 */
	public String submit_time;
}
