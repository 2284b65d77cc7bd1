package com.brirorex.app_new.bean;

import com.brirorex.app_new.view.groupdex.helper.SortHelper;

import java.util.List;

/**
 * Trade statistics from pay/mt5TradeStat: one row per trading account (type 1) or per symbol
 * (type 2), with the summed volume and profit.
 */
public class MtTradeStat {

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
             * Filled for type 1 rows and 0 when absent; symbol is filled for type 2 rows.
             */
            private int login;
            private String symbol;
            private double volume;
            private double profit;

            public int getLogin() {
                return login;
            }

            public String getSymbol() {
                return symbol;
            }

            public double getVolume() {
                return volume;
            }

            public double getProfit() {
                return profit;
            }

            /** The index letter of the symbol, as the list is grouped by it. */
            public String getTag() {
                // Grouped by symbol, so type 1 rows pass a null symbol to tagOf.
                return SortHelper.tagOf(symbol);
            }
        }
    }
}
