package com.brirorex.app_new.utils;

import android.content.Context;

import com.brirorex.app_new.app.MyApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * The application context, and the number formats the screens show amounts in.
 */
public class AppBootstrap {

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static Context getAppContext() {
        return MyApplication.getInstance();
    }

    /** Money: thousands separators and two decimals, e.g. 1,234.50. */
    public static String formatMoney(double value) {
        // DecimalFormat rounds half-even by default and uses the default locale's symbols.
        return new DecimalFormat("#,##0.00").format(value);
    }

    public static String formatMoney(String value) {
        return formatMoney(toDouble(value));
    }

    /** A number with two decimals and no separators, e.g. 1234.50. */
    public static String formatNumber(double value) {
        // new BigDecimal(double) takes the exact binary value, so 1.005 gives 1.00, not 1.01.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatNumber(String value) {
        return formatNumber(toDouble(value));
    }

    /** An amount with its sign and two decimals, thousands separated, e.g. -1,234.50. */
    public static String formatAmount(double value) {
        return formatMoney(value);
    }

    /** A number as text without trailing zeros, e.g. "1.50" gives 1.5. */
    public static String formatNumberString(String value) {
        // Up to eight decimals are kept, so "1.123456789" gives 1.12345679.
        return new DecimalFormat("0.########").format(toDouble(value));
    }

    private static double toDouble(String value) {
        try {
            // Null, empty or unparseable text counts as 0, so "abc" formats as 0.00.
            return StringUtils.isEmpty(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
