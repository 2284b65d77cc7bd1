package com.brirorex.app_new.app;

import android.app.Application;

import com.brirorex.app_new.utils.AppComponents;
import com.brirorex.app_new.utils.AppLogger;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static AppComponents appComponents;

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppComponents getAppComponents() {
        return appComponents;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponents = AppComponents.get(this);
        // errors that reach no onError (a request after its screen is gone) are logged, not thrown
        RxJavaPlugins.setErrorHandler(e -> AppLogger.error(e.toString()));
    }
}
