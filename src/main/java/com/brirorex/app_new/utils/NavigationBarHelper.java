/*
 * Keeps a root view's height equal to the bottom edge of the window's visible frame, so content
 * ends where the visible area ends, and tells whether the device shows an on-screen navigation
 * bar. attach registers a global-layout listener that holds the instance and reapplies the height
 * whenever that edge moves.
 */
package com.brirorex.app_new.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 修复沉浸式状态下系统底部导航交互栏的显示问题
 *
 */

public class NavigationBarHelper {

    private View view;
    private ViewGroup.LayoutParams layoutParams;
    private int lastHeight;

    /**
     * 私有构造函数，在内部绑定监听
     *
     * @param rootView 需要适配系统底部导航交互栏的根布局
     */
    private NavigationBarHelper(View rootView) {
        this.view = rootView;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                applyVisibleHeight();
            }
        });
        // The view must already have layout params, since applyVisibleHeight writes their height.
        this.layoutParams = view.getLayoutParams();
    }

    /**
     * 对外提供的静态调用入口，直接绑定监听
     *
     * @param rootView 需要适配系统底部导航交互栏的根布局
     */
    public static void attach(View rootView) {
        new NavigationBarHelper(rootView);
    }

    /**
     * 获取 View 可见区域的 bottom
     *
     * @return 可见区域的 bottom
     */
    private int getVisibleBottom() {
        Rect visibleRect = new Rect();
        view.getWindowVisibleDisplayFrame(visibleRect);
        // The bottom edge is used directly as the height: a frame from 63 to 1794 gives 1794, not
        // 1731.
        return visibleRect.bottom;
    }

    /**
     * 获取 View 可见区域的 bottom，并动态设置 layoutParams 的 height
     */
    private void applyVisibleHeight() {
        int visibleBottom = getVisibleBottom();
        if (visibleBottom != lastHeight) {
            layoutParams.height = visibleBottom;
            view.requestLayout();
            lastHeight = visibleBottom;
        }
    }

    /**
     * 判断当前 Activity 是否有系统底部导航交互栏
     *
     * @return true:有
     */
    public static boolean hasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform lacks this resource, which leaves the default
        // of false.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            String navBarOverride = (String) method.invoke(clazz, "qemu.hw.mainkeys");
            // A readable property overrides the resource: 1 forces false and 0 forces true. Any
            // other value, or a reflection failure, keeps the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }


}
