package com.brirorex.app_new.bean;

import java.util.List;

/**
 * The deposit and withdrawal record types from system/tradeTypes, offered as filter tags; the
 * code "ALL" stands for every type.
 */
public class TradeType {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * "ALL" stands for every type and is not sent as a filter.
             */
            private String code;
            private String displayName;
            /**
             * False when the reply omits it.
             */
            private boolean choosed;

            public String getCode() {
                return code;
            }

            public String getDisplayName() {
                return displayName;
            }

            public boolean isChoosed() {
                return choosed;
            }
        }
    }
}
