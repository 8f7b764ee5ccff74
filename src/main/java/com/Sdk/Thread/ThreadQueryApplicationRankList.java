/*
 * Runs one rank-list query on a background thread and posts the outcome to the given handler.
 * run() calls ApplicationServices.QueryApplicationRankList with the stored code, start index and
 * count, copies the reply into a GetRankListInfoResult, and sends it as msg.obj under
 * CSDK_GetRankListInfo. A null reply is reported as result code -1.
 */
package com.Sdk.Thread;

import android.os.Message;

import com.Sdk.ApplicationServices;
import com.Sdk.AsyncTask.MyHandler;
import com.Sdk.Response.QueryApplicationRankInfo;
import com.Sdk.Response.QueryApplicationRankListResponse;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.GetRankListInfoResult;
import com.Sdk.Vo.RankInfo;

/**
 * 游戏查询自家游戏排行榜
 */
public class ThreadQueryApplicationRankList extends Thread {
	private MyHandler _handler;
	private String _ranklist_code;//排行榜编码
	private int _start_index;//开始的序号
	private int _rank_count;//获取条数
	
	public ThreadQueryApplicationRankList(MyHandler handler,
			String ranklist_code,int start_index,int rank_count){
		_handler = handler;
		_ranklist_code = ranklist_code;
		_start_index = start_index;
		_rank_count = rank_count;
	}
	
	@Override
	public void run() {
		Message msg = _handler.obtainMessage();
		msg.what = MyHandler.CSDK_GetRankListInfo;
		GetRankListInfoResult result = new GetRankListInfoResult();
		
		ApplicationServices appServers = new ApplicationServices();
		QueryApplicationRankListResponse rp = appServers.QueryApplicationRankList(_ranklist_code, _start_index, _rank_count);
		if (rp != null) {
			result.ret_desc.result_code = rp.resultcode;
			result.ret_desc.result_desc = rp.resultdescription;
			// Rank totals and entries are copied only when the code is 0; on any other code the
			// list stays empty and the numeric fields keep their defaults.
			if(rp.resultcode == 0){
				result.rank_amount = rp.ranknumber;
				result.current_index = rp.currankindex;
				result.best_score = rp.currscore;
				if(rp.sturcture != null && rp.sturcture.size() > 0){
					// Each server entry becomes one RankInfo, appended in the order the reply
					// gives.
					for(QueryApplicationRankInfo info : rp.sturcture){
						RankInfo rinfo = new RankInfo();
						rinfo.globalusercode = info.globalusercode;
						rinfo.nick_name = info.username;
						rinfo.rank_index = info.rankindex;
						rinfo.score = info.score;
						rinfo.submit_time = info.submittime;
						result.rank_info_list.add(rinfo);
					}
				}
			}
		} else {
			result.ret_desc.result_code = -1;
			result.ret_desc.result_desc = "返回空";
		}

		LogUtil.d("ThreadQueryApplicationRankList", "获取排行榜："
				+ result.ret_desc.result_desc);
		// The handler has to read obj as a GetRankListInfoResult whenever what is
		// CSDK_GetRankListInfo.
		msg.obj = result;
		_handler.sendMessage(msg);
	}
}
