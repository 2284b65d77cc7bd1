package com.brirorex.app_new.bean;

import java.util.List;

/**
 * The reply of system/banks: the bank names a card can be added under.
 */
public class BankName {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no list.
         */
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
