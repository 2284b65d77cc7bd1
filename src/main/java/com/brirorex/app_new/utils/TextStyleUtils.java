/*
 * Builds red-font HTML snippets and applies typefaces loaded from the app's assets. A typeface
 * goes either to every TextView under a view tree or, through reflection, to the platform's
 * monospace typeface. applyFontToActivity finds the activity's layout root with getContentView and
 * walks it with applyFontToViews.
 */
package com.brirorex.app_new.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

/**
 * 文本字体格式化，处理工具
 */
public class TextStyleUtils {
    public static String toRedHtml(String text) {
        // text is inserted as is, with no HTML escaping.
        return "<font color=\"red\">"+text+"</font>";
    }

    /**
     * 替换全局字体
     */
    public static void setMonospaceFont(@NonNull Context context, @NonNull String fontName) {
        // Overwrites the static Typeface.MONOSPACE, so later code reading it gets the asset font.
        // A failure is printed, not thrown.
        setStaticField("MONOSPACE", loadTypeface(context, fontName));
    }

    /**
     * 给html的字符串中的指定的字符串改变字体颜色
     */
    public static String highlightKeyword(String oldStr, String targetStr) {
        if (oldStr == null || "".equals(oldStr.trim())) {
            oldStr = "";
        } else {
            // Only the blank test uses trim; the untrimmed targetStr is what gets matched.
            // Example: "a cat" with "cat" becomes a <font color="red">cat</font>.
            if (targetStr != null && !"".equals(targetStr.trim())) {
                // Every occurrence of targetStr, taken literally, is put in red.
                oldStr = oldStr.replace(targetStr, "<font color=\"red\">" + targetStr + "</font>");
            }
        }
        return oldStr;
    }

    /**
     * 给页面上指定的views赋值字体
     */
    public static void applyFontToViews(@NonNull View rootView, String fontName) {
        if (rootView == null || TextUtils.isEmpty(fontName)) {
            return;
        }
        // TextView subclasses such as Button and EditText take this branch, and other leaf views
        // are left alone. The current style, such as bold, is passed back so only the font family
        // changes.
        if (rootView instanceof TextView) {
            int typefaceStyle = Typeface.NORMAL;
            if (((TextView) rootView).getTypeface() != null) {
                typefaceStyle = ((TextView) rootView).getTypeface().getStyle();
            }
            ((TextView) rootView).setTypeface(loadTypeface(rootView.getContext(), fontName), typefaceStyle);
        } else if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                applyFontToViews(childView, fontName);//调用本身递归
            }
        }
    }

    /**
     * 给activity指定字体
     */
    public static void applyFontToActivity(@NonNull Activity activity, String fontName) {
        View activityContent = getContentView(activity);
        applyFontToViews(activityContent, fontName);
    }

    /**
     * 创建typeface
     */
    public static Typeface loadTypeface(Context context, String font) {
        return Typeface.createFromAsset(context.getAssets(),font);
    }

    /**
     * 获取activity的view
     */
    public static View getContentView(Activity activity) {
        // Returns the root set by setContentView. Before that, getChildAt gives null, which
        // applyFontToViews turns into an early return.
        return ((ViewGroup) activity.findViewById( android.R.id.content) ).getChildAt(0);
    }

    // Don't use this like normal. For special cases like this only!
    private static void setStaticField(String fieldName, Object value) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
