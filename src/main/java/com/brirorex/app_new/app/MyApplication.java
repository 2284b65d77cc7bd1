package com.brirorex.app_new.app;

import android.app.Application;

import com.brirorex.app_new.utils.ACache;
import com.brirorex.app_new.utils.AppLogger;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static ACache aCache;

    public static MyApplication getInstance() {
        return instance;
    }

    public static ACache getACache() {
        return aCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are null until this runs, so getInstance and getACache must not be used
        // before Application.onCreate.
        instance = this;
        aCache = ACache.get(this);
        // errors that reach no onError (a request after its screen is gone) are logged, not thrown
        RxJavaPlugins.setErrorHandler(e -> AppLogger.error(e.toString()));
    }
}
