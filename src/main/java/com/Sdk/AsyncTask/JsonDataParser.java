/*
 * Each FromJson method except cbmpparamFromJson parses the text, lowercases every key through
 * lowerKeys and reads the required resultcode and resultdescription. It then copies each optional
 * field only when its key is present. On a JSONException it sets resultcode to -1 and writes a
 * label plus the exception message into resultdescription, keeping any fields filled before the
 * throw. mapToJson goes the other way: it turns a string map into JSON text and leaves the keys as
 * given.
 */
package com.Sdk.AsyncTask;

import com.Sdk.Response.OrderPayResponse;
import com.Sdk.Response.OrderStateResponse;
import com.Sdk.Response.ProductOrderResponse;
import com.Sdk.Response.QueryApplicationRankInfo;
import com.Sdk.Response.QueryApplicationRankListResponse;
import com.Sdk.Response.QueryProductInfo;
import com.Sdk.Response.QueryProductInfoResponse;
import com.Sdk.Response.QueryStartParamsResponse;
import com.Sdk.Response.QueryUserInfoResponse;
import com.Sdk.Response.ResponseBase;
import com.Sdk.Tool.LogUtil;
import com.Sdk.Vo.cbmpparam;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers that turn JSON replies, their keys lowercased, into response objects; a parse
 * failure is reported inside the result rather than thrown.
 */
public class JsonDataParser {
    private static JsonDataParser _inistance = null;
    /**
     * Field names are kept lowercase because every key is lowercased before parsing.
     */
    private static String Resultcode = "resultcode";
    private static String Resultdescription = "resultdescription";
    /**
     * Private, so the class is used only through its static methods.
     */
    private JsonDataParser() {

    }

    /**
     * Lowercases the keys of objects at every level; values keep their case.
     */
    private static Object lowerKeys(Object value) throws JSONException {
        // Arrays are rewritten in place, element by element, while objects are copied into a new
        // JSONObject, so callers must use the returned value rather than the argument.
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++)
                array.put(i, lowerKeys(array.get(i)));
        } else if (value instanceof JSONObject) {
            JSONObject source = (JSONObject) value;
            JSONObject result = new JSONObject();
            // Keys that differ only in case, such as 'ResultCode' and 'resultcode', merge into one
            // key, and the value put last in iteration order remains.
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key.toLowerCase(Locale.US), lowerKeys(source.get(key)));
            }
            return result;
        }
        // Strings, numbers, booleans and JSONObject.NULL come back unchanged.
        return value;
    }

    /**
     * Only the keys are lowercased, so values such as cbmpparam keep their original case.
     */
    public static QueryStartParamsResponse QueryStartParamsResponseFromJson(String json) {
        QueryStartParamsResponse result = new QueryStartParamsResponse();
        try {
            // new JSONObject throws on invalid text or a top-level array, so malformed input lands
            // in the catch. A missing resultcode or resultdescription also throws, as does a
            // resultcode that is neither a number nor a numeric string.
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));
            result.resultcode = jObject.getInt(Resultcode);
            result.resultdescription = jObject.getString(Resultdescription);
            // When cbmpparam is absent, the field keeps its default.
            if (jObject.has("cbmpparam"))
                result.setCbmpparam(jObject.getString("cbmpparam"));
        } catch (JSONException e1) {
            // resultcode is overwritten with -1 even if it was already read, so a reply that lacks
            // only resultdescription still reports failure.
            result.resultcode = -1;
            result.resultdescription = "QueryStartParamsResponse" + e1.getMessage();
            LogUtil.e("JsonDataParser", "QueryStartParamsResponse" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }
    /**
     * This parser has no status fields. Invalid JSON yields an empty cbmpparam, and a failure
     * midway returns the fields set so far with nothing marking the error.
     */
    public static cbmpparam cbmpparamFromJson(String json) {
        cbmpparam result = new cbmpparam();
        try {
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));

            if (jObject.has("cbmpurl"))
                result.setCbmpurl(jObject.getString("cbmpurl"));
            if (jObject.has("appsessionid"))
                result.setAppsessionid(jObject.getString("appsessionid"));
            if (jObject.has("appkey"))
                result.setappkey(jObject.getString("appkey"));
            if (jObject.has("globalareacode"))
                result.setGlobalareacode(jObject.getString("globalareacode"));
            if (jObject.has("globalusercode"))
                result.setGlobalusercode(jObject.getString("globalusercode"));
        } catch (JSONException e1) {
            LogUtil.e("JsonDataParser", "cbmpparamFromJson" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }

    public static QueryUserInfoResponse QueryUserInfoResponseFromJson(String json) {
        QueryUserInfoResponse result = new QueryUserInfoResponse();
        try {
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));
            result.resultcode = jObject.getInt(Resultcode);
            result.resultdescription = jObject.getString(Resultdescription);
            if (jObject.has("userbirth"))
                result.userbirth = (jObject.getString("userbirth"));
            if (jObject.has("usercoin"))
                result.usercoin = (jObject.getString("usercoin"));
            if (jObject.has("username"))
                result.username = (jObject.getString("username"));
            // usersex is read with getInt, so a non-numeric value sends the whole reply to the
            // catch with resultcode -1, while the fields read before it stay filled.
            if (jObject.has("usersex"))
                result.usersex = (jObject.getInt("usersex"));
            if (jObject.has("globalusercode"))
                result.globalusercode = (jObject.getString("globalusercode"));
            if (jObject.has("nickname"))
                result.nickname = (jObject.getString("nickname"));
            if (jObject.has("telephone"))
                result.telephone = (jObject.getString("telephone"));

        } catch (JSONException e1) {
            result.resultcode = -1;
            result.resultdescription = "QueryUserInfoResponseFromJson" + e1.getMessage();
            LogUtil.e("JsonDataParser", "QueryUserInfoResponseFromJson" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }

    //QueryApplicationRankListFromJson
    public static QueryApplicationRankListResponse QueryApplicationRankListFromJson(String json) {
        QueryApplicationRankListResponse result = new QueryApplicationRankListResponse();

        try {
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));
            result.resultcode = jObject.getInt(Resultcode);
            result.resultdescription = jObject.getString(Resultdescription);

            if (jObject.has("currscore"))
                result.currscore = (jObject.getString("currscore"));
            if (jObject.has("currankindex"))
                result.currankindex = (jObject.getInt("currankindex"));
            if (jObject.has("ranknumber"))
                result.ranknumber = (jObject.getInt("ranknumber"));
            // The array is looked up under the key 'sturcture', the same name as the response
            // field. Each element becomes one QueryApplicationRankInfo, appended in array order.
            if (jObject.has("sturcture"))
            {
                JSONArray Array = jObject.getJSONArray("sturcture");
                // An empty array returns early with no entries, the same result as falling
                // through.
                if(Array!=null&&Array.length()>0 )
                {
                    for (int i = 0; i < Array.length(); i++) {
                        // getJSONObject throws if an element is not an object. That marks the
                        // whole reply failed with resultcode -1, while entries added before it
                        // remain in the list.
                        JSONObject draft = Array.getJSONObject(i);
                        QueryApplicationRankInfo pinfo = new QueryApplicationRankInfo();
                        if(draft.has("globalusercode"))
                            pinfo.globalusercode = (draft.getString("globalusercode"));
                        if(draft.has("rankindex"))
                            pinfo.rankindex = (draft.getInt("rankindex"));
                        if(draft.has("score"))
                            pinfo.score = (draft.getString("score"));
                        if(draft.has("username"))
                            pinfo.username = (draft.getString("username"));
                        if(draft.has("submittime"))
                            pinfo.submittime = (draft.getString("submittime"));
                        result.sturcture.add(pinfo);
                    }
                }
                else
                    return result;
            }
        } catch (JSONException e1) {
            // Failures here are labelled 'ResponseBaseFromJson' in both the description and the
            // log.
            result.resultcode = -1;
            result.resultdescription = "ResponseBaseFromJson" + e1.getMessage();
            LogUtil.e("JsonDataParser", "ResponseBaseFromJson" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }

    public static QueryProductInfoResponse QueryProductInfoFromJson(String json) {
        QueryProductInfoResponse result = new QueryProductInfoResponse();

        try {
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));
            result.resultcode = jObject.getInt(Resultcode);
            result.resultdescription = jObject.getString(Resultdescription);
            // This follows the same pattern as the rank list: each 'product' element becomes a
            // QueryProductInfo with only its present keys set. Every field, including
            // productprice, is kept as a string.
            if (jObject.has("product"))
            {
                JSONArray Array = jObject.getJSONArray("product");
                if(Array!=null&&Array.length()>0 )
                {
                    for (int i = 0; i < Array.length(); i++) {
                        JSONObject draft = Array.getJSONObject(i);
                        QueryProductInfo pinfo = new QueryProductInfo();
                        if(draft.has("productcode"))
                            pinfo.productcode = (draft.getString("productcode"));
                        if(draft.has("productname"))
                            pinfo.productname = (draft.getString("productname"));
                        if(draft.has("productprice"))
                            pinfo.productprice = (draft.getString("productprice"));
                        if(draft.has("producttype"))
                            pinfo.producttype = (draft.getString("producttype"));
                        if(draft.has("expiretime"))
                            pinfo.expiretime = (draft.getString("expiretime"));
                        if(draft.has("introduction"))
                            pinfo.introduction = (draft.getString("introduction"));
                        result.product.add(pinfo);
                    }
                }
                else
                    return result;
            }
        } catch (JSONException e1) {
            result.resultcode = -1;
            result.resultdescription = "ResponseBaseFromJson" + e1.getMessage();
            LogUtil.e("JsonDataParser", "ResponseBaseFromJson" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }
    public static ProductOrderResponse ProductOrderFromJson(String json) {
        ProductOrderResponse result = new ProductOrderResponse();
        try {
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));
            result.resultcode = jObject.getInt(Resultcode);
            result.resultdescription = jObject.getString(Resultdescription);
            // When cbmporderno is absent, the field keeps its default.
            if (jObject.has("cbmporderno"))
                result.cbmporderno = (jObject.getString("cbmporderno"));
        } catch (JSONException e1) {
            result.resultcode = -1;
            result.resultdescription = "ProductOrderFromJson" + e1.getMessage();
            LogUtil.e("JsonDataParser", "ProductOrderFromJson" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }

    public static OrderStateResponse OrderStateFromJson(String json) {
        OrderStateResponse result = new OrderStateResponse();
        try {
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));
            result.resultcode = jObject.getInt(Resultcode);
            result.resultdescription = jObject.getString(Resultdescription);

            // orderstatus and amount are read with getInt, so a value that is neither a number nor
            // a numeric string fails the whole parse. A fractional number such as 12.5 is
            // truncated to 12.
            if (jObject.has("orderstatus"))
                result.orderstatus = (jObject.getInt("orderstatus"));
            if (jObject.has("orderstatusdescription"))
                result.orderstatusdescription = (jObject.getString("orderstatusdescription"));
            if (jObject.has("apporderno"))
                result.apporderno = (jObject.getString("apporderno"));
            if (jObject.has("globalusercode"))
                result.globalusercode = (jObject.getString("globalusercode"));
            if (jObject.has("ordertime"))
                result.ordertime = (jObject.getString("ordertime"));
            if (jObject.has("paytime"))
                result.paytime = (jObject.getString("paytime"));
            if (jObject.has("productcode"))
                result.productcode = (jObject.getString("productcode"));
            if (jObject.has("extrainfo"))
                result.extrainfo = (jObject.getString("extrainfo"));
            if (jObject.has("amount"))
                result.amount = (jObject.getInt("amount"));


        } catch (JSONException e1) {
            // Failures here are labelled 'ProductOrderFromJson' in both the description and the
            // log.
            result.resultcode = -1;
            result.resultdescription = "ProductOrderFromJson" + e1.getMessage();
            LogUtil.e("JsonDataParser", "ProductOrderFromJson" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }

    public static OrderPayResponse  OrderPayFromJson(String json) {
        OrderPayResponse result = new OrderPayResponse();

        try {
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));
            // Only the status pair is read, and any other keys in the reply are ignored.
            result.resultcode = jObject.getInt(Resultcode);
            result.resultdescription = jObject.getString(Resultdescription);
        } catch (JSONException e1) {
            result.resultcode = -1;
            result.resultdescription = "ResponseBaseFromJson" + e1.getMessage();
            LogUtil.e("JsonDataParser", "ResponseBaseFromJson" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }
    public static ResponseBase ResponseBaseFromJson(String json) {
        ResponseBase result = new ResponseBase();

        try {
            JSONObject jObject = (JSONObject) lowerKeys(new JSONObject(json));
            // Reads only the status pair into a plain ResponseBase.
            result.resultcode = jObject.getInt(Resultcode);
            result.resultdescription = jObject.getString(Resultdescription);
        } catch (JSONException e1) {
            result.resultcode = -1;
            result.resultdescription = "ResponseBaseFromJson" + e1.getMessage();
            LogUtil.e("JsonDataParser", "ResponseBaseFromJson" + e1.getMessage());
            e1.printStackTrace();
        }
        return result;
    }
    /**
     * Builds a flat JSON object whose values are all strings. Unlike the parsers, it keeps the
     * keys' case, and it drops entries with a null key or value. A null map throws
     * NullPointerException from entrySet.
     */
    public static String mapToJson(Map<String, String> map) {
        JSONObject json = new JSONObject();
        Set<Entry<String, String>> entries = map.entrySet();
        for (Entry<String, String> entry : entries) {
            System.out.print(entry.getKey() + ": ");
            System.out.println(entry.getValue());
            String name = entry.getKey();
            String value = entry.getValue();
            if (name == null || value == null) {
                continue;
            }
            try {
                // A JSONException is logged and only that entry is lost, while the loop goes on.
                json.put(name, value);
            } catch (JSONException e) {
                LogUtil.e("JsonDataParser", "JSONException" + e.getMessage());
            }
        }
        // An empty map gives '{}'.
        return json.toString();
    }
}
