/*
 * Robolectric tests of app start: the splash screen's host list and failover, the HTTP cache
 * answering while offline, the main page's bridge calls, and the refused-token path into login.
 * TestServer.start gives the StubServer whose base address the tests compare with or write into
 * the host list, and TestServer.waitFor is used wherever a result arrives asynchronously. The
 * tests set up values kept by SharedPrefsUtil under "SP" (host list, token, first-start flag)
 * before starting a screen and check them afterwards.
 */
package com.brirorex.app_new;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import com.brirorex.app_new.activity.BankCardActivity;
import com.brirorex.app_new.activity.LoginActivity;
import com.brirorex.app_new.activity.SplashActivity;
import com.brirorex.app_new.constants.StringConstants;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.jsbridge.BridgeWebView;
import com.brirorex.app_new.utils.LanguageHelper;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.view.LoadWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** What the site's page sends through the bridge: the payload is a JSON string under "data". */
    static String bridgeMessage(String handlerName, String payload) throws Exception {
        // Double-encoded: the outer "data" is the string form of an object whose own "data" is the
        // payload string, so a payload such as {"ln":"zh_TW"} travels as a string inside a string.
        return new JSONObject().put("handlerName", handlerName)
                .put("data", new JSONObject().put("data", payload).toString()).toString();
    }

    static void pageCalls(BridgeWebView web, String handlerName, String payload) throws Exception {
        web.postMessage(bridgeMessage(handlerName, payload));
        // Runs the queued main-looper tasks so the handler's effects are visible to the assertions
        // that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashAsksTheServerAndOpensTheMainScreen() throws Exception {
        StubServer server = TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent queued for the getNextStartedActivity call on the next line.
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        List<String> hosts = SharedPrefsUtil.getList("SP", "firstList", String.class);
        // The reachable server's base address must be the first host stored.
        assertEquals(server.baseUrl(), hosts.get(0));
        assertTrue(SharedPrefsUtil.getBoolean("SP", "firstInAPP"));
        assertEquals("en", LanguageHelper.getInstance(splash).getLanguageName());
    }

    @Test
    public void splashFailsOverToTheNextHostWhenTheFirstIsDown() throws Exception {
        StubServer server = TestServer.start();
        // a loopback port with nothing listening, then the stub server
        SharedPrefsUtil.putList("SP", "firstList", Arrays.asList("http://127.0.0.1:9/", server.baseUrl()));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The new host's address is the app's own base address, so no request is taken for a foreign one.
        assertEquals("", SharedPrefsUtil.getString("SP", "domainlist"));
    }

    @Test
    public void splashGoesOnToTheMainScreenWhenTheServerFails() throws Exception {
        TestServer.start();
        StubServer failing = StubServer.start(0);
        try {
            // nothing listening at all
            SharedPrefsUtil.putList("SP", "firstList", Arrays.asList("http://127.0.0.1:9/"));
            // Each call builds a new splash, so each case starts from the host list and routes set
            // just before it.
            splashOpensTheMainScreen();
            // the first start's language list refused
            failing.route("system/langs", r -> StubServer.fail(500, "busy"));
            SharedPrefsUtil.putList("SP", "firstList", Arrays.asList(failing.baseUrl()));
            splashOpensTheMainScreen();
            // Even with the language list refused, the first-start flag ends up set.
            assertTrue(SharedPrefsUtil.getBoolean("SP", "firstInAPP"));
            // the domain list refused
            failing.route("system/domains", r -> StubServer.fail(500, "busy"));
            splashOpensTheMainScreen();
        } finally {
            // In finally, so a failed assertion doesn't leave the second server running.
            failing.stop();
        }
    }

    @Test
    public void offlineAnObserversRequestIsAnsweredFromTheHttpCache() throws Exception {
        TestServer.start();
        StubServer own = StubServer.start(0);
        // own is the only listed host, so stopping it below cuts the app off from any server.
        SharedPrefsUtil.putList("SP", "firstList", Arrays.asList(own.baseUrl()));
        List<String> bodies = new ArrayList<>();
        HttpHelper.getObserver("system/langs", collect(bodies));
        // The first answer comes from the live server and is what the cache can hold.
        TestServer.waitFor(() -> bodies.size() == 1);
        own.stop();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the server stopped, the second request has only the cache to
        // answer from.
        shadowOf(network).setActiveNetworkInfo(null);
        HttpHelper.getObserver("system/langs", collect(bodies));
        TestServer.waitFor(() -> bodies.size() == 2);
        // Equal bodies; an error would have added its text instead, failing this check.
        assertEquals(bodies.get(0), bodies.get(1));
    }

    /** An observer that adds each body, or the error, to the list. */
    private static Observer<ResponseBody> collect(List<String> bodies) {
        return new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    // string() reads the whole body; a read failure is still added as text so the
                    // awaited count rises.
                    bodies.add(body.string());
                } catch (IOException e) {
                    bodies.add(e.toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors count too, so the wait for a size is met and the equality check fails
                // instead of waiting on.
                bodies.add(e.toString());
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Test
    public void anEmptyListIsStored() {
        // An empty list must read back as an empty list; a null would fail here on isEmpty.
        assertTrue(SharedPrefsUtil.putList("SP", "hosts", new ArrayList<String>()));
        assertTrue(SharedPrefsUtil.getList("SP", "hosts", String.class).isEmpty());
    }

    private static void splashOpensTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenLoadsTheHomePageAndTakesTheLanguageFromIt() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.mMainWeb.getWebView();
        // The home address is loaded during setup, before any bridge call.
        assertEquals(StringConstants.UrlConfig.homeUrl, shadowOf(web).getLastLoadedUrl());
        pageCalls(main.mMainWeb.getWebView(), StringConstants.EventNames.languageEvent, "{\"ln\":\"zh_TW\"}");
        assertEquals("zh_TW", LanguageHelper.getInstance(main).getLanguageName());
    }

    @Test
    public void aRefusedTokenOpensLoginWhosePageLogsInAgain() throws Exception {
        StubServer server = TestServer.start();
        // Set before MainActivity starts, so the card list's request carries a token the server
        // refuses.
        SharedPrefsUtil.put("SP", "token", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page's BankCard call starts the card list, which is then built from that very
        // intent.
        pageCalls(main.mMainWeb.getWebView(), "BankCard", "{}");
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
        // Taken now, while the card list's request is pending, so the dialog can be checked after
        // login is done.
        Dialog loading = ShadowDialog.getLatestDialog();
        Intent login = shadowOf(cards).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        BridgeWebView web = ((LoadWebView) activity.findViewById(R.id.login_web)).getWebView();
        assertEquals(StringConstants.UrlConfig.loginUrl, shadowOf(web).getLastLoadedUrl());
        // Reports the login page fully loaded before the page's login call is sent.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // A token the server itself issued, which the page hands over in its login call.
        String token = server.login("alice", "alice123");
        // The payload carries language, token and display name; the activity stores the first two
        // and finishes.
        pageCalls(web, "login", new JSONObject().put("ln", "zh_CN").put("token", token).put("fn", "Alice").toString());
        assertEquals(token, SharedPrefsUtil.getString("SP", "token"));
        assertEquals("zh_CN", LanguageHelper.getInstance(activity).getLanguageName());
        assertTrue(activity.isFinishing());
        // Back on the card list, whose request got no reply: Back closes its loading dialog.
        assertTrue(loading.isShowing());
        loading.onBackPressed();
        assertFalse(loading.isShowing());
    }
}
