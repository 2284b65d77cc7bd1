/*
 * Shows the details of one funds-flow entry that arrives as a Serializable under the argument key
 * "inoutbean". handleArguments stores the entry, and initViews fills the bound text views from it
 * only if an entry was found, so the views keep their layout text when the argument is missing.
 * Amounts get an explicit sign, the platform code becomes a string resource, and blank text fields
 * show "-". parseTransLog follows the same response convention as the other fragments, where a
 * message's what value is the hashCode of a request key.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.InOutFold;
import com.brirorex.app_new.bean.InOutInfo;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.StringUtils;

import java.util.LinkedList;

/**
 * @des: 资金流水条目 详情
 */
public class InOutInfoFragment extends BaseFragment {


    @BindView(R.id.inoutinfo_sum)
    TextView mInoutinfoSum;
    @BindView(R.id.inoutinfo_states)
    TextView mInoutinfoStates;
    @BindView(R.id.inOut_type_tv)
    TextView mInOutTypeTv;
    @BindView(R.id.inOut_oddNumber_tv)
    TextView mInOutOddNumberTv;
    @BindView(R.id.inOut_tradAcc_tv)
    TextView mInOutTradAccTv;
    @BindView(R.id.inOut_tradPlat_tv)
    TextView mInOutTradPlatTv;
    @BindView(R.id.inOut_Server_tv)
    TextView mInOutServerTv;
    @BindView(R.id.inOut_Name_tv)
    TextView mInOutNameTv;
    @BindView(R.id.inOut_Time_tv)
    TextView mInOutTimeTv;
    @BindView(R.id.inOut_trad_platform_tv)
    TextView mTradPlatFormTv;

    private int counter;
    private LinkedList<String> pathList = new LinkedList<>();
    private String transLogKey;
    /**
     * Entry being displayed; stays null when the argument is absent, which makes initViews skip
     * all view updates.
     */
    private InOutFold.DataBean.ListBean listBean;

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_out_info;
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Bundle.getSerializable returns null for a missing key, and the cast throws
        // ClassCastException if another Serializable type was stored under "inoutbean".
        listBean = (InOutFold.DataBean.ListBean) arguments.getSerializable("inoutbean");

    }

    @Override
    protected void initViews(View view) {
        if (listBean != null) {
            // Negative amounts show exactly as formatted, while zero and positive amounts get a
            // leading "+", so an amount of 0 is also shown with a plus sign.
            StringBuilder amount = new StringBuilder(AppBootstrap.formatMoney(listBean.getAmount()));
            if (listBean.getAmount() < 0) {
                mInoutinfoSum.setText(amount.toString());
            } else {
                mInoutinfoSum.setText("+" + amount.toString());
            }
            // Platform code 4 shows the R.string.MT4 text, 5 shows R.string.MT5, and any other
            // code, including 0, shows "-".
            switch (listBean.getPlatform()) {
                case 4:
                    mTradPlatFormTv.setText(resources.getString(R.string.MT4));
                    break;
                case 5:
                    mTradPlatFormTv.setText(resources.getString(R.string.MT5));
                    break;
                default:
                    mTradPlatFormTv.setText("-");
            }
            mInoutinfoStates.setText(listBean.getStatusDisplay());
            // Each text field below falls back to "-" when StringUtils.isNotEmpty rejects it, so a
            // null and an empty value display the same way.
            mInOutTypeTv.setText(StringUtils.isNotEmpty(listBean.getFrontTradeTypeDisplay()) ? listBean.getFrontTradeTypeDisplay() : "-");
            // Appending "" turns the ticket and login id into Strings, so setText never treats
            // them as int resource ids; unlike the other fields these two have no "-" fallback.
            mInOutOddNumberTv.setText(listBean.getTicket() + "");
            mInOutTradAccTv.setText(listBean.getTradeLoginId() + "");
            mInOutTradPlatTv.setText(StringUtils.isNotEmpty(listBean.getBankNumber()) ? listBean.getBankNumber() : "-");
            mInOutServerTv.setText(StringUtils.isNotEmpty(listBean.getBankName()) ? listBean.getBankName() : "-");
            mInOutNameTv.setText(StringUtils.isNotEmpty(listBean.getUserName()) ? listBean.getUserName() : "-");
            mInOutTimeTv.setText(StringUtils.isNotEmpty(listBean.getCreateTime()) ? listBean.getCreateTime() : "-");
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Runs only when what equals the hashCode of transLogKey, then deserializes value into
     * InOutInfo with Gson; a malformed body throws JsonSyntaxException to the caller.
     * initLoadingState runs first, whatever the key.
     */
    private void parseTransLog(int what, String value) throws JsonSyntaxException {
        initLoadingState();
        Gson gson = new Gson();

        if (what == transLogKey.hashCode()) {
            InOutInfo transLog = gson.fromJson(value, InOutInfo.class);
            InOutInfo.DataBean data = transLog.getData();
            data.getTransLog();
        }
    }
}
