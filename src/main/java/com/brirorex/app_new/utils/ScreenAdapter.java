/*
 * Rescales the display metrics of each activity created after init, so that the screen width spans
 * a fixed number of density-independent units. init stores the application's metrics, the design
 * width and the starting densities in static fields. It then registers lifecycle callbacks whose
 * onActivityCreated calls adaptActivity. The first call also adds a configuration listener that
 * refreshes the font density when the font scale changes.
 */
package com.brirorex.app_new.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScreenAdapter {
    /**
     * 原始屏幕信息
     */
    private static DisplayMetrics originalMetrics;
    /**
     * 设计图宽度
     */
    private static float designWidth;
    /**
     * 屏幕的初始密度
     */
    private static float initialDensity;
    /**
     * 字体的初始密度
     */
    private static float initialScaledDensity;

    /**
     * 适配Activity
     */
    private static void adaptActivity(@Nullable Activity activity) {
        float targetDensity = 0.0f;
        try {
            // Example: a screen 1080 px wide with designWidth 360 gives density 3.0, so one dp
            // covers three pixels and 360 dp fill the width.
            targetDensity = originalMetrics.widthPixels / designWidth;
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        // Keeps the user's font scale by carrying over the starting ratio of scaledDensity to
        // density; a ratio of 1.15 at density 3.0 gives 3.45.
        float targetScaledDensity = initialScaledDensity / initialDensity * targetDensity;

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();

        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        // densityDpi is 160 times the density, 480 in the example above.
        activityDisplayMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }

    private static void applyAdaptation(Activity activity) {
        adaptActivity(activity);
    }

    /**
     * 初始化适配方案
     *
     * @param designWidth 设计图宽度
     */
    public static void init(@NonNull Application application, float designWidth) {
        originalMetrics = application.getResources().getDisplayMetrics();
        ScreenAdapter.designWidth = designWidth;

        registerActivityCallbacks(application);

        // The starting densities are captured only on the first call, while the activity callbacks
        // are registered again on every call.
        if (initialDensity == 0f) {
            initialDensity = originalMetrics.density;
            initialScaledDensity = originalMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Activities already adapted keep their values; only activities created
                        // after the change use the new font density.
                        initialScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
    }


    /**
     * 应用适配方案到Activity
     *
     * @param application Application
     */
    private static void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //适配当前的Activity
                applyAdaptation(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
