/*
 * Callback that delivers one chosen market, date type, time range and platform.
 */
package com.brirorex.app_new.listener2;

public interface VersionInfoListener {
    /**
     * 提交的筛选条件
     */
    void onFilterChosen(String market, int dateType, String startTime, String endTime, int platform);
}
