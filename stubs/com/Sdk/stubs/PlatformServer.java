/*
 * Stand-in for the platform server, which is not on this machine: a small HTTP server on
 * 127.0.0.1 that answers GetCbmpParam and the cbmpurl methods that ApplicationServices calls,
 * with its state in memory. Built for the tests and the example only.
 */
package com.Sdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PlatformServer {
    private final String appKey;
    private final String areaCode;
    private final List<Map<String, String>> products;
    private Map<String, String> user;
    private final Map<String, Map<String, String>> sessions = new HashMap<>();
    private final Map<String, Map<String, JSONObject>> rankLists = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private HttpServer server;

    /**
     * @param user     globalusercode, username, nickname, usersex, userbirth, telephone, usercoin
     * @param products each with productcode, productname, productprice, producttype, expiretime,
     *                 introduction
     */
    public PlatformServer(String appKey, String areaCode, Map<String, String> user, List<Map<String, String>> products) {
        this.appKey = appKey;
        this.areaCode = areaCode;
        this.user = user;
        this.products = products;
    }

    /** Starts on a free port and returns the host and port, as the service app keeps them. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The user that the next GetCbmpParam opens a session for. */
    public synchronized void setUser(Map<String, String> user) {
        this.user = user;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JSONObject reply;
        try {
            String postJson = query.get("postjson");
            reply = answer(String.valueOf(query.get("method")), query.get("globalareacode"),
                    new JSONObject(postJson == null ? "{}" : postJson));
        } catch (JSONException e) {
            reply = result(9, "bad request: " + e.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject answer(String method, String requestArea, JSONObject in) throws JSONException {
        if (method.equals("GetCbmpParam")) {
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            sessions.put(sessionId, user);
            JSONObject param = new JSONObject()
                    .put("cbmpurl", "http://127.0.0.1:" + server.getAddress().getPort() + "/cbmp")
                    .put("appsessionid", sessionId)
                    .put("appkey", appKey)
                    .put("globalareacode", areaCode)
                    .put("globalusercode", user.get("globalusercode"));
            return success().put("cbmpparam", param.toString());
        }
        String sessionId = in.optString("appsessionid");
        Map<String, String> sessionUser = sessions.get(sessionId);
        if (sessionUser == null) {
            return result(1, "unknown appsessionid");
        }
        String userCode = sessionUser.get("globalusercode");
        switch (method) {
            case "QueryUserInfo":
                return copy(success(), sessionUser);
            case "SubmitUserScore": {
                Map<String, JSONObject> list = rankLists.computeIfAbsent(in.optString("ranklistcode"), k -> new HashMap<>());
                JSONObject best = list.get(userCode);
                String score = in.optString("score");
                if (best == null || Double.parseDouble(score) > Double.parseDouble(best.getString("score"))) {
                    list.put(userCode, new JSONObject().put("globalusercode", userCode)
                            .put("username", sessionUser.get("username")).put("score", score).put("submittime", now()));
                }
                return success();
            }
            case "QueryRankList": {
                List<JSONObject> entries = new ArrayList<>(rankLists.getOrDefault(in.optString("ranklistcode"), new HashMap<>()).values());
                entries.sort((a, b) -> Double.compare(b.optDouble("score"), a.optDouble("score")));
                JSONObject reply = success().put("ranknumber", entries.size());
                List<JSONObject> page = new ArrayList<>();
                int start = in.optInt("startindex");
                int count = in.optInt("count");
                for (int i = 0; i < entries.size(); i++) {
                    JSONObject entry = new JSONObject(entries.get(i).toString()).put("rankindex", i + 1);
                    if (entry.getString("globalusercode").equals(userCode)) {
                        reply.put("currscore", entry.getString("score")).put("currankindex", i + 1);
                    }
                    if (i + 1 >= start && page.size() < count) {
                        page.add(entry);
                    }
                }
                return reply.put("sturcture", new JSONArray(page));
            }
            case "QueryProductInfo": {
                List<JSONObject> list = new ArrayList<>();
                for (Map<String, String> product : products) {
                    list.add(copy(new JSONObject(), product));
                }
                return success().put("product", new JSONArray(list));
            }
            case "ProductOrderAsyn": {
                String productCode = in.optString("productcode");
                String signed = appKey + requestArea + sessionId + in.optString("apporderno") + productCode
                        + in.optString("amount") + in.optString("extrainfo") + in.optString("backurl") + appKey;
                if (!sha1(signed).equals(in.optString("encryptdata"))) {
                    return result(4, "bad encryptdata");
                }
                if (products.stream().noneMatch(p -> productCode.equals(p.get("productcode")))) {
                    return result(5, "unknown product " + productCode);
                }
                String orderNo = UUID.randomUUID().toString().replace("-", "");
                orders.put(orderNo, new JSONObject().put("orderstatus", 1).put("orderstatusdescription", "unpaid")
                        .put("apporderno", in.optString("apporderno")).put("globalusercode", userCode)
                        .put("ordertime", now()).put("paytime", "").put("productcode", productCode)
                        .put("extrainfo", in.optString("extrainfo")).put("amount", in.optString("amount")));
                return success().put("cbmporderno", orderNo);
            }
            case "QueryOrder": {
                JSONObject order = orders.get(in.optString("cbmporderno"));
                if (order == null) {
                    return result(6, "unknown order");
                }
                return copy(success(), order);
            }
            case "OrderPay": {
                String orderNo = in.optString("cbmporderno");
                if (!sha1(appKey + sessionId + orderNo + appKey).equals(in.optString("encryptdata"))) {
                    return result(4, "bad encryptdata");
                }
                JSONObject order = orders.get(orderNo);
                if (order == null) {
                    return result(6, "unknown order");
                }
                int status = in.optInt("orderstatus", -1);
                order.put("orderstatus", status).put("paytime", now())
                        .put("orderstatusdescription", status == 0 ? "paid" : status == 1 ? "unpaid" : "failed");
                return success();
            }
            default:
                return result(2, "unknown method " + method);
        }
    }

    private static JSONObject copy(JSONObject to, Map<String, String> from) throws JSONException {
        for (Map.Entry<String, String> field : from.entrySet()) {
            to.put(field.getKey(), field.getValue());
        }
        return to;
    }

    private static JSONObject copy(JSONObject to, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
        return to;
    }

    private static JSONObject success() {
        return result(0, "ok");
    }

    private static JSONObject result(int code, String description) {
        return new JSONObject(Map.of("resultcode", code, "resultdescription", description));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
