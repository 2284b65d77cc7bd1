/*
 * Holds the product list reply: data.list has one item per product, with its symbol, a name for
 * each language and its trading terms as text. Items are Serializable so a whole item travels as a
 * single extra. getTag derives the grouping letter from the symbol through SortHelper.
 */
package com.brirorex.app_new.bean;

import com.brirorex.app_new.view.groupdex.helper.SortHelper;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of system/tradeInfos: the tradable products.
 */
public class ProductInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One product; handed to its detail screen as an extra, so Serializable.
         */
        public static class ListBean implements Serializable {

            private String symbol;
            /**
             * Each language has its own field, so callers pick one by the current language;
             * nothing here falls back from a missing name to another.
             */
            private String productName_en;
            private String productName_zh;
            private String productName_zhtw;
            private String productName_th;
            /**
             * Every trading term is kept as the string the server sends, so this class does no
             * number parsing, formatting or arithmetic.
             */
            private String typicalSpread;
            private String tickValue;
            private String swapRateLong;
            private String swapRateShort;
            private String marginRequirement;
            /**
             * Trading hours and breaks are plain text too, read only through their getters.
             */
            private String tradingHoursGMT;
            private String tradingBreaksGMT;
            private String contractSize;

            public String getSymbol() {
                return symbol;
            }

            public String getProductName_en() {
                return productName_en;
            }

            public String getProductName_zh() {
                return productName_zh;
            }

            public String getProductName_zhtw() {
                return productName_zhtw;
            }

            public String getProductName_th() {
                return productName_th;
            }

            public String getTypicalSpread() {
                return typicalSpread;
            }

            public String getTickValue() {
                return tickValue;
            }

            public String getSwapRateLong() {
                return swapRateLong;
            }

            public String getSwapRateShort() {
                return swapRateShort;
            }

            public String getMarginRequirement() {
                return marginRequirement;
            }

            public String getTradingHoursGMT() {
                return tradingHoursGMT;
            }

            public String getTradingBreaksGMT() {
                return tradingBreaksGMT;
            }

            public String getContractSize() {
                return contractSize;
            }

            /** The index letter of the symbol, as the list groups it. */
            public String getTag() {
                // Computed on each call rather than stored, so it tracks the symbol; the symbol is
                // null when the reply omitted it.
                return SortHelper.tagOf(symbol);
            }
        }
    }
}
