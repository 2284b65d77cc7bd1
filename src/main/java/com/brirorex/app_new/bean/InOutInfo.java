/*
 * Wraps a single record reply whose transLog has the same type as a row of InOutFold's list.
 */
package com.brirorex.app_new.bean;

/**
 * One deposit or withdrawal record.
 */
public class InOutInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InOutFold.DataBean.ListBean transLog;

        public InOutFold.DataBean.ListBean getTransLog() {
            return transLog;
        }
    }
}
