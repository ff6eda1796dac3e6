package com.selsalor.go_ping_host_checker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.finder.FindDeviceFragment;
import app.ping.ui.ProxyCheckerFragment;
import app.ui.home.HomeFragment;
import app.ui.ping.PingFragment;
import app.ui.portscan.PortScannerFragment;
import app.wol.ui.WakeOnLanFragment;

import com.vorlonsoft.android.rate.AppRate;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the app starts, with the lookup service and the store page served by a
 * local server, and with the app's static state of an earlier test cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String LOOKUP_JSON = "{\"ip\":\"203.0.113.7\",\"country_name\":\"Testland\",\"country_code\":\"TL\","
            + "\"city\":\"Test City\",\"isp\":\"Test ISP\",\"district\":\"Old Town\",\"timezone_name\":\"Europe/Test\"}";

    public final MockWebServer server = new MockWebServer();
    public String lookupBody = LOOKUP_JSON;
    public String storeVersion = "1.0";

    @Before
    public void startServer() throws Exception {
        HomeFragment.instance = null;
        PingFragment.instance = null;
        FindDeviceFragment.instance = null;
        PortScannerFragment.instance = null;
        WakeOnLanFragment.instance = null;
        ProxyCheckerFragment.instance = null;
        AppRate.singleton = null;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/store/apps/details?id=com.selsalor.go_ping_host_checker")) {
                    return new MockResponse().setBody("<div>Current Version</div><span>" + storeVersion
                            + "</span><h2>What's new</h2><div>Faster scans</div>");
                }
                return new MockResponse().setBody(lookupBody);
            }
        });
        server.start();
        System.setProperty("lookup.url", server.url("/lookup").toString());
        System.setProperty("store.url", server.url("/store/apps/details?id=").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private ActivityController<MainActivity> controller;

    /**
     * Launches MainActivity, after closing the one that an earlier launch of the test started.
     */
    public MainActivity launch() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Taps a drawer item and returns the fragment it shows.
     */
    public static <T> T open(MainActivity activity, int itemId) {
        ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (idleAnd(condition) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static boolean idleAnd(BooleanSupplier condition) {
        idle();
        return !condition.getAsBoolean();
    }
}
