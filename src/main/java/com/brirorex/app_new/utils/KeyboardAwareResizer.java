/*
 * Shrinks the activity's layout root to the area left above the soft keyboard and restores it when
 * the keyboard goes away. attach builds an instance whose global-layout listener, held by the view
 * tree, keeps it alive and calls adjustContentHeight on each layout pass. That method compares the
 * visible height from computeVisibleHeight with the last one it handled.
 */
package com.brirorex.app_new.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时，自动将布局的高度调整到屏幕对应的可见区域
 */
public class KeyboardAwareResizer {

    private Activity activity;
    private View contentView;

    private FrameLayout.LayoutParams contentLayoutParams;
    private int lastVisibleHeight;

    /**
     * 私有构造函数，在内部绑定监听
     */
    private KeyboardAwareResizer(Activity activity) {
        // Must run after setContentView: the first child of android.R.id.content must exist and
        // carry FrameLayout.LayoutParams, or the constructor throws.
        this.activity = activity;

        // 屏幕布局对应的根View
        FrameLayout content = activity.findViewById(android.R.id.content);
        // 添加布局监听
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        this.contentLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    /**
     * 对外提供的静态调用入口，直接绑定监听
     */
    public static void attach(Activity activity) {
        new KeyboardAwareResizer(activity);
    }

    /**
     * 计算View对应窗口的可见区域的高度
     */
    private int computeVisibleHeight() {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        // 获取屏幕状态栏高度
        int top = frame.top;

        // 获取View的可见区域
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);

        if (Build.VERSION.SDK_INT >= 19) {
            // 4.4以上 可见区域高度加上状态栏高度
            return visibleRect.bottom - visibleRect.top + top;
        } else {
            // 4.4以下 可见区域高度不含状态栏
            return visibleRect.bottom - visibleRect.top;
        }
    }

    /**
     * 触发布局变化时自动调用此方法
     */
    private void adjustContentHeight() {
        // 计算View对应窗口的可见区域的高度
        int visibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first pass always adjusts. Example: a root of 1920
        // and a visible height of 1100 give a keyboard of 820, above 1920/4 = 480, so the height
        // becomes 1100. A visible height of 1900 gives 20, so the height returns to 1920.
        if (visibleHeight != lastVisibleHeight) {
            // GlobalLayoutListener可能会被多次触发，因此我们首先记录上一次触发时的可见高度，
            // 只有当高度发生改变时才进行调整


            // activity布局的root view对应该activity中view的总高度
            int totalHeight = contentView.getRootView().getHeight();

            if (Build.VERSION.SDK_INT < 19) {
                // 4.4以下需要除去状态栏高度
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                totalHeight -= rect.top;
            }
            // 布局总高度减去view的可见区域高度就是键盘的高度
            int keyboardHeight = totalHeight - visibleHeight;

            // 当键盘高度大于总高度的1/4则认为键盘弹出,我们需要调整布局高度
            if (keyboardHeight > totalHeight / 4) {
                // 当有键盘弹出时，布局高度为总高度减去键盘高度
                contentLayoutParams.height = totalHeight - keyboardHeight;
            } else {
                // 当无键盘时，恢复为原有的整个可用屏幕区域
                contentLayoutParams.height = totalHeight;
            }
            // requestLayout causes another layout pass, which the height check above turns into a
            // no-op once lastVisibleHeight is stored.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

}
