/*
 * Hosts the home web page and turns the script's bridge calls into native actions: it stores the
 * login token and language, reloads on a language change, launches or downloads a trading app, and
 * opens the bank, identity and records screens. initViews registers on the event bus, initData
 * then loads the home address, and initListeners wires pull-to-refresh and registers every
 * handler. onDestroy unregisters before the base class tears down. Handlers that read the payload
 * go through pageData, so a missing or malformed payload becomes an empty string whose parse
 * throws a JSONException that is printed, and the handler does nothing more.
 */
package com.brirorex.app_new;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirorex.app_new.activity.AddBankActivity;
import com.brirorex.app_new.activity.BankCardActivity;
import com.brirorex.app_new.activity.ComPiActivity;
import com.brirorex.app_new.activity.TraRecordActivity;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.constants.StringConstants;
import com.brirorex.app_new.jsbridge.BridgeCallback;
import com.brirorex.app_new.jsbridge.BridgeHandler;
import com.brirorex.app_new.jsbridge.BridgeWebView;
import com.brirorex.app_new.service.DownloadFileService;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.IntentHelper;
import com.brirorex.app_new.utils.LanguageUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.view.DownloadApkDialog;
import com.brirorex.app_new.view.LoadWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import butterknife.BindView;

/**
 * The site's home page, whose script opens the native screens through the bridge by handler
 * name.
 */
public class MainActivity extends BaseActivity {

    /**
     * Set by ButterKnife in BaseActivity.onCreate before initViews runs, so every hook below can
     * use it.
     */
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
        // Pairs with unregisterIfPresent in onDestroy; without it onEvent never receives the
        // reload keys.
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    protected void initData() {
        // Runs after initViews, so the bus is already registered when the page starts loading.
        mMainWeb.loadUrl(StringConstants.UrlConfig.homeUrl);
    }

    @Override
    protected void initListeners() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMainWeb.getWebView().reload();
                // The spinner is cleared at once rather than when the reload finishes; the web
                // view keeps loading on its own.
                mSwipe.setRefreshing(false);
            }
        });
        // All handlers below go on this one BridgeWebView, each found by the name the page's
        // script calls.
        BridgeWebView web = mMainWeb.getWebView();
        web.registerHandler(StringConstants.EventNames.loginEvent, new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                try {
                    // E.g. data {"data":"{\"token\":\"t\",\"ln\":\"en\"}"} stores "t" under
                    // SP/token and sets language 3; the token is stored before "ln" is read, so a
                    // payload without "ln" still keeps the token.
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
                    // Reloads only after setLanguage so the page comes back in the new language; a
                    // payload without "ln" throws first, and neither step happens.
                    mMainWeb.getWebView().reload();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        web.registerHandler(StringConstants.EventNames.goTradeEvent, new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                // A stored platform value of 5 picks the first package; any other stored value
                // picks the second.
                boolean mt5 = SharedPrefsUtil.getInt(StringConstants.PrefKeys.spName, StringConstants.PrefKeys.tradePlatformKey) == 5;
                String packageName = mt5 ? "net.metaquotes.metatrader5" : "net.metaquotes.metatrader4";
                // An installed app is launched and nothing is downloaded.
                if (IntentHelper.isPackageInstalled(MainActivity.this, packageName)) {
                    startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                    return;
                }
                // A stored "downloadUrl" (a run's or test's stub server file) stands in for the fixed address.
                String url = SharedPrefsUtil.getString(StringConstants.PrefKeys.spName, "downloadUrl");
                if (StringUtils.isEmpty(url)) {
                    url = mt5 ? StringConstants.UrlConfig.metatrader5Url : StringConstants.UrlConfig.metatrader4Url;
                }
                // Shows the download dialog, then hands the URL to DownloadFileService under the
                // download action with the "downloadUrl" extra.
                new DownloadApkDialog(MainActivity.this).show();
                startService(new Intent(MainActivity.this, DownloadFileService.class)
                        .setAction("intentservice.action.download").putExtra("downloadUrl", url));
            }
        });
        web.registerHandler(StringConstants.EventNames.bankCardEvent, new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                // The page's payload is not read; the card list opens without parameters.
                ActivityNavigator.start(MainActivity.this, BankCardActivity.class);
            }
        });
        web.registerHandler(StringConstants.EventNames.addBankEvent, new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                // from="addBank" has AddBankActivity ask this page to reload after a card is added.
                HashMap<String, Object> params = new HashMap<>();
                params.put("from", "addBank");
                ActivityNavigator.start(MainActivity.this, AddBankActivity.class, params);
            }
        });
        web.registerHandler(StringConstants.EventNames.identifyEvent, new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    // The payload must carry a numeric "id": {"id":42} starts ComPiActivity with
                    // staffId 42; without it the exception is printed and no screen opens.
                    params.put("staffId", new JSONObject(pageData(data)).getLong("id"));
                    ActivityNavigator.start(MainActivity.this, ComPiActivity.class, params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Records, products and rankings open in the records screen, which shows by "from"; the
        // page's payload goes with them as "userdata".
        for (final String action : new String[]{StringConstants.EventNames.transactionHistoryEvent,
                StringConstants.EventNames.positionRecordsEvent, StringConstants.inOutListAction,
                StringConstants.productInfoAction, StringConstants.rankingAction}) {
            // action is final, so each of the five handlers captures its own name and passes it as
            // "from".
            web.registerHandler(action, new BridgeHandler() {
                @Override
                public void handler(String data, BridgeCallback callback) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("from", action);
                    // The payload is passed as a string without parsing, so even an empty payload
                    // still opens the screen.
                    params.put("userdata", pageData(data));
                    ActivityNavigator.start(MainActivity.this, TraRecordActivity.class, params);
                }
            });
        }
    }

    @Override
    protected void afterViews() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy unbinds the views, so no reload event reaches
        // mMainWeb after it is cleared.
        EventBusUtils.unregisterIfPresent(this);
        super.onDestroy();
    }

    /** Screens that changed what the page shows ask for it to be loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Both keys reload the same way; putting the constant first means an event with a null key
        // is ignored rather than throwing.
        if ("loadmain".equals(event.getkey()) || "refreshLoadBank".equals(event.getkey())) {
            mMainWeb.getWebView().reload();
        }
    }

    /** The page sends its payload as a JSON string under "data". */
    private static String pageData(String data) {
        // E.g. '{"data":"{\"id\":7}"}' returns '{"id":7}'; input that is not JSON, or has no
        // "data", returns "".
        try {
            return new JSONObject(data).optString("data", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Maps the page's locale code to LanguageUtils' index: "zh_CN" 1, "zh_TW" 2, "en" 3, and
     * anything else, null included, 0.
     */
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
