/*
 * Builds each request to the platform server and turns the reply into a typed response object. A
 * static cbmpparam, set through initServer, is shared by every instance and supplies the server
 * URL, area code, session id and app key. QueryStartParams needs only a URL passed in, while each
 * other method reads that shared object, so initServer must run before them. Apart from
 * QueryStartParams, each request puts the method name and area code in the URL parameters and
 * sends the body fields as one JSON string under postjson. The reply is then parsed by the
 * matching JsonDataParser method, and most methods catch failures, log them and return null.
 */
package com.Sdk;

import com.Sdk.AsyncTask.HttpSendRequest;
import com.Sdk.AsyncTask.JsonDataParser;
import com.Sdk.Response.OrderPayResponse;
import com.Sdk.Response.OrderStateResponse;
import com.Sdk.Response.ProductOrderResponse;
import com.Sdk.Response.QueryApplicationRankListResponse;
import com.Sdk.Response.QueryProductInfoResponse;
import com.Sdk.Response.QueryStartParamsResponse;
import com.Sdk.Response.QueryUserInfoResponse;
import com.Sdk.Response.ResponseBase;
import com.Sdk.Tool.AddSHA1;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.cbmpparam;

import java.util.HashMap;
import java.util.Map;

public class ApplicationServices {
	/**
	 * Static, so the value given to initServer is seen by every ApplicationServices instance; it
	 * stays null until initServer runs.
	 */
	private static cbmpparam _cbmpParam;
	/**
	 * Keys of the URL parameter map sent with every request; postjson carries the JSON-encoded
	 * body fields.
	 */
	private final String METHOD="method";
	private final String GLOBALAREACODE="globalareacode";
	private final String POSTJSON="postjson";
	
	/**
	 * Replaces the shared parameters for all instances; a later call overwrites an earlier one.
	 */
	public static void initServer(cbmpparam cp){
		_cbmpParam=cp;
	}
	
	public static cbmpparam getCbmpParam(){
		return _cbmpParam;
	}
	/**
	 * 读取启动参数
	 */
	public QueryStartParamsResponse QueryStartParams(String server_url){
		try{
			Map<String,String> urlParams= new HashMap<String,String>();
			// Only the method name is sent, because this call does not use the shared cbmpparam;
			// the caller supplies the URL.
			urlParams.put(METHOD,"GetCbmpParam");	
			String responseStr = new HttpSendRequest().DoGet(server_url, urlParams);
			return JsonDataParser.QueryStartParamsResponseFromJson(responseStr);
		}catch(Exception e){
			// Any network or parsing failure ends here and the method returns null, so callers
			// must check for null.
			LogUtil.e("ApplicationServices", "QueryStartParams出错："+e.getMessage());
		}		
		return null;
	}
	
	/**
	 * 用户信息查询
	 */
	public QueryUserInfoResponse QueryUserInfo(){
		try{
			Map<String,String> urlParams= new HashMap<String,String>();
			// Before initServer this throws NullPointerException, which the catch below logs
			// before returning null.
			urlParams.put(GLOBALAREACODE, _cbmpParam.getGlobalareacode());
			urlParams.put(METHOD, "QueryUserInfo");
			Map<String,String> jsonParams=new HashMap<String,String>();
			jsonParams.put("appsessionid",_cbmpParam.getAppsessionid());
			// The body map becomes one JSON string sent as a single URL parameter, not as separate
			// fields.
			urlParams.put(POSTJSON, JsonDataParser.mapToJson(jsonParams));
			String responseStr = new HttpSendRequest().DoGet(_cbmpParam.getCbmpurl(), urlParams);
			return JsonDataParser.QueryUserInfoResponseFromJson(responseStr);
		}catch(Exception e){
			LogUtil.e("ApplicationServices", "QueryUserInfo出错："+e.getMessage());
		}
		return null;
		
	}
	
	/**
	 * 上报用户得分
	 */
	public ResponseBase SubmitUserScore(String ranklist_code,String user_score){
		try{
			Map<String,String> urlParams= new HashMap<String,String>();
			urlParams.put(GLOBALAREACODE, _cbmpParam.getGlobalareacode());
			urlParams.put(METHOD, "SubmitUserScore");
			Map<String,String> jsonParams=new HashMap<String,String>();
			jsonParams.put("appsessionid",_cbmpParam.getAppsessionid());
			jsonParams.put("ranklistcode", ranklist_code);
			// The score is forwarded as the caller's string with no check that it is numeric.
			jsonParams.put("score", user_score);
			urlParams.put(POSTJSON, JsonDataParser.mapToJson(jsonParams));
			String responseStr = new HttpSendRequest().DoGet(_cbmpParam.getCbmpurl(), urlParams);
			return JsonDataParser.ResponseBaseFromJson(responseStr);
		}catch(Exception e){
			LogUtil.e("ApplicationServices", "SubmitUserScore出错："+e.getMessage());
		}
		return null;
	}
	
	/**
	 * 同步读取应用排行榜
	 */
	public QueryApplicationRankListResponse QueryApplicationRankList(String ranklist_code,int start_index,
			int rank_count){
		try{
			Map<String,String> urlParams= new HashMap<String,String>();
			urlParams.put(GLOBALAREACODE, _cbmpParam.getGlobalareacode());
			urlParams.put(METHOD, "QueryRankList");
			Map<String,String> jsonParams=new HashMap<String,String>();
			jsonParams.put("appsessionid",_cbmpParam.getAppsessionid());
			jsonParams.put("ranklistcode", ranklist_code);
			// The ints are sent as decimal strings, so start 0 and count 10 become "0" and "10".
			jsonParams.put("startindex", String.valueOf(start_index));
			jsonParams.put("count", String.valueOf(rank_count));
			urlParams.put(POSTJSON, JsonDataParser.mapToJson(jsonParams));
			String responseStr = new HttpSendRequest().DoGet(_cbmpParam.getCbmpurl(), urlParams);
			return JsonDataParser.QueryApplicationRankListFromJson(responseStr);
		}catch(Exception e){
			LogUtil.e("ApplicationServices", "QueryApplicationRankList出错："+e.getMessage());
		}
		return null;
	}
	
	/**
	 * 读取应用计费点信息
	 */
	public QueryProductInfoResponse QueryProductInfo(){
		try{
			Map<String,String> urlParams= new HashMap<String,String>();
			urlParams.put(GLOBALAREACODE, _cbmpParam.getGlobalareacode());
			urlParams.put(METHOD, "QueryProductInfo");
			Map<String,String> jsonParams=new HashMap<String,String>();
			jsonParams.put("appsessionid",_cbmpParam.getAppsessionid());
			urlParams.put(POSTJSON, JsonDataParser.mapToJson(jsonParams));
			String responseStr = new HttpSendRequest().DoGet(_cbmpParam.getCbmpurl(), urlParams);
			return JsonDataParser.QueryProductInfoFromJson(responseStr);
		}catch(Exception e){
			LogUtil.e("ApplicationServices", "QueryProductInfoResponse出错："+e.getMessage());
		}
		return null;
	}
	
	/**
	 * 产品订购
	 * @param param_map 签名使用其中的apporderno、productcode、amount、extrainfo、backurl
	 */
	public ProductOrderResponse ProductOrderAsyn(Map<String,String> param_map){
		// Signature input is appkey, area code, session id, apporderno, productcode, amount,
		// extrainfo, backurl, appkey, in that order; with key "K", area "A", session "S", order
		// "1", product "P", amount "5" and empty extrainfo and backurl the string is "KAS1P5K". A
		// missing map key is appended as the text null.
		StringBuilder EncryptData=new StringBuilder();
		EncryptData=EncryptData.append(_cbmpParam.getappkey()).append(_cbmpParam.getGlobalareacode()).append(_cbmpParam.getAppsessionid());
		EncryptData=EncryptData.append(param_map.get("apporderno")).append(param_map.get("productcode")).append(param_map.get("amount"));
		EncryptData=EncryptData.append(param_map.get("extrainfo")).append(param_map.get("backurl")).append(_cbmpParam.getappkey());
		String eD=AddSHA1.Sha1(EncryptData.toString());
		// Both puts write into the caller's map, so after the call it also holds encryptdata and
		// appsessionid.
		param_map.put("encryptdata", eD);
		Map<String,String> urlParams= new HashMap<String,String>();
		urlParams.put(GLOBALAREACODE, _cbmpParam.getGlobalareacode());
		urlParams.put(METHOD, "ProductOrderAsyn");
		// appsessionid is added after signing; it already entered the signature through
		// _cbmpParam.
		param_map.put("appsessionid", _cbmpParam.getAppsessionid());
		urlParams.put(POSTJSON, JsonDataParser.mapToJson(param_map));
		// This method has no catch, so a request or parsing failure reaches the caller instead of
		// yielding null.
		String responseStr = new HttpSendRequest().DoGet(_cbmpParam.getCbmpurl(), urlParams);
		return JsonDataParser.ProductOrderFromJson(responseStr);
	}

	
	/**
	 * 查询订单
	 */
	public OrderStateResponse QueryOrder(String order_number){
		// As in ProductOrderAsyn, there is no catch here, so exceptions propagate to the caller.
		Map<String,String> urlParams= new HashMap<String,String>();
		urlParams.put(GLOBALAREACODE, _cbmpParam.getGlobalareacode());
		urlParams.put(METHOD, "QueryOrder");
		Map<String,String> jsonParams=new HashMap<String,String>();
		jsonParams.put("appsessionid",_cbmpParam.getAppsessionid());
		jsonParams.put("cbmporderno", order_number);
		urlParams.put(POSTJSON, JsonDataParser.mapToJson(jsonParams));
		String responseStr = new HttpSendRequest().DoGet(_cbmpParam.getCbmpurl(), urlParams);
		return JsonDataParser.OrderStateFromJson(responseStr);
	}
	
	/**
	 * 订购完成上报服务器
	 */
	public OrderPayResponse OrderPay(String order_number,int order_result){
		try{
			// Signs appkey + session id + order number + appkey; with key "K", session "S" and
			// order "9" the input is "KS9K". A null order number makes concat throw, which the
			// catch turns into a null result.
			String encryptdata=AddSHA1.Sha1(_cbmpParam.getappkey().concat(_cbmpParam.getAppsessionid().concat(order_number).concat(_cbmpParam.getappkey())));
			Map<String,String> urlParams= new HashMap<String,String>();
			urlParams.put(GLOBALAREACODE, _cbmpParam.getGlobalareacode());
			urlParams.put(METHOD, "OrderPay");
			Map<String,String> jsonParams=new HashMap<String,String>();
			jsonParams.put("appsessionid",_cbmpParam.getAppsessionid());
			jsonParams.put("cbmporderno", order_number);
			// order_result is sent as its decimal string, so 1 becomes "1".
			jsonParams.put("orderstatus",String.valueOf(order_result));
			jsonParams.put("encryptdata", encryptdata);
			urlParams.put(POSTJSON, JsonDataParser.mapToJson(jsonParams));
			String responseStr = new HttpSendRequest().DoGet(_cbmpParam.getCbmpurl(), urlParams);
			return JsonDataParser.OrderPayFromJson(responseStr);
		}catch(Exception e){
			LogUtil.e("ApplicationServices", "OrderPay出错："+e.getMessage());
		}
		return null;
		
	
	}
}
