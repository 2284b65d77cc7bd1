/*
 * Collects a user's identity and account details across a paged, non-swipeable ViewPager, and
 * keeps a local SQLite copy of the basic info keyed by staff id. initListeners sends the
 * "user/info" and "system/fillInfoCommonList" requests. Their replies arrive on messageHandler,
 * which routes them to handleResponse by comparing the message code with each path's hashCode. The
 * user/info reply loads the stored row for staffId, merges the server's non-empty fields into
 * baseInfo, and builds either a one-page or a three-page fragment list for the pager. Page moves
 * come from the back key and from IdentityEvent posts, and pageIndex must stay in step with the
 * pager's current item.
 */
package com.brirorex.app_new.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.adapter.FragmentPageAdapter;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.BaseInfoBean;
import com.brirorex.app_new.bean.Country;
import com.brirorex.app_new.bean.UserInfo;
import com.brirorex.app_new.event.IdentityEvent;
import com.brirorex.app_new.fragment.AuthticaFragment;
import com.brirorex.app_new.fragment.BaseInfoFragment;
import com.brirorex.app_new.fragment.TradAccInfoFragment;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.jsbridge.BridgeWebView;
import com.brirorex.app_new.listener2.StateListener;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.DatabaseHelper;
import com.brirorex.app_new.utils.DateUtils;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息提交
 */
public class ComPiActivity extends BaseActivity implements StateListener {

    /**
     * Page positions in the three-page layout. onProgress and previousPage compare against these
     * values, so they must match the order in which handleResponse adds fragments.
     */
    public static final int PAGE_AUTHENTICA = 0;
    public static final int PAGE_BASE_INFO = 1;
    public static final int PAGE_TRAD_ACC = 2;
    public static final int PAGE_EXTRA = 3;
    /**
     * Index of the page shown. Only nextPage and previousPage move it, and they also move the
     * pager, so setting the pager anywhere else would leave the two apart.
     */
    public int pageIndex;
    @BindView(R.id.publish_info_viewpage)
    NoScrollViewPager mViewPager;
    private List<BaseFragment> fragments;
    private BridgeWebView webView;
    private FragmentPageAdapter pagerAdapter;
    public JSONObject fillInfoCommonData;
    /**
     * Parsed user/info reply; it is set on every such response, before the null-info check.
     */
    public UserInfo userInfo;
    /**
     * Zero means no id was passed. The value keys both the user/info request and the row in the
     * local "basic" table.
     */
    private Long staffId = 0L;
    private DatabaseHelper database;
    private List<Country.DataBean.ListBean> countries;
    private String fromSource;
    /**
     * Request paths whose hashCode serves as the message code; onDestroy removes queued messages
     * with those codes.
     */
    private LinkedList<String> pendingRequests = new LinkedList<>();
    /**
     * Starts as an empty bean, so the merge and onFinish have an object even when no local row
     * exists.
     */
    public BaseInfoBean baseInfo=new BaseInfoBean();
    /**
     * Receives HTTP replies: msg.what carries the request path's hashCode and msg.obj the body
     * string.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String response = (String) msg.obj;
            try {
                // Bodies that are not valid JSON are dropped without a message, but the finally
                // block still hides the loader.
                if (HttpHelper.isValidJson(response)) {
                    handleResponse(what, response);
                }
            } catch (JsonSyntaxException ex) {
                AppLogger.error("数据解析异常");
                ToastUtils.show("数据解析异常");
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs after every reply, whatever the outcome, so the loader cannot stay up after
                // a failed parse.
                hideLoading();
            }
        }
    };


    /**
     * 返回上一页，已在第一页时关闭页面
     */
    private void previousPage() {
        // On the first page, back closes the screen. Example: on page 2, back shows page 1, then
        // page 0, then finishes.
        if (pageIndex == PAGE_AUTHENTICA) {
            finish();
        } else {
            mViewPager.setCurrentItem(--pageIndex);
        }
    }

    /**
     * Reads the "basic" rows for the given staff id into a bean. With several matches the last row
     * wins. It returns null when nothing matches or the query throws.
     */
    private BaseInfoBean loadBaseInfo(String staffId) {
        System.out.println("staffId"+staffId);
        try {
            Cursor cursor = database.queryWhere("basic", "staffId=?", new String[]{staffId});
            BaseInfoBean infoBean=null;
            // infoBean stays null when the cursor is empty, which handleResponse treats as no
            // saved record.
            while (cursor.moveToNext()) {
                AppLogger.debug("getBaseInfo", ""+cursor.getCount());
                infoBean=new BaseInfoBean();
                infoBean.setStaffId(cursor.getString(cursor.getColumnIndex("staffId")));
                infoBean.setImBackImg(cursor.getString(cursor.getColumnIndex("imBackImg")));
                infoBean.setIdFrontImg(cursor.getString(cursor.getColumnIndex("idFrontImg")));
                infoBean.setBirthCountry(cursor.getString(cursor.getColumnIndex("birthCountry")));
                infoBean.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
                infoBean.setExpireDate(cursor.getString(cursor.getColumnIndex("expireDate")));
                infoBean.setIdAddress(cursor.getString(cursor.getColumnIndex("idAddress")));
                infoBean.setIdentity(cursor.getString(cursor.getColumnIndex("identity")));
                infoBean.setLastName(cursor.getString(cursor.getColumnIndex("lastName")));
                infoBean.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                infoBean.setSurName(cursor.getString(cursor.getColumnIndex("surName")));
                infoBean.setTitleId(cursor.getString(cursor.getColumnIndex("titleId")));
                infoBean.setEnLastName(cursor.getString(cursor.getColumnIndex("enLastName")));
                infoBean.setEnSureName(cursor.getString(cursor.getColumnIndex("enSureName")));
                infoBean.setOriginLastName(cursor.getString(cursor.getColumnIndex("originLastName")));
                infoBean.setOriginSurName(cursor.getString(cursor.getColumnIndex("originSurName")));
                infoBean.setOriginIdentity(cursor.getString(cursor.getColumnIndex("originIdentity")));
                infoBean.setOriginBirthday(cursor.getString(cursor.getColumnIndex("originBirthday")));
                infoBean.setOriginExpireDate(cursor.getString(cursor.getColumnIndex("originExpireDate")));
                infoBean.setOriginIdAddress(cursor.getString(cursor.getColumnIndex("originIdAddress")));
            }
            return infoBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void handleIntent(Intent data) {
        // staffId stays 0 when the extra is absent, and user/info is then asked without an id.
        if (data.hasExtra("staffId")) {
            staffId = data.getLongExtra("staffId", 0);
        }
        if (data.hasExtra("from")) {
            fromSource = data.getStringExtra("from");
        }
    }

    /**
     * Advances one page per call; from pageIndex 0 it shows page 1.
     */
    public void nextPage(int position) {
        mViewPager.setCurrentItem(++pageIndex);
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com_pi;
    }

    @Override
    protected void afterViews() {
    }

    /**
     * Creates the database helper and the empty fragment list that handleResponse and onFinish
     * later use.
     */
    @Override
    protected void initViews() {
        database=new DatabaseHelper(this,"baseinfo");
        EventBusUtils.registerIfAbsent(this);
        countries = new ArrayList<Country.DataBean.ListBean>();
        fragments=new ArrayList<BaseFragment>();
    }

    /**
     * The back key steps back through the pager instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        previousPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterIfPresent(this);
        //当前activity销毁后，取消网络请求
        for (int i = 0; i < pendingRequests.size(); i++) {
            // Removing by each path's hashCode drops replies already queued on this handler, so
            // handleResponse does not run for them after destruction.
            messageHandler.removeMessages(pendingRequests.get(i).hashCode());
        }
    }


    /**
     * Events posted by the page fragments: code 100 steps back, code 200 steps forward, and other
     * codes are ignored. They are delivered on the main thread, so the pager calls are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IdentityEvent identityEvent) {
        switch (identityEvent.getCode()) {
            case 100:
                previousPage();
                break;
            case 200:
                nextPage(identityEvent.getPosition());
                break;
        }
    }


    @Override
    protected void initListeners() {
        AppLogger.debug("initData", "initData");
        AppLogger.debug("mStaffId", "" + staffId);
        // messageHandler hides the loader after each of the two replies.
        showLoading();
        // With an id, the request carries it as the "id" parameter; without one, the plain
        // user/info request is sent.
        if (staffId != 0) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("id", staffId);
            HttpHelper.getParams("user/info", map, this.messageHandler);
        } else {
            HttpHelper.getHandler("user/info", this.messageHandler);
        }
        // The paths are recorded after sending so that onDestroy can drop their queued replies.
        Collections.addAll(pendingRequests, "user/info");
        HttpHelper.getHandler("system/fillInfoCommonList", this.messageHandler);
        Collections.addAll(pendingRequests, "system/fillInfoCommonList");
    }

    @Override
    protected void initData() {
        // Sets whatever adapter pagerAdapter holds at this point; handleResponse later installs
        // the adapter built from the fragment list.
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * 处理网络请求后的处理
     */
    private void handleResponse(int what, String response)
            throws JsonSyntaxException {
        resetLoading();
        Gson gson = new Gson();
        // For fillInfoCommonList only the "data" object is kept. A malformed body is printed and
        // the field keeps its old value.
        if (what == ("system/fillInfoCommonList").hashCode()) {
            try {
                fillInfoCommonData = new JSONObject(response).getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (what == ("user/info").hashCode()) {
            // Gson maps the whole reply. When data has no info object the method returns before
            // reading local data, so no fragments or adapter are created.
            userInfo = gson.fromJson(response, UserInfo.class);
            if(userInfo.getData().getInfo()==null){
               return;
            }
            UserInfo.DataBean.InfoBean infoBean = userInfo.getData().getInfo();
            //加载本地数据库的信息
            BaseInfoBean savedInfo=loadBaseInfo(String.valueOf(staffId));
            if(savedInfo==null){
                AppLogger.warn("baseInfo","isnull");
                // With no saved row, onFinish writes baseInfo as it stands now, before this
                // reply's fields are merged below, and baseInfo keeps its current object.
                onFinish();
            }else{
                baseInfo=savedInfo;
            }
            if(baseInfo==null){
                AppLogger.warn("mInfoBean","isnull mStaffId"+staffId+" infoBean.getId()"+infoBean.getId());
            }
            // Merges only when the server record is for this staffId. Example: staffId 0 and a
            // reply with id 42 skip the merge entirely. Server values replace local ones only when
            // they are non-empty, so a blank server field keeps the stored value.
            if(infoBean.getId()==staffId.longValue()) {
                if (infoBean.getId() != 0) {
                    baseInfo.setStaffId(String.valueOf(infoBean.getId()));
                }
                if (StringUtils.isNotEmpty(infoBean.getCountry())) {
                    baseInfo.setBirthCountry(infoBean.getCountry());
                }

                if (StringUtils.isNotEmpty(infoBean.getBirthday())) {
                    // Dates pass through DateUtils.parse and then format, so they are stored in
                    // that class's output format.
                    String time=DateUtils.format(DateUtils.parse(infoBean.getBirthday()));
                    baseInfo.setBirthday(time);
                }
                if (StringUtils.isNotEmpty(infoBean.getExpireDate())) {
                    String time=DateUtils.format(DateUtils.parse(infoBean.getExpireDate()));
                    baseInfo.setExpireDate(time);
                }
                if (StringUtils.isNotEmpty(infoBean.getIdAddress())) {
                    baseInfo.setIdAddress(infoBean.getIdAddress());
                }
                if (StringUtils.isNotEmpty(infoBean.getIdentity())) {
                    baseInfo.setIdentity(infoBean.getIdentity());
                }
                if (StringUtils.isNotEmpty(infoBean.getLastName())) {
                    baseInfo.setLastName(infoBean.getLastName());
                }
                if (StringUtils.isNotEmpty(infoBean.getNickName())) {
                    baseInfo.setNickName(infoBean.getNickName());
                }
                if (StringUtils.isNotEmpty(infoBean.getSurName())) {
                    baseInfo.setSurName(infoBean.getSurName());
                }
                // A title of -1 means no title; any other number is stored as its string form.
                if (infoBean.getTitle() != -1) {
                    baseInfo.setTitleId(String.valueOf(infoBean.getTitle()));
                }
                if (StringUtils.isNotEmpty(infoBean.getIdFrontImgFullName())) {
                    baseInfo.setIdFrontImg(infoBean.getIdFrontImgFullName());
                }
                if (StringUtils.isNotEmpty(infoBean.getIdBackImgFullName())) {
                    baseInfo.setImBackImg(infoBean.getIdBackImgFullName());
                }
                if (StringUtils.isNotEmpty(infoBean.getZipCode())) {
                    baseInfo.setPostCode(infoBean.getZipCode());
                }
            }
            AppLogger.debug("minfobean",baseInfo.toString());
            // If the ID is uploaded but the info is not filled, only the trading-account page is
            // appended. Otherwise the list is reset to three pages in PAGE_AUTHENTICA,
            // PAGE_BASE_INFO, PAGE_TRAD_ACC order.
            if (infoBean.getIdUploaded() && !infoBean.isInfoFilled()) {
                fragments.add(TradAccInfoFragment.newInstance(staffId));
            } else {
                fragments.clear();
                fragments.add(AuthticaFragment.newInstance(staffId));
                fragments.add(BaseInfoFragment.newInstance(staffId));
                fragments.add(TradAccInfoFragment.newInstance(staffId));
            }
            // A new adapter is built on each user/info reply, and the pager returns to the first
            // item.
            pagerAdapter=new FragmentPageAdapter(getSupportFragmentManager(),fragments);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Loads data for the page at position. The casts rely on the three-page list, where index 1
     * holds BaseInfoFragment and index 2 TradAccInfoFragment.
     */
    @Override
    public void onProgress(int position) {
        switch (position) {
            case PAGE_AUTHENTICA:
                break;
            case PAGE_BASE_INFO:
                //第二页加载数据
                ((BaseInfoFragment) fragments.get(position)).loadPage();
                break;
            case PAGE_TRAD_ACC:
                //第三页加载数据
                ((TradAccInfoFragment) fragments.get(position)).loadPage();
                break;
            case PAGE_EXTRA:
                break;
        }
    }

    /**
     * Saves baseInfo to the "basic" table. When a row for staffId exists, every column except
     * staffId is updated; otherwise a new row that includes staffId is inserted inside a
     * transaction.
     */
    @Override
    public void onFinish() {
        System.out.println("--------------------------------");
        Cursor cursor=database.queryWhere("basic","staffId=?",new String[]{String.valueOf(staffId)});
        // A null cursor and an empty cursor both lead to the insert branch.
        if(cursor!=null&&cursor.getCount()!=0){
            AppLogger.debug("titleID1",baseInfo.getTitleId()+"       sdasd");
            ContentValues values=new ContentValues();
            values.put("imBackImg",baseInfo.getImBackImg());
            values.put("idFrontImg",baseInfo.getIdFrontImg());
            values.put("birthCountry",baseInfo.getBirthCountry());
            values.put("birthday",baseInfo.getBirthday());
            values.put("expireDate",baseInfo.getExpireDate());
            values.put("idAddress",baseInfo.getIdAddress());
            values.put("identity",baseInfo.getIdentity());
            values.put("lastName",baseInfo.getLastName());
            values.put("nickName",baseInfo.getNickName());
            values.put("surName",baseInfo.getSurName());
            values.put("titleID",baseInfo.getTitleId());
            values.put("enLastName",baseInfo.getEnLastName());
            values.put("enSureName",baseInfo.getEnSureName());
            values.put("originLastName",baseInfo.getOriginLastName());
            values.put("originSurName",baseInfo.getOriginSurName());
            values.put("originIdentity",baseInfo.getOriginIdentity());
            values.put("originBirthday",baseInfo.getOriginBirthday());
            values.put("originExpireDate",baseInfo.getOriginExpireDate());
            values.put("originIdAddress",baseInfo.getOriginIdAddress());
            database.updateWhere("basic",values, "staffId", String.valueOf(staffId));
        }else if(baseInfo!=null){
            AppLogger.debug("cityCursor","isnull");
            // setTransactionSuccessful runs only after insert returns, so a throw leaves the
            // transaction unmarked and endTransaction rolls it back.
            database.getDatabase().beginTransaction();
            try {
                ContentValues values=new ContentValues();
                values.put("staffId",staffId);
                values.put("imBackImg",baseInfo.getImBackImg());
                values.put("idFrontImg",baseInfo.getIdFrontImg());
                values.put("birthCountry",baseInfo.getBirthCountry());
                values.put("birthday",baseInfo.getBirthday());
                values.put("expireDate",baseInfo.getExpireDate());
                values.put("idAddress",baseInfo.getIdAddress());
                values.put("identity",baseInfo.getIdentity());
                values.put("lastName",baseInfo.getLastName());
                values.put("nickName",baseInfo.getNickName());
                values.put("surName",baseInfo.getSurName());
                values.put("titleID",baseInfo.getTitleId());
                values.put("enLastName",baseInfo.getEnLastName());
                values.put("enSureName",baseInfo.getEnSureName());
                values.put("originLastName",baseInfo.getOriginLastName());
                values.put("originSurName",baseInfo.getOriginSurName());
                values.put("originIdentity",baseInfo.getOriginIdentity());
                values.put("originBirthday",baseInfo.getOriginBirthday());
                values.put("originExpireDate",baseInfo.getOriginExpireDate());
                values.put("originIdAddress",baseInfo.getOriginIdAddress());
                database.insert("basic",values);
                database.getDatabase().setTransactionSuccessful();
            }catch (Exception e){
                e.printStackTrace();
                database.closeCursor(cursor);
            }finally {
                database.getDatabase().endTransaction();
            }
        }
    }
}
