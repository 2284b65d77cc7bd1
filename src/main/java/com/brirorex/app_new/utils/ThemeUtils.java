package com.brirorex.app_new.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class ThemeUtils {
    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int attrId) {
        TypedArray ta = context.obtainStyledAttributes(null, new int[] {attrId});
        try {
            // Falls back to magenta when the theme does not resolve the attribute; the array is
            // recycled in every case.
            return ta.getColor(0, Color.MAGENTA);
        } finally {
            ta.recycle();
        }
    }
}
