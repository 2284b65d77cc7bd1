package com.brirorex.app_new.permission;

import com.tbruyelle.rxpermissions2.Permission;

import java.util.List;

public interface PermissionCallback {
    //有权限
    void onAllGranted();

    //拒绝
    void onDenied();

    //永久拒绝
    void onPermanentlyDenied(List<Permission> tempDeniedList);

    //结束
    void onFinished();
}
