package com.brirorex.app_new;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.constants.StringConstants;
import com.brirorex.app_new.jsbridge.BridgeCallback;
import com.brirorex.app_new.jsbridge.BridgeHandler;
import com.brirorex.app_new.jsbridge.BridgeWebView;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.LanguageUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.view.LoadWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * The site's home page, whose script opens the native screens through the bridge by handler
 * name.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_web)
    LoadWebView mMainWeb;
    @BindView(R.id.mswipeRefreshLayout)
    SwipeRefreshLayout mSwipe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initViews() {
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    protected void initData() {
        mMainWeb.loadUrl(StringConstants.UrlConfig.homeUrl);
    }

    @Override
    protected void initListeners() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMainWeb.getWebView().reload();
                mSwipe.setRefreshing(false);
            }
        });
        BridgeWebView web = mMainWeb.getWebView();
        web.registerHandler(StringConstants.EventNames.loginEvent, new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                try {
                    JSONObject payload = new JSONObject(pageData(data));
                    SharedPrefsUtil.put("SP", "token", payload.getString("token"));
                    setLanguage(payload.getString("ln"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        web.registerHandler(StringConstants.EventNames.languageEvent, new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                try {
                    setLanguage(new JSONObject(pageData(data)).getString("ln"));
                    mMainWeb.getWebView().reload();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Trade and deposit records: the page's payload goes to the records screen as "userdata".
        for (final String name : new String[]{StringConstants.EventNames.transactionHistoryEvent,
                StringConstants.EventNames.positionRecordsEvent, StringConstants.inOutListAction}) {
            web.registerHandler(name, new BridgeHandler() {
                @Override
                public void handler(String data, BridgeCallback callback) {
                    java.util.HashMap<String, Object> map = new java.util.HashMap<>();
                    map.put("from", name);
                    map.put("userdata", pageData(data));
                    com.brirorex.app_new.utils.ActivityNavigator.start(MainActivity.this,
                            com.brirorex.app_new.activity.TraRecordActivity.class, map);
                }
            });
        }
    }

    @Override
    protected void afterViews() {
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregisterIfPresent(this);
        super.onDestroy();
    }

    /** Screens that changed what the page shows ask for it to be loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if ("loadmain".equals(event.getkey()) || "refreshLoadBank".equals(event.getkey())) {
            mMainWeb.getWebView().reload();
        }
    }

    /** The page sends its payload as a JSON string under "data". */
    private static String pageData(String data) {
        try {
            return new JSONObject(data).optString("data", "");
        } catch (JSONException e) {
            return "";
        }
    }

    private void setLanguage(String ln) {
        int language = 0;
        if ("zh_CN".equals(ln)) {
            language = 1;
        } else if ("zh_TW".equals(ln)) {
            language = 2;
        } else if ("en".equals(ln)) {
            language = 3;
        }
        LanguageUtils.setLanguage(this, language);
    }
}
