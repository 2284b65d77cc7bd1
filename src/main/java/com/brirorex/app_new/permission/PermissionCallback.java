/*
 * Receives the result of a PermissionManager request: all granted, temporarily denied with a list,
 * or denied, followed by finished.
 */
package com.brirorex.app_new.permission;

import com.tbruyelle.rxpermissions2.Permission;

import java.util.List;

public interface PermissionCallback {
    //有权限
    void onAllGranted();

    //拒绝
    void onDenied();

    //暂时拒绝
    void onTempDenied(List<Permission> tempDeniedList);

    //结束
    void onFinished();
}
