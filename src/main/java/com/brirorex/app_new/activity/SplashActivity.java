/*
 * Shows a splash screen that refreshes the list of server hosts, sets the app language and then
 * opens the main screen. initListeners loads the stored hosts and requests the domain list through
 * Retrofit with a URL-rewriting interceptor. It composes the retry transformer, which on
 * connection failures calls setBaseUrl so the next attempt goes to the next host. After a
 * successful domain reply it asks for the supported languages on first launch, with the answer
 * arriving through the handler; on later launches it applies the stored language. Most outcomes,
 * including failures and a missing network, open MainActivity after a 2000 ms delay posted on the
 * handler.
 */
package com.brirorex.app_new.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.MainActivity;
import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.bean.DomainBean;
import com.brirorex.app_new.bean.Systemlanguage;
import com.brirorex.app_new.http.ApiService;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.LanguageHelper;
import com.brirorex.app_new.utils.LanguageUtils;
import com.brirorex.app_new.utils.ListUtil;
import com.brirorex.app_new.utils.NetworkUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ToastUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends BaseActivity  {

    /**
     * Built in the constructor around this activity, whose hostList, baseUrl and useCustomUrl the
     * retry steps read and change.
     */
    public  ObservableTransformer retryTransformer;
    /**
     * Candidate hosts in order: index 0 is the first target, and retries walk forward from it. It
     * is package-visible so RetryErrorHandler can read it.
     */
    List<String> hostList = new ArrayList<>();
    private List<String> cachedHosts = new ArrayList<>();
   /**
    * The host now in use; the interceptor reads it on each request, so a change made by setBaseUrl
    * applies to the next attempt.
    */
   public String baseUrl;
    /**
     * Stays false until a retry switches hosts; while it is false, requests go to the Retrofit
     * base URL unchanged.
     */
    private boolean useCustomUrl;

    /**
     * Receives replies to HttpHelper.getParams calls, with what as the action id and obj as the
     * raw response text; it also runs the delayed navigation runnables.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int actionId = msg.what;
            // A non-String obj throws ClassCastException here, which the generic catch below turns
            // into the usual delayed navigation.
            String response = (String) msg.obj;
            try {
                if (HttpHelper.isValidJson(response)) {
                        handleLanguagesResponse(actionId, response);
                } else {
                    // A reply that is not valid JSON skips language setup and only opens the main
                    // screen.
                    postDelayed(SplashActivity.this::startMainScreen, 2000);
                }
            } catch (JsonSyntaxException e) {
                AppLogger.error(e.toString());
                ToastUtils.show("数据解析异常");
                postDelayed(SplashActivity.this::startMainScreen, 2000);
            } catch (Exception e) {
                postDelayed(SplashActivity.this::startMainScreen, 2000);
            }
        }
    };

    public SplashActivity() {
        retryTransformer = new RetryTransformer(this);
    }

    /**
     * Replaces only the scheme, host and port with those of baseUrl and keeps the path and query,
     * so ajax/system/domains is sent unchanged to whichever host is current.
     */
    private Interceptor baseUrlInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                AppLogger.info("-----------------baseUrlInterceptor===    " + useCustomUrl + originalRequest.url().toString());
                if (useCustomUrl) {
                    HttpUrl oldUrl = originalRequest.url();
                    Request.Builder builder = originalRequest.newBuilder();
                    HttpUrl serverUrl = HttpUrl.parse(baseUrl);
                    HttpUrl newUrl = oldUrl.newBuilder()
                            .scheme(serverUrl.scheme())
                            .host(serverUrl.host())
                            .port(serverUrl.port())
                            .build();
                    return chain.proceed(builder.url(newUrl).build());
                } else {
                    return chain.proceed(originalRequest);
                }
            }
        };
    }

    /**
     * Starts MainActivity and finishes the splash; the two zero animation ids remove the
     * transition between them.
     */
    private void startMainScreen() {
        AppLogger.debug("11111111111111124444444");
        ActivityNavigator.start(this, MainActivity.class);
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy() {
        // Removing queued messages and runnables stops a pending delayed navigation from starting
        // MainActivity after this activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void handleIntent(Intent extras) {
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave the splash while it loads.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void afterViews() {
    }
    @Override
    protected void initListeners() {
        // Reads hosts from the "SP" preferences under "firstList"; when that list is empty, two
        // built-in hosts are added, and the list is written back so they persist.
        hostList = SharedPrefsUtil.getList("SP", "firstList", String.class);
        if (ListUtil.isEmpty(hostList)) {
            hostList.add("http://203.0.113.10:818/");
            hostList.add("http://203.0.113.11:818/");
        }
        // Retrofit's base URL is set to this first host; later host switches take effect only
        // through the interceptor.
        baseUrl=hostList.get(0);
        SharedPrefsUtil.putList("SP", "firstList", hostList);
        // Without a connection no request is made, and the main screen opens after 2000 ms.
        if (NetworkUtils.isConnected(AppBootstrap.getContext())) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(baseUrlInterceptor()).build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl).client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);
            // The transformer adds the retry step and moves delivery to the main thread again,
            // where the consumer uses preferences and the handler. Errors left after the retries
            // also open the main screen after 2000 ms.
            apiService.fetch("ajax/system/domains").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(retryTransformer)
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            try {
                                String strBody = responseBody.string();
                                AppLogger.error("-----------", "getNewToken: " + strBody);
                                JSONObject jsonObject = new JSONObject(strBody);
                                // Any code other than 200 goes straight to the main screen; parse
                                // errors reach the catch below with the same result.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data != null) {
                                        Gson gson = new Gson();
                                        DomainBean domainBean = gson.fromJson(data.toString(), DomainBean.class);
                                        if (!ListUtil.isEmpty(domainBean.getList())) {
                                            // Server domains are appended after the known hosts.
                                            // For example, hosts [A, B] and domains [B, C] give
                                            // [A, B, B, C], which the loop below reduces to [A, B,
                                            // C] before saving; the in-memory hostList keeps the
                                            // duplicates.
                                            for (DomainBean.ListBean bean : domainBean.getList()) {
                                                hostList.add(bean.getDomain());
                                            }
                                            // keep the first occurrence of each host, preserving order
                                            Set<String> set = new HashSet<>();
                                            List<String> newList = new ArrayList<>();
                                            for (String host : hostList) {
                                                if (set.add(host)) {
                                                    newList.add(host);
                                                }
                                            }
                                            AppLogger.debug("2111111", "" + newList.size());
                                            if (newList.size() > 0) {
                                                for (String name : newList) {
                                                    System.out.println(name);
                                                }
                                                System.out.println();
                                            }
                                            SharedPrefsUtil.putList("SP", "firstList", newList);
                                        }
                                        AppLogger.debug("splash", "" + SharedPrefsUtil.getBoolean("SP", "firstInAPP"));
                                        // The flag is set before the language request is sent, so
                                        // only the first successful launch asks the server; the
                                        // reply reaches handleMessage and then
                                        // handleLanguagesResponse.
                                        if (!SharedPrefsUtil.getBoolean("SP", "firstInAPP")) {
                                            HashMap<String, Object> hashMap = new HashMap<>();
                                            hashMap.put("client", "CUSTOMER_APP");
                                            SharedPrefsUtil.put("SP", "firstInAPP", true);
                                            HttpHelper.getParams("system/langs", hashMap, handler);
                                        } else {
                                            // Later launches map the stored language name to a
                                            // LanguageUtils code: zh_CN to 1, zh_TW to 2, and en
                                            // or anything else to 3.
                                            String languageName = LanguageHelper.getInstance(getApplicationContext()).getLanguageName();
                                            AppLogger.debug("languageName", languageName);
                                            switch (languageName) {
                                                case "zh_CN":
                                                    LanguageUtils.setLanguage(SplashActivity.this, 1);
                                                    break;
                                                case "zh_TW":
                                                    LanguageUtils.setLanguage(SplashActivity.this, 2);
                                                    break;
                                                case "en":
                                                    LanguageUtils.setLanguage(SplashActivity.this, 3);
                                                    break;
                                                default:
                                                    LanguageUtils.setLanguage(SplashActivity.this, 3);
                                                    break;
                                            }
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    startMainScreen();
                                                }
                                            }, 2000);
                                        }
                                    }
                                } else {
                                    handler.postDelayed(SplashActivity.this::startMainScreen, 2000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.postDelayed(SplashActivity.this::startMainScreen, 2000);
                            }


                        }
                    }, throwable -> handler.postDelayed(this::startMainScreen, 2000));

        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMainScreen();


                }
            }, 2000);
        }
    }

    /**
     * Called by RetryErrorHandler when it moves to another host; setting useCustomUrl to true
     * turns on rewriting in the interceptor for the next request.
     */
    final void setBaseUrl(int retryCount, String baseUrl, boolean useCustomUrl) {
        this.baseUrl = baseUrl;
        this.useCustomUrl = useCustomUrl;
    }

    /**
     * Acts only when actionId equals the hash code of "system/langs"; any other id does nothing,
     * and no navigation is posted.
     */
    private void handleLanguagesResponse(int actionId, String data) {
        if (actionId == "system/langs".hashCode()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if (dataObj != null) {
                        Gson gson = new Gson();
                        Systemlanguage sysLangs = gson.fromJson(dataObj.toString(), Systemlanguage.class);
                        // When the list is null, no language is set, but the main screen still
                        // opens after 2000 ms.
                        if (sysLangs.getList() != null) {
                            List<Systemlanguage.ListBean> systemLanguages = sysLangs.getList();
                            if (systemLanguages.size() != 0) {
                                // Builds a key from the device locale. With a country, Chinese
                                // becomes zh_CN if the locale string contains zh_CN and zh_TW
                                // otherwise, and other languages become language_country, such as
                                // en_US. Without a country the key is the bare language, such as
                                // en.
                                String language = LanguageUtils.getLocale(this).getLanguage();
                                String country = LanguageUtils.getLocale(this).getCountry();
                                String localeName = LanguageUtils.getLocale(this).toString();
                                String displayLanguage = LanguageUtils.getLocale(this).getDisplayName();
                                LanguageUtils.getLocale(this).getDisplayCountry();
                                StringBuilder builger = new StringBuilder();
                                AppLogger.debug("213123123", language + "\n" + country + "\n" + displayLanguage);
                                if (StringUtils.isNotEmpty(country)) {
                                    if (language.equals("zh")) {
                                        if (localeName.contains("zh_CN")) {
                                            builger.append("zh").append("_").append("CN");
                                        } else {
                                            builger.append("zh").append("_").append("TW");
                                        }
                                    } else {
                                        builger.append(language).append("_").append(country);
                                    }
                                } else {
                                    builger.append(language);
                                }
                                AppLogger.debug("123213214231", builger.toString());
                                // Records whether any server locale matched the key; the fallback
                                // below depends on it.
                                boolean seleted = false;

                                // The first server locale equal to the key picks the code. For
                                // example, a device key of en_US against a list that holds only en
                                // matches nothing, so the fallback sets 3.
                                for (Systemlanguage.ListBean listBean : systemLanguages) {
                                    if (listBean.getLocale().equals(builger.toString().trim())) {
                                        seleted = true;
                                        switch (listBean.getLocale()) {
                                            case "zh_CN":
                                                LanguageUtils.setLanguage(this, 1);
                                                break;
                                            case "zh_TW":
                                                LanguageUtils.setLanguage(this, 2);
                                                break;
                                            case "en":
                                                LanguageUtils.setLanguage(this, 3);
                                                break;
                                            default:
                                                LanguageUtils.setLanguage(this, 3);
                                                break;
                                        }
                                        break;
                                    }
                                }
                                if (!seleted) {
                                    AppLogger.debug("buildger", builger.toString());
                                    LanguageUtils.setLanguage(this, 3);
                                }
                            } else {
                                AppLogger.debug("123213214231", "builder.toString()");
                                // An empty server list also selects code 3.
                                LanguageUtils.setLanguage(this, 3);
                            }
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startMainScreen();
                            }
                        }, 2000);
                    }
                } else {
                    handler.postDelayed(this::startMainScreen, 2000);
                }
            } catch (JsonSyntaxException | JSONException e) {
                System.out.println(e.toString());
                handler.postDelayed(this::startMainScreen, 2000);
            }
        }
    }
}
