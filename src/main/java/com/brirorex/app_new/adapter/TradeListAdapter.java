/*
 * Turns each trade record into a list row, and a tap on the row shows or hides an extra detail
 * panel. convert picks one of two binders by mt5Mode. bindDealItem reads deal fields such as
 * action, deal and position, while bindTicketItem reads ticket fields such as cmd, ticket and the
 * open and close times. Each binder first fills the row with its history values, then, when
 * historyMode is off, writes several views again from other fields. Both binders use
 * formatQuotient for volumes and formatDecimals for prices, then fold the panel and attach a tap
 * listener that toggles it through expand and collapse.
 */
package com.brirorex.app_new.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.TradeInfoBean;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.StringUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds trade rows in one of two layouts. mt5Mode picks the deal binding and the 10000 volume
 * divisor. historyMode keeps the history-specific values from being overwritten.
 */
public class TradeListAdapter extends BaseQuickAdapter<TradeInfoBean.DataBean.ListBean, BaseViewHolder> {
    private boolean multiSelect = false;
    /**
     * Recomputed at every bind from the panel being bound, so it holds the value from the most
     * recently bound row.
     */
    private int foldedHeight;
    /**
     * Read again at every bind from the context's display metrics.
     */
    private float displayDensity;
    private boolean mt5Mode;
    private boolean historyMode;

    public TradeListAdapter(int layoutResId, @Nullable List<TradeInfoBean.DataBean.ListBean> data, String from, int platform) {
        super(layoutResId, data);

        // Only platform 5 starts in MT5 mode. setMt5Mode can change this later, and the change
        // applies from the next bind on.
        mt5Mode = platform == 5;

        // The emptiness check runs first, so a null from never reaches equals. Any value other
        // than "TransactionHistory" leaves historyMode false.
        if (StringUtils.isNotEmpty(from) && from.equals("TransactionHistory")) {
            historyMode = true;
        }
    }

    private void bindDealItem(final BaseViewHolder helper, TradeInfoBean.DataBean.ListBean item) {


        // A missing symbol leaves the view blank, where the other text fields show "-".
        helper.setText(R.id.trade_tradeVariety, StringUtils.isNotEmpty(item.getSymbol()) ? item.getSymbol() : "");

        // Action 1 is labelled buy and any other value sell. The type and volume texts share the
        // side's colour: blue1 for buy and name1dasd for sell.
        helper.setText(R.id.trade_tradeType, item.getAction() == 1 ? "buy" : "sell");

        if (item.getAction() == 1) {

            helper.setTextColor(R.id.trade_tradeType, mContext.getResources().getColor(R.color.blue1));

            helper.setTextColor(R.id.trade_tradeTradingVolume, mContext.getResources().getColor(R.color.blue1));

        } else {

            helper.setTextColor(R.id.trade_tradeType, mContext.getResources().getColor(R.color.name1dasd));

            helper.setTextColor(R.id.trade_tradeTradingVolume, mContext.getResources().getColor(R.color.name1dasd));
        }

        // Profit is shown only when entry is 1 or 0, or when its string form is "null". Any other
        // entry shows "-" in bold_black. The test is >= 0, so a profit of exactly 0 gets the "+"
        // prefix and blue1, while -3.2 is shown with no sign added.
        if ((item.getEntry() == 1 || "null".equals(String.valueOf(item.getEntry())) || "0".equals(String.valueOf(item.getEntry())))) {
            if (item.getProfit() >= 0) {


                AppLogger.debug("getProfit-------", item.getProfit() + "");
                helper.setText(R.id.trade_tradeProfit, "+" + AppBootstrap.formatAmount(item.getProfit()));
                helper.setTextColor(R.id.trade_tradeProfit, mContext.getResources().getColor(R.color.blue1));
            } else {
                helper.setText(R.id.trade_tradeProfit, AppBootstrap.formatAmount(item.getProfit()));
                helper.setTextColor(R.id.trade_tradeProfit, mContext.getResources().getColor(R.color.name1dasd));
            }

        } else {
            helper.setTextColor(R.id.trade_tradeProfit, mContext.getResources().getColor(R.color.bold_black));
            helper.setText(R.id.trade_tradeProfit, "-");
        }

        // In history mode the id is the deal number. Outside it, the position number replaces it
        // below.
        helper.setText(R.id.trade_tradeId, mContext.getString(R.string.Contract_number) +
                item.getDeal());


        // Volume is scaled down before display. For example, 25000 shows as 2.5 in MT5 mode
        // and as 250 otherwise.
        helper.setText(R.id.trade_tradeTradingVolume, formatQuotient(item.getVolume(), mt5Mode ? 10000.0 : 100.0));

        // This value is kept only in history mode. Otherwise timecreate replaces it.
        helper.setText(R.id.trade_openTime, StringUtils.isNotEmpty(item.getTime()) ? item.getTime() : "-");


        // Prices use the record's own digit count, so with 5 digits a price of 1.1 shows as
        // 1.10000.
        helper.setText(R.id.trade_openPrice, formatDecimals(item.getPriceposition(), item.getDigits()) + "");

        helper.setText(R.id.trade_closePrice, formatDecimals(item.getPrice(), item.getDigits()) + "");

        AppLogger.debug("库存费", item.getStorage() + "");
        // Storage always uses two decimals, whatever the symbol's digits are.
        helper.setText(R.id.trade_inventory_text, mContext.getString(R.string.storage) +

                formatDecimals(item.getStorage(), 2));


        // Outside history mode, the open-position fields replace what was set above: timecreate
        // for the time, position for the id, and priceopen and pricecurrent for the prices. This
        // block also fills the inviter, manager and level lines, which history mode does not set.
        if (!historyMode) {

            helper.setText(R.id.trade_openTime, StringUtils.isNotEmpty(item.getTimecreate()) ? item.getTimecreate() : "-");

            helper.setText(R.id.trade_invatePeo_text
                    , mContext.getString(R.string.invatePeople) +
                            (StringUtils.isNotEmpty(item.getParentDisplayName()) ? item.getParentDisplayName() : "-"));


            helper.setText(R.id.trade_AccountManager_text, mContext.getString(R.string.AccountManager) +
                    (StringUtils.isNotEmpty(item.getMgrDisplayName()) ? item.getMgrDisplayName() : "-"));


            helper.setText(R.id.trade_tradeId, mContext.getString(R.string.Contract_number) +
                    item.getPosition());

            helper.setText(R.id.trade_CustomerLevel_text, mContext.getString(R.string.CustomerLevel) +

                    item.getLevel());


            helper.setText(R.id.trade_openPrice, formatDecimals(item.getPriceopen(), item.getDigits()) + "");

            helper.setText(R.id.trade_closePrice, formatDecimals(item.getPricecurrent(), item.getDigits()) + "");


            helper.setText(R.id.trade_inventory_text, mContext.getString(R.string.storage) +

                    formatDecimals(item.getStorage(), 2));

            // Here the labels run the other way from the first step: action 1 shows sell in
            // name1dasd, and any other value shows buy in blue1.
            helper.setText(R.id.trade_tradeType, item.getAction() == 1 ? "sell" : "buy");

            if (item.getAction() != 1) {

                helper.setTextColor(R.id.trade_tradeType, mContext.getResources().getColor(R.color.blue1));

                helper.setTextColor(R.id.trade_tradeTradingVolume, mContext.getResources().getColor(R.color.blue1));

            } else {

                helper.setTextColor(R.id.trade_tradeType, mContext.getResources().getColor(R.color.name1dasd));

                helper.setTextColor(R.id.trade_tradeTradingVolume, mContext.getResources().getColor(R.color.name1dasd));
            }

        }

        // Appending "" makes the login a String, so setText treats it as text.
        helper.setText(R.id.trade_tradeAccount_text, item.getLogin() + "");


        // SL and TP use the symbol's digit count, like the prices.
        helper.setText(R.id.trade_SL_text, formatDecimals(item.getPricesl(), item.getDigits()) + "");

        helper.setText(R.id.trade_TP_text, formatDecimals(item.getPricetp(), item.getDigits()) + "");

        final LinearLayout view = helper.getView(R.id.trade_tradeContent);
        final LinearLayout relay = helper.getView(R.id.hidden_trade_relay);
        displayDensity = mContext.getResources().getDisplayMetrics().density;
        // Measuring with UNSPECIFIED in both directions gives the panel's natural size, even while
        // it is gone. For example, a natural height of 101 px at density 1.5 gives (int)(151.5 +
        // 0.5) = 152, and integer division by 2 then gives 76.
        relay.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


        // Half of the hidden panel's measured height scaled by the display density
        foldedHeight = (int) (relay.getMeasuredHeight() * displayDensity + 0.5) / 2;
        AppLogger.debug("mFoldedViewMeasureHeight", "" + foldedHeight);

        // A bound row starts folded, and a tap acts on that row's own panel, so a recycled view
        // shows no other trade's panel.
        collapse(relay);
        // Each bind replaces the listener, and the listener captures this holder's relay. A tap
        // therefore acts on the panel's current visibility: anything other than VISIBLE expands
        // it, and VISIBLE collapses it.
        view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (relay.getVisibility() != View.VISIBLE) {
                    expand(relay);
                } else {
                    collapse(relay);
                }
            }
        });
    }

    public void setMt5Mode(boolean mt5Mode) {
        this.mt5Mode = mt5Mode;
    }


    private void bindTicketItem(final BaseViewHolder helper, TradeInfoBean.DataBean.ListBean item) {

        helper.setText(R.id.trade_tradeVariety, StringUtils.isNotEmpty(item.getSymbol()) ? item.getSymbol() : "");

        // Cmd 1 is labelled sell and any other value buy. This is the opposite of how action 1 is
        // first labelled in bindDealItem, though buy is still blue1 and sell name1dasd.
        helper.setText(R.id.trade_tradeType, item.getCmd() == 1 ? "sell" : "buy");

        if (item.getCmd() != 1) {

            helper.setTextColor(R.id.trade_tradeType, mContext.getResources().getColor(R.color.blue1));

            helper.setTextColor(R.id.trade_tradeTradingVolume, mContext.getResources().getColor(R.color.blue1));

        } else {

            helper.setTextColor(R.id.trade_tradeType, mContext.getResources().getColor(R.color.name1dasd));

            helper.setTextColor(R.id.trade_tradeTradingVolume, mContext.getResources().getColor(R.color.name1dasd));
        }

        // This uses the same entry and profit rule as the deal rows.
        if ((item.getEntry() == 1 || "null".equals(String.valueOf(item.getEntry())) || "0".equals(String.valueOf(item.getEntry())))) {
            if (item.getProfit() >= 0) {


                AppLogger.debug("getProfit-------", item.getProfit() + "");
                helper.setText(R.id.trade_tradeProfit, "+" + AppBootstrap.formatAmount(item.getProfit()));
                helper.setTextColor(R.id.trade_tradeProfit, mContext.getResources().getColor(R.color.blue1));
            } else {
                helper.setText(R.id.trade_tradeProfit, AppBootstrap.formatAmount(item.getProfit()));
                helper.setTextColor(R.id.trade_tradeProfit, mContext.getResources().getColor(R.color.name1dasd));
            }

        } else {
            helper.setTextColor(R.id.trade_tradeProfit, mContext.getResources().getColor(R.color.bold_black));
            helper.setText(R.id.trade_tradeProfit, "-");
        }

        helper.setText(R.id.trade_tradeId, mContext.getString(R.string.Contract_number) +
                item.getTicket());


        // This binder is reached only through convert with mt5Mode false, so volumes here are
        // divided by 100: 250 becomes 2.5.
        helper.setText(R.id.trade_tradeTradingVolume, formatQuotient(item.getVolume(), mt5Mode ? 10000.0 : 100.0));


        // In history mode the close time fills the open-time view. Outside it, the open time
        // replaces it below.
        helper.setText(R.id.trade_openTime, StringUtils.isNotEmpty(item.getCloseTime()) ? item.getCloseTime() : "-");


        helper.setText(R.id.trade_openPrice, formatDecimals(item.getOpenPrice(), item.getDigits()) + "");

        helper.setText(R.id.trade_closePrice, formatDecimals(item.getClosePrice(), item.getDigits()) + "");

        AppLogger.debug("库存费", item.getSwaps() + "");
        // Ticket rows show swaps where deal rows show storage, also with two decimals.
        helper.setText(R.id.trade_inventory_text, mContext.getString(R.string.storage) +

                formatDecimals(item.getSwaps(), 2));


        // Outside history mode, only the time and the inviter, manager and level lines change what
        // is shown. The id, prices, swaps and side are written again from the same ticket fields
        // as above.
        if (!historyMode) {

            helper.setText(R.id.trade_openTime, StringUtils.isNotEmpty(item.getOpenTime()) ? item.getOpenTime() : "-");


            helper.setText(R.id.trade_invatePeo_text
                    , mContext.getString(R.string.invatePeople) +
                            (StringUtils.isNotEmpty(item.getParentDisplayName()) ? item.getParentDisplayName() : "-"));


            helper.setText(R.id.trade_AccountManager_text, mContext.getString(R.string.AccountManager) +
                    (StringUtils.isNotEmpty(item.getMgrDisplayName()) ? item.getMgrDisplayName() : "-"));


            helper.setText(R.id.trade_tradeId, mContext.getString(R.string.Contract_number) +
                    item.getTicket());

            helper.setText(R.id.trade_CustomerLevel_text, mContext.getString(R.string.CustomerLevel) +

                    item.getLevel());


            helper.setText(R.id.trade_openPrice, formatDecimals(item.getOpenPrice(), item.getDigits()) + "");

            helper.setText(R.id.trade_closePrice, formatDecimals(item.getClosePrice(), item.getDigits()) + "");


            helper.setText(R.id.trade_inventory_text, mContext.getString(R.string.storage) +

                    formatDecimals(item.getSwaps(), 2));

            helper.setText(R.id.trade_tradeType, item.getCmd() == 1 ? "sell" : "buy");

            if (item.getCmd() != 1) {

                helper.setTextColor(R.id.trade_tradeType, mContext.getResources().getColor(R.color.blue1));

                helper.setTextColor(R.id.trade_tradeTradingVolume, mContext.getResources().getColor(R.color.blue1));

            } else {

                helper.setTextColor(R.id.trade_tradeType, mContext.getResources().getColor(R.color.name1dasd));

                helper.setTextColor(R.id.trade_tradeTradingVolume, mContext.getResources().getColor(R.color.name1dasd));
            }

        }


        helper.setText(R.id.trade_tradeAccount_text, item.getLogin() + "");

        helper.setText(R.id.trade_SL_text, formatDecimals(item.getPricesl(), item.getDigits()) + "");

        helper.setText(R.id.trade_TP_text, formatDecimals(item.getPricetp(), item.getDigits()) + "");

        final LinearLayout view = helper.getView(R.id.trade_tradeContent);
        final LinearLayout relay = helper.getView(R.id.hidden_trade_relay);
        // The fold height and tap handling work as in bindDealItem.
        displayDensity = mContext.getResources().getDisplayMetrics().density;
        relay.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


        // Half of the hidden panel's measured height scaled by the display density
        foldedHeight = (int) (relay.getMeasuredHeight() * displayDensity + 0.5) / 2;
        AppLogger.debug("mFoldedViewMeasureHeight", "" + foldedHeight);

        collapse(relay);
        view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (relay.getVisibility() != View.VISIBLE) {
                    expand(relay);
                } else {
                    collapse(relay);
                }
            }
        });
    }


    /**
     * mt5Mode is read at every bind. Changing it switches the binding used for rows bound
     * afterwards.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TradeInfoBean.DataBean.ListBean item) {
        if (mt5Mode) {
            bindDealItem(helper, item);
        } else {
            bindTicketItem(helper, item);
        }
    }

    // Divides num by divisor and formats the quotient
    public String formatQuotient(double num, double divisor) {
        // The quotient goes through String.valueOf before formatting, so 150 / 100 passes "1.5".
        return AppBootstrap.formatNumberString(String.valueOf(num / divisor));
    }


    /**
     * Builds the text from Double.toString and forces exactly decimals digits after the point. For
     * example, 1.5 with 3 gives "1.500", and 1.239 with 2 gives "1.23".
     */
    private String formatDecimals(double num, int decimals) {

        //判断传入的数据 保留几位小数点   并且补齐小数后面的位数

        String result = null;

        String resultFloat = Double.toString(num);

        // Text with no point, such as "NaN" or "Infinity", skips both branches and leaves result
        // null. Callers that append "" then show "null".
        if (resultFloat.indexOf(".") > 0 ) {

            String fraction = resultFloat.substring(resultFloat.indexOf(".") + 1);

            AppLogger.debug("buildre3333", num + "   " + fraction + "   " + fraction.length() + "   " + decimals);

            // A short fraction is padded with zeros: "1.5" needs 3 - 1 = 2 of them.
            if(fraction.length() < decimals){

                StringBuilder build = new StringBuilder(resultFloat);

                for (int i = 0; i < decimals - fraction.length(); i++) {


                    build.append("0");
                }


                AppLogger.debug("buildre111", build.toString() + "");

                result = build.toString();

            }else{

                // The value is truncated, not rounded. The cut keeps the integer part, the point
                // and the first decimals digits.
                result = resultFloat.substring(0, resultFloat.indexOf(".") + decimals + 1);

            }

        }
        AppLogger.debug("buildresult222", result);

        return result;
    }


    /**
     * Hides the panel immediately, with no animation.
     */
    private void collapse(final LinearLayout relay) {
        relay.setVisibility(View.GONE);
    }

    /**
     * Builds an animator from start to end pixels but does not start it. Each frame writes the
     * value into the layout's height. Setting a duration and starting it are left to the caller.
     */
    private ValueAnimator createHeightAnimator(final LinearLayout layout, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                // The params are edited in place and then set again, because setLayoutParams is
                // what requests a new layout with the new height.
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.height = value;
                layout.setLayoutParams(params);
            }
        });
        return animator;
    }

    /**
     * Shows the panel at once, without the height animator.
     */
    private void expand(LinearLayout relay) {
        relay.setVisibility(View.VISIBLE);
    }


}
