/*
 * Tests HttpSendRequest.DoGet against a local echo server that replies with the raw query it
 * received, so the exact encoding on the wire can be compared.
 */
package com.Sdk;

import static org.junit.Assert.assertEquals;

import com.Sdk.AsyncTask.HttpSendRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpSendRequestTest extends SdkTestBase {
    private HttpServer echo;
    private String base;

    /** Answers /echo with the raw query it was sent; any other path is a 404. */
    @Before
    public void startEcho() throws Exception {
        // Port 0 lets the system choose a free port, and base is built from the one it picked.
        echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestURI().getRawQuery().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        echo.start();
        base = "http://127.0.0.1:" + echo.getAddress().getPort();
    }

    @After
    public void stopEcho() {
        echo.stop(0);
    }

    @Test
    public void parametersFollowAnExistingQueryWithAmpersandAndAreEncoded() {
        // The URL already has ?a=1, so the parameter joins with &. The JSON is form-encoded: {
        // becomes %7B, " becomes %22, : becomes %3A, the space becomes + and & becomes %26.
        assertEquals("a=1&postjson=%7B%22k%22%3A%22x+y%26z%22%7D",
                new HttpSendRequest().DoGet(base + "/echo?a=1", Map.of("postjson", "{\"k\":\"x y&z\"}")));
    }

    @Test
    public void statusOtherThan200GivesEmptyReply() {
        // No context serves /missing, so the server answers 404 and DoGet returns an empty string.
        assertEquals("", new HttpSendRequest().DoGet(base + "/missing", Map.of("a", "1")));
    }
}
