/*
 * Opens the device maker's auto-start or background-run management screen, choosing a screen by
 * RomUtils checks. Each opener either starts a named activity with startComponent or starts a
 * whole package through its launch intent with launchApp. Some openers chain fallbacks in
 * try/catch blocks, so a later target is tried when an earlier start throws. The context kept from
 * construction is used for every start. openSystemSettings opens the general settings screen and
 * is not reached from openAutoStartSettings.
 */
package com.brirorex.app_new.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AutoStartHelper {
    private Context context;

    private AutoStartHelper(Context context) {
        this.context = context;
    }


    /*小米*/
    private void openMiuiAutoStart() {
        startComponent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    /*三星*/
    private void openSamsungSmartManager() {
        try {
            // If the first package cannot be started the second is tried, and an exception from
            // the second escapes to the caller.
            launchApp("com.samsung.android.sm_cn");
        } catch (Exception e) {
            launchApp("com.samsung.android.sm");
        }
    }

    /*魅族*/
    private void openMeizuSmartBg() {
        startComponent("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
    }

    /*华为*/
    private void openHuaweiStartup() {
        try {
            startComponent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");

        } catch (Exception e) {
            startComponent("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        }
    }

    /*OPPO*/
    private void openColorOsManager() {
        // Four targets are tried in order, each only after the one before throws. A failure of the
        // last one propagates.
        try {
            launchApp("com.coloros.phonemanager");
        } catch (Exception e) {
            try {
                launchApp("com.oppo.safe");
            } catch (Exception e1) {
                try {
                    startComponent("com.coloros.oppoguardelf",
                            "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
                } catch (Exception e2) {
                    launchApp("com.coloros.safecenter");
                }

            }
        }
    }

    /**
     * vivo
     */
    private void openIqooWhiteList() {
        startComponent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
    }

    /**
     * 一加
     */
    private void openOnePlusChainLaunch() {
        startComponent("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
    }

    /*乐视*/
    private void openLetvAutoBoot() {
        startComponent("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
    }

    /*锤子*/
    private void openSmartisanSecurity() {
        launchApp("com.smartisanos.security");
    }

    /*酷派*/
    private void openYulongAutoRun() {
        startComponent("com.yulong.android.coolsafe", "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity");
    }

    private void launchApp(@NonNull String packageName) {
        PackageManager manager = context.getPackageManager();
        // getLaunchIntentForPackage yields null when the package has no launch activity, for
        // example when it is not installed.
        Intent intent = manager.getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    /*系统设置*/
    private void openSystemSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.SETTINGS");
        context.startActivity(intent);
    }

    // 按手机厂商打开对应的自启动管理页面
    private void openAutoStartSettings() {
        // The checks run in this order and the first true one wins, so a device matching several
        // predicates gets the earliest branch. If none matches, nothing is opened.
        if (RomUtils.isHuawei()) {
            openHuaweiStartup();
        } else if (RomUtils.isMiui()) {
            openMiuiAutoStart();
        } else if (RomUtils.isOppo()) {
            openColorOsManager();
        } else if (RomUtils.isVivo()) {
            openIqooWhiteList();
        } else if (RomUtils.isMeizu()) {
            openMeizuSmartBg();
        } else if (RomUtils.isSamsung()) {
            openSamsungSmartManager();
        } else if (RomUtils.isLetv()) {
            openLetvAutoBoot();
        } else if (RomUtils.isSmartisan()) {
            openSmartisanSecurity();
        } else if (RomUtils.isCoolpad()) {
            openYulongAutoRun();
        } else if (RomUtils.isOnePlus()) {
            openOnePlusChainLaunch();
        }
    }

    /**
     * 启动组件
     *
     * @param packageName 包名（APP的主包名）
     * @param className   activity的完整路径（AAA.class.getName()）
     */
    private void startComponent(@NonNull String packageName, @Nullable String className) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, className);
        intent.setComponent(cn);
        // NEW_TASK lets the start work from a context that is not an activity; launchApp does not
        // add it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
