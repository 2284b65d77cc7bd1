/*
 * Screen for adding a bank card, or for viewing and deleting an existing one when a card bean
 * arrives in the intent. At startup it sends system/banks and user/info. The user/info reply fills
 * the title hint, picks one of three card forms by the user's country, adds that form to the frame
 * and then requests system/countries. Every reply goes through responseHandler, which routes it by
 * comparing msg.what against each request path's hashCode. A successful add or delete posts
 * refreshBankList before the screen finishes.
 */
package com.brirorex.app_new.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.bean.BankCard;
import com.brirorex.app_new.bean.BankName;
import com.brirorex.app_new.bean.Country;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.bean.UserInfo;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.DialogUtils;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.view.AddBankCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBankActivity extends BaseActivity {
    @BindView(R.id.add_bank_hint)
    TextView mTitleHint;
    @BindView(R.id.add_ban_frame)
    FrameLayout mAddBanFrame;
    @BindView(R.id.add_bankcard_button)
    Button mAddBankcardButton;

    /**
     * Null until a user/info reply with a non-empty country builds it, so every use checks for
     * null first.
     */
    private AddBankCardView cardView;

    private SinglePicker pickerDialog;
    /**
     * Set from the "mListBean" intent extra. When it is non-null the screen is in edit mode: the
     * delete action appears, the form is prefilled and the add button is hidden.
     */
    private BankCard.DataBean.ListBean bankCardBean;
    private List<String> bankNameList;
    /**
     * Package-private because CardCheckListener reads its display name for the second confirmation
     * dialog.
     */
    UserInfo.DataBean.InfoBean infoBean;
    /**
     * Set to true by SkipCardCheckListener once the user has confirmed both dialogs, so a later
     * 406 reply no longer reopens them.
     */
    boolean skipCardCheck = false;
    private String fromSource;

    private InputMethodManager inputMethodManager;

    /**
     * Grows with each system/banks reply and is handed to the form as its bank name data.
     */
    private List<String> allBankNames = new ArrayList<>();
    LinkedList<String> pendingRequests = new LinkedList<>();
    /**
     * Runs on the thread that created it. A JsonSyntaxException from Gson shows a parse-error
     * toast; any other exception is only printed. Either way the loading indicator is hidden in
     * finally, even when the reply was not valid JSON.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String jsonStr = (String) msg.obj;
            try {
                if (HttpHelper.isValidJson(jsonStr)) {
                    handleResponse(what, jsonStr);
                }
            } catch (JsonSyntaxException e) {
                AppLogger.error(e.toString());
                ToastUtils.show("数据解析异常");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                hideLoading();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void initViews() {
        EventBusUtils.registerIfAbsent(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        titleBuilder.setTitleText(getString(R.string.newBankCard));

        // Only edit mode gets the delete action, because the request needs the existing card's id.
        if (bankCardBean != null) {
            titleBuilder.setRightText(getString(R.string.delete));
            titleBuilder.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showTextDialogFull(AddBankActivity.this, resources.getString(R.string.delete_bank_dialog), null, false, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();

                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("id", bankCardBean.getId());
                                    // The reply is routed by the "bankAccount/delete" hashCode, so
                                    // this path must match the string checked in handleResponse.
                                    HttpHelper.postParams("bankAccount/delete", params, responseHandler);
                                    Collections.addAll(pendingRequests, new String[]{"pay/transLogs"});
                                }
                            }, null);
                }
            });
        }

        //银行卡所属银行
        bankNameList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.add_bank_hint) {
            DialogUtils.showTextDialogWithButton(this, resources.getString(R.string.add_bank_hint), resources.getString(R.string.i_see), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (id == R.id.add_bankcard_button) {
            // Nothing is sent until the form exists and its own input check passes.
            if (cardView == null || !cardView.checkInputType()) {
                return;
            }

            HashMap<String, Object> params = cardView.getCardInfo();
            showLoading();
            HttpHelper.postParams("bankAccount/add", params, responseHandler);
            Collections.addAll(pendingRequests, new String[]{"pay/transLogs"});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterIfPresent(this);
    }

    //国家选择回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(Event event) {
        // The "country" event carries a country list bean, so the cast fails if another type is
        // posted under this key.
        if (event.getkey().equals("country")) {
            String countryName = ((Country.DataBean.ListBean) event.getvalue()).getDisplayName();
            String countryAbbreviation = ((Country.DataBean.ListBean) event.getvalue()).getName();
            AppLogger.debug("+++++++++" + countryName + "   " + countryAbbreviation);
            // Both the display name and the code must be present, and only the international form
            // (type 2) has a birth-country field.
            if (StringUtils.isAllNotEmpty(new String[]{countryName, countryAbbreviation})) {
                // 是国际卡
                if (cardView != null && cardView.getCardType() == 2) {
                    cardView.setEt_birthCountry(countryName, countryAbbreviation);
                }
            }
        }
        if (event.getkey().equals("bankname")) {
            String bankName = (String) event.getvalue();
            AppLogger.debug("+++++++++" + bankName + "   ");

            if (StringUtils.isNotEmpty(bankName) && cardView != null) {
                cardView.setBankNameSelect(bankName);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListeners() {
        showLoading();

        // These requests are not chained, so replies may come in any order. The countries request
        // is sent from the user/info reply, once cardView is built, as its reply fills the birth country.
        HttpHelper.getHandler("system/banks", responseHandler);
        HttpHelper.getHandler("user/info", responseHandler);

        Collections.addAll(pendingRequests, new String[]{"pay/transLogs"});
        Collections.addAll(pendingRequests, new String[]{"system/countries"});
        Collections.addAll(pendingRequests, new String[]{"user/info"});
    }

    @Override
    protected void initData() {
        SharedPrefsUtil.getString("SP", "country");
    }

    @Override
    protected void afterViews() {
        mAddBankcardButton.setOnClickListener(this);
        mTitleHint.setOnClickListener(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // BankCardActivity passes null here for a new card, so the screen starts in add mode.
        bankCardBean = (BankCard.DataBean.ListBean) intent.getSerializableExtra("mListBean");
        if (intent.hasExtra("from")) {
            fromSource = intent.getStringExtra("from");
        }
    }

    //筛选银行卡所属银行名称
    private void filterBankNames(String editMutableText, List<String> bankNames) {
        // Appends to bankNameList without clearing it first. Matching is a case-sensitive
        // substring test, so an empty text matches every name.
        for (String name : bankNames) {
            if (name.contains(editMutableText)) {
                bankNameList.add(name);
            }
        }
    }

    private void addCardNumberFormatter(final EditText et_cardNumber) {
        // Formats the card number into groups of four separated by spaces, and moves the cursor
        // past any spaces that were inserted.
        et_cardNumber.addTextChangedListener(new TextWatcher() {
            private char[] chars;
            int length_befor = 0;
            int length_after = 0;

            // Toggles so the setText inside afterTextChanged does not format again. The nested
            // callback runs while this is true and flips it back to false.
            boolean isChanged = false;

            int locationNum = 0;
            private StringBuffer buffer = new StringBuffer();
            int spaceCounter = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the old length and counts its spaces, so afterTextChanged can tell how
                // many spaces its reformatting added.
                length_befor = s.length();

                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }

                spaceCounter = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCounter++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                length_after = s.length();
                buffer.append(s.toString());
                if (length_after != length_befor) {
                    // Short texts of up to three characters never need a space, so they are left
                    // unformatted.
                    if (length_after > 3 && !isChanged) {
                        isChanged = true;
                    } else {
                        isChanged = false;
                    }
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    locationNum = et_cardNumber.getSelectionEnd();

                    // Strips every space before regrouping. The index only advances when nothing
                    // is deleted, so runs of adjacent spaces are all removed.
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int spaceCounter_after = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        // Each insert lengthens the buffer, which is why the checks use 4, 9, 14
                        // and 19 rather than multiples of four. For example, 12345678901 becomes
                        // "1234 5678 901".
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            spaceCounter_after += 1;
                        }
                    }

                    // Typing "12345" after "1234" adds one space, so a cursor at 5 moves to 6 and
                    // lands after the new digit. Deleting a space does not move the cursor back
                    // here.
                    if (spaceCounter_after > spaceCounter) {
                        locationNum = locationNum + (spaceCounter_after - spaceCounter);
                    }

                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String str = buffer.toString();
                    // Deleting from "1234 5" to "1234 " leaves the cursor at 5 on a four-character
                    // result, so it is clamped to 4.
                    if (locationNum > str.length()) {
                        locationNum = str.length();
                    } else if (locationNum < 0) {
                        locationNum = 0;
                    }

                    et_cardNumber.setText(str);
                    Selection.setSelection(et_cardNumber.getText(), locationNum);

                    isChanged = false;
                }
            }
        });
    }

    private void setDrawableRight(int drawableId, TextView textView) {
        Drawable drawable = getResources().getDrawable(drawableId);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void handleResponse(int what, String jsonStr) throws JsonSyntaxException {
        resetLoading();
        if ("system/banks".hashCode() == what) {
            BankName bankNames = new Gson().fromJson(jsonStr, BankName.class);
            if (bankNames != null) {
                // Replaces bankNameList with the server list and appends the same names to
                // allBankNames.
                bankNameList = bankNames.getData().getList();
                allBankNames.addAll(bankNameList);
            }
        }
        if ("user/info".hashCode() == what) {
            UserInfo userInfo = new Gson().fromJson(jsonStr, UserInfo.class);
            // Without user info no form is built, and the countries request is never sent.
            if (userInfo.getData().getInfo() == null) return;

            infoBean = userInfo.getData().getInfo();

            SpannableStringBuilder spannableBuilder;
            // An empty display name becomes a single space, so the underline span has length and
            // the '#' placeholder is still replaced.
            if (TextUtils.isEmpty(infoBean.getDisplayName())) {
                spannableBuilder = new SpannableStringBuilder(" ");
            } else {
                spannableBuilder = new SpannableStringBuilder(infoBean.getDisplayName());
            }
            UnderlineSpan span = new UnderlineSpan();
            spannableBuilder.setSpan(span, 0, spannableBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder titleHint = new SpannableStringBuilder(resources.getString(R.string.addbanktitle_hint));
            // Expects the hint string resource to contain a '#' placeholder, which is replaced by
            // the underlined display name.
            int mark = titleHint.toString().indexOf("#");
            titleHint.replace(mark, mark + 1, spannableBuilder);
            mTitleHint.setText(titleHint);

            AppLogger.debug("mInfoBean.getCountry()", infoBean.getCountry());
            if (StringUtils.isNotEmpty(infoBean.getCountry())) {
                cardView = null;

                // CN builds form type 0, VN builds type 1, and any other country builds the
                // international type 2 form.
                if (infoBean.getCountry().equals("CN")) {
                    cardView = new AddBankCardView(this, 0);
                } else if (infoBean.getCountry().equals("VN")) {
                    cardView = new AddBankCardView(this, 1);
                } else {
                    cardView = new AddBankCardView(this, 2);
                }

                mAddBanFrame.addView(cardView);
                // Sent only after the form exists, because its reply fills the form's
                // birth-country field.
                HttpHelper.getHandler("system/countries", responseHandler);
            }

            if (bankCardBean != null && cardView != null) {
                cardView.setAddBankBeanData(bankCardBean);
                mAddBankcardButton.setVisibility(View.GONE);
            }

            if (cardView != null) {
                // The account name comes from the same text as the title hint, so it is a single
                // space when the display name is empty.
                cardView.setAccountName(spannableBuilder.toString());
                cardView.setBankNameData(allBankNames);
            }

        }

        if ("bankAccount/add".hashCode() == what) {
            try {
                JSONObject structure = new JSONObject(jsonStr);
                int code = structure.getInt("code");
                // On a 406 reply, the user must confirm two dialogs before the card is resent with
                // skipCardCheck. Once skipCardCheck is true, a 406 does nothing here. Codes other
                // than 406 and 200 are ignored.
                if (code == 406 && !skipCardCheck) {
                    HashMap<String, Object> params = cardView.getCardInfo();
                    boolean cancelable = true;
                    DialogUtils.showTextDialogFull(AddBankActivity.this, resources.getString(R.string.addbank_firsthint),
                            null, cancelable, null, new CardCheckListener(this, params), null);

                } else if (code == 200) {
                    ToastUtils.show(resources.getString(R.string.OperationSuccess));
                    // BankCardActivity reacts to refreshBankList by reloading from page 1.
                    EventBusUtils.post(new Event("refreshBankList"));

                    // The extra refreshLoadBank event is posted only when the screen was opened
                    // with "from" set to "addBank".
                    if (!StringUtils.isEmpty(fromSource) && fromSource.equals("addBank")) {
                        EventBusUtils.post(new Event("refreshLoadBank"));
                    }
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only code 200 counts as deleted; a refused delete shows the server's message and stays.
        if ("bankAccount/delete".hashCode() == what) {
            if (HttpHelper.isRefused(jsonStr)) {
                return;
            }
            ToastUtils.show(resources.getString(R.string.DeleteSuccess));
            EventBusUtils.post(new Event("refreshBankList"));
            finish();
        }

        if ("system/countries".hashCode() == what) {
            Country country = new Gson().fromJson(jsonStr, Country.class);
            if (country != null) {
                List<Country.DataBean.ListBean> countryList = country.getData().getList();
                // Only the international form needs a birth country. It is matched by code against
                // the country stored on the card being edited, so there is none in add mode.
                if (cardView != null && cardView.getCardType() == 2 && bankCardBean != null) {
                    // The loop does not stop at the first match, so every entry whose code matches
                    // writes to the field and the last one wins.
                    for (Country.DataBean.ListBean listBean : countryList) {
                        if (listBean.getName().equals(bankCardBean.getCountry())) {
                            AppLogger.debug("-----------", listBean.getName() + listBean.getDisplayName());
                            cardView.setEt_birthCountry(listBean.getDisplayName(), listBean.getName());
                        }
                    }
                }
            }
        }

    }
}
