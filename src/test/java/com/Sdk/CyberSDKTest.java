/*
 * Exercises each public CSDK_* call once against SdkTestBase's PlatformServer and reads the
 * callbacks back by name through next. Every test starts with initOk, which opens a new session
 * for whichever user the server holds at that moment. Swapping the user with setUser and
 * initialising again is how a test speaks as a second player.
 */
package com.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.Sdk.Vo.AppProductInfo;
import com.Sdk.Vo.CSDK_Result;
import com.Sdk.Vo.GetAppProductInfoResult;
import com.Sdk.Vo.GetRankListInfoResult;
import com.Sdk.Vo.GetUserInfoResult;
import com.Sdk.Vo.OrderProductResult;
import com.Sdk.Vo.RankInfo;
import com.Sdk.Vo.UserInfo;

import org.junit.Test;

import java.util.Map;

/** One test a job, through the public CSDK_* calls against the stand-ins. */
public class CyberSDKTest extends SdkTestBase {

    @Test
    public void initKeepsTheStartParametersOfTheAddressWithoutScheme() {
        initOk();
        assertEquals("http://" + address + "/cbmp", ApplicationServices.getCbmpParam().getCbmpurl());
        assertEquals("u1", ApplicationServices.getCbmpParam().getGlobalusercode());
    }

    @Test
    public void userInfo() {
        initOk();
        CyberSDK.CSDK_GetUserInfo();
        GetUserInfoResult result = (GetUserInfoResult) next("user")[1];
        UserInfo user = result.user_info;
        assertEquals(0, result.ret_desc.result_code);
        assertEquals("u1", user.code);
        assertEquals("ann", user.name);
        assertEquals("annie", user.nick_name);
        assertEquals(2, user.sex);
        assertEquals("1995-03-04", user.birthday);
        assertEquals("13900000001", user.telephone);
        // ANN has no area field, and the server's user reply carries only the session user's
        // fields. So "0571" reaches the user record from the start parameters' globalareacode.
        assertEquals("0571", user.area_code);
        assertEquals(320, user.user_coin);

        // setUser only affects the next session, hence the second initOk. A user with an empty
        // usercoin and no other fields must give -1.
        platform.setUser(Map.of("globalusercode", "u3", "usercoin", ""));
        initOk();
        CyberSDK.CSDK_GetUserInfo();
        assertEquals(-1, ((GetUserInfoResult) next("user")[1]).ret_desc.result_code);
    }

    @Test
    public void submitScoresThenRankList() {
        initOk();
        CyberSDK.CSDK_SubmitUserScore("stage1", "50");
        assertEquals(0, ((CSDK_Result) next("score")[1]).result_code);
        platform.setUser(Map.of("globalusercode", "u2", "username", "bob", "usercoin", "0"));
        initOk();
        CyberSDK.CSDK_SubmitUserScore("stage1", "80");
        assertEquals(0, ((CSDK_Result) next("score")[1]).result_code);

        // The list is asked for as u2, the user of the latest session. Scores 80 and 50 put u2
        // first and u1 second, so current_index is 1, best_score is "80" and rank_amount is 2.
        CyberSDK.CSDK_GetRankListInfo("stage1", 1, 10);
        GetRankListInfoResult result = (GetRankListInfoResult) next("rank")[1];
        assertEquals(0, result.ret_desc.result_code);
        assertEquals(2, result.rank_amount);
        assertEquals(1, result.current_index);
        assertEquals("80", result.best_score);
        RankInfo first = result.rank_info_list.get(0);
        RankInfo second = result.rank_info_list.get(1);
        // nick_name carries the username, so "bob" and "ann" appear rather than a nickname such as
        // "annie".
        assertEquals("u2 bob 1 80", first.globalusercode + " " + first.nick_name + " " + first.rank_index + " " + first.score);
        assertEquals("u1 ann 2 50", second.globalusercode + " " + second.nick_name + " " + second.rank_index + " " + second.score);
        assertNotNull(first.submit_time);
        assertNotNull(second.submit_time);
    }

    @Test
    public void productList() {
        initOk();
        CyberSDK.CSDK_GetAppProductInfo();
        GetAppProductInfoResult result = (GetAppProductInfoResult) next("products")[1];
        assertEquals(0, result.ret_desc.result_code);
        assertEquals(2, result.product_list.size());
        // Products keep the server's list order, so index 1 is vip. Its price and type strings
        // "3000" and "2" arrive as numbers.
        AppProductInfo vip = result.product_list.get(1);
        assertEquals("vip", vip.product_code);
        assertEquals("vip month", vip.name);
        assertEquals(3000, vip.price);
        assertEquals(2, vip.product_type);
        assertEquals("2027-02-01", vip.expire_time);
        assertEquals("a month of vip", vip.introduction);
    }

    @Test
    public void orderThenConfirm() {
        initOk();
        Object[] unpaid = orderUnpaid("gold");
        CyberSDK.CSDK_ConfirmOrder((String) unpaid[1], 0);
        assertEquals(0, ((CSDK_Result) next("confirm")[1]).result_code);
        // next matches by name only, so the confirm, state and order callbacks are checked for
        // content, not for the order they arrived in.
        Object[] paid = next("state");
        assertEquals(unpaid[1], paid[1]);
        assertEquals(0, paid[2]);
        OrderProductResult result = (OrderProductResult) next("order")[1];
        assertEquals(0, result.ret_desc.result_code);
        assertEquals(unpaid[1], result.order_number);
    }

    @Test
    public void deinit() {
        initOk();
        CyberSDK.CSDK_Deinit();
        assertEquals(0, ((CSDK_Result) next("deinit")[1]).result_code);
    }
}
