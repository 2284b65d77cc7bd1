/*
 * Robolectric tests against the stub server for four screens reached through TraRecordActivity:
 * the product list grouped by letter with its details, the ranking tabs with paging and date
 * ranges, and the country picker. openFromPage posts a bridge message from a fresh MainActivity
 * and returns the intent it started. The remaining helpers drive the views: touchLetter taps the
 * side bar, shownTab finds the visible ranking tab, row reads a ranking row, and pickDate drives
 * the date dialog. Tests that change the app language rely on englishAgain to reset it and the
 * default Locale afterwards.
 */
package com.brirorex.app_new;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorex.app_new.activity.BaseInfoActivity;
import com.brirorex.app_new.activity.TraRecordActivity;
import com.brirorex.app_new.bean.Country;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.bean.ProductInfoBean;
import com.brirorex.app_new.fragment.CommissionFragment;
import com.brirorex.app_new.utils.DateUtil;
import com.brirorex.app_new.utils.LanguageUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.view.ClearEditText;
import com.brirorex.app_new.view.SliderBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Products A–Z and their details, the rankings, and the country picker, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /**
     * Captured when each test instance is built, so englishAgain can restore whatever default
     * Locale existed before the test changed the language.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void englishAgain() {
        // Resets the app language to index 0 after every test, whether or not that test changed
        // it.
        LanguageUtils.setLanguage(RuntimeEnvironment.getApplication(), 0);
        Locale.setDefault(locale);
    }

    @Test
    public void productsOpenFromThePageGroupedByLetterAndShowTheirDetails() throws Exception {
        TestServer.start();
        // Language index 1; the product names asserted below appear in that language.
        LanguageUtils.setLanguage(RuntimeEnvironment.getApplication(), 1);
        Intent intent = openFromPage("ProductInfo");
        // The page's data string is passed through unchanged as the userdata extra.
        assertEquals("{\"fn\":\"me\",\"id\":\"-1\"}", intent.getStringExtra("userdata"));
        TraRecordActivity records = Robolectric.buildActivity(TraRecordActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.product_info_recy);
        // Waits until the adapter is set and at least one row is laid out.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        // A symbol without a leading letter under "#" at the top, then A to Z by symbol; a header
        // above each group's first row only.
        assertEquals(Arrays.asList("225JPN", "AUDUSD", "BTCUSD", "EURUSD", "GBPUSD", "NAS100", "UKOIL", "USDJPY",
                "USOIL", "XAGUSD", "XAUUSD"), symbols(list));
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();

        // The side bar jumps to a letter's group; a letter without one leaves the list alone;
        // "#" goes back to the top, where its group is.
        SliderBar bar = records.findViewById(R.id.product_side_bar);
        // GBPUSD is the first G symbol, at index 4 in the list above.
        touchLetter(bar, "G");
        assertEquals(4, layout.findFirstVisibleItemPosition());
        // No symbol starts with C, so the list stays at position 4.
        touchLetter(bar, "C");
        assertEquals(4, layout.findFirstVisibleItemPosition());
        // UKOIL starts the U group and gets a header decoration; USDJPY is second in that group
        // and gets none.
        assertTrue(layout.getTopDecorationHeight(layout.findViewByPosition(6)) > 0);   // UKOIL
        assertEquals(0, layout.getTopDecorationHeight(layout.findViewByPosition(7)));  // USDJPY
        // The GBPUSD row is kept while it is on screen; it is used below for the name check and
        // the tap.
        View gbp = layout.findViewByPosition(4);
        touchLetter(bar, "#");
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // The name is in the app's language; a tap opens the details.
        // The name is in the app's language; a tap opens the details.
        assertEquals("英镑/美元", ((TextView) gbp.findViewById(R.id.product_info_productName)).getText().toString());
        gbp.performClick();
        Intent details = shadowOf(records).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), details.getComponent().getClassName());
        // The process extra selects the details screen that BaseInfoActivity builds.
        assertEquals("ProductMiss", details.getStringExtra("process"));
        BaseInfoActivity info = Robolectric.buildActivity(BaseInfoActivity.class, details).setup().get();
        // Idling lets the details request's results reach the views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("英镑/美元", text(info, R.id.product_miss_name));
        assertEquals("GBPUSD", text(info, R.id.product_miss_code));
        assertEquals("0.00015", text(info, R.id.product_miss_spread));
        assertEquals("10.00", text(info, R.id.cardinal_difference));
        assertEquals("-4.1", text(info, R.id.overnight_interest_mul));
        assertEquals("0.6", text(info, R.id.overnight_interest));
        assertEquals("0.5%", text(info, R.id.earnest_money));
        assertEquals("00:00-24:00", text(info, R.id.trade_time));
        assertEquals("22:00-22:05", text(info, R.id.every_day_modify));
        assertEquals("100,000 GBP", text(info, R.id.Contract_Size));
    }

    @Test
    public void rankingsOpenFromThePageAndPageThroughEachTab() throws Exception {
        // Rankings need a logged-in session on the stub server.
        TestServer.login();
        TraRecordActivity records = Robolectric.buildActivity(TraRecordActivity.class, openFromPage("ranking")).setup().get();
        View tab = shownTab(records);
        RecyclerView list = tab.findViewById(R.id.inout_flod_recycler);
        // The first page holds 10 rows.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Each row reads as rank, name and value.
        assertEquals(Arrays.asList("1", "Alice Wang", "14"), row(list, 0));

        // Load-more appends the second and last page, after which there is no more.
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        // autoLoadMore returns whether it started a load; true here because more pages remain.
        assertTrue(refresh.autoLoadMore());
        // The second page adds 4 rows, giving 14.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // The layout must finish loading and return to None before the next autoLoadMore call
        // means anything.
        TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
        // After the last page, no further load can start.
        assertFalse(refresh.autoLoadMore());
        assertEquals(Arrays.asList("14", "Nina Ho", "1"), row(list, 13));

        // A refresh starts again from the first page.
        assertTrue(refresh.autoRefresh());
        // Refreshing replaces the 14 rows with the first page's 10 rather than adding to them.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The commission and net deposit tabs rank by their own values.
        records.findViewById(R.id.transaction_value_radio).performClick();
        View commission = shownTab(records);
        RecyclerView commissionList = commission.findViewById(R.id.inout_flod_recycler);
        TestServer.waitFor(() -> commissionList.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("1", "Frank Liu", "201.50"), row(commissionList, 0));
        assertEquals("Commission", ((TextView) commission.findViewById(R.id.check_text_radio)).getText().toString());
        records.findViewById(R.id.netAccount_num_radio).performClick();
        RecyclerView netList = shownTab(records).findViewById(R.id.inout_flod_recycler);
        TestServer.waitFor(() -> netList.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("1", "Grace Huang", "7,000.00"), row(netList, 0));
    }

    @Test
    public void aPickedRangeIsTheOneSentAndAnEndBeforeTheStartIsRefused() throws Exception {
        TestServer.login();
        TraRecordActivity records = Robolectric.buildActivity(TraRecordActivity.class, openFromPage("ranking")).setup().get();
        View tab = shownTab(records);
        RecyclerView list = tab.findViewById(R.id.inout_flod_recycler);
        TextView start = tab.findViewById(R.id.rank_selectStartTime);
        TextView end = tab.findViewById(R.id.rank_selectEndTime);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore());
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // Today's date in yyyy-MM-dd form. The default range starts 7 days before it.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(DateUtil.formatDate(DateUtil.addDays(today, -7)), start.getText().toString());

        // 30 days: the first page of that ranking, not added to the 7 days' rows.
        tab.findViewById(R.id.rank_thirty_radio).performClick();
        // A value of 14 in row 1 marks the 30-day ranking's data.
        TestServer.waitFor(() -> "14".equals(row(list, 1).get(2)));
        // Still 10 rows, so the 30-day page replaced the 7-day rows instead of being appended.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(DateUtil.formatDate(DateUtil.addDays(today, -30)), start.getText().toString());

        // An end before the start is refused with its message.
        pickDate(end, DateUtil.addDays(today, -31));
        assertEquals(records.getString(R.string.endberforestart), ShadowToast.getTextOfLatestToast());
        assertEquals(today, end.getText().toString());

        // A picked end is sent with the start shown: here the last 7 days' start.
        tab.findViewById(R.id.seven_radio).performClick();
        // Back on 7 days; row 1's value of 13 marks that ranking.
        TestServer.waitFor(() -> "13".equals(row(list, 1).get(2)));
        pickDate(end, DateUtil.addDays(today, -2));
        // The picked end, 2 days back, triggers a new request whose top value is 11.
        TestServer.waitFor(() -> "11".equals(row(list, 0).get(2)));
        assertEquals(Arrays.asList("2", "Bob Chen", "10"), row(list, 1));
        assertEquals(DateUtil.formatDate(DateUtil.addDays(today, -2)), end.getText().toString());
        // Picking a custom end unchecks the preset radio.
        assertFalse(((RadioButton) tab.findViewById(R.id.seven_radio)).isChecked());

        // A start after the end is refused too; 30 days then drops the picked range.
        pickDate(start, DateUtil.addDays(today, -1));
        assertEquals(DateUtil.formatDate(DateUtil.addDays(today, -7)), start.getText().toString());
        tab.findViewById(R.id.rank_thirty_radio).performClick();
        TestServer.waitFor(() -> "14".equals(row(list, 1).get(2)));
        // Choosing a preset resets the end to today.
        assertEquals(today, end.getText().toString());

        // A range of a single page leaves nothing to load.
        pickDate(start, DateUtil.addDays(today, -12));
        pickDate(end, DateUtil.addDays(today, -10));
        TestServer.waitFor(() -> "David Wu".equals(row(list, 0).get(1)));
        assertEquals(10, list.getAdapter().getItemCount());
        // One second of looper time lets the refresh layout settle before load-more is tried.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Only one page exists, so load-more cannot start.
        assertFalse(((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore());
    }

    @Test
    public void theCountryPickerFiltersByLetterAndPostsThePick() throws Exception {
        TestServer.start();
        // The "from" extra tradeAccounts makes TraRecordActivity show the country picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraRecordActivity.class).putExtra("from", "tradeAccounts");
        TraRecordActivity picker = Robolectric.buildActivity(TraRecordActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.trad_account_recycler);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((Country.DataBean.ListBean) ((com.brirorex.app_new.adapter.CountryAdapter) list.getAdapter()).getData().get(i)).getDisplayName());
        }
        // The asserted order is not alphabetical by display name (China comes before Canada), so
        // the test pins the order the screen keeps.
        assertEquals(Arrays.asList("Australia", "China", "Canada", "Hong Kong", "Japan", "Malaysia", "Singapore", "Taiwan",
                "Thailand", "United Kingdom", "United States", "Vietnam"), names);

        // Typing jumps to the first country of that letter.
        ((ClearEditText) picker.findViewById(R.id.filter_edit)).setText("j");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(4, layout.findFirstVisibleItemPosition());

        // The subscriber is registered only around the click, and the finally block unregisters it
        // even if the click throws.
        Events subscriber = new Events();
        List<Event> posted = subscriber.posted;
        EventBus.getDefault().register(subscriber);
        try {
            layout.findViewByPosition(4).performClick();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // The tap posts one Event with key "country" and the picked ListBean as value, then
        // finishes the picker.
        assertEquals("country", posted.get(0).getkey());
        assertEquals("JP", ((Country.DataBean.ListBean) posted.get(0).getvalue()).getName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theCountryPickerStaysPutUntilItsListArrives() throws Exception {
        TestServer.start();
        // The stored firstList entry points at a local port with nothing listening, so the country
        // list request fails and a toast appears.
        SharedPrefsUtil.putList("SP", "firstList", Arrays.asList("http://127.0.0.1:9/"));   // no list comes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraRecordActivity.class).putExtra("from", "tradeAccounts");
        TraRecordActivity picker = Robolectric.buildActivity(TraRecordActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        ((ClearEditText) picker.findViewById(R.id.filter_edit)).setText("j");
        // Typing and side-bar touches before any list arrives must not set an adapter.
        touchLetter(picker.findViewById(R.id.side_bar), "J");
        assertNull(((RecyclerView) picker.findViewById(R.id.trad_account_recycler)).getAdapter());
    }

    /**
     * Collects every Event posted while registered, in posting order.
     */
    public static class Events {
        final List<Event> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(Event event) {
            posted.add(event);
        }
    }

    /** What the page's handler opens, with the data the page sends. */
    private static Intent openFromPage(String handler) throws Exception {
        // A fresh MainActivity for each call, so the started intent it returns belongs only to
        // this message.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The data field is itself a JSON string, and the whole object is encoded again as the
        // message's data, matching the bridge format.
        String page = new JSONObject().put("data", "{\"fn\":\"me\",\"id\":\"-1\"}").toString();
        main.mMainWeb.getWebView().postMessage(new JSONObject().put("handlerName", handler).put("data", page).toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TraRecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(handler, intent.getStringExtra("from"));
        return intent;
    }

    private static List<String> symbols(RecyclerView list) {
        List<String> symbols = new ArrayList<>();
        // Reads symbols from the adapter's data, not from views, so rows that are off screen are
        // included.
        for (Object item : ((com.brirorex.app_new.adapter.ProductInfoAdapter) list.getAdapter()).getData()) {
            symbols.add(((ProductInfoBean.DataBean.ListBean) item).getSymbol());
        }
        return symbols;
    }

    private static void touchLetter(SliderBar bar, String letter) {
        // The bar is treated as 27 slots, A to Z followed by #.
        int index = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter);
        // Targets the middle of the slot, assuming evenly divided height. For example, G is index
        // 6 on a 270-pixel bar, so y = 270 × 6.5 / 27 = 65.
        float y = bar.getHeight() * (index + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // A down and an up at the same point form a tap; idling runs any resulting scroll.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view of the ranking tab now shown. */
    private static View shownTab(TraRecordActivity records) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first fragment of the activity is the CommissionFragment; the ranking tabs are its
        // child fragments, and only the shown one is not hidden.
        CommissionFragment commission = (CommissionFragment) records.getSupportFragmentManager().getFragments().get(0);
        for (Fragment tab : commission.getChildFragmentManager().getFragments()) {
            if (!tab.isHidden()) {
                return tab.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Rank, name and value of a ranking row. */
    private static List<String> row(RecyclerView list, int position) {
        // Scrolling first makes the row get laid out so its view can be found.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            // Blank values instead of an exception keep waitFor predicates polling until the row
            // exists.
            return Arrays.asList("", "", "");
        }
        return Arrays.asList(((TextView) row.findViewById(R.id.rank_num)).getText().toString(),
                ((TextView) row.findViewById(R.id.rank_oldname)).getText().toString(),
                ((TextView) row.findViewById(R.id.rank_content)).getText().toString());
    }

    /** Opens a date label's picker, sets the date and confirms. */
    private static void pickDate(TextView label, long day) {
        label.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The formatted day is split on "-" into year, month and day. The month is lowered by 1
        // because DatePicker months start at 0.
        String[] date = DateUtil.formatDate(day).split("-");
        dialog.getDatePicker().updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        // Confirming with the positive button delivers the date to the label's listener; idling
        // runs that listener's work.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
