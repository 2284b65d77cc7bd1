/*
 * Passes each request through unchanged, and when the response succeeds and the request URL does
 * not contain the current HttpManager.baseUrl, it fetches that same URL again on a separate client
 * to read a JSON domain list. A reply whose "code" is 200 and whose "data" parses to a non-empty
 * list replaces the "domainlist" entry stored under "SP". Any other reply leaves the stored list
 * as it was.
 */
package com.brirorex.app_new.http;

import com.google.gson.Gson;
import com.brirorex.app_new.bean.DomainBean;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.ListUtil;
import com.brirorex.app_new.utils.SharedPrefsUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainRefreshInterceptor implements Interceptor {


    /**
     * Runs synchronously on the interceptor's thread, so the caller gets its response only after
     * this second request finishes or fails. JSON and IO errors are printed and swallowed, so the
     * stored list keeps its old value.
     */
    private void refreshDomains(String originUrl) {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(originUrl)
                .build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        DomainBean domainBean = new Gson().fromJson(data.toString(), DomainBean.class);
                        AppLogger.error("OkHttpManager", "重新请求---" + domainBean.getList());
                        if (!ListUtil.isEmpty(domainBean.getList())) {
                            // The list is written only when it is non-empty, so an empty or
                            // missing list never clears the stored domains.
                            SharedPrefsUtil.putList("SP", "domainlist", domainBean.getList());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String originUrl = httpUrl.url().toString();
        AppLogger.debug("originurl", originUrl);
        Response response = chain.proceed(request);
        // 检查响应是否成功，以及原始请求是否匹配baseUrl
        if (response.isSuccessful() && !originUrl.contains(HttpManager.baseUrl)) {
            // Example: with baseUrl ending in "ajax/" on host A, a successful call to host B does
            // not contain that text, so B's URL is requested a second time here.
            refreshDomains(originUrl);
        }

        return response;
    }


}
