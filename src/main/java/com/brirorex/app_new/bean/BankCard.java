/*
 * Holds the bank card list reply: data wraps one page of cards and the page count. Every field has
 * only a getter.
 */
package com.brirorex.app_new.bean;

import java.util.List;

/**
 * The reply of bankAccount/list: one page of the user's bank cards and the number of pages.
 */
public class BankCard {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Stays 0 when the reply leaves it out.
         */
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /** One card; passed to AddBankActivity as an extra, so it is Serializable. */
        public static class ListBean implements java.io.Serializable {
            /**
             * Stays 0 when the reply leaves it out.
             */
            private int id;
            private String country;
            private String bankName;
            private String bankNumber;
            private String branch;
            private String state;
            private String city;
            /**
             * Typed Object, so it holds whatever value the reply carries, and callers must check
             * its runtime type before use.
             */
            private Object swift;

            public int getId() {
                return id;
            }

            public String getCountry() {
                return country;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankNumber() {
                return bankNumber;
            }

            public String getBranch() {
                return branch;
            }

            public String getState() {
                return state;
            }

            public String getCity() {
                return city;
            }

            public Object getSwift() {
                return swift;
            }
        }
    }
}
