/*
 * Feeds hand-written JSON replies to the JsonDataParser methods and checks the response objects
 * they build.
 */
package com.Sdk;

import static org.junit.Assert.assertEquals;

import com.Sdk.AsyncTask.JsonDataParser;
import com.Sdk.Response.QueryApplicationRankInfo;
import com.Sdk.Response.QueryApplicationRankListResponse;
import com.Sdk.Response.QueryProductInfo;

import org.junit.Test;

public class JsonDataParserTest extends SdkTestBase {

    @Test
    public void replyThatIsNotJsonOrLacksResultcodeIsMinusOne() {
        // An empty string is not JSON, and the second reply is JSON without resultcode. Both give
        // resultcode -1 instead of an exception.
        assertEquals(-1, JsonDataParser.ResponseBaseFromJson("").resultcode);
        assertEquals(-1, JsonDataParser.QueryStartParamsResponseFromJson("{\"resultdescription\":\"ok\",\"cbmpparam\":\"{}\"}").resultcode);
    }

    @Test
    public void listParsersReadEveryFieldOfEachEntryInAnyCaseKeepingTheValues() {
        // Keys here are in mixed case, such as ResultCode and CurRankIndex, and still fill the
        // lowercase fields. Sturcture is the list key exactly as the parser reads it.
        QueryApplicationRankListResponse rank = JsonDataParser.QueryApplicationRankListFromJson(
                "{\"ResultCode\":0,\"ResultDescription\":\"OK\",\"CurrScore\":\"90\",\"CurRankIndex\":2,\"RankNumber\":3,"
                        + "\"Sturcture\":[{\"GlobalUserCode\":\"U9\",\"RankIndex\":1,\"Score\":\"99\",\"UserName\":\"Zed\","
                        + "\"SubmitTime\":\"2026-12-01 10:00:00\"}]}");
        // Values keep their text: CurrScore "90" stays "90" and SubmitTime passes through
        // unchanged.
        assertEquals("0 90 2 3", rank.resultcode + " " + rank.currscore + " " + rank.currankindex + " " + rank.ranknumber);
        QueryApplicationRankInfo entry = rank.sturcture.get(0);
        assertEquals("U9 1 99 Zed 2026-12-01 10:00:00",
                entry.globalusercode + " " + entry.rankindex + " " + entry.score + " " + entry.username + " " + entry.submittime);

        // The product reply uses all-lowercase keys, the other case the parser has to accept.
        QueryProductInfo product = JsonDataParser.QueryProductInfoFromJson(
                "{\"resultcode\":0,\"resultdescription\":\"ok\",\"product\":[{\"productcode\":\"gold\",\"productname\":\"gold bag\","
                        + "\"productprice\":\"600\",\"producttype\":\"1\",\"expiretime\":\"2027-01-01\",\"introduction\":\"some gold\"}]}")
                .product.get(0);
        assertEquals("gold|gold bag|600|1|2027-01-01|some gold", product.productcode + "|" + product.productname + "|"
                + product.productprice + "|" + product.producttype + "|" + product.expiretime + "|" + product.introduction);
    }
}
