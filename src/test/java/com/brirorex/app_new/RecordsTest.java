package com.brirorex.app_new;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorex.app_new.activity.TraRecordActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void login() throws Exception {
        TestServer.login();
    }

    /** The page's handler opens the records screen with its payload; rows come from the server. */
    private static <T extends android.app.Activity> T openFromPage(String handler, String userData, Class<T> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject message = new JSONObject().put("handlerName", handler)
                .put("data", new JSONObject().put("data", userData));
        main.mMainWeb.getWebView().postMessage(message.toString());
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static RecyclerView recycler(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void transactionHistoryListsTheAccountsTradesAndUnfoldsARow() throws Exception {
        TraRecordActivity activity = openFromPage("TransactionHistory", "{\"fn\":\"user\",\"id\":\"8001\"}", TraRecordActivity.class);
        RecyclerView list = recycler(activity, R.id.inout_trade_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("EURUSD", text(row, R.id.trade_tradeVariety));
        View details = row.findViewById(R.id.hidden_trade_relay);
        assertEquals(View.GONE, details.getVisibility());
        row.findViewById(R.id.trade_tradeContent).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
