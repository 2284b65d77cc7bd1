/*
 * Builds a bank-card form whose layout and fields depend on a card type fixed at construction: 0
 * inflates the China layout, 1 the Vietnam layout and 2 the layout for other countries. initView
 * inflates that layout into this LinearLayout and binds only the fields it holds, so every later
 * method branches on cardType and touches only those fields. A caller can prefill and lock the
 * form from a saved card with setAddBankBeanData, validate it with checkInputType and read the
 * entered values back as a map from getCardInfo.
 */
package com.brirorex.app_new.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.picker.SinglePicker;

import com.brirorex.app_new.R;
import com.brirorex.app_new.activity.BankSearchActivity;
import com.brirorex.app_new.activity.TraRecordActivity;
import com.brirorex.app_new.bean.BankCard;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankCardView extends LinearLayout {
    private TextView mBankName;
    private TextView addBankHolderName;
    private EditText mProvinceEt;
    private EditText mCityEt;
    private EditText mBankOpen;
    private EditText mBankNumber;
    private SinglePicker mSinglePicker;
    private Activity mActivity;
    private EditText addBank_cl_BankIban;
    private EditText addBank_cl_proCand;
    private EditText addBank_cl_swift;
    private TextView et_birthCountry;
    /**
     * Passed unchanged to the bank search screen under "banklist"; stays null until
     * setBankNameData is called.
     */
    private List<String> bankNameList;
    /**
     * Chooses both the layout and the set of bound fields; only the constructor sets it, so the
     * non-null fields stay the same after initView.
     */
    private int cardType =0;
    // Accepts only Latin letters and spaces
    private DigitsKeyListener mKeyListener = new DigitsKeyListener() {
        @Override
        @NonNull
        protected char[] getAcceptedChars() {
            return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ".toCharArray();
        }

        // Reports TYPE_NULL as this listener's input class; only the characters above are
        // accepted.
        @Override
        public int getInputType() {
            return InputType.TYPE_NULL;
        }
    };
    public AddBankCardView(Context context , int cardType ) {
        super(context);
        this.cardType = cardType;
        // The context must be an Activity, since it is cast here and later used to start screens
        // and read string resources; any other Context throws ClassCastException.
        mActivity = (Activity) context;
        // cardType must be assigned before this call, because initView reads it to pick the
        // layout.
        initView();
    }
    /**
     * Fills bank name, branch and card number from a saved card, with empty strings for empty
     * values, then disables the three fields so the card can only be viewed.
     */
    private void initVNData(BankCard.DataBean.ListBean listBean) {
        String bankName = listBean.getBankName();
        mBankName.setText(TextUtils.isEmpty(bankName)?"":bankName);
        String branchName = listBean.getBranch();
        mBankOpen.setText(TextUtils.isEmpty(branchName)?"":branchName);
        String cardNumber = listBean.getBankNumber();
        mBankNumber.setText(TextUtils.isEmpty(cardNumber)?"":cardNumber);
        mBankName.setEnabled(false);
        mBankOpen.setEnabled(false);
        mBankNumber.setEnabled(false);
    }
    public void setDisplayCountry(){

    }
    public void setAccountName(String accountName ){
        // Empty names are ignored, and nothing happens on the China layout, which binds no
        // holder-name field.
        if (!TextUtils.isEmpty(accountName) && addBankHolderName!=null)
            addBankHolderName.setText(accountName);
    }
    public void setBankNameSelect(String mContent){
        if (mBankName!=null && !TextUtils.isEmpty(mContent))
            mBankName.setText(mContent);
    }
    /**
     * Value sent as "country" by getCardInfo; it changes only when a non-empty display name is
     * given, so an empty name keeps both the old text and the old value.
     */
    private String countryAdd;
    /**
     * Meant for card type 2, the only layout that binds et_birthCountry; on other types the field
     * is null when a non-empty name arrives.
     */
    public void setEt_birthCountry(String name , String countryAdd){
        if (!TextUtils.isEmpty(name)){
            et_birthCountry .setText(name);
            this.countryAdd = countryAdd;
        }
    }
    public void setBankNameData(List<String> bankNameList){
        this.bankNameList = bankNameList;
    }

    /**
     * Prefills all five China fields, with empty strings for empty values, and disables them; the
     * province field is also made non-focusable.
     */
    private void initChinaData(BankCard.DataBean.ListBean listBean) {
        mProvinceEt.setText(TextUtils.isEmpty(listBean.getState())?"":listBean.getState());
        mCityEt.setText(TextUtils.isEmpty(listBean.getCity())?"":listBean.getCity());
        mBankName.setText(TextUtils.isEmpty(listBean.getBankName())?"":listBean.getBankName());
        mBankOpen.setText(TextUtils.isEmpty(listBean.getBranch())?"":listBean.getBranch());
        mBankNumber.setText(TextUtils.isEmpty(listBean.getBankNumber())?"":listBean.getBankNumber());
        mProvinceEt.setEnabled(false);
        mCityEt.setEnabled(false);
        mBankName.setEnabled(false);
        mBankOpen.setEnabled(false);
        mBankNumber.setEnabled(false);
        mProvinceEt.setFocusable(false);


    }
    //获取视图
    public void initView() {
        // getResource returns 0 for any type other than 0, 1 or 2, and none of the branches below
        // binds fields for such a type.
        int resource = getResource(cardType);
        // With this view as the root, the children are attached here and the returned view is this
        // layout, so the lookups below search the new children.
        View view  = inflate(mActivity , resource , this);
        if (this.cardType == 0) {//中国视图
            initChinaView(view);
        } else if (this.cardType == 1) {//越南
            initVNView(view);
        } else if (this.cardType == 2) {//国外
            initOtherView(view);
        }
    }

    private void initChinaView(View view) {
        mProvinceEt = view.findViewById(R.id.addBank_cl_province);
        mCityEt = view.findViewById(R.id.addBank_cl_city);
        mBankName = view.findViewById(R.id.addBank_cl_bankName);
        mBankOpen = view.findViewById(R.id.addBank_cl_open);
        mBankNumber = view.findViewById(R.id.addBank_cl_bankNum);
        // Shows a numeric keyboard for the card number.
        mBankNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Runs after the fields are bound, because it attaches listeners to mBankName and, when
        // bound, et_birthCountry.
        initListener();
    }

    private void initVNView(View view) {
        addBankHolderName = view.findViewById(R.id.addBank_cl_holderName);
        mBankName = view.findViewById(R.id.addBank_cl_bankName);

        mBankOpen = view.findViewById(R.id.addBank_cl_open);
        mBankNumber = view.findViewById(R.id.addBank_cl_bankNum);

        mBankNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        initListener();
    }

    /**
     * The country field gets a listener only when it was bound, which happens only in
     * initOtherView for card type 2.
     */
    private void initListener() {
        mBankName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> mapParme = new HashMap<>();
                mapParme.put("banklist" , bankNameList);
                // bankNameList is read at tap time, so setBankNameData may be called at any point
                // before the user taps.
                ActivityNavigator.start(mActivity, BankSearchActivity.class,mapParme);
            }
        });
        if(et_birthCountry!=null){
            et_birthCountry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> mapParams = new HashMap<>();
                    mapParams.put("from" , "tradeAccounts");
                    ActivityNavigator.start(mActivity , TraRecordActivity.class , mapParams);
                }
            });
        }
    }

    public int getResource(int cardType) {
        if(cardType == 0 ){//中国
            return R.layout.add_bank_view_china;
        }else   if(cardType == 1 ){//越南
            return R.layout.add_bank_view_vn;
        }else   if(cardType == 2 ){//其它
            return R.layout.add_bank_view_other;
        }
        return 0;
    }
    //国外
    private void initOtherView(View view) {
        // This layout has no province field: the state goes in addBank_cl_proCand and the card
        // number in addBank_cl_BankIban, so initOtherData and getCardInfo use those rather than
        // mProvinceEt and mBankNumber.
        addBankHolderName = view.findViewById(R.id.addBank_cl_holderName);
        mBankName = view.findViewById(R.id.addBank_cl_bankName);
        mBankOpen = view.findViewById(R.id.addBank_cl_open);
        mBankNumber = view.findViewById(R.id.addBank_cl_bankNum);
        addBank_cl_BankIban = view.findViewById(R.id.addBank_cl_BankIban);
        et_birthCountry = view.findViewById(R.id.et_birthCountry);
        addBank_cl_proCand = view.findViewById(R.id.addBank_cl_proCand);
        // Together with setSingleLine(false) below, lets the IBAN text wrap over several lines.
        addBank_cl_BankIban.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        addBank_cl_BankIban.setSingleLine(false);
        mCityEt = view.findViewById(R.id.addBank_cl_city);
        addBank_cl_swift = view.findViewById(R.id.addBank_cl_swift);
        initListener();

    }
    //检测
    public  boolean checkInputType() {
        // Only card type 2 is checked; types 0 and 1 always pass. The country is checked first, so
        // if both country and SWIFT code are empty, only the country toast appears.
        if (cardType == 2) {
            // The country text is not trimmed, unlike the SWIFT code below.
            if (StringUtils.isEmpty(et_birthCountry.getText().toString())) {
                AppLogger.debug("et_birthCountry");
                ToastUtils.show(mActivity.getResources().getString(R.string.toast_input_birthCountry));
                return false ;
            }

            if (StringUtils.isEmpty(addBank_cl_swift.getText().toString().trim())) {
                AppLogger.debug("addBank_cl_swift");
                ToastUtils.show(mActivity.getResources().getString(R.string.toast_swift));
                return false ;
            }
        }
        return true ;
    }
    public void setAddBankBeanData(BankCard.DataBean.ListBean listBean ){
        // Dispatches to the prefill for the current card type; for a type outside 0 to 2 nothing
        // is filled.
        if (cardType == 0) {
            initChinaData(listBean);
            return;
        }else if (cardType == 1) {
            initVNData(listBean);
            return;
        }else if (cardType == 2) {
            initOtherData(listBean);
            return;
        }
    }

    private void initOtherData(BankCard.DataBean.ListBean listBean) {
        // Unlike the other prefills, empty values show as "-", so getCardInfo on a prefilled form
        // returns "-" for them. The country field is disabled but not filled here; its text comes
        // only from setEt_birthCountry.
        AppLogger.debug("++++++" + listBean.toString());
        mBankName.setText(TextUtils.isEmpty(listBean.getBankName())?"-":listBean.getBankName());
        addBank_cl_BankIban.setText(TextUtils.isEmpty(listBean.getBankNumber())?"-":listBean.getBankNumber());
        addBank_cl_proCand.setText(TextUtils.isEmpty(listBean.getState())?"-":listBean.getState());//state
        mCityEt.setText(TextUtils.isEmpty(listBean.getCity())?"-":listBean.getCity());
        // The cast requires the swift value to be a String or null; any other type throws
        // ClassCastException.
        addBank_cl_swift.setText((TextUtils.isEmpty(((String) listBean.getSwift()))?"-":((String) listBean.getSwift())));

        mBankName.setEnabled(false);
        addBank_cl_BankIban.setEnabled(false);
        et_birthCountry.setEnabled(false);
        addBank_cl_proCand.setEnabled(false);
        mCityEt.setEnabled(false);
        addBank_cl_swift.setEnabled(false);

    }
    public HashMap<String ,Object> getCardInfo( ) {
        // A new map is built on each call, with five keys for type 0, three for type 1, six for
        // type 2 and none for other types; card numbers are trimmed and other text is sent as
        // typed.
        HashMap<String, Object> mapParmas = new HashMap<>();
        if (cardType == 0) {
//            CN
            mapParmas.put("bankName" , mBankName.getText().toString() );
            mapParmas.put("branchName" ,  mBankOpen.getText().toString());
            mapParmas.put("cardNumber" , mBankNumber.getText().toString().trim());
            mapParmas.put("city" , mCityEt.getText().toString() );
            mapParmas.put("state" ,  mProvinceEt.getText().toString());
        } else if(cardType == 1) {
//            VN
            mapParmas.put("bankName" , mBankName.getText().toString());
            mapParmas.put("branchName" ,mBankOpen.getText().toString()  );
            mapParmas.put("cardNumber" , mBankNumber.getText().toString().trim() );
        } else if(cardType == 2) {
            mapParmas.put("bankName" , mBankName.getText().toString());
            mapParmas.put("cardNumber" , addBank_cl_BankIban.getText().toString().trim());
            // Taken from the value stored by setEt_birthCountry rather than the visible text, and
            // null when none was stored.
            mapParmas.put("country", TextUtils.isEmpty(countryAdd)?null:countryAdd);
            mapParmas.put("state" , addBank_cl_proCand.getText().toString()  );
            mapParmas.put("city" ,mCityEt.getText().toString()  );
            mapParmas.put("swiftCode" , addBank_cl_swift.getText().toString() );
        }

        return mapParmas;
    }
    public int getCardType(){
        return this.cardType;
    }
}
