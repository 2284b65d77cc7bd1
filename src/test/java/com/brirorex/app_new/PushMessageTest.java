/*
 * Checks that the app's manifest resolves the push service action to JGService within the app's
 * own package. It also checks that MessageActivity takes its locale from the language stored in
 * prefs and sets the flag to show over the lock screen.
 */
package com.brirorex.app_new;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.WindowManager;

import com.brirorex.app_new.activity.MessageActivity;
import com.brirorex.app_new.service.JGService;
import com.brirorex.app_new.utils.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushServiceIsRegisteredAndTheMessageShowsOverTheLockScreenInTheAppLanguage() {
        // The action is limited to the app's package, so only the app's own service can match.
        ResolveInfo push = RuntimeEnvironment.getApplication().getPackageManager().resolveService(
                new Intent("cn.jiguang.user.service.action").setPackage(AppConfig.APPLICATION_ID), 0);
        assertEquals(JGService.class.getName(), push.serviceInfo.name);

        // Language index 2 is stored before the activity is built; the locale asserted next is
        // traditional Chinese.
        SharedPrefsUtil.put("SP", "language", 2);
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(Locale.TRADITIONAL_CHINESE, message.getResources().getConfiguration().getLocales().get(0));
        int flags = message.getWindow().getAttributes().flags;
        // The flag is tested as a bit, because other window flags may also be set.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
    }
}
