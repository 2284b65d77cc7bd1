/*
 * Requests Android runtime permissions through RxPermissions and folds the per-permission results
 * into one verdict for a PermissionCallback. requestPermissions clears the static counters and
 * lists, then sorts each emitted Permission into granted, temporarily denied (rationale may still
 * be shown) or permanently rejected, and calls handleResults after each one. Only when the result
 * count equals the number of requested permissions does handleResults pick one callback method;
 * for permanent rejections it also shows a dialog that names them. Because this state is static,
 * only one request should be in flight at a time. hasPermission and hasPermissions are separate
 * synchronous checks.
 */
package com.brirorex.app_new.permission;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brirorex.app_new.listener2.DialogActionListener;
import com.brirorex.app_new.listener2.DialogListener;
import com.brirorex.app_new.utils.AppVersionUtil;
import com.brirorex.app_new.utils.ConfirmDialogHelper;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限帮助类
 */
public class PermissionManager {


    public static final int REQUEST_CODE = 10001;

    public static final String TAG = "PermissionManager";

    //已返回结果的权限数量
    private static int resultCount;
    //授权拒绝数量
    private static int deniedCount;
    //拒绝授权集合
    private static final ArrayList<Permission> rejectedPermissions = new ArrayList<>();
    //暂时拒绝授权数组
    private static final List<Permission> tempDeniedPermissions = new ArrayList<>();

    /**
     * Builds the permission phrase for the settings dialog from rejectedPermissions. Each known
     * permission adds its label plus the enumeration comma, unknown permissions add nothing, and
     * the trailing comma is then cut off. With CAMERA and RECORD_AUDIO rejected, the result is the
     * camera and microphone labels joined by one comma. Fine and coarse location each add the
     * location label, so rejecting both gives it twice. If nothing maps, the generic default is
     * kept.
     */
    private static String buildPermissionNames() {
        String preStr = "相关";
        if (rejectedPermissions != null && rejectedPermissions.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Permission permission : rejectedPermissions) {
                Log.e("debug", permission.name);
                switch (permission.name) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        stringBuilder.append("位置").append("、");
                        break;
                    case Manifest.permission.CAMERA:
                        stringBuilder.append("相机").append("、");
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        stringBuilder.append("麦克风").append("、");
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        stringBuilder.append("存储").append("、");
                        break;
                    case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                        stringBuilder.append("应用内安装其他应用").append("、");
                        break;
                    case Manifest.permission.CALL_PHONE:
                        stringBuilder.append("电话").append("、");
                        break;
                    default:
                        break;
                }
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                // The substring drops exactly one character, which is the trailing separator,
                // because a non-empty builder always ends with it.
                preStr = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
            }

        }
        return preStr;
    }

    /**
     * 判断单个权限
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String perm) {
        // Before API 23 (M), permissions are granted at install time, so there is nothing to check
        // at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w(TAG, "hasPermissions: API version < M, returning true by default");
            return true;
        }

        int result = ContextCompat.checkSelfPermission(context, perm);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断多个权限
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w(TAG, "hasPermissions: API version < M, returning true by default");
            return true;
        }

        // The null check comes after the API check, so on older devices a null context still
        // returns true.
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        // Stops at the first permission that is not granted; an empty perms array returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts a request and returns the subscription so the caller can dispose of it. The fragment
     * is used when it is non-null, otherwise the activity. The activity is still what
     * handleResults uses for the dialog, so it must be non-null whenever a permanent rejection can
     * occur.
     */
    public static Disposable requestPermissions(
        FragmentActivity activity,
        Fragment fragment,
        final PermissionCallback callback,
        String... permissions) {
        // Resetting the shared static state here lets handleResults compare resultCount against
        // this request's permission count.
        rejectedPermissions.clear();
        tempDeniedPermissions.clear();
        deniedCount = 0;
        resultCount = 0;
        return (fragment != null
            ? new RxPermissions(fragment)
            : new RxPermissions(activity))
            .requestEach(permissions)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            }).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    // A granted.
                    if (permission.granted) {
                        // A granted result only advances the count.
                        resultCount++;
                        PermissionManager.handleResults(activity, callback, permissions);
                    }
                    else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied while a rationale is still allowed counts as a temporary denial,
                        // recorded in both deniedCount and tempDeniedPermissions.
                        resultCount++;
                        deniedCount++;
                        tempDeniedPermissions.add(permission);
                        PermissionManager.handleResults(activity, callback, permissions);
                    }
                    else {
                        // Denied without a rationale is treated as a permanent rejection and feeds
                        // the settings dialog.
                        resultCount++;
                        rejectedPermissions.add(permission);
                        PermissionManager.handleResults(activity, callback, permissions);
                    }
                }
            });
    }

    /**
     * Does nothing until every requested permission has reported, then chooses exactly one
     * outcome. Example with three permissions that come back granted, temporarily denied and
     * rejected: the last call sees resultCount 3 and a non-empty rejected list, so onDenied runs
     * and the dialog appears. Had the third been granted, onTempDenied would receive a one-element
     * list. callback is called here without a null check, so it must be non-null.
     */
    public static void handleResults(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        if (permissions.length == resultCount) {
            if (deniedCount == 0 && rejectedPermissions.size() == 0) {
                callback.onAllGranted();
            } else if (rejectedPermissions.size() == 0) {
                // The list passed is the shared static one, which the next requestPermissions call
                // clears, so copy it if it must outlive that call.
                callback.onTempDenied(tempDeniedPermissions);
            } else {
                callback.onDenied();
                String permissionNames = buildPermissionNames();
                String appName = AppVersionUtil.getAppName(activity);
                // The message gives the settings path using the app name and the phrase from
                // buildPermissionNames.
                new ConfirmDialogHelper(activity).show("请前往设置->应用->" + appName + "->权限中打开" + permissionNames + "权限，否则功能无法正常运行!"
                    , new DialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // Confirming passes the activity to PermissionSettingsPage.open before
                            // dismissing; cancelling only dismisses.
                            PermissionSettingsPage.open(activity);
                            dialog.dismiss();
                        }
                    }, new DialogActionListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            }
        }
    }
}
