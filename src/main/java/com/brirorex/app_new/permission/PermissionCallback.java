package com.brirorex.app_new.permission;

import e.f.a.b_2;

import java.util.List;

public interface PermissionCallback {
    //有权限
    void onAllGranted();

    //拒绝
    void onDenied();

    //永久拒绝
    void onPermanentlyDenied(List<b_2> tempDeniedList);

    //结束
    void onFinished();
}
