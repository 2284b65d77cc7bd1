package com.brirorex.app_new;

import android.content.Intent;

import com.brirorex.app_new.activity.SplashActivity;
import com.brirorex.app_new.utils.LanguageHelper;
import com.brirorex.app_new.utils.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashAsksTheServerAndOpensTheMainScreen() throws Exception {
        StubServer server = TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        List<String> hosts = SharedPrefsUtil.getList("SP", "firstList", String.class);
        assertEquals(server.baseUrl(), hosts.get(0));
        assertTrue(SharedPrefsUtil.getBoolean2("SP", "firstInAPP"));
        assertEquals("en", LanguageHelper.getInstance(splash).getLanguageName());
    }
}
