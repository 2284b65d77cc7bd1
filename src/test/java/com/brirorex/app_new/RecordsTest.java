/*
 * Tests the records screens end to end under Robolectric against the stub server: trade history,
 * positions, deposit and withdrawal records, search and trade statistics. Each test logs in first,
 * then opens a screen the way the web page does, by posting a bridge message to a fresh main
 * activity's web view, and builds whatever activity that started from the recorded intent. A list
 * is read only after waitFor sees its adapter hold the expected row count; it is then measured and
 * laid out so that every row has a view holder. Drawer taps go through tap, which first moves the
 * main looper's clock on one second so the app's click guard lets them through.
 */
package com.brirorex.app_new;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorex.app_new.activity.ActivitySearch;
import com.brirorex.app_new.activity.BaseInfoActivity;
import com.brirorex.app_new.activity.TraRecordActivity;
import com.brirorex.app_new.activity.TradeStateActivity;
import com.brirorex.app_new.bean.InOutFold;
import com.brirorex.app_new.utils.PrefsUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives each test a new application, so TestServer.start clears the settings kept by
 * earlier tests while the one stub server stays up.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * The business scope with id -1 lists the records of every account: the InOutList screen shows
     * 5 rows with it, against 4 with user 8001's payload.
     */
    private static final String ALL_ACCOUNTS = "{\"fn\":\"business\",\"id\":\"-1\"}";

    /**
     * Runs before each test so that a token is stored before any screen asks the server for
     * records.
     */
    @Before
    public void login() throws Exception {
        TestServer.login();
    }

    /** The page calls the handler; the screen it asks for is started with the payload and built. */
    private static Activity openFromPage(String handler, String userData) throws Exception {
        // A new MainActivity for each call, so the intent read later by started is the one this
        // handler started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user payload is sent as a string inside data.data, not as a nested object, as the
        // page's bridge sends it.
        JSONObject message = new JSONObject().put("handlerName", handler)
                .put("data", new JSONObject().put("data", userData));
        main.mMainWeb.getWebView().postMessage(message.toString());
        // The handler may start its screen only after a request on another thread, so the looper
        // is run until an intent is recorded; peek leaves that intent for started to take.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return started(main);
    }

    /** Builds the screen the activity started last. */
    private static Activity started(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so a second call on the same
        // activity returns the intent started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so callers need not know which screen
            // was started; the intent is passed on so its extras reach the new activity, and setup
            // runs it through create, start and resume.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of a checked exception that
            // every caller would have to declare.
            throw new AssertionError(e);
        }
    }

    /** Waits for the list to hold the count of rows, lays it out and gives its rows. */
    private static List<View> rows(Activity activity, int listId, int count) throws Exception {
        // Rows arrive from the server on another thread, so this polls for an exact count; a list
        // that grows past the count never matches, and waitFor then times out.
        TestServer.waitFor(() -> {
            RecyclerView shown = activity.findViewById(listId);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == count;
        });
        RecyclerView list = activity.findViewById(listId);
        // Robolectric lays out nothing by itself. A fixed 1080 by 8000 pixel size gives the list
        // room to bind holders for the rows asked for; a row outside the laid-out area would have
        // no holder, and the loop below would fail on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * is absent.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A tap a person makes: the view is pressed, and the drawer's one-click-a-second guard has passed. */
    private static void tap(View view) {
        // Moves the main looper's clock on one second. Without this, a second tap at the same fake
        // instant would fall inside the guard and be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pressed state is held only for the click and cleared afterwards, so the view is left
        // as it was before the tap.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** Picks a date in the drawer's date picker, counted back from today. */
    private static void pickDate(Activity activity, int id, int daysAgo) {
        // Tapping the field opens the picker, which is then read back as the latest dialog.
        tap(activity.findViewById(id));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, hence getMonthValue() - 1: a day in March (3) is set
        // as month 2.
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        dialog.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // OK hands the date to the drawer's listener; idle runs whatever the listener posted to
        // the looper.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tradeRecordsListTheAccountsTradesByPageAndUnfoldARow() throws Exception {
        Activity history = openFromPage("TransactionHistory", "{\"fn\":\"user\",\"id\":\"8001\"}");
        assertTrue(history instanceof TraRecordActivity);
        // The first page holds 10 of the account's 12 trades.
        List<View> rows = rows(history, R.id.inout_trade_recycler, 10);
        assertEquals("EURUSD", text(rows.get(0), R.id.trade_tradeVariety));
        // The totals are of all 12 trades, not of the page.
        assertEquals("976.00", text(history.getWindow().getDecorView(), R.id.total_profit));
        assertEquals("-11.60", text(history.getWindow().getDecorView(), R.id.total_swap));
        // A row's details start hidden, GONE.
        View details = rows.get(0).findViewById(R.id.hidden_trade_relay);
        assertEquals(View.GONE, details.getVisibility());
        // Clicking the row content toggles that row's hidden details to VISIBLE.
        rows.get(0).findViewById(R.id.trade_tradeContent).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        // Each row unfolds on its own.
        rows.get(1).findViewById(R.id.trade_tradeContent).performClick();
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.hidden_trade_relay).getVisibility());
        ((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).autoLoadMore();
        rows(history, R.id.inout_trade_recycler, 12);

        // The positions screen with every account: 2 open positions.
        Activity positions = openFromPage("PositionRecords", ALL_ACCOUNTS);
        rows = rows(positions, R.id.inout_trade_recycler, 2);
        assertEquals("Referrer: Bob Chen", text(rows.get(0), R.id.trade_invatePeo_text));
        // MT4 tickets: volume in hundredths of a lot.
        tap(positions.findViewById(R.id.mt_trade_platformMT4_btn));
        // The platform filter leaves 1 of the 2 positions, and the totals below are of that one
        // alone.
        rows = rows(positions, R.id.inout_trade_recycler, 1);
        assertEquals("GBPUSD", text(rows.get(0), R.id.trade_tradeVariety));
        assertEquals("0.4", text(rows.get(0), R.id.trade_tradeTradingVolume));
        assertEquals("20.00", text(positions.getWindow().getDecorView(), R.id.total_profit));
        assertEquals("-0.40", text(positions.getWindow().getDecorView(), R.id.total_swap));
    }

    @Test
    public void depositRecordsFilterByTypeAndOpenTheirDetails() throws Exception {
        // One account's records: 8002's transfer is left out. Credit is summed apart from the balance.
        Activity records = openFromPage("InOutList", "{\"fn\":\"user\",\"id\":\"8001\"}");
        // 4 rows for account 8001 alone.
        rows(records, R.id.inout_flod_recycler, 4);
        View screen = records.getWindow().getDecorView();
        assertEquals("4600.00", text(screen, R.id.total_balance));
        assertEquals("250.00", text(screen, R.id.total_credit));
        // The type tags are filled in later, so the test waits for all 5 before tapping; the tag
        // at index 2 is the one that leaves only the withdrawal.
        TestServer.waitFor(() -> ((ViewGroup) records.findViewById(R.id.intout_tagFlowLayout)).getChildCount() == 5);
        tap(((ViewGroup) records.findViewById(R.id.intout_tagFlowLayout)).getChildAt(2));
        // OK applies the chosen type and reloads the list.
        tap(records.findViewById(R.id.inout_selectBtnOk));
        List<View> rows = rows(records, R.id.inout_flod_recycler, 1);
        assertEquals("Withdrawal", text(rows.get(0), R.id.inOut_type_tv));
        assertEquals("-1200.00", text(rows.get(0), R.id.inout_intSum_tv));
        // The totals follow the filter: the balance becomes the single withdrawal of -1200.00, and
        // credit drops to 0.00.
        assertEquals("-1200.00", text(screen, R.id.total_balance));
        assertEquals("0.00", text(screen, R.id.total_credit));

        // Clicking a record starts its detail screen, which started builds.
        rows.get(0).performClick();
        Activity details = started(records);
        assertTrue(details instanceof BaseInfoActivity);
        // The detail screen groups thousands ("-1,200.00") while the list shows "-1200.00".
        assertEquals("-1,200.00", text(details.getWindow().getDecorView(), R.id.inoutinfo_sum));
        assertEquals("Pending", text(details.getWindow().getDecorView(), R.id.inoutinfo_states));
        // The reply's bean, page and all, can be passed on.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new Gson().fromJson(
                "{\"data\":{\"totalPage\":1,\"list\":[{}]}}", InOutFold.class));
    }

    @Test
    public void aCustomDateRangeRefusesAStartAfterTheEndAndKeepsTheRecordsWithin() throws Exception {
        // Every account's records: 5 rows before any date range is set.
        Activity records = openFromPage("InOutList", ALL_ACCOUNTS);
        rows(records, R.id.inout_flod_recycler, 5);
        tap(records.findViewById(R.id.inout_customize));
        // The end is set first, 15 days ago; a start 5 days ago then falls after it, so the start
        // field stays empty and the toast explains why.
        pickDate(records, R.id.inout_selectEndTime, 15);
        pickDate(records, R.id.inout_selectStartTime, 5);
        assertEquals("", text(records.getWindow().getDecorView(), R.id.inout_selectStartTime));
        assertEquals(records.getString(R.string.TimeSelectToast), ShadowToast.getTextOfLatestToast());
        // A start 25 days ago is accepted; the range from 25 to 15 days ago holds 1 of the 5
        // records.
        pickDate(records, R.id.inout_selectStartTime, 25);
        tap(records.findViewById(R.id.inout_selectBtnOk));
        List<View> rows = rows(records, R.id.inout_flod_recycler, 1);
        assertEquals("5000.00", text(rows.get(0), R.id.inout_intSum_tv));
    }

    @Test
    public void searchShowsTheMatchingRecordsAndKeepsTheTerm() throws Exception {
        // The "from" extra picks which records the search queries; TransactionHistory gives trade
        // rows in inout_trade_recycler.
        Intent intent = new Intent().putExtra("from", "TransactionHistory");
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        // Searching with an empty term only shows a toast; nothing is saved to the search history.
        search.findViewById(R.id.history_search).performClick();
        assertEquals(search.getString(R.string.please_input_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsUtils.getAll().isEmpty());

        ((TextView) search.findViewById(R.id.history_clear)).setText("xau");
        // The lower-case term "xau" finds the XAUUSD trades, and the term is saved.
        search.findViewById(R.id.history_search).performClick();
        List<View> rows = rows(search, R.id.inout_trade_recycler, 2);
        assertEquals("XAUUSD", text(rows.get(0), R.id.trade_tradeVariety));

        // A new search screen reads the saved history and shows the one term as a tag.
        ActivitySearch again = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        ViewGroup tags = again.findViewById(R.id.history_taglayout);
        assertEquals(1, tags.getChildCount());
        // Tapping the tag runs the same search again.
        tags.getChildAt(0).performClick();
        rows(again, R.id.inout_trade_recycler, 2);
        // Clearing removes every stored term and every tag.
        again.findViewById(R.id.clear_all_records_tv).performClick();
        assertTrue(PrefsUtils.getAll().isEmpty());
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void searchHistoryShowsTheTenNewestTermsOnce() {
        // Keys are times in seconds 01 to 12, zero-padded so they sort in the same order as the
        // seconds ("10:00:09" before "10:00:10"); values are term1 to term12.
        for (int i = 1; i <= 12; i++) {
            PrefsUtils.put(String.format("2024-01-01 10:00:%02d", i), "term" + i);
        }
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, new Intent().putExtra("from", "InOutList")).setup().get();
        ViewGroup tags = search.findViewById(R.id.history_taglayout);
        // 12 terms are stored but 10 are shown, newest first: term12 down to term3, with term1 and
        // term2 left out.
        assertEquals(10, tags.getChildCount());
        // Each tag is a ViewGroup whose first child holds the term's text.
        assertEquals("term12", ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("term3", ((TextView) ((ViewGroup) tags.getChildAt(9)).getChildAt(0)).getText().toString());
    }

    @Test
    public void tradeStatisticsSumVolumeAndProfitPerAccountAndPerSymbol() throws Exception {
        Activity history = openFromPage("TransactionHistory", ALL_ACCOUNTS);
        // The toolbar icon on the history screen starts the statistics screen.
        history.findViewById(R.id.iv_toolbar_search).performClick();
        Activity stats = started(history);
        assertTrue(stats instanceof TradeStateActivity);
        // The first tab lists one row per account: 2 accounts.
        List<View> rows = rows(stats, R.id.trade_account_recycler, 2);
        assertEquals("8001", text(rows.get(0), R.id.login_tv));
        assertEquals("2,076.00", text(rows.get(0), R.id.profit_tv));
        assertEquals("11.4", text(rows.get(0), R.id.volume_tv));

        ((TabLayout) stats.findViewById(R.id.transState_tablayout)).getTabAt(1).select();
        // Tab 1 lists one row per symbol: 5 rows, with the totals across all of them.
        rows = rows(stats, R.id.inout_trade_recycler, 5);
        assertEquals("11.40", text(stats.getWindow().getDecorView(), R.id.mt_trade_positions));
        assertEquals("1,172.50", text(stats.getWindow().getDecorView(), R.id.total_bonus));
        assertEquals("X", text(rows.get(4), R.id.tag));
        assertEquals("205.00", text(rows.get(4), R.id.profit_tv));
        // The platform filter leaves 2 symbols, and the bonus total is recomputed from those
        // alone.
        tap(stats.findViewById(R.id.mt_trade_platformMT4_btn));
        rows(stats, R.id.inout_trade_recycler, 2);
        assertEquals("196.50", text(stats.getWindow().getDecorView(), R.id.total_bonus));
    }
}
