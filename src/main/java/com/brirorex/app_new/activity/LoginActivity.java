/*
 * Shows the login web page and waits for the page's script to call the "login" bridge handler.
 * That handler saves the returned token, switches the app language and closes the screen. It is
 * registered only once the page reports 100% load progress, so calls made before then have no
 * receiver.
 */
package com.brirorex.app_new.activity;

import android.content.Intent;
import android.util.Log;

import butterknife.BindView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.constants.StringConstants;
import com.brirorex.app_new.jsbridge.BridgeCallback;
import com.brirorex.app_new.jsbridge.BridgeHandler;
import com.brirorex.app_new.jsbridge.BridgeWebView;
import com.brirorex.app_new.listener2.WebViewListener;
import com.brirorex.app_new.utils.LanguageUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.view.LoadWebView;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_web)
    LoadWebView mLoadWebView;
    private BridgeWebView webView;

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void handleIntent(Intent data) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The inner BridgeWebView is kept so the handler can be registered on it after loading.
        webView = mLoadWebView.getWebView();
        mLoadWebView.loadUrl(StringConstants.UrlConfig.loginUrl);
        mLoadWebView.addOnWebViewLoadingListener(new WebViewListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    //webview加载完成后注册回调事件，
                    webView.registerHandler("login", new BridgeHandler() {
                        @Override
                        public void handler(String data, BridgeCallback callback) {
                            Log.d("login", "login callback received");
                            try {
                                // The bridge data is JSON whose "data" member is itself a JSON
                                // string, hence the second parse.
                                JSONObject jsonObject = new JSONObject(data);
                                JSONObject payload = new JSONObject(jsonObject.getString("data"));
                                String language = payload.getString("ln");
                                String token = payload.getString("token");
                                // The value is discarded, but getString throws when "fn" is
                                // missing, which skips saving the token and closing the screen.
                                payload.getString("fn");
                               SharedPrefsUtil.put("SP", "token", token);
                                // Language index: zh_CN gives 1, zh_TW 2 and en 3; any other code,
                                // such as "fr", leaves 0.
                                int selectLang = 0;
                                if ("zh_CN".equals(language)) {
                                    selectLang = 1;
                                } else if ("zh_TW".equals(language)) {
                                    selectLang = 2;
                                } else if ("en".equals(language)) {
                                    selectLang = 3;
                                }
                                //切换语言
                                LanguageUtils.setLanguage(LoginActivity.this, selectLang);
                                LoginActivity.this.finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });
    }

    @Override
    protected void afterViews() {

    }
}
