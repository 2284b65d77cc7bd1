/*
 * Turns a JSON reply with an integer "code" into a Message for the caller's Handler. Codes 200 and
 * 406 pass the raw JSON, and 200 also caches it under the part of cacheKey after "###". Code 401
 * opens the login screen without sending a message. Other codes, parse failures and stream errors
 * send a fixed error text after a toast. Message.what is the hash of the part of cacheKey before
 * "###", so one handler can tell requests apart.
 */
package com.brirorex.app_new.http;

import android.os.Handler;
import android.os.Message;

import com.brirorex.app_new.activity.LoginActivity;
import com.brirorex.app_new.utils.AcacheUtil;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.ActivityStackManager;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ResponseObserver extends io.reactivex.observers.DisposableObserver<ResponseBody> {

    private Message message;
    private static final String SEPARATOR = "###";
    private Handler handler;
    private String cacheKey;

    public ResponseObserver(String cacheKey, Handler handler) {

        this.cacheKey = cacheKey;
        this.handler = handler;
        // One Message is obtained per observer and each path sends it once, so an observer serves
        // a single request.
        this.message = Message.obtain();
        // Example: key "list###cacheList" gives what = "list".hashCode(). A key without "###"
        // hashes the whole key.
        message.what = cacheKey.split(SEPARATOR)[0].hashCode();

    }

    @Override
    public void onNext(ResponseBody value) {
        try {
            String json = value.string();
            AppLogger.error(json);
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");

            if (200 == code) {
                message.obj = json;
                handler.sendMessage(message);
                String[] split = cacheKey.split(SEPARATOR);
                // A key without "###" splits into one part, so nothing is cached.
                if (split.length >= 2) {
                    AcacheUtil.putValue(split[1], json);

                }
            } else if (401 == code) {
                ActivityNavigator.start(
                        ActivityStackManager.getInstance().getCurrentActivity(),
                        LoginActivity.class);
            } else if (406 == code) {
                //406也正常返回
                jsonObject.getString("message");
                message.obj = json;
                handler.sendMessage(message);

            } else {
                // If "message" is absent, getString throws and the catch below sends the same
                // error text.
                ToastUtils.show(jsonObject.getString("message"));
                message.obj = "未知异常";
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            ToastUtils.show("未知异常");
            e.printStackTrace();
            message.obj = "未知异常";
            handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络状态异常,请重试");
        message.obj = "网络状态异常,请重试";

        handler.sendMessage(message);
    }

    @Override
    public void onComplete() {

    }

}
