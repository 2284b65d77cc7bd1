/*
 * Robolectric tests of the bank-card screens against the StubServer: listing with masked numbers,
 * adding a card through the form and bank search, viewing and deleting by tap or long press, form
 * checks, refused deletes and paging. A test logs in so its token sits in SharedPrefsUtil, opens
 * screens through open, which keeps each controller for closeScreens to tear down after the test,
 * and follows started intents with next. Tests that add cards on the server delete them in finally
 * blocks, so the card counts other tests read stay as they were.
 */
package com.brirorex.app_new;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorex.app_new.activity.AddBankActivity;
import com.brirorex.app_new.activity.BankCardActivity;
import com.brirorex.app_new.activity.BankSearchActivity;
import com.brirorex.app_new.activity.TraRecordActivity;
import com.brirorex.app_new.bean.Country;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.view.AddBankCardView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Filled by open; walked by closeScreens after each test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Reverses the resume that setup reached: pause, stop, then destroy.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void mainPageOpensTheCardListWithMaskedNumbers() throws Exception {
        TestServer.login();
        MainActivity main = open(MainActivity.class, null);
        // A bridge message with only a handler name and no data still opens the card list.
        main.mMainWeb.getWebView().postMessage("{\"handlerName\":\"BankCard\"}");
        BankCardActivity list = open(BankCardActivity.class, next(main));
        RecyclerView cards = list.findViewById(R.id.inout_bank_recycler);
        // Rows appear only after the list request answers, hence the wait.
        TestServer.waitFor(() -> cards.getChildCount() > 0);
        assertEquals("招商银行", text(cards.getChildAt(0), R.id.bankcard_name_text));
        // Only the last four digits of the number are shown, after a mask.
        assertEquals("**** 6868", text(cards.getChildAt(0), R.id.bankcard_num_text));
        // The empty-state layout stays hidden when cards exist.
        assertEquals(View.GONE, list.findViewById(R.id.no_data_layout).getVisibility());

        list.findViewById(R.id.add_bankcard_btn).performClick();
        Intent add = next(list);
        assertEquals(AddBankActivity.class.getName(), add.getComponent().getClassName());
        // The add button starts the form with no card extra, unlike a tapped row.
        assertNull(add.getSerializableExtra("mListBean"));
    }

    @Test
    public void mainPageAddsAChineseCardWithTheBankPickedByPinyin() throws Exception {
        TestServer.login();
        MainActivity main = open(MainActivity.class, null);
        // Opened alongside main so it can be seen to pick up the new card without being reopened.
        BankCardActivity list = open(BankCardActivity.class, null);
        RecyclerView cards = list.findViewById(R.id.inout_bank_recycler);
        TestServer.waitFor(() -> cards.getAdapter().getItemCount() > 0);
        // The count before adding, for the one-more check at the end.
        int before = cards.getAdapter().getItemCount();

        main.mMainWeb.getWebView().postMessage("{\"handlerName\":\"addbank\"}");
        AddBankActivity add = open(AddBankActivity.class, next(main));
        FrameLayout form = add.findViewById(R.id.add_ban_frame);
        // The form is placed in the frame once its request answers; one child means it is ready.
        TestServer.waitFor(() -> form.getChildCount() == 1);
        // The hint names the logged-in user as the holder.
        assertTrue(text(add, R.id.add_bank_hint).contains("Alice Wang"));
        fill(add, R.id.addBank_cl_province, "Guangdong");
        fill(add, R.id.addBank_cl_city, "Shenzhen");
        fill(add, R.id.addBank_cl_open, "Nanshan");
        fill(add, R.id.addBank_cl_bankNum, "4111111111111111");

        // A one-slot array, since the lambda can only write through a final reference.
        Intent[] pick = new Intent[1];
        // The click is repeated until the bank list has loaded, since an earlier click starts the
        // picker with an empty list.
        TestServer.waitFor(() -> {
            add.findViewById(R.id.addBank_cl_bankName).performClick();
            pick[0] = shadowOf(add).getNextStartedActivity();
            return !pick[0].getStringArrayListExtra("banklist").isEmpty();
        });
        BankSearchActivity search = open(BankSearchActivity.class, pick[0]);
        ListView banks = search.findViewById(R.id.dialog_list);
        ((EditText) search.findViewById(R.id.history_clear)).setText("zhaoshang");
        TestServer.waitFor(() -> banks.getAdapter().getCount() == 1);
        // Picking it closes the search and writes the bank's name into the form.
        shadowOf(banks).performItemClick(0);
        assertTrue(search.isFinishing());
        assertEquals("招商银行", text(add, R.id.addBank_cl_bankName));

        // Submitting finishes the form; the open list then shows one more card.
        add.findViewById(R.id.add_bankcard_button).performClick();
        TestServer.waitFor(add::isFinishing);
        TestServer.waitFor(() -> cards.getAdapter().getItemCount() == before + 1);
        // main's page is reloaded exactly once after the add.
        assertEquals(1, shadowOf(main.mMainWeb.getWebView()).getReloadInvocations());
    }

    @Test
    public void aTappedCardIsShownAndDeletedAndALongPressDeletesToo() throws Exception {
        // This user's list starts with two cards, as the wait below requires.
        loginAs("bob");
        BankCardActivity list = open(BankCardActivity.class, null);
        RecyclerView cards = list.findViewById(R.id.inout_bank_recycler);
        TestServer.waitFor(() -> cards.getChildCount() == 2);
        // Tapping a row opens the form showing that card.
        cards.getChildAt(0).performClick();

        AddBankActivity view = open(AddBankActivity.class, next(list));
        // The country field filling in shows the card's details have loaded.
        TestServer.waitFor(() -> "Singapore".equals(text(view, R.id.et_birthCountry)));
        assertEquals("SCBLSGSG", text(view, R.id.addBank_cl_swift));
        // Showing a card, the fields are read-only and the submit button is hidden.
        assertFalse(view.findViewById(R.id.addBank_cl_swift).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.add_bankcard_button).getVisibility());
        // The toolbar's right button asks to delete; confirm accepts its dialog.
        view.findViewById(R.id.rl_toolbar_right).performClick();
        confirm();
        TestServer.waitFor(view::isFinishing);

        // Both the adapter and the shown rows must drop to one.
        TestServer.waitFor(() -> cards.getAdapter().getItemCount() == 1 && cards.getChildCount() == 1);
        assertEquals("HSBC", text(cards.getChildAt(0), R.id.bankcard_name_text));
        cards.getChildAt(0).performLongClick();
        // A long press shows the delete dialog with this message; confirming removes the last
        // card.
        assertEquals(list.getString(R.string.delete_bank_dialog), confirm());
        TestServer.waitFor(() -> list.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    @Test
    public void otherCountryFormRefusesMissingFieldsAndARefusedNumberIsConfirmedTwiceThenSent() throws Exception {
        loginAs("bob");
        AddBankActivity add = open(AddBankActivity.class, null);
        FrameLayout form = add.findViewById(R.id.add_ban_frame);
        TestServer.waitFor(() -> form.getChildCount() == 1);
        View submit = add.findViewById(R.id.add_bankcard_button);
        // An empty form fails first on the missing birth country.
        submit.performClick();
        assertEquals(add.getString(R.string.toast_input_birthCountry), ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.et_birthCountry).performClick();
        // The country field opens a picker told which screen it came from.
        Intent picker = next(add);
        assertEquals(TraRecordActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("tradeAccounts", picker.getStringExtra("from"));
        String us = "{\"name\":\"US\",\"displayName\":\"United States\",\"initial\":\"U\"}";
        // The form takes its country and bank name from these bus events, as the text check right
        // after shows.
        EventBusUtils.post(new Event("country", new Gson().fromJson(us, Country.DataBean.ListBean.class)));
        EventBusUtils.post(new Event("bankname", "HSBC"));
        assertEquals("United States", text(add, R.id.et_birthCountry));
        submit.performClick();
        // With a country set, the next missing field is the swift code.
        assertEquals(add.getString(R.string.toast_swift), ShadowToast.getTextOfLatestToast());

        String iban = "US64SVBKUS6S3300958879";
        fill(add, R.id.addBank_cl_BankIban, iban);
        fill(add, R.id.addBank_cl_swift, "HSBCUS33");
        submit.performClick();
        try {
            // Two dialogs in turn: a first warning, then one ending with the holder's name and the
            // number in brackets.
            assertEquals(add.getString(R.string.addbank_firsthint), confirm());
            assertTrue(confirm().endsWith("[Bob Chen] [" + iban + "]"));
            TestServer.waitFor(add::isFinishing);
            JsonObject card = null;
            // Read from the server outside the app, picking out the new card by its number.
            for (JsonElement e : api("bankAccount/list", "pageCurrent=1").getAsJsonObject("data").getAsJsonArray("list")) {
                if (iban.equals(e.getAsJsonObject().get("bankNumber").getAsString())) card = e.getAsJsonObject();
            }
            // If no card matched, card is still null and this line throws.
            assertEquals("US", card.get("country").getAsString());
            assertEquals("HSBCUS33", card.get("swift").getAsString());
        } finally {
            // Runs even after a failed assertion, deleting every card with this number.
            for (JsonElement e : api("bankAccount/list", "pageCurrent=1").getAsJsonObject("data").getAsJsonArray("list")) {
                if (iban.equals(e.getAsJsonObject().get("bankNumber").getAsString())) {
                    api("bankAccount/delete", "id=" + e.getAsJsonObject().get("id").getAsString());
                }
            }
        }
    }

    @Test
    public void vietnameseFormShowsTheHolderAndSendsItsThreeFields() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddBankCardView vn = new AddBankCardView(activity, 1);
        vn.setAccountName("Nguyen Van A");
        assertEquals("Nguyen Van A", text(vn, R.id.addBank_cl_holderName));
        // With the holder set the check passes, and the info map holds exactly these three keys.
        assertTrue(vn.checkInputType());
        assertEquals(new HashSet<>(Arrays.asList("bankName", "branchName", "cardNumber")), vn.getCardInfo().keySet());
    }

    @Test
    public void aRefusedDeleteKeepsTheCardAndSaysWhy() throws Exception {
        loginAs("alice");
        // Added through the API so the test can delete it behind the app's back.
        String id = api("bankAccount/add", "bankName=HSBC&cardNumber=4111111111111111").getAsJsonObject("data").get("id").getAsString();
        // The total after the add, which the list must reach.
        int count = api("bankAccount/list", "pageCurrent=1").getAsJsonObject("data").get("total").getAsInt();
        BankCardActivity list = open(BankCardActivity.class, null);
        RecyclerView cards = list.findViewById(R.id.inout_bank_recycler);
        TestServer.waitFor(() -> cards.getAdapter().getItemCount() == count);
        // Scrolled so the new, last card has a bound row; idle lets the layout pass run.
        cards.scrollToPosition(count - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = cards.getLayoutManager().findViewByPosition(count - 1);
        api("bankAccount/delete", "id=" + id);   // gone on the server, say from another phone

        row.performClick();
        AddBankActivity view = open(AddBankActivity.class, next(list));
        TestServer.waitFor(() -> ((FrameLayout) view.findViewById(R.id.add_ban_frame)).getChildCount() == 1);
        view.findViewById(R.id.rl_toolbar_right).performClick();
        confirm();
        // The server's refusal is shown as a toast and the card's screen stays open.
        TestServer.waitFor(() -> "no such card".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(view.isFinishing());

        // Reset so the next wait sees only the long-press toast.
        ShadowToast.reset();
        row.performLongClick();
        confirm();
        TestServer.waitFor(() -> "no such card".equals(ShadowToast.getTextOfLatestToast()));
        // The count is unchanged: a refused delete keeps the row.
        assertEquals(count, cards.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreStopsAtTheLastPage() throws Exception {
        loginAs("alice");
        int total = api("bankAccount/list", "pageCurrent=1").getAsJsonObject("data").get("total").getAsInt();
        // A single page leaves nothing to load.
        BankCardActivity single = open(BankCardActivity.class, null);
        TestServer.waitFor(() -> ((RecyclerView) single.findViewById(R.id.inout_bank_recycler)).getAdapter().getItemCount() == total);
        // Runs main-looper tasks due within the next second, so the refresh layout has settled
        // before it is asked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A single page must not start a load.
        assertFalse(((SmartRefreshLayout) single.findViewById(R.id.refreshLayout)).autoLoadMore());
        List<String> added = new ArrayList<>();
        try {
            // Tops the account up to 11 cards, one more than the 10 the first page shows in the
            // waits below.
            for (int i = total; i < 11; i++) {
                added.add(api("bankAccount/add", "bankName=HSBC&cardNumber=4111111111111111").getAsJsonObject("data").get("id").getAsString());
            }
            BankCardActivity list = open(BankCardActivity.class, null);
            RecyclerView cards = list.findViewById(R.id.inout_bank_recycler);
            SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
            TestServer.waitFor(() -> cards.getAdapter().getItemCount() == 10);
            // An 11th card exists, so a load starts and brings it in.
            assertTrue(refresh.autoLoadMore());
            TestServer.waitFor(() -> cards.getAdapter().getItemCount() == 11);
            // With all 11 shown, no further load starts.
            assertFalse(refresh.autoLoadMore());
        } finally {
            // Deletes only the cards this test added, leaving the starting total.
            for (String id : added) {
                api("bankAccount/delete", "id=" + id);
            }
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen to resumed; the controller is kept for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static Intent next(Activity from) throws InterruptedException {
        // peek leaves the intent queued; get then removes it, so the following call sees the next
        // one.
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void loginAs(String user) throws Exception {
        // The server returned by TestServer.start issues the token that the app and api both use.
        SharedPrefsUtil.put("SP", "token", TestServer.start().login(user, user + "123"));
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // null when the id isn't in the tree, which confirm's wait relies on.
        return view == null ? null : view.getText().toString();
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for a dialog with a message, presses its confirm button and returns the message. */
    private static String confirm() throws InterruptedException {
        // Waits for a showing dialog with a non-empty message, so no dialog is pressed before its
        // text is set.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message) != null
                && !text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message).isEmpty());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), android.R.id.message);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return message;
    }

    /** Calls the stub server as the logged-in user, outside the app. */
    private static JsonObject api(String path, String query) throws Exception {
        // query is appended after "&", so callers pass key=value pairs with no leading "&".
        String url = TestServer.start().baseUrl() + "ajax/" + path + "?token=" + SharedPrefsUtil.getString("SP", "token") + "&" + query;
        try (Reader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            // Each answer is a JSON object; callers read its "data" member.
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
