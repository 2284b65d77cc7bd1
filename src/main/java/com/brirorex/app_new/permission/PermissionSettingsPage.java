package com.brirorex.app_new.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/**
 * The system's settings page of this app, where its permissions are turned on.
 */
public class PermissionSettingsPage {

    public static void open(FragmentActivity activity) {
        // The package URI selects this app's own details page. The permissions are then changed
        // there by the user.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
