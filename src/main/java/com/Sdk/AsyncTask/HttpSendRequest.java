/*
 * Performs blocking HTTP GET requests with Apache HttpClient. DoGet adds the map as a query string
 * built by BuildQuery, sends the request with fixed timeouts and returns the body of a 200 reply.
 * Every failure, whether a non-200 status or an exception, becomes an empty string, so callers
 * cannot tell an error from an empty body.
 */
package com.Sdk.AsyncTask;

import com.Sdk.Tool.LogUtil;
import com.Sdk.Tool.SysUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpSendRequest {
    public HttpSendRequest() {
    }

    public String DoGet(String url, Map<String, String> map) {

        try {
            // A null or empty map leaves the URL unchanged. An existing '?' means a query is
            // already present, so the new pairs join with '&': 'path?a=1' plus {b: 'x y'} becomes
            // 'path?a=1&b=x+y'.
            if (map != null && map.size() > 0) {
                if (url.contains("?"))
                    url += "&" + BuildQuery(map);
                else
                    url += "?" + BuildQuery(map);
            }
            // A new client is made for each call. The connect timeout is 10000 ms and the wait for
            // incoming data is 5000 ms.
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
            LogUtil.d("HttpSendRequest", SysUtils.getLineInfo() + "  url.toString()  " + url);
            HttpGet get = new HttpGet(url);
            HttpResponse responses = httpClient.execute(get);
            String strResult = "";
            // Only status 200 yields the body. Any other status returns an empty string.
            if (responses != null && responses.getStatusLine().getStatusCode() == 200) {
                strResult = EntityUtils.toString(responses.getEntity());
                LogUtil.d("HttpSendRequest1", SysUtils.getLineInfo() + strResult);

            } else {
                LogUtil.d("HttpSendRequest2", SysUtils.getLineInfo() + "response返回空");
                return "";
            }
            return strResult;
        } catch (Exception e) {
            // Timeouts, malformed URLs and I/O errors all end here and yield an empty string.
            e.printStackTrace();
            LogUtil.e("HttpSendRequest3", SysUtils.getLineInfo() + e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    public String BuildQuery(Map<String, String> params) {
        try {
            StringBuilder query = new StringBuilder();
            Set<Entry<String, String>> entries = params.entrySet();
            // hasParam puts '&' only between emitted pairs, so skipped entries leave no stray
            // separator: {a:'1', b:null, c:'x&y'} gives 'a=1&c=x%26y', in the map's iteration
            // order.
            boolean hasParam = false;

            for (Entry<String, String> entry : entries) {
                System.out.print(entry.getKey() + ": ");
                System.out.println(entry.getValue());
                String name = entry.getKey();
                String value = entry.getValue();

                // skip parameters with a null name or value
                if (name == null || value == null) {
                    continue;
                } else if (hasParam) {
                    query.append("&");
                }

                // Names are appended as given. Only the value is UTF-8 URL-encoded, which turns
                // spaces into '+'.
                query.append(name).append("=");
                try {
                    query.append(URLEncoder.encode(value, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    LogUtil.d("HttpSendRequest", SysUtils.getLineInfo() + value);
                }

                hasParam = true;
            }
            // An empty map gives an empty string.
            return query.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("HttpSendRequest3", SysUtils.getLineInfo() + e.getMessage());
            e.printStackTrace();
            return "";
        }
    }
}
