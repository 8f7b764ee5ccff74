package com.Sdk.Vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询自家排行榜返回值
 */
public class GetRankListInfoResult {
	/**
	 * 接口调用结果
	 */
	public CSDK_Result ret_desc = new CSDK_Result();
	/**
	 * 排行榜数量
	 */
	public int rank_amount;
	/**
	 * 当前玩家排行序号
	 */
	public int current_index;
	/**
	 * 当前玩家排行榜最高成绩
	 */
	public String best_score;
	/**
	 * 排行榜中玩家
	 */
	public List<RankInfo> rank_info_list = new ArrayList<RankInfo>();

}
