/*
 * Drives the personal-details step of an identity form inside ComPiActivity, with every value kept
 * in the activity's shared BaseInfoBean. initListeners requests the title list and fills the
 * fields from that bean, and loadPage fills any still-empty fields from its origin values.
 * loadData wires clicks and focus changes so that leaving a local-name field rewrites the matching
 * English name through Pinyin. Pressing next validates with checkInput, posts the form to
 * user/fillIdentity and, on a 200 reply, copies the fields back through saveInfo. All replies come
 * back through one Handler and are routed by handleResponse on the request path's hashCode.
 */
package com.brirorex.app_new.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brirorex.app_new.R;
import com.brirorex.app_new.activity.ComPiActivity;
import com.brirorex.app_new.activity.TraRecordActivity;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.BaseInfoBean;
import com.brirorex.app_new.bean.Country;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.bean.Title;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.event.IdentityEvent;
import com.brirorex.app_new.listener2.StateListener;
import com.brirorex.app_new.utils.ListUtil;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.DatabaseHelper;
import com.brirorex.app_new.utils.DateUtils;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ClickUtils;
import com.brirorex.app_new.utils.CancelableTask;

import com.github.promeg.pinyinhelper.Pinyin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields map to bean properties crosswise: mEtSurname holds lastName, mEtEndName holds
 * surName, mEtEnSureName holds enLastName and mEtEnEndName holds enSureName. saveInfo,
 * initListeners, loadPage and the request parameters all use this pairing, so any rename must keep
 * it.
 */
public class BaseInfoFragment extends BaseFragment {
    @BindView(R.id.et_Surname)
    EditText mEtSurname;
    @BindView(R.id.et_EndName)
    EditText mEtEndName;
    @BindView(R.id.et_enSureName)
    EditText mEtEnSureName;
    @BindView(R.id.et_enEndName)
    EditText mEtEnEndName;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.et_birthdate)
    TextView mEtBirthdate;
    @BindView(R.id.et_expire_date)
    TextView mEtExpireDate;
    @BindView(R.id.et_othername)
    EditText mEtOthername;
    @BindView(R.id.et_Idcardaddress)
    EditText mEtIdcardaddress;
    @BindView(R.id.front)
    Button mFront;
    @BindView(R.id.next)
    Button mNext;
    @BindView(R.id.authtica_image)
    ImageView mAuthticaImage;
    @BindView(R.id.close_authica)
    ImageView mCloseAuthica;
    @BindView(R.id.en_linear_middleName)
    LinearLayout mEnLinearMiddleName;
    @BindView(R.id.zh_linear_sureName)
    LinearLayout mZhLinearSureName;
    @BindView(R.id.zh_linear_endName)
    LinearLayout mZhLinearEndName;
    @BindView(R.id.et_appellation)
    TextView mEtAppellation;
    private DatabaseHelper database;
    private StateListener listener;
    private CancelableTask requestTask;
    private boolean isGreaterChina = false;
    private BaseInfoBean baseInfo;
    private List<Country> countries;
    /**
     * Accepts two shapes. The first is 18 characters: a non-zero digit and five digits, a
     * four-digit year starting 18, 19, 2 or 3, a month 01–12, a day of 01–31, three digits, and a
     * final digit or X/x. The second is 15 digits: six digits, a two-digit year, then month, day
     * and two digits. The whole trimmed input must match.
     */
    Pattern idPattern = Pattern.compile("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}$)");
    private HashMap<String, Object> params;
    @BindView(R.id.et_birthCountry)
    TextView mEtBirthCountry;
    private String birthCountry;
    /**
     * titles and titleNames are filled together in the same order by handleResponse, so an index
     * picked from titleNames in the appellation picker selects the same entry in titles.
     */
    List<Title> titles = null;
    List<String> titleNames = new ArrayList<>();
    /**
     * -1 means no title chosen. It is sent as a null "title" parameter and stored by saveInfo as
     * the string "-1".
     */
    private int titleId = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_info;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * Clears focus from the four name fields first, so their focus listeners fire and the English
     * names are regenerated before the field values are read.
     */
    private void clearEditFocus() {
        mEtEndName.clearFocus();
        mEtSurname.clearFocus();
        mEtEnEndName.clearFocus();
        mEtEnSureName.clearFocus();
    }
    /**
     * Writes the current field values into the activity's BaseInfoBean, which is the state that
     * initListeners reads back later. It then tells the hosting StateListener that the step is
     * done.
     */
    private void saveInfo() {
        baseInfo = ((ComPiActivity) getActivity()).baseInfo;
        AppLogger.debug("birthCountry1", "setSurName" + mEtEndName.getText().toString().trim() + "setLastName" + mEtSurname.getText().toString().trim() + "英文" + mEtEnSureName.getText().toString() + "英文名" + mEtEnEndName.getText().toString());
        // birthCountry is the country code taken from the "country" event or from the bean, not
        // the displayed name. Every blank field is stored as null rather than an empty string.
        baseInfo.setBirthCountry(StringUtils.isNotEmpty(birthCountry) ? birthCountry : null);

        baseInfo.setBirthday(StringUtils.isNotEmpty(mEtBirthdate.getText().toString().trim()) ? mEtBirthdate.getText().toString().trim() : null);
        baseInfo.setExpireDate(StringUtils.isNotEmpty(mEtExpireDate.getText().toString().trim()) ? mEtExpireDate.getText().toString().trim() : null);
        baseInfo.setIdAddress(StringUtils.isNotEmpty(mEtIdcardaddress.getText().toString().trim()) ? mEtIdcardaddress.getText().toString().trim() : null);
        baseInfo.setIdentity(StringUtils.isNotEmpty(mEtIdcard.getText().toString().trim()) ? mEtIdcard.getText().toString().trim() : null);

        // English names are stored lower-cased and then capitalized, so an entry like "SMITH" is
        // saved as "Smith". The raw text is not trimmed, so a leading space stays in place and
        // blocks the capitalization.
        if (StringUtils.isNotEmpty(mEtEnEndName.getText().toString().trim())) {
            baseInfo.setEnSureName(capitalize(mEtEnEndName.getText().toString().toLowerCase()));
        } else {
            baseInfo.setEnSureName(null);
        }
        if (StringUtils.isNotEmpty(mEtEnSureName.getText().toString().trim())) {
            baseInfo.setEnLastName(capitalize(mEtEnSureName.getText().toString().toLowerCase()));
        } else {
            baseInfo.setEnLastName(null);
        }
        baseInfo.setSurName(StringUtils.isNotEmpty(mEtEndName.getText().toString().trim()) ? mEtEndName.getText().toString().trim() : null);
        baseInfo.setLastName(StringUtils.isNotEmpty(mEtSurname.getText().toString().trim()) ? mEtSurname.getText().toString().trim() : null);
        baseInfo.setNickName(StringUtils.isNotEmpty(mEtOthername.getText().toString().trim()) ? mEtOthername.getText().toString().trim() : null);
        // The title id is always written, and when no title was picked it becomes the string "-1".
        baseInfo.setTitleId(String.valueOf(titleId));
        AppLogger.debug("titleID", titleId + "");
        // listener is the activity captured in onAttach. onFinish runs after a successful submit
        // and also before the activity closes from the close dialog.
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and returns false.
     * The name and title checks apply only when both local-name rows are shown, which
     * initListeners does for the Greater China codes. The ID number, birth date and address are
     * always required, while the expiry date is never checked.
     */
    private boolean checkInput() {
        // Matches a name made only of digits. An empty name would also match, but the emptiness
        // check above runs first.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (mZhLinearSureName.getVisibility() == View.VISIBLE && mZhLinearEndName.getVisibility() == View.VISIBLE) {

            if (StringUtils.hasEmpty(new String[]{mEtSurname.getText().toString().trim(), mEtEndName.getText().toString().trim()})) {
                ToastUtils.show(resources.getString(R.string.inputname_null_toast));
                return false;
            } else if (pattern.matcher(mEtSurname.getText().toString().trim()).matches()) {
                ToastUtils.show(resources.getString(R.string.inputname_number_toast));
                return false;
            }
            // Covers both ASCII punctuation and full-width punctuation. find() rejects a name
            // containing any one of these characters anywhere in it.
            Pattern punctuation = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            Matcher surnameMatcher = punctuation.matcher(mEtSurname.getText().toString().trim());
            Matcher endNameMatcher = punctuation.matcher(mEtEndName.getText().toString().trim());

            if (surnameMatcher.find()) {
                ToastUtils.show(resources.getString(R.string.inputname_toast));
                return false;
            } else if (endNameMatcher.find()) {
                ToastUtils.show(resources.getString(R.string.inputname_toast));
                return false;
            } else if (TextUtils.isEmpty(mEtAppellation.getText().toString().trim())) {
                ToastUtils.show(resources.getString(R.string.appellation_toast));
                return false;
            }
        }
        // The ID check needs a non-empty value that fully matches idPattern. A 17-digit number,
        // for example, fails as an invalid ID rather than as an empty field.
        if (TextUtils.isEmpty(mEtIdcard.getText().toString().trim())) {
            ToastUtils.show(resources.getString(R.string.idcard_null_toast));
            return false;

        } else if (!idPattern.matcher(mEtIdcard.getText().toString().trim()).matches()) {
            ToastUtils.show(resources.getString(R.string.input_sure_idcard));
            return false;
        } else if (TextUtils.isEmpty(mEtBirthdate.getText().toString().trim())) {
            ToastUtils.show(resources.getString(R.string.select_birth_toast));
            return false;
        } else if (TextUtils.isEmpty(mEtIdcardaddress.getText().toString().trim())) {
            ToastUtils.show(resources.getString(R.string.address_null_toast));
            return false;
        }

        return true;
    }

    /**
     * Starts the title-list request, then restores the fields from the shared bean. When the bean
     * is null, the request is still sent but nothing is filled in.
     */
    @Override
    protected void initListeners() {
        cancelLoadingDialog();
        // The request path is also recorded in requestHistory so that onPause can remove pending
        // replies by the path's hashCode.
        HttpHelper.getHandler("system/fillInfoCommonList",handler);
        requestHistory.addAll(Arrays.asList("system/fillInfoCommonList"));
        BaseInfoBean baseInfo = ((ComPiActivity) getActivity()).baseInfo;
        if (baseInfo == null) {
            return;
        }
        AppLogger.debug("111", new Gson().toJson(baseInfo));

        // The birth country decides the layout. CN, TW, HK and MO show the two local-name rows and
        // hide the middle-name row, and set isGreaterChina, which later sends identityType 1. Any
        // other code shows the reverse. With no country stored, the layout is left as it is.
        if (StringUtils.isNotEmpty(baseInfo.getBirthCountry())) {
            birthCountry = baseInfo.getBirthCountry();
            if (Arrays.asList("CN&TW&HK&MO".split("&")).contains(birthCountry)) {
                mEnLinearMiddleName.setVisibility(View.GONE);
                mZhLinearEndName.setVisibility(View.VISIBLE);
                mZhLinearSureName.setVisibility(View.VISIBLE);
                isGreaterChina = true;
            } else {
                mEnLinearMiddleName.setVisibility(View.VISIBLE);
                mZhLinearEndName.setVisibility(View.GONE);
                mZhLinearSureName.setVisibility(View.GONE);
                isGreaterChina = false;
            }
        }

        // Each field is set only when the bean holds a non-empty value, so blank bean values never
        // overwrite text the user has typed.
        if (StringUtils.isNotEmpty(baseInfo.getSurName())) {
            mEtEndName.setText(baseInfo.getSurName());
        }
        if (StringUtils.isNotEmpty(baseInfo.getLastName())) {
            mEtSurname.setText(baseInfo.getLastName());
        }
        if (StringUtils.isNotEmpty(baseInfo.getIdAddress())) {
            mEtIdcardaddress.setText(baseInfo.getIdAddress());
        }
        // When no English last name is saved, one is built from the local last name, one character
        // at a time through Pinyin.toPinyin. capitalize is called only if that produced at least one
        // character, because an empty string would throw.
        if (StringUtils.isNotEmpty(baseInfo.getLastName())) {
            if (StringUtils.isEmpty(baseInfo.getEnLastName())) {
                StringBuilder builder = new StringBuilder();
                char[] chars = baseInfo.getLastName().toCharArray();
                for (char c : chars) {
                    builder.append(Pinyin.toPinyin(c).toLowerCase());
                }
                if (builder.toString().length() > 0) {
                    mEtEnSureName.setText(capitalize(builder.toString()));
                }
            } else {
                mEtEnSureName.setText(capitalize(baseInfo.getEnLastName()));
            }
        } else {
            if (StringUtils.isNotEmpty(baseInfo.getEnLastName())) {
                mEtEnSureName.setText(capitalize(baseInfo.getEnLastName()));
            }
        }
        if (StringUtils.isNotEmpty(baseInfo.getSurName())) {
            if (StringUtils.isEmpty(baseInfo.getEnSureName())) {
                StringBuilder builder = new StringBuilder();
                char[] chars = baseInfo.getSurName().toCharArray();
                for (char c : chars) {
                    String result = Pinyin.toPinyin(c);
                    builder.append(result.toLowerCase());
                }
                if (builder.toString().length() > 0) {
                    mEtEnEndName.setText(capitalize(builder.toString()));
                }
            } else {
                mEtEnEndName.setText(capitalize(baseInfo.getEnSureName()));
            }
        } else {
            if (StringUtils.isNotEmpty(baseInfo.getEnSureName())) {
                mEtEnEndName.setText(capitalize(baseInfo.getEnSureName()));
            }
        }
        if (StringUtils.isNotEmpty(baseInfo.getIdentity())) {
            mEtIdcard.setText(baseInfo.getIdentity());
        }
        if (StringUtils.isNotEmpty(baseInfo.getExpireDate())) {
            mEtExpireDate.setText(baseInfo.getExpireDate());
        }
        if (StringUtils.isNotEmpty(baseInfo.getBirthday())) {
            mEtBirthdate.setText(baseInfo.getBirthday());
        }
        if (StringUtils.isNotEmpty(baseInfo.getNickName())) {
            mEtOthername.setText(baseInfo.getNickName());
        }

    }

    /**
     * Holds every request path sent from this fragment. A path is appended on each send, so it can
     * appear more than once. onPause uses these entries as message keys.
     */
    private LinkedList<String> requestHistory = new LinkedList<>();
    private boolean loaded = false;

    /**
     * Registers the click listeners for the buttons and pickers, and the focus-loss listeners that
     * convert names.
     */
    @Override
    protected void loadData() {
        mNext.setOnClickListener(this);
        mFront.setOnClickListener(this);
        mCloseAuthica.setOnClickListener(this);
        mEtBirthdate.setOnClickListener(this);
        mEtExpireDate.setOnClickListener(this);
        mEtAppellation.setOnClickListener(this);
        mEtBirthCountry.setOnClickListener(this);
        // When the local last name loses focus and is not blank, its English field is overwritten.
        // Each character's Pinyin is lower-cased and joined, then capitalized, so two characters
        // read as wang and xiao become Wangxiao. Any English name the user typed there is
        // replaced.
        mEtSurname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    StringBuilder builder = new StringBuilder();
                    if (StringUtils.isNotEmpty(mEtSurname.getText().toString().trim())) {
                        char[] chars = mEtSurname.getText().toString().trim().toCharArray();
                        for (char c : chars) {
                            String result = Pinyin.toPinyin(c);
                            builder.append(result.toLowerCase());
                        }
                        mEtEnSureName.setText(capitalize(builder.toString().toLowerCase()));
                    }
                }

            }
        });
        // Same conversion for the local surname field, which writes into mEtEnEndName.
        mEtEndName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    StringBuilder builder = new StringBuilder();
                    if (StringUtils.isNotEmpty(mEtEndName.getText().toString().trim())) {
                        char[] chars = mEtEndName.getText().toString().trim().toCharArray();
                        for (char c : chars) {
                            String result = Pinyin.toPinyin(c);
                            builder.append(result.toLowerCase());
                        }
                        mEtEnEndName.setText(capitalize(builder.toString().toLowerCase()));
                    }
                }
            }
        });
        mEtEnSureName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    StringBuilder builder = new StringBuilder();
                    // Unlike the local fields, the English fields are not trimmed before
                    // conversion, so leading spaces reach Pinyin.toPinyin and capitalize.
                    if (StringUtils.isNotEmpty(mEtEnSureName.getText().toString())) {
                        char[] chars = mEtEnSureName.getText().toString().toCharArray();
                        for (char c : chars) {
                            String result = Pinyin.toPinyin(c);
                            builder.append(result.toLowerCase());
                        }
                        mEtEnSureName.setText(capitalize(builder.toString().toLowerCase()));
                    }

                }
            }
        });
        // Reformats the English surname when it loses focus, passing each character through Pinyin
        // and then lower-casing the result. The text ends up lower-case with only its first
        // character capitalized.
        mEtEnEndName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    StringBuilder builder = new StringBuilder();
                    if (StringUtils.isNotEmpty(mEtEnEndName.getText().toString())) {
                        char[] chars = mEtEnEndName.getText().toString().toCharArray();
                        for (char c : chars) {
                            String result = Pinyin.toPinyin(c);
                            builder.append(result.toLowerCase());
                        }
                        mEtEnEndName.setText(capitalize(builder.toString().toLowerCase()));
                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 0) {
            Country country = (Country) (data.getExtras().getSerializable("country"));
        }
    }

    /**
     * The hosting activity must implement StateListener, because the cast throws
     * ClassCastException otherwise.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (StateListener) activity;
    }

    /**
     * super.onClick runs first for every click, and then each case clears name focus before
     * acting. That order lets the focus listeners rewrite the English names before any value is
     * read.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next:
                //身份认证申请
                clearEditFocus();
                // Nothing is sent unless every checkInput rule passes. params is kept as a field
                // because a 406 reply resends this same map.
                if (checkInput()) {
                    baseInfo = ((ComPiActivity) getActivity()).baseInfo;

                    params = new HashMap<>();
                    params.put("birthday", StringUtils.isNotEmpty(mEtBirthdate.getText().toString().trim()) ? mEtBirthdate.getText().toString().trim() : null);
                    params.put("expireDate", StringUtils.isNotEmpty(mEtExpireDate.getText().toString().trim()) ? mEtExpireDate.getText().toString().trim() : null);
                    // staffId comes from newInstance, and a missing argument sends 0.
                    params.put("id", getArguments().getLong("staffId", 0));
                    params.put("idAddress", StringUtils.isNotEmpty(mEtIdcardaddress.getText().toString().trim()) ? mEtIdcardaddress.getText().toString().trim() : null);
                    params.put("identity", StringUtils.isNotEmpty(mEtIdcard.getText().toString().trim()) ? mEtIdcard.getText().toString().trim() : null);
                    params.put("lastName", StringUtils.isNotEmpty(mEtSurname.getText().toString().trim()) ? mEtSurname.getText().toString().trim() : null);
                    params.put("surName", StringUtils.isNotEmpty(mEtEndName.getText().toString().trim()) ? mEtEndName.getText().toString().trim() : null);
                    // A title id of -1 becomes a null "title" entry. Blank fields are also sent as
                    // null-valued keys rather than left out.
                    params.put("title", titleId != -1 ? titleId : null);
                    // identityType is 1 when the birth country was one of the Greater China codes
                    // in initListeners and 2 otherwise. With no stored country the flag stays
                    // false, so 2 is sent.
                    if (isGreaterChina) {
                        params.put("identityType", 1);
                    } else {
                        params.put("identityType", 2);
                    }
                    params.put("lastNameEN", StringUtils.isNotEmpty(mEtEnSureName.getText().toString()) ? mEtEnSureName.getText().toString() : null);
                    params.put("surNameEN", StringUtils.isNotEmpty(mEtEnEndName.getText().toString()) ? mEtEnEndName.getText().toString() : null);
                    // A middle name is added only when its row is visible and non-blank. Otherwise
                    // the midNameEN key is left out of the map entirely.
                    if (mEnLinearMiddleName.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isNotEmpty(mEtOthername.getText().toString().trim())) {
                            params.put("midNameEN", mEtOthername.getText().toString().trim());
                        }
                    }

                    // Only the part after the last '=' is sent. "a?id=123" becomes "123". With no
                    // '=', lastIndexOf gives -1, so substring(0) sends the whole string. If the
                    // value ends in '=', the result is empty and null is sent.
                    String frontImg = StringUtils.isNotEmpty(baseInfo.getIdFrontImg()) ? baseInfo.getIdFrontImg().substring(baseInfo.getIdFrontImg().lastIndexOf("=") + 1) : null;
                    params.put("idFrontImg", StringUtils.isNotEmpty(frontImg) ? frontImg : null);
                    String backImg = StringUtils.isNotEmpty(baseInfo.getImBackImg()) ? baseInfo.getImBackImg().substring(baseInfo.getImBackImg().lastIndexOf("=") + 1) : null;
                    params.put("idBackImg", StringUtils.isNotEmpty(backImg) ? backImg : null);
                    // The origin values from the bean are sent unchanged, next to the edited
                    // values, whether or not they are empty.
                    params.put("originLastName", baseInfo.getOriginLastName());
                    params.put("originSurName", baseInfo.getOriginSurName());
                    params.put("originIdentity", baseInfo.getOriginIdentity());
                    params.put("originBirthday", baseInfo.getOriginBirthday());
                    params.put("originExpireDate", baseInfo.getOriginExpireDate());
                    params.put("originIdAddress", baseInfo.getOriginIdAddress());


                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        String key = entry.getKey();
                        System.out.println("key:" + key);
                    }
                    // The loading dialog is cancelled before posting. handleMessage always calls
                    // hideLoading in its finally block, whatever the reply.
                    cancelLoadingDialog();
                    HttpHelper.postParams("user/fillIdentity", params, handler);
                    requestHistory.addAll(Arrays.asList("user/fillIdentity"));
                }
                break;
            // Goes back a step by posting an IdentityEvent for this page with 100. The fragment
            // itself does not navigate.
            case R.id.front:
                clearEditFocus();
                IdentityEvent event = new IdentityEvent(ComPiActivity.PAGE_BASE_INFO, 100);
                EventBus.getDefault().post(event);
                break;
            // Confirm saves the current fields into the bean even though they were never
            // validated, finishes the activity and posts "loadmain". Cancel only dismisses the
            // dialog.
            case R.id.close_authica:
                clearEditFocus();
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text, null);
                TextView textView = view.findViewById(R.id.text);
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                textView.setText(resources.getString(R.string.closeIndentify_toast));
                Button buttonConfirm = view.findViewById(R.id.confirm);
                buttonConfirm.setText(resources.getString(R.string.makesure));
                Button buttonCancel = view.findViewById(R.id.cancel);
                androidx.appcompat.app.AlertDialog dialog;
                dialog = showDialog(getBaseActivity(), view);
                dialog.show();

                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickUtils.isRapidClick drops a repeated tap, so a double tap cannot
                        // dismiss the dialog and act twice.
                        if(ClickUtils.isRapidClick()) return;
                        dialog.dismiss();
                    }
                });
                buttonConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtils.isRapidClick()) return;
                        dialog.dismiss();
                        saveInfo();
                        getBaseActivity().finish();
                        EventBusUtils.post(new Event("loadmain"));
                    }
                });
                break;
            // The birth-date picker allows dates from 1 January, 100 years back, up to exactly 18
            // years before today. On day 5 of month 6 of year Y, the latest date it accepts is
            // Y-18, month 6, day 5.
            case R.id.et_birthdate:
                clearEditFocus();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePicker picker = new DatePicker(getBaseActivity());
                picker.setCancelText(getString(R.string.cancel));
                picker.setSubmitText(getString(R.string.makesure));
                picker.setSubmitTextColor(Color.parseColor("#000000"));
                picker.setCancelTextColor(Color.parseColor("#000000"));
                picker.setTextColor(Color.parseColor("#898989"));
                picker.setLabelTextColor(Color.parseColor("#898989"));
                picker.setRangeStart(year - 100, 1, 1);
                picker.setRangeEnd(year - 18, month, day);
                picker.setDividerConfig(new WheelView.DividerConfig().setRatio(0F).setColor(Color.parseColor("#898989")));
                picker.setLabel("", "", "");
                // Existing text is parsed as year-month-day split on "-", which is the format
                // onDatePicked writes. Text without three numeric parts throws here. Empty text
                // starts the picker at the latest allowed date.
                if (StringUtils.isNotEmpty(mEtBirthdate.getText().toString())) {

                    int selectYear = Integer.parseInt(mEtBirthdate.getText().toString().split("-")[0]);
                    int selectMonth = Integer.parseInt(mEtBirthdate.getText().toString().split("-")[1]);
                    int selectDay = Integer.parseInt(mEtBirthdate.getText().toString().split("-")[2]);
                    picker.setSelectedItem(selectYear, selectMonth, selectDay);
                } else {
                    picker.setSelectedItem(year - 18, month, day);
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        mEtBirthdate.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
                break;
            // The expiry picker spans 50 years either side of the current year and starts at
            // today's date when no date is stored.
            case R.id.et_expire_date:
                clearEditFocus();
                Calendar expiryCalendar = Calendar.getInstance();
                int curYear = expiryCalendar.get(Calendar.YEAR);
                int curMonth = expiryCalendar.get(Calendar.MONTH) + 1;
                int curDay = expiryCalendar.get(Calendar.DAY_OF_MONTH);
                DatePicker expiryPicker = new DatePicker(getBaseActivity());
                expiryPicker.setCancelText(getString(R.string.cancel));
                expiryPicker.setSubmitText(getString(R.string.makesure));
                expiryPicker.setSubmitTextColor(Color.parseColor("#000000"));
                expiryPicker.setCancelTextColor(Color.parseColor("#000000"));
                expiryPicker.setTextColor(Color.parseColor("#898989"));
                expiryPicker.setRangeStart(curYear - 50, 1, 1);
                expiryPicker.setRangeEnd(curYear + 50, 12, 31);
                expiryPicker.setDividerConfig(new WheelView.DividerConfig().setRatio(0F).setColor(Color.parseColor("#898989")));
                expiryPicker.setLabel("", "", "");
                if (StringUtils.isNotEmpty(mEtExpireDate.getText().toString())) {

                    int selectYear = Integer.parseInt(mEtExpireDate.getText().toString().split("-")[0]);
                    int selectMonth = Integer.parseInt(mEtExpireDate.getText().toString().split("-")[1]);
                    int selectDay = Integer.parseInt(mEtExpireDate.getText().toString().split("-")[2]);
                    expiryPicker.setSelectedItem(selectYear, selectMonth, selectDay);
                } else {
                    expiryPicker.setSelectedItem(curYear, curMonth, curDay);
                }
                expiryPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        StringBuilder builder = new StringBuilder();
                        builder.append(year).append("-").append(month).append("-").append(day);
                        // A picked expiry date is applied only when a birth date is already set
                        // and DateUtils.compare returns neither 1 nor 0 for the pair; other
                        // results show a toast. With an empty birth date the pick is silently
                        // dropped.
                        if (StringUtils.isAllNotEmpty(new String[]{mEtBirthdate.getText().toString(), builder.toString()})) {
                            if (DateUtils.compare(mEtBirthdate.getText().toString(), builder.toString()) != 1 && DateUtils.compare(mEtBirthdate.getText().toString(), builder.toString()) != 0) {
                                mEtExpireDate.setText(builder.toString());
                            } else {
                                ToastUtils.show(getString(R.string.TimeSelectToast));
                            }
                        }
                    }
                });
                expiryPicker.show();
                break;
            // Opens TraRecordActivity with from=tradeAccounts. The chosen country comes back as a
            // "country" Event handled in onEventMain.
            case R.id.et_birthCountry:
                clearEditFocus();
                HashMap<String, Object> params = new HashMap<>();
                params.put("from", "tradeAccounts");
                ActivityNavigator.start(getBaseActivity(), TraRecordActivity.class, params);
                // falls through
            default:
                clearEditFocus();
                break;
            // Although this case follows default in the source, a switch jumps straight to its
            // label, so the default branch does not run before it.
            case R.id.et_appellation:
                clearEditFocus();
                // The picker always opens at index 0, whatever title was chosen before. If
                // titleNames is still empty because the title request has not returned, there is
                // nothing to pick.
                SinglePicker titlePicker = new SinglePicker(getBaseActivity(), titleNames);
                titlePicker.setSelectedIndex(0);
                titlePicker.setCancelText(getString(R.string.cancel));
                titlePicker.setSubmitText(getString(R.string.makesure));
                titlePicker.setSubmitTextColor(Color.parseColor("#000000"));
                titlePicker.setCancelTextColor(Color.parseColor("#000000"));
                titlePicker.setTextColor(Color.parseColor("#898989"));
                titlePicker.setDividerConfig(new WheelView.DividerConfig().setRatio(0F).setColor(Color.parseColor("#898989")));
                titlePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        // index is valid in titles because titleNames was built from titles in the
                        // same order.
                        titleId = titles.get(index).getId();
                        mEtAppellation.setText(titles.get(index).getName());
                    }
                });
                titlePicker.show();
                break;
        }
    }

    /**
     * Undoes the EventBus registration made in initData and cancels requestTask if one was set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterIfPresent(this);
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    /**
     * Only "country" events are handled here. The bean's name becomes birthCountry, which is the
     * value that is saved and compared with the Greater China codes, while its display name is
     * what the field shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(Event event) {
        String key = event.getkey();
        if (key.equals("country")) {
            birthCountry = ((Country.DataBean.ListBean) event.getvalue()).getName();
            mEtBirthCountry.setText(((Country.DataBean.ListBean) event.getvalue()).getDisplayName());
        }
    }

    /**
     * Removes queued replies whose what matches each recorded path's hashCode, so no reply is
     * handled while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        for (int i = 0; i < requestHistory.size(); i++) {
            handler.removeMessages(requestHistory.get(i).hashCode());
        }
    }

    /**
     * Fills only the fields that are still blank from the bean's origin values, leaving user
     * entries untouched. It does nothing when the bean is null.
     */
    public void loadPage() {
        BaseInfoBean baseInfo = ((ComPiActivity) getActivity()).baseInfo;
        if (baseInfo == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // When an origin last name is filled in, its English field is regenerated from it using
        // the same Pinyin conversion. The builder is reset first because it is shared with the
        // surname branch below.
        if (StringUtils.isEmpty(mEtSurname.getText().toString().trim())) {
            mEtSurname.setText(StringUtils.isNotEmpty(baseInfo.getOriginLastName()) ? baseInfo.getOriginLastName() : "");
            builder.setLength(0);
            if (StringUtils.isNotEmpty(mEtSurname.getText().toString().trim())) {
                char[] chars = mEtSurname.getText().toString().trim().toCharArray();
                for (char c : chars) {
                    String result = Pinyin.toPinyin(c);
                    builder.append(result.toLowerCase());
                }

                mEtEnSureName.setText(capitalize(builder.toString().toLowerCase()));
            }
        }
        if (StringUtils.isEmpty(mEtEndName.getText().toString().trim())) {
            mEtEndName.setText(StringUtils.isNotEmpty(baseInfo.getOriginSurName()) ? baseInfo.getOriginSurName() : "");
            builder.setLength(0);
            if (StringUtils.isNotEmpty(mEtEndName.getText().toString().trim())) {
                char[] chars = mEtEndName.getText().toString().trim().toCharArray();
                for (char c : chars) {
                    String result = Pinyin.toPinyin(c);
                    builder.append(result.toLowerCase());
                }

                mEtEnEndName.setText(capitalize(builder.toString().toLowerCase()));
            }
        }
        if (StringUtils.isEmpty(mEtIdcard.getText().toString().trim())) {
            mEtIdcard.setText(StringUtils.isNotEmpty(baseInfo.getOriginIdentity()) ? baseInfo.getOriginIdentity() : "");
        }
        if (StringUtils.isEmpty(mEtBirthdate.getText().toString().trim())) {
            mEtBirthdate.setText(StringUtils.isNotEmpty(baseInfo.getOriginBirthday()) ? baseInfo.getOriginBirthday() : "");
        }
        if (StringUtils.isEmpty(mEtExpireDate.getText().toString().trim())) {
            mEtExpireDate.setText(StringUtils.isNotEmpty(baseInfo.getOriginExpireDate()) ? baseInfo.getOriginExpireDate() : "");
        }
        // An address taken from the origin value also disables the field, so it cannot be edited
        // on this page afterwards.
        if (StringUtils.isEmpty(mEtIdcardaddress.getText().toString().trim())) {
            if (StringUtils.isNotEmpty(baseInfo.getOriginIdAddress())) {
                mEtIdcardaddress.setText(baseInfo.getOriginIdAddress());
                mEtIdcardaddress.setEnabled(false);
            }
        }

    }

    /**
     * Registers for EventBus here so that onEventMain receives the country chosen in
     * TraRecordActivity.
     */
    @Override
    protected void initData() {
        database = new DatabaseHelper(getActivity(), "baseinfo");
        EventBusUtils.registerIfAbsent(this);
        countries = new ArrayList<>();
    }

    // Upper-cases the first character when it is an ASCII lower-case letter
    public String capitalize(String string) {
        char[] chars = string.toCharArray();
        // Subtracting 32 maps ASCII lower-case to upper-case, so 'w' (119) becomes 'W' (87). The
        // string must be non-empty, or chars[0] throws.
        if (chars[0] >= 'a' && chars[0] <= 'z') {
            chars[0] -= 32;
        }
        return new String(chars);
    }

    /**
     * Builds the fragment with the staff id stored as an argument, and onClick later sends it as
     * the "id" parameter.
     */
    public static BaseInfoFragment newInstance(long staffId) {
        Bundle args = new Bundle();
        BaseInfoFragment fragment = new BaseInfoFragment();
        args.putLong("staffId", staffId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every HTTP reply arrives here on the main thread with the body as a String in obj. Non-JSON
     * bodies are ignored. A JsonSyntaxException shows a toast. The loading indicator is hidden
     * whatever the outcome.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String response = (String) msg.obj;

            try {
                if (HttpHelper.isValidJson(response)) {
                    handleResponse(what, response);
                }
            } catch (JsonSyntaxException e) {
                AppLogger.error("数据解析异常");
                ToastUtils.show("数据解析异常");
            } catch (Exception e) {
            } finally {
                hideLoading();
            }
        }
    };
    /**
     * Routes by comparing what with the hashCode of each request path. The title list fills titles
     * and titleNames and restores a saved title. A submit reply either advances the flow or offers
     * a resend that skips the ID check.
     */
    private void handleResponse(int what, String response) throws JsonSyntaxException {
        initLoadingState();
        Gson gson = new Gson();
        if (what == "system/fillInfoCommonList".hashCode()) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                int code = jsonResponse.getInt("code");
                if (code == 200) {
                    JSONObject data = jsonResponse.getJSONObject("data");
                    JSONArray dataArray = data.getJSONArray("titles");
                    Type type = new TypeToken<ArrayList<Title>>() {
                    }.getType();
                    // Titles are parsed with Gson from data.titles, but the names are added and
                    // the saved title restored only when the activity bean is non-null.
                    titles = gson.fromJson(dataArray.toString(), type);
                    BaseInfoBean baseInfo = ((ComPiActivity) getActivity()).baseInfo;
                    if (baseInfo == null) {
                        return;
                    }
                    // Names are appended without clearing the list first, so each reply that
                    // arrives adds its titles to titleNames again.
                    if (!ListUtil.isEmpty(titles)) {
                        for (Title title : titles) {
                            titleNames.add(title.getName());
                            // saveInfo stores the title id as String.valueOf(titleId), so "-1"
                            // means none was picked and matches no title, and neither does null.
                            if (String.valueOf(title.getId()).equals(baseInfo.getTitleId())) {
                                mEtAppellation.setText(title.getName());
                                titleId = Integer.parseInt(baseInfo.getTitleId());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (what == "user/fillIdentity".hashCode()) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                int code = jsonResponse.getInt("code");
                // On success the fields are saved into the bean, an IdentityEvent with 200 is
                // posted, and the listener is asked to move to the trading-account page. Replies
                // with any other code are ignored.
                if (code == 200) {
                    saveInfo();
                    IdentityEvent event = new IdentityEvent(ComPiActivity.PAGE_BASE_INFO, 200);
                    EventBus.getDefault().post(event);
                    if (listener != null) {
                        listener.onProgress(ComPiActivity.PAGE_TRAD_ACC);
                    }
                } else if (code == 406) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text, null);
                    TextView text = view.findViewById(R.id.text);
                    text.setMovementMethod(ScrollingMovementMethod.getInstance());
                    text.setText(getResources().getString(R.string.indentifyFailInfo));
                    Button buttonConfirm = view.findViewById(R.id.confirm);
                    buttonConfirm.setText(resources.getString(R.string.makesure));
                    Button buttonCancel = view.findViewById(R.id.cancel);
                    androidx.appcompat.app.AlertDialog dialog;
                    dialog = showDialog(getBaseActivity(), view);
                    dialog.show();

                    buttonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ClickUtils.isRapidClick()) return;
                            dialog.dismiss();
                        }
                    });
                    buttonConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isRapidClick()) return;
                            dialog.dismiss();
                            cancelLoadingDialog();
                            // The flag is added to the shared params map and stays there, so this
                            // and any later resend of the map carry it.
                            params.put("skipIdCheck", true);
                            HttpHelper.postParams("user/fillIdentity", params, handler);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
