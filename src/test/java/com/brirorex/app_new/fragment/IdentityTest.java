/*
 * Tests the identity wizard: its ID photo page, personal details form and trading account web
 * page, plus the upload helper and the saved-form database. The wizard is opened either through
 * the main page's bridge or directly with a staffId extra; opened then waits until the details
 * fragment has a view and its titles list is set. Pages change through button clicks, dialog
 * buttons, bridge messages and IdentityEvent posts on EventBus, and pageIndex records which page
 * is shown. Within one test, the photos kept on the server and the form saved on closing are shown
 * again when the wizard is reopened.
 */
package com.brirorex.app_new.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirorex.app_new.MainActivity;
import com.brirorex.app_new.R;
import com.brirorex.app_new.TestServer;
import com.brirorex.app_new.activity.ComPiActivity;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.constants.StringConstants;
import com.brirorex.app_new.event.IdentityEvent;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.ClickUtils;
import com.brirorex.app_new.utils.DatabaseHelper;
import com.brirorex.app_new.utils.LanguageHelper;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.view.LoadWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.login();
        // The app's tap guard is shared and timed; a test's taps must not count as the last one's.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * staffId travels as a long extra, so it is read back with getLongExtra.
     */
    private static ComPiActivity open(long staffId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComPiActivity.class).putExtra("staffId", staffId);
        return opened(Robolectric.buildActivity(ComPiActivity.class, intent).setup().get());
    }

    private static ComPiActivity opened(ComPiActivity activity) throws Exception {
        // Built with setup, the fragments may not exist yet; a non-null titles list on the details
        // fragment marks the form as ready.
        TestServer.waitFor(() -> {
            BaseInfoFragment details = page(activity, BaseInfoFragment.class);
            return details != null && details.getView() != null && details.titles != null;
        });
        return activity;
    }

    /**
     * Returns the first attached fragment of the type, or null while none is attached.
     */
    private static <T extends Fragment> T page(ComPiActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** What the page's bridge.callHandler(name, {data: JSON.stringify(payload)}) sends. */
    private static String bridgeMessage(String name, JSONObject payload) throws Exception {
        // The payload is stringified into data.data, so the handler has to parse it again.
        return new JSONObject().put("handlerName", name).put("data", new JSONObject().put("data", payload.toString())).toString();
    }

    /** The picker's OK; an AlertDialog hands its buttons' clicks on through the main looper. */
    private static void pickInLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the button's click handler, which the AlertDialog posts to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The dialog uses its own layout, so the button is looked up by id inside it and clicked
     * directly.
     */
    private static void clickDialogButton(int which) {
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(which).performClick();
    }

    @Test
    public void identifyOpensTheWizardWhoseIdPhotosAreTakenUploadedAndSubmitted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadWebView web = main.findViewById(R.id.main_web);
        // Staff id 1001 is given as a JSON number and has to reach the wizard as the long 1001.
        web.getWebView().postMessage(bridgeMessage("identify", new JSONObject().put("id", 1001)));
        // The handler starts the wizard through the looper, so the looper is run before the intent
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ComPiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1001L, started.getLongExtra("staffId", 0));

        ComPiActivity activity = opened(Robolectric.buildActivity(ComPiActivity.class, started).setup().get());
        // writeObject throws NotSerializableException if the record or any field it holds is not
        // serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(activity.userInfo);   // the record can be passed on
        AuthticaFragment photos = page(activity, AuthticaFragment.class);
        assertEquals(activity.getString(R.string.id_card_front), photos.mTvIdCardFrontText.getText().toString());
        photos.mAuthtifaBtn.performClick();   // no photos yet: refused, and the page stays
        // The refusal is matched against a literal string, not a string resource.
        TestServer.waitFor(() -> "please take both sides of your document".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ComPiActivity.PAGE_AUTHENTICA, activity.pageIndex);

        // Each side's preview becomes visible once its photo is in place; the test waits for the
        // front before it takes the back.
        photos.mTvIdCardFrontText.performClick();
        TestServer.waitFor(() -> photos.mLinearLayoutShowFront.getVisibility() == View.VISIBLE);
        photos.mTvIdCardBackText.performClick();
        TestServer.waitFor(() -> photos.mLinearLayoutShowBack.getVisibility() == View.VISIBLE);
        photos.mAuthtifaBtn.performClick();
        // Submitting uploads both photos and moves to the details page; the stored addresses carry
        // the file names the server gave them.
        TestServer.waitFor(() -> activity.pageIndex == ComPiActivity.PAGE_BASE_INFO);
        assertTrue(activity.baseInfo.getIdFrontImg().contains("/files/id-alice-front-"));
        assertTrue(activity.baseInfo.getImBackImg().contains("/files/id-alice-back-"));

        // The next visit shows the photos kept by the server, and they can be submitted as they are.
        ComPiActivity again = open(1001);
        // On the new visit, the photos from the server already show, so submitting needs no new
        // pictures.
        AuthticaFragment restored = page(again, AuthticaFragment.class);
        assertEquals(View.VISIBLE, restored.mLinearLayoutShowFront.getVisibility());
        restored.mAuthtifaBtn.performClick();
        TestServer.waitFor(() -> again.pageIndex == ComPiActivity.PAGE_BASE_INFO);
    }

    @Test
    public void detailsAreSentAndARefusedIdNumberIsResentOnConfirm() throws Exception {
        // bob, so that alice's record stays without personal details for the other tests
        SharedPrefsUtil.put("SP", "token", TestServer.start().login("bob", "bob123"));
        // Staff id 1002 belongs to the second seed user, whose token was just stored.
        ComPiActivity activity = open(1002);
        BaseInfoFragment details = page(activity, BaseInfoFragment.class);
        // The names are typed in Chinese and are stored romanised, as the assertions below show:
        // "陈" becomes "Chen" and "大文" becomes "Dawen".
        details.mEtSurname.requestFocus();
        details.mEtSurname.setText("陈");
        details.mEtEndName.requestFocus();
        details.mEtEndName.setText("大文");
        // Accepting the title picker without moving it gives title id "1".
        details.mEtAppellation.performClick();
        pickInLatestDialog();
        details.mEtBirthdate.performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero: (1990, 0, 2) is stored as "1990-01-02", and (2035, 5, 30) below
        // as "2035-06-30".
        birth.updateDate(1990, 0, 2);
        pickInLatestDialog();
        details.mEtExpireDate.performClick();
        DatePickerDialog expiry = (DatePickerDialog) ShadowDialog.getLatestDialog();
        expiry.updateDate(2035, 5, 30);
        pickInLatestDialog();
        details.mEtIdcard.setText("110105199001021230");   // wrong check digit: the server refuses it
        details.mEtIdcardaddress.setText("1 Main Road, Taipei");
        // System.out is swapped to capture whatever the submit prints; the finally block restores
        // it even if the click throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            details.mNext.performClick();
        } finally {
            System.setOut(out);
        }
        assertFalse(printed.toString().contains("110105199001021230"));   // the ID number is not logged

        // The server's refusal arrives on another thread and shows in an androidx AlertDialog;
        // until it is answered, the wizard stays on the photos page.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ComPiActivity.PAGE_AUTHENTICA, activity.pageIndex);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals(activity.getString(R.string.indentifyFailInfo), text.getText().toString());
        // Confirming sends the details again, and the wizard then moves on to the details page.
        clickDialogButton(R.id.confirm);
        TestServer.waitFor(() -> activity.pageIndex == ComPiActivity.PAGE_BASE_INFO);

        assertEquals("Chen", activity.baseInfo.getEnLastName());
        assertEquals("Dawen", activity.baseInfo.getEnSureName());
        assertEquals("1", activity.baseInfo.getTitleId());
        assertEquals("1990-01-02", activity.baseInfo.getBirthday());
        assertEquals("2035-06-30", activity.baseInfo.getExpireDate());
        TradAccInfoFragment account = page(activity, TradAccInfoFragment.class);
        // The account page's address carries the details encoded in its query; decoding it shows
        // the ID number as sent.
        String url = shadowOf((WebView) account.mFillBaseinfoWeb.getWebView()).getLastLoadedUrl();
        assertTrue(url.startsWith(StringConstants.UrlConfig.informationUrl));
        assertTrue(Uri.decode(url).contains("\"identity\":\"110105199001021230\""));
    }

    @Test
    public void withoutAStaffIdTheWizardStillOpens() throws Exception {
        // With no staffId extra at all, the wizard still opens on the photos page.
        ComPiActivity activity = opened(Robolectric.buildActivity(ComPiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComPiActivity.class)).setup().get());
        assertEquals(ComPiActivity.PAGE_AUTHENTICA, activity.pageIndex);
    }

    @Test
    public void theSavedFormStoreStillWorksAfterAFailedQuery() {
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication(), "baseinfo");
        // Counting a missing table gives 0 instead of throwing, and the same helper still inserts
        // and counts afterwards.
        assertEquals(0, database.countRows("no_such_table"));
        ContentValues values = new ContentValues();
        values.put("staffId", "7");
        // insert returns the new row's id, which is greater than 0 on success.
        assertTrue(database.insert("basic", values) > 0);
        assertEquals(1, database.countRows("basic"));
    }

    @Test
    public void anUploadOfSeveralImagesSendsEachOne() throws Exception {
        // Two small files in the cache directory, each holding its own name as bytes.
        List<String> images = new ArrayList<>();
        for (String name : new String[]{"one.png", "two.png"}) {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(image.toPath(), name.getBytes(StandardCharsets.UTF_8));
            images.add(image.getPath());
        }
        List<String> replies = new ArrayList<>();
        // A main looper handler collects each reply string from msg.obj; one reply per file is
        // expected.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add((String) msg.obj);
            }
        };
        // Posts to user/uploadId with "file" as the form field, and replies through the handler.
        HttpHelper.uploadFiles("user/uploadId", null, "file", images, handler);
        TestServer.waitFor(() -> replies.size() == 2);
        for (String reply : replies) {
            // The server names each stored file with the logged-in seed user's prefix; the reply
            // is passed as the assertion message so a failure shows it.
            assertTrue(reply, new JSONObject(reply).getJSONObject("data").getString("filename").startsWith("id-alice-"));
        }
    }

    @Test
    public void theFormRefusesEmptyOrMalformedFields() throws Exception {
        ComPiActivity activity = open(1001);
        BaseInfoFragment details = page(activity, BaseInfoFragment.class);
        // Each row fills the six fields and names the string resource expected as the toast. Of
        // the two ID number cases, one has 17 digits and the other 18.
        String[][] cases = {
                // surname, given name, title, ID number, birth date, address, expected message
                {"", "小明", "Mr", "110105199001021238", "1990-01-02", "Beijing", "inputname_null_toast"},
                {"123", "小明", "Mr", "110105199001021238", "1990-01-02", "Beijing", "inputname_number_toast"},
                {"王", "小#明", "Mr", "110105199001021238", "1990-01-02", "Beijing", "inputname_toast"},
                {"王", "小明", "", "110105199001021238", "1990-01-02", "Beijing", "appellation_toast"},
                {"王", "小明", "Mr", "", "1990-01-02", "Beijing", "idcard_null_toast"},
                {"王", "小明", "Mr", "11010519900102123", "1990-01-02", "Beijing", "input_sure_idcard"},
                {"王", "小明", "Mr", "110105199013021238", "1990-01-02", "Beijing", "input_sure_idcard"},
                {"王", "小明", "Mr", "110105199001021238", "", "Beijing", "select_birth_toast"},
                {"王", "小明", "Mr", "110105199001021238", "1990-01-02", "", "address_null_toast"},
        };
        // All six fields are set again on every round, so one case's values never carry into the
        // next.
        for (String[] c : cases) {
            details.mEtSurname.setText(c[0]);
            details.mEtEndName.setText(c[1]);
            details.mEtAppellation.setText(c[2]);
            details.mEtIdcard.setText(c[3]);
            details.mEtBirthdate.setText(c[4]);
            details.mEtIdcardaddress.setText(c[5]);
            details.mNext.performClick();
            // The message is looked up by resource name; an unknown name gives id 0, and getString
            // then throws Resources.NotFoundException.
            int message = activity.getResources().getIdentifier(c[6], "string", activity.getPackageName());
            // The resource name is the assertion message, so a failure names the case.
            assertEquals(c[6], activity.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // No case let the form move forward.
        assertEquals(ComPiActivity.PAGE_AUTHENTICA, activity.pageIndex);
    }

    @Test
    public void closingKeepsTheFormForTheNextVisitAndPreviousGoesBack() throws Exception {
        ComPiActivity activity = open(1001);
        // The event is posted before the form is touched; mFront later takes the wizard back to
        // the photos page.
        EventBus.getDefault().post(new IdentityEvent(0, 200));
        BaseInfoFragment details = page(activity, BaseInfoFragment.class);
        details.mEtIdcardaddress.setText("8 Long Street, Beijing");
        details.mEtOthername.setText("Ally");
        // The country event shows the display name in the field but stores the code, "HK", in
        // baseInfo.
        EventBus.getDefault().post(new Event("country", new com.google.gson.Gson().fromJson(
                "{\"name\":\"HK\",\"displayName\":\"Hong Kong\"}", com.brirorex.app_new.bean.Country.DataBean.ListBean.class)));
        assertEquals("Hong Kong", details.mEtBirthCountry.getText().toString());
        details.mFront.performClick();
        assertEquals(ComPiActivity.PAGE_AUTHENTICA, activity.pageIndex);
        // Closing asks for confirmation; confirming finishes the wizard and keeps the form, which
        // the next visit fills back in.
        details.mCloseAuthica.performClick();
        clickDialogButton(R.id.confirm);
        assertTrue(activity.isFinishing());
        assertEquals("HK", activity.baseInfo.getBirthCountry());

        ComPiActivity again = open(1001);
        BaseInfoFragment restored = page(again, BaseInfoFragment.class);
        assertEquals("8 Long Street, Beijing", restored.mEtIdcardaddress.getText().toString());
        assertEquals("Ally", restored.mEtOthername.getText().toString());
    }

    @Test
    public void theTradingAccountPageGoesBackTakesTheNewTokenAndClosesFromItsBridge() throws Exception {
        ComPiActivity activity = open(1001);
        EventBus.getDefault().post(new IdentityEvent(0, 200));
        EventBus.getDefault().post(new IdentityEvent(1, 200));
        TradAccInfoFragment account = page(activity, TradAccInfoFragment.class);
        WebView web = account.mFillBaseinfoWeb.getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(StringConstants.UrlConfig.informationUrl));
        // The page's progress is reported by hand as 100 before any bridge message is posted to
        // it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);   // the page has loaded

        // laststep takes the wizard back to the details page.
        account.mFillBaseinfoWeb.getWebView().postMessage("{\"handlerName\":\"laststep\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ComPiActivity.PAGE_BASE_INFO, activity.pageIndex);

        // The close handler shows a confirmation dialog; the activity finishes only after confirm.
        account.mFillBaseinfoWeb.getWebView().postMessage("{\"handlerName\":\"close\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickDialogButton(R.id.confirm);
        assertTrue(activity.isFinishing());

        ComPiActivity other = open(1001);
        EventBus.getDefault().post(new IdentityEvent(0, 200));
        TradAccInfoFragment page = page(other, TradAccInfoFragment.class);
        WebView otherWeb = page.mFillBaseinfoWeb.getWebView();
        shadowOf(otherWeb).getWebChromeClient().onProgressChanged(otherWeb, 100);
        // registerok stores the new token and language and then finishes the wizard.
        JSONObject login = new JSONObject().put("ln", "zh_TW").put("token", "t-new").put("fn", "Alice");
        page.mFillBaseinfoWeb.getWebView().postMessage(bridgeMessage("registerok", login));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("t-new", SharedPrefsUtil.getString("SP", "token"));
        assertEquals("zh_TW", LanguageHelper.getInstance(other).getLanguageCode());
        assertTrue(other.isFinishing());
    }
}
