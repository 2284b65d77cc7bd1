package com.brirorex.app_new.listener2;

public interface VersionInfoListener {
    /**
     * 版本信息
     */
    void onVersionInfo(String versionName, int versionCode, String downloadUrl, String vertionDes, int updateStatus);
}
