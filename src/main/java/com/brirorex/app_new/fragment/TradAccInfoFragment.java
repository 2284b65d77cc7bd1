/*
 * Shows a web form inside LoadWebView and reacts to what the page reports through the JS bridge.
 * loadPage builds the URL from informationUrl plus the host ComPiActivity's base info as
 * URL-encoded JSON and loads it. A "close" call asks for confirmation; on confirm the host
 * StateListener is notified, the activity finishes, and "loadmain" is posted. A "registerok" call
 * stores the token and language before the same finish-and-post. A "laststep" call posts an
 * IdentityEvent. loadData registers handlers on bridgeWebView, which initViews assigns.
 */
package com.brirorex.app_new.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brirorex.app_new.R;
import com.brirorex.app_new.activity.ComPiActivity;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.BaseInfoBean;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.constants.StringConstants;
import com.brirorex.app_new.event.IdentityEvent;
import com.brirorex.app_new.jsbridge.BridgeCallback;
import com.brirorex.app_new.jsbridge.BridgeHandler;
import com.brirorex.app_new.jsbridge.BridgeWebView;
import com.brirorex.app_new.listener2.StateListener;
import com.brirorex.app_new.listener2.WebViewListener;
import com.brirorex.app_new.utils.ClickUtils;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.LanguageUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.view.LoadWebView;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TradAccInfoFragment extends BaseFragment {


    @BindView(R.id.fill_baseinfo_web)
    LoadWebView mFillBaseinfoWeb;

    /**
     * Taken from mFillBaseinfoWeb in initViews; every bridge handler is registered on it.
     */
    private BridgeWebView bridgeWebView;
    /**
     * The host activity, cast in onAttach; told when the user confirms closing.
     */
    private StateListener callback;
    private BaseInfoBean baseInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trad_acc_info;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        bridgeWebView = mFillBaseinfoWeb.getWebView();
        loadPage();


    }

    @Override
    protected void loadData() {

        bridgeWebView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {

                // The dialog text can scroll, so long close warnings stay readable inside the
                // fixed dialog layout.
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text, null);
                TextView tv = dialogView.findViewById(R.id.text);
                tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                tv.setText(resources.getString(R.string.closeIndentify_toast));
                Button confirm = dialogView.findViewById(R.id.confirm);
                confirm.setText(resources.getString(R.string.makesure));

                Button cancel = dialogView.findViewById(R.id.cancel);
                AlertDialog dialog = showDialog(getBaseActivity(), dialogView);
                dialog.show();

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that ClickUtils counts as too rapid are dropped, so one gesture
                        // cannot act twice.
                        if (ClickUtils.isRapidClick()) return;

                        dialog.dismiss();
                    }
                });

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isRapidClick()) return;

                        // The host is notified before the activity finishes, and "loadmain" is
                        // posted last.
                        dialog.dismiss();
                        notifyCallback();
                        getBaseActivity().finish();
                        EventBusUtils.post(new Event("loadmain"));
                    }
                });
            }
        });

        mFillBaseinfoWeb.addOnWebViewLoadingListener(new WebViewListener() {

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This runs on every progress update, so the same two handler names are registered
                // again each time the page reports progress.
                bridgeWebView.registerHandler("registerok", (data, function) -> {

                    try {
                        // The payload is an outer object whose "data" field is itself a JSON
                        // string holding ln, token and fn; all three are read before anything is
                        // stored, so a missing key throws, is logged, and leaves the token,
                        // language and activity untouched.
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject jsonData = new JSONObject(jsonObject.getString("data"));
                        String ln = jsonData.getString("ln");
                        String token = jsonData.getString("token");
                        String firstName = jsonData.getString("fn");
                        SharedPrefsUtil.put("SP", "token", token);
                        // ln maps to a language code: "zh_CN" gives 1, "zh_TW" gives 2, "en" gives
                        // 3, and any other value gives 0.
                        int language = 0;
                        if ("zh_CN".equals(ln)) {
                            language = 1;
                        } else if ("zh_TW".equals(ln)) {
                            language = 2;
                        } else if ("en".equals(ln)) {
                            language = 3;
                        }

                        LanguageUtils.setLanguage(getBaseActivity(), language);

                        getBaseActivity().finish();
                        EventBusUtils.post(new Event("loadmain"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });

                bridgeWebView.registerHandler("laststep", (data, function) -> {

                    // Tells the identity flow to go back one step.
                    IdentityEvent identityEvent = new IdentityEvent(ComPiActivity.PAGE_TRAD_ACC, 100);
                    EventBus.getDefault().post(identityEvent);
                });
            }
        });
    }


    /**
     * Stores staffId under the key "staffId" in the fragment's arguments bundle.
     */
    public static TradAccInfoFragment newInstance(long staffId) {
        TradAccInfoFragment fragment = new TradAccInfoFragment();
        Bundle args = new Bundle();
        args.putLong("staffId", staffId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initListeners() {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }


    public void loadPage() {
        // The host must be a ComPiActivity or the cast throws; its baseInfo may be null.
        baseInfo = ((ComPiActivity) getActivity()).baseInfo;
        StringBuilder sb = new StringBuilder(StringConstants.UrlConfig.informationUrl);
        if (baseInfo != null) {
            // The reset token is read from the "token" entry in "SP", the same entry "registerok"
            // writes, and is set before serialization so it travels in the URL.
            baseInfo.setResetToken(SharedPrefsUtil.getString("SP", "token"));
            String params = new Gson().toJson(baseInfo);
            // The base info JSON is appended URL-encoded straight after informationUrl; with no
            // base info, only the bare URL is loaded.
            sb.append(Uri.encode(params));
        }

        mFillBaseinfoWeb.loadUrl(sb.toString());

    }


    /**
     * Does nothing when no host listener is attached.
     */
    private void notifyCallback() {
        if (callback != null)
            callback.onFinish();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement StateListener makes this cast throw a ClassCastException
        // on attach.
        callback = (StateListener) context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(Event event) {


    }

}
