/*
 * Runs ExampleGame end to end under Robolectric. A PlatformServer with one user and two products
 * is started, ServiceAppProvider is pointed at it, and the SDK is initialised with a set-up
 * Activity and the game as its callback. The test then pumps the main looper until the game's
 * finished flag is set, and fails after 30 seconds.
 */
package com.Sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.Sdk.CyberSDK;
import com.Sdk.stubs.PlatformServer;
import com.Sdk.stubs.ServiceAppProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The host's part: the platform and the service app stand-ins, an Activity, and the main looper,
 * run until the game's DeinitCalBack.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        PlatformServer platform = new PlatformServer("examplekey", "0571",
                Map.of("globalusercode", "u1001", "username", "lilei", "nickname", "thunder", "usersex", "1",
                        "userbirth", "1990-05-01", "telephone", "13800000000", "usercoin", "250"),
                List.of(Map.of("productcode", "gold100", "productname", "100 gold", "productprice", "600",
                                "producttype", "1", "expiretime", "2027-12-31", "introduction", "a bag of gold"),
                        Map.of("productcode", "vip30", "productname", "30-day vip", "productprice", "3000",
                                "producttype", "2", "expiretime", "2027-12-31", "introduction", "thirty days of vip")));
        // start returns host:port, the form ServiceAppProvider hands to the SDK during init, so
        // registering has to happen before CSDK_Init.
        ServiceAppProvider.register(platform.start());
        ExampleGame game = new ExampleGame();
        CyberSDK.CSDK_Init(Robolectric.buildActivity(Activity.class).setup().get(), game);
        long deadline = System.currentTimeMillis() + 30000;
        while (!game.finished) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no DeinitCalBack within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives work on other threads, such as the HTTP server's, time to progress
            // between looper runs.
            Thread.sleep(10);
        }
        platform.stop();
    }
}
