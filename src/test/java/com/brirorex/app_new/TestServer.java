package com.brirorex.app_new;

import android.os.Looper;

import com.brirorex.app_new.utils.SharedPrefsUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The stub server for the tests: one per test run, and the app's host setting pointed at it. */
public final class TestServer {

    /**
     * One server per JVM, kept across tests; port 0 lets the system pick a free port.
     */
    private static StubServer server;
    private static Object application;

    /** Each test starts as a fresh install: the app's settings kept by earlier tests are cleared. */
    public static StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Robolectric gives each test a new application. Clearing only on a change keeps the token
        // that login() stored earlier in the same test.
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            SharedPrefsUtil.clearPreferences("SP");
        }
        // Written on every call, because the clear above also removes it.
        SharedPrefsUtil.putList("SP", "firstList", Collections.singletonList(server.baseUrl()));
        return server;
    }

    /** Logs the seed user in on the server and stores the token as the page's login does. */
    public static void login() throws Exception {
        SharedPrefsUtil.put("SP", "token", start().login("alice", "alice123"));
    }

    /** Runs the main looper until the condition holds, letting requests on other threads finish. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 passes of 25 ms real time plus 100 ms looper time: about 5 s of waiting, 20
        // s on the looper clock.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
