/*
 * Checks a set of runtime permissions and asks the user only for those not yet granted. Both
 * methods return true when all are already granted, and false after starting a request. The
 * context is cast to Activity for ActivityCompat.requestPermissions, and the outcome arrives later
 * through that activity's permission callback with the given request code. The second method also
 * opens the app's system settings page at the same time.
 */
package com.brirorex.app_new.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static boolean requestPermissions(Context context, int requestCode, String[] perms) {
        // Collects only the denied permissions, so a repeated call asks again just for those still
        // missing.
        List<String> needPerms = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                needPerms.add(perm);
            }
        }
        if (!needPerms.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, needPerms.toArray(new String[needPerms.size()]), requestCode);
            return false;
        } else {
            return true;
        }
    }

    public static boolean requestPermissionsOrOpenSettings(Context context, int requestCode, String[] perms) {
        List<String> needPerms = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                needPerms.add(perm);
            }
        }
        if (!needPerms.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, needPerms.toArray(new String[needPerms.size()]), requestCode);

            //打开系统设置
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Gingerbread on, the settings action takes a package URI. The branch below
            // covers Froyo and earlier, which address the InstalledAppDetails component directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) { // 2.2 or 2.1 or 2.0 or 1.6
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
            return false;
        } else {
            return true;
        }
    }
}
