/*
 * Shared setup for the SDK tests: a new PlatformServer per test, one static callback recorder, and
 * helpers that initialise the SDK and wait for callbacks. Callbacks are appended to RECORDER as
 * arrays of a name followed by the arguments. next runs the main looper until an entry with the
 * wanted name shows up, then removes it. A test therefore reads results in the order it asks for
 * them, whatever order they came in. initOk points ServiceAppProvider at the server before init,
 * while init alone leaves the provider to the test.
 */
package com.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.Sdk.Interface.ISdkCallBack;
import com.Sdk.Vo.CSDK_Result;
import com.Sdk.Vo.GetAppProductInfoResult;
import com.Sdk.Vo.GetRankListInfoResult;
import com.Sdk.Vo.GetUserInfoResult;
import com.Sdk.Vo.OrderProductResult;
import com.Sdk.stubs.PlatformServer;
import com.Sdk.stubs.ServiceAppProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the platform stand-in for each test. CyberSDK keeps
 * the first callback it is given for the whole sandbox, so every test shares one recorder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * The default user of every session. All values are strings, as the server returns them, and
     * the tests expect the SDK to turn usersex and usercoin into numbers.
     */
    static final Map<String, String> ANN = Map.of("globalusercode", "u1", "username", "ann", "nickname", "annie",
            "usersex", "2", "userbirth", "1995-03-04", "telephone", "13900000001", "usercoin", "320");
    static final Recorder RECORDER = new Recorder();

    /**
     * Replaced and restarted for each test, so sessions, rank lists and orders never carry over.
     * address is its host:port without a scheme.
     */
    PlatformServer platform;
    String address;

    @Before
    public void startStandIns() throws Exception {
        // LogUtil opens its file when first loaded, and only while storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Drops callbacks left over from the previous test, which next would otherwise match.
        RECORDER.events.clear();
        // A mixed-case app key: the order signatures hold only if its case is kept.
        platform = new PlatformServer("Key7", "0571", ANN, List.of(
                Map.of("productcode", "gold", "productname", "gold bag", "productprice", "600", "producttype", "1",
                        "expiretime", "2027-01-01", "introduction", "some gold"),
                Map.of("productcode", "vip", "productname", "vip month", "productprice", "3000", "producttype", "2",
                        "expiretime", "2027-02-01", "introduction", "a month of vip")));
        address = platform.start();
    }

    @After
    public void stopPlatform() {
        platform.stop();
    }

    /**
     * setup() takes the Activity through create, start and resume before it is handed to
     * CSDK_Init.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static CSDK_Result init() {
        CyberSDK.CSDK_Init(activity(), RECORDER);
        return (CSDK_Result) next("init")[1];
    }

    /** Inits with the service app stand-in pointing at the platform stand-in. */
    void initOk() {
        ServiceAppProvider.register(address);
        assertEquals(0, init().result_code);
    }

    /** Orders one of the product and returns its first state callback, which must be unpaid (1). */
    static Object[] orderUnpaid(String productCode) {
        Map<String, String> order = new HashMap<>();
        order.put("ProductCode", productCode);
        order.put("Amount", "1");
        CyberSDK.CSDK_OrderProduct(order);
        Object[] unpaid = next("state");
        // Element 1 is the platform order number and element 2 the state, as Recorder stores
        // OrderStateCallback.
        assertEquals(1, unpaid[2]);
        return unpaid;
    }

    /** Runs the main looper until the recorder has a callback of this name, and takes it. */
    static Object[] next(String name) {
        // Each wait is capped at 20 seconds, after which the test fails with the count of
        // callbacks that did not match.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            // Robolectric runs the paused main looper only when told to. idle executes what has
            // been posted so far, letting callbacks posted there reach the recorder.
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] event : RECORDER.events) {
                if (event[0].equals(name)) {
                    // Returning right after the removal stops the loop before it steps over the
                    // changed list. The first match in arrival order is taken, and later ones stay
                    // for the next call.
                    RECORDER.events.remove(event);
                    return event;
                }
            }
            try {
                // The pause gives other threads, such as the HTTP server's, time to answer before
                // the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no " + name + " callback; had " + RECORDER.events.size() + " others");
        // fail always throws; this return is only here because the method must return a value.
        return null;
    }

    /**
     * Turns each SDK callback into an event tagged with a short name, and those names are what
     * next searches for.
     */
    static class Recorder implements ISdkCallBack {
        final List<Object[]> events = new ArrayList<>();

        @Override
        public void InitCalBack(CSDK_Result ret_desc) {
            events.add(new Object[]{"init", ret_desc});
        }

        @Override
        public void GetUserInfoCallBack(GetUserInfoResult result) {
            events.add(new Object[]{"user", result});
        }

        @Override
        public void DeinitCalBack(CSDK_Result ret_desc) {
            events.add(new Object[]{"deinit", ret_desc});
        }

        @Override
        public void SubmitUserScore1CallBack(CSDK_Result ret_desc) {
            events.add(new Object[]{"score", ret_desc});
        }

        @Override
        public void GetRankListInfoCallBack(GetRankListInfoResult result) {
            events.add(new Object[]{"rank", result});
        }

        @Override
        public void GetAppProductInfoCallBack(GetAppProductInfoResult result) {
            events.add(new Object[]{"products", result});
        }

        @Override
        public void OrderStateCallback(String cbmp_order_number, int order_state, String order_state_desc) {
            // The only event with more than one argument: order number, state and state
            // description sit at indices 1 to 3.
            events.add(new Object[]{"state", cbmp_order_number, order_state, order_state_desc});
        }

        @Override
        public void OrderProductCallback(OrderProductResult ret_desc) {
            events.add(new Object[]{"order", ret_desc});
        }

        @Override
        public void ConfirmOrderCallBack(CSDK_Result ret_desc) {
            events.add(new Object[]{"confirm", ret_desc});
        }
    }
}
