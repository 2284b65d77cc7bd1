package com.brirorex.app_new.bean;

import java.util.List;

/**
 * The reply of the rankings (user/userStat, user/netDepositStat, user/commissionReport): one page
 * of ranked users and the number of pages.
 */
public class RankBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * 0 when the reply omits it.
         */
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListBean {

            /**
             * Each ranking fills only its own figure below; the others stay 0 or null.
             */
            private String userName;
            /** New accounts (user/userStat). */
            private int userCount;
            /** Commission earned (user/commissionReport). */
            private double commission;
            /** Net deposits as the server formats them (user/netDepositStat). */
            private String display;

            public String getUserName() {
                return userName;
            }

            public int getUserCount() {
                return userCount;
            }

            public double getCommission() {
                return commission;
            }

            public String getDisplay() {
                return display;
            }
        }
    }
}
