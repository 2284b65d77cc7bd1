/*
 * Hosts a search screen whose target list is chosen by the "from" intent extra.
 * "TransactionHistory" sends queries to TransActionFragment and "InOutList" sends them to
 * InOutFlodFragment, each with its own hint. At start it shows SearchResultFragment and loads up
 * to ten recent queries from PrefsUtils, which stores each query under the time it was saved. A
 * query from the keyboard search action, the search button or applySearchKeyword is added to that
 * history, then passed as "searchkey" and "from" in a Bundle to showFragment, which swaps the
 * visible fragment in activity_frame. If "from" is missing or unrecognised, the query is still
 * saved but no result fragment is shown.
 */
package com.brirorex.app_new.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.fragment.InOutFlodFragment;
import com.brirorex.app_new.fragment.SearchResultFragment;
import com.brirorex.app_new.fragment.TransActionFragment;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.CallerTagLog;
import com.brirorex.app_new.utils.PrefsUtils;
import com.brirorex.app_new.utils.StringUtils;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.view.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ActivitySearch extends BaseActivity {
    /**
     * This is the upper bound on how many saved queries loadHistory returns; older entries stay
     * stored but are not read.
     */
    public static final int MAX_HISTORY_SIZE = 10;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.history_clear)
    ClearEditText mHistoryClear;
    @BindView(R.id.history_search)
    TextView mHistorySearch;
    @BindView(R.id.activity_frame)
    FrameLayout mActivityFrame;

    /**
     * Holds the most recent queries, newest first; loadHistory clears and refills this same list
     * and returns it.
     */
    private List<String> historyList = new ArrayList<>();

    private InputMethodManager inputMethodManager;
    private BaseFragment currentFragment;
    /**
     * 从哪个进来的 交易记录搜索or出入记录搜索
     */
    private String fromPage;
    /**
     * Holds the last submitted query, which showFragment pushes into a fragment that is already
     * added.
     */
    private String searchKey;
    /**
     * The pattern is zero-padded, puts the largest unit first and uses the 24-hour clock, so
     * sorting the history keys as strings also sorts them by time. The keys have one-second
     * resolution, so two saves within the same second share a key.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getContainerId() {
        return R.id.activity_frame;
    }

    /**
     * 键盘消失
     */
    public void hideKeyboard() {
        // This needs inputMethodManager from initViews; if it is called before that, it throws
        // NullPointerException.
        inputMethodManager.hideSoftInputFromWindow(mHistoryClear.getWindowToken(), 0);
    }


    @Override
    protected void handleIntent(Intent intent) {
        // This value picks both the hint set in initData and the fragment a query goes to; any
        // value other than the two checked ones keeps the default hint and routes nowhere.
        fromPage = intent.getStringExtra("from");

    }

    @Override
    protected void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListeners() {
        historyList = loadHistory();
        // The arguments are null, so this first fragment gets no query; later searches hide it
        // through currentFragment.
        showFragment(SearchResultFragment.class.getName(), null);
    }

    @Override
    protected void initData() {
        mHistoryClear.setClearFocus(false);
        if (!StringUtils.isNotEmpty(fromPage)) {
            return;
        }
        if (fromPage.equals("TransactionHistory")) {
            mHistoryClear.setHint(resources.getString(R.string.searchHint2));
        } else if (fromPage.equals("InOutList")) {
            mHistoryClear.setHint(resources.getString(R.string.searchHint1));
        }
    }

    @Override
    protected void afterViews() {
        mHistoryClear.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false, so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySearch.this.hideKeyboard();
                finish();
            }
        });
        mHistorySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                performSearch();
                mHistoryClear.clearFocus();

            }
        });
    }

    private void performSearch() {
        searchKey = mHistoryClear.getText().toString();
        // An empty field only shows a toast: nothing is saved and the visible fragment stays as it
        // is.
        if (StringUtils.isEmpty(searchKey)) {
            ToastUtils.show(resources.getString(R.string.please_input_hint));
            return;
        }
        //保存搜索记录
        saveHistory(searchKey);

        // The history has already been written at this point, so with no source page the query is
        // remembered even though nothing is shown.
        if (!StringUtils.isNotEmpty(fromPage)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("searchkey", searchKey);
        bundle.putString("from", fromPage);
        if (fromPage.equals("TransactionHistory")) {
            showFragment(TransActionFragment.class.getName(), bundle);

        } else if (fromPage.equals("InOutList")) {
            showFragment(InOutFlodFragment.class.getName(), bundle);
        }
    }

    /**
     * 最近搜索
     */
    private List<String> loadHistory() {
        if (historyList.size() > 0) {
            historyList.clear();
        }
        Map<String, String> sharedPreferences = PrefsUtils.getAll();
        Object[] keys = sharedPreferences.keySet().toArray();
        // Sorting the timestamp keys in ascending order puts the newest entry at the end of the
        // array.
        Arrays.sort(keys);
        int sumCount = keys.length;
        CallerTagLog.logDebug("history", historyList.size() + "  " + sumCount + "  " + sharedPreferences.size());
        //最多取的历史记录数
        sumCount = sumCount > MAX_HISTORY_SIZE ? MAX_HISTORY_SIZE : sumCount;
        // The loop walks back from the end, so the list comes out newest first. For example, 12
        // keys cap sumCount at 10, which reads keys[11] down to keys[2] and skips the two oldest.
        for (int i = 1; i <= sumCount; i++) {
            String value = sharedPreferences.get(keys[keys.length - i]);
            historyList.add(value);
        }
        for (String entry : historyList) {
            CallerTagLog.logDebug("history", historyList.size() + "  " + entry);
        }
        return historyList;
    }

    /**
     * 保存搜索记录到本地
     */
    private void saveHistory(String keyword) {
        Map<String, String> sharedPreferences = PrefsUtils.getAll();
        // Any earlier entry with the same text is removed first, so a repeated query moves to the
        // newest slot instead of appearing twice.
        for (Map.Entry<String, String> entry : sharedPreferences.entrySet()) {
            AppLogger.debug("entrysearch", entry.getValue() + "   " + entry.getKey());
            if (keyword.equals(entry.getValue())) {
                AppLogger.debug("entrysearch111", entry.getValue() + "   " + entry.getKey());
                PrefsUtils.remove(entry.getKey());
            }
        }
        // The formatted save time becomes the key and the query becomes the value; loadHistory
        // relies on this for ordering.
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
        PrefsUtils.put("" + time, keyword);
    }

    /**
     * 显示Fragment
     */
    private void showFragment(String fragmentTag, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The class name is used as the lookup tag. Only a newly created instance receives args,
        // so a fragment that is found keeps its original arguments.
        BaseFragment newFrag = (BaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (newFrag == null) {
            newFrag = (BaseFragment) Fragment.instantiate(this, fragmentTag);
            newFrag.setArguments(args);
        }
        // The hide is queued before the identity check. When newFrag is already current, the
        // transaction is never committed, so that fragment stays visible and unchanged.
        if (currentFragment != null) transaction.hide(currentFragment);
        if (currentFragment != newFrag) {
            currentFragment = newFrag;
            if (!newFrag.isAdded()) {
                // A fresh fragment is added to activity_frame and gets the query only through the
                // arguments set above.
                transaction.add(R.id.activity_frame, newFrag).show(newFrag).commit();
            } else {
                // An already added fragment never sees new arguments, so the query is pushed in
                // through updateSearchKey before the fragment is shown.
                if (fragmentTag.equals(TransActionFragment.class.getName())) {
                    ((TransActionFragment) newFrag).updateSearchKey(searchKey);
                } else if (fragmentTag.equals(InOutFlodFragment.class.getName())) {
                    ((InOutFlodFragment) newFrag).updateSearchKey(searchKey);
                }
                transaction.show(newFrag).commit();
            }
        }
    }

    /**
     * This fills the field with the given key and routes it like performSearch, but it skips the
     * empty check and does not hide the keyboard, so an empty key is also saved and routed.
     */
    public void applySearchKeyword(String key) {
        mHistoryClear.setText(key);
        searchKey = key;
        //保存搜索记录
        saveHistory(key);
        if (!StringUtils.isNotEmpty(fromPage)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("searchkey", key);
        bundle.putString("from", fromPage);
        if (fromPage.equals("TransactionHistory")) {
            showFragment(TransActionFragment.class.getName(), bundle);

        } else if (fromPage.equals("InOutList")) {
            showFragment(InOutFlodFragment.class.getName(), bundle);
        }
    }
}
