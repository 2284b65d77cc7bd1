/*
 * Builds an Intent for the target screen and starts it, copying map entries as extras.
 */
package com.brirorex.app_new.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens a screen; each map entry becomes an Intent extra under the same key.
 */
public class ActivityNavigator {

    public static void start(Activity activity, Class<?> cls) {
        start(activity, cls, null);
    }

    public static void start(Activity activity, Class<?> cls, Map<String, Object> params) {
        Intent intent = new Intent(activity, cls);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Lists are checked first because an ArrayList is also Serializable. Lists go as
                // string array lists, so their items must be strings.
                if (value instanceof List) {
                    intent.putStringArrayListExtra(entry.getKey(), new ArrayList<String>((List<String>) value));
                } else if (value instanceof Serializable) {
                    // Values that are neither a List nor Serializable, and null values, are
                    // skipped without notice.
                    intent.putExtra(entry.getKey(), (Serializable) value);
                }
            }
        }
        activity.startActivity(intent);
    }
}
