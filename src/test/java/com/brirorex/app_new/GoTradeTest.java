/*
 * Robolectric tests for the "Gotrade" message that the main activity's web view handles. When no
 * MetaTrader app is installed, the message starts a download service, and the file comes from the
 * stub server. When MetaTrader is installed, the app launches it directly. downloadFrom stores the
 * URL in shared prefs, posts the message, and takes the started service intent. It then runs that
 * service by hand and returns the dialog it shows. ProgressLog listens on the default EventBus and
 * must be registered before downloadFrom, so the first progress event is not missed.
 */
package com.brirorex.app_new;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirorex.app_new.event.DownloadEvent;
import com.brirorex.app_new.service.DownloadFileService;
import com.brirorex.app_new.utils.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoTradeTest {

    /** The progress the service reports, in order. */
    public static class ProgressLog {
        /**
         * The list is synchronized so that adds from whatever thread posts the event cannot race
         * with the test thread reading it afterwards.
         */
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());

        @Subscribe
        public void onDownloadEvent(DownloadEvent event) {
            // Only events with status 3 are recorded, and each adds its progress in arrival order.
            // Events with any other status are ignored.
            if (event.getStatus() == 3) {
                progress.add(event.getProgress());
            }
        }
    }

    private MainActivity main;

    private void openMainAndGoTrade() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posts the bridge message a page would send, with handlerName Gotrade and empty data.
        // Idling the main looper lets the handler start its service or activity before the caller
        // checks what was started.
        main.mMainWeb.getWebView().postMessage("{\"handlerName\":\"Gotrade\",\"data\":\"{}\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page asks to trade with no MetaTrader installed: the started download runs against the stub server. */
    private Dialog downloadFrom(String url) throws Exception {
        SharedPrefsUtil.put("SP", "downloadUrl", url);
        // Makes the shadowed StatFs report 1000 blocks total, free and available for "/", so
        // storage queries on that path see non-zero space.
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        openMainAndGoTrade();
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(url, download.getStringExtra("downloadUrl"));
        // Robolectric only records a started service, so the test creates it and delivers
        // onStartCommand itself, with flags 0 and start id 1.
        Robolectric.buildService(DownloadFileService.class, download).create().startCommand(0, 1);
        // The most recently shown dialog, which the tests use as the download's progress dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void downloadsMetaTraderShowingProgressAndHandsItToTheInstaller() throws Exception {
        // 200 KiB of bytes from a fixed seed give reproducible content. The test expects at least
        // one progress report below 100 before the final 100.
        byte[] apk = new byte[200 * 1024];
        new Random(7).nextBytes(apk);
        ProgressLog log = new ProgressLog();
        EventBus.getDefault().register(log);
        Dialog dialog = downloadFrom(TestServer.start().storeFile("metatrader4.apk", apk));
        dialog.onBackPressed();   // the dialog stays until the download ends, so the install still comes
        // Polls until some activity has been started, which here is the installer launched once
        // the download ends.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        EventBus.getDefault().unregister(log);

        assertTrue(log.progress.get(0) < 100);
        assertEquals(100, (int) log.progress.get(log.progress.size() - 1));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.download_progress_bar)).getProgress());
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.brirorex.app_new.fileprovider", install.getData().getAuthority());
        // Whatever the server-side name (metatrader4.apk), the file is saved as xyl.apk in the
        // app's files dir. It is handed out through the app's FileProvider authority.
        assertEquals("/files/xyl.apk", install.getData().getPath());
        // Comparing every byte shows the whole file arrived and was written unchanged.
        assertArrayEquals(apk, Files.readAllBytes(new File(main.getFilesDir(), "xyl.apk").toPath()));
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // Nothing is stored under this path on the stub server, so the request itself fails.
        Dialog dialog = downloadFrom(TestServer.start().baseUrl() + "files/no-such.apk");
        TextView text = dialog.findViewById(R.id.download_progress_text);
        TestServer.waitFor(() -> main.getString(R.string.download_failed).equals(text.getText().toString()));
        // On failure the dialog stays up with its message and no installer is started.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cancelled so that the next downloadFrom's latest dialog is a new one.
        dialog.cancel();

        // So does a download that can't be written: a folder stands where the file goes.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "xyl.apk/in-the-way").mkdirs());
        // Here the file exists on the server, so only writing xyl.apk fails, because a directory
        // now occupies that name.
        Dialog unwritten = downloadFrom(TestServer.start().storeFile("metatrader4.apk", new byte[1024]));
        TextView unwrittenText = unwritten.findViewById(R.id.download_progress_text);
        TestServer.waitFor(() -> main.getString(R.string.download_failed).equals(unwrittenText.getText().toString()));
        assertNull(shadowOf(main).getNextStartedActivity());
        unwritten.cancel();
    }

    @Test
    public void opensTheInstalledMetaTraderOfTheTradePlatform() throws Exception {
        TestServer.start();
        // tradePlatform 5 is the value under which the MT5 package below is expected to be
        // launched.
        SharedPrefsUtil.put("SP", "tradePlatform", 5);
        ComponentName mt5 = new ComponentName("net.metaquotes.metatrader5", "net.metaquotes.metatrader5.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = mt5.getPackageName();
        // A PackageInfo alone gives no launch intent. The activity and a MAIN/LAUNCHER filter are
        // added so the package's launcher activity resolves to mt5.
        packages.installPackage(info);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addActivityIfNotPresent(mt5);
        packages.addIntentFilterForActivity(mt5, launcher);
        openMainAndGoTrade();
        assertEquals(mt5, shadowOf(main).getNextStartedActivity().getComponent());
        // With the app present, no download service is started.
        assertNull(shadowOf(main).getNextStartedService());
    }
}
