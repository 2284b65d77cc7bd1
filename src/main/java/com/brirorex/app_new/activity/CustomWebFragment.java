/*
 * Hosts a web page in a fragment and bridges a JavaScript "login" call into native storage and
 * language settings. initViews takes the bridge view from the loading wrapper and attaches a
 * listener. Its progress callback calls onPageLoaded at 100 and registers the "login" handler.
 * That handler parses the page's JSON, saves the token to shared preferences and switches the app
 * language. Subclasses supply only onPageLoaded; the layout comes from getLayoutId.
 */
package com.brirorex.app_new.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.jsbridge.BridgeHandler;
import com.brirorex.app_new.jsbridge.BridgeWebView;
import com.brirorex.app_new.jsbridge.BridgeCallback;
import com.brirorex.app_new.listener2.WebViewListener;
import com.brirorex.app_new.utils.LanguageUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.view.LoadWebView;
import com.tencent.smtt.sdk.WebView;

public abstract class CustomWebFragment extends BaseFragment {

    /**
     * Bridge-capable view taken from loadWebView; handlers registered on it can be called from the
     * page's JavaScript.
     */
    protected BridgeWebView bridgeWebView;
    protected LoadWebView loadWebView;
    @Override
    protected void initViews(View view) {
        loadWebView=  view.findViewById(R.id.custom_webview);
        bridgeWebView =  loadWebView.getWebView();
        loadWebView.addOnWebViewLoadingListener(new WebViewListener(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    onPageLoaded();
                }

                // Registration runs inside the progress callback, so the handler exists only after
                // the first progress report and is registered again on each later one.
                bridgeWebView.registerHandler("login", new BridgeHandler() {
                    @Override
                    public void handler(String data, BridgeCallback callBack) {
                        // the payload carries the session token, so it is not logged
                        Log.d("login", "login data received");
                        // Expects an object whose "data" member holds string fields "ln", "token"
                        // and "fn"; a missing field makes get return null and the following
                        // getAsString throw.
                        JsonElement el = new JsonParser().parse(data);
                        JsonObject obj = el.getAsJsonObject();

                        JsonObject payload = obj.getAsJsonObject("data");
                        String language = payload.get("ln").getAsString();
                        String token = payload.get("token").getAsString();
                        String nickname = payload.get("fn").getAsString();

                         // Stored under key "token" in the preferences group "SP", where other
                         // code can read the session.
                         SharedPrefsUtil.put("SP"
                                ,"token",token);

                        int languageSwitch = 0;
                        // Only exactly "zh" leaves languageSwitch at 0; any other language,
                        // including "zh-TW", gives -1.
                        if (!language.equals("zh")) {
                            languageSwitch = -1;
                        }
                        int languageIndex = 0;
                        // Example: ln "en" gives languageSwitch -1, falls to default and leaves
                        // languageIndex 0; ln "zh" gives index 1.
                        switch (languageSwitch) {
                            case 0:
                                languageIndex = 1;
                                break;
                            default:
                                break;
                        }
                        LanguageUtils.setLanguage(activity,languageIndex);
                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });




    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customwebview;
    }


    /**
     * 页面加载完成
     */
    protected abstract void onPageLoaded();

}
