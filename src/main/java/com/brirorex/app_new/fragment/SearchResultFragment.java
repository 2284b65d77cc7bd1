/*
 * Shows saved search keywords as tags and lets the user reuse them or clear them. initListeners
 * reads the history from PrefsUtils and fills the tag layout, showing the no-data layout when
 * nothing is saved. loadData then sends tag taps to ActivitySearch.applySearchKeyword and makes
 * the clear button wipe the store. Both casts require the host activity to be an ActivitySearch.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.activity.ActivitySearch;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.utils.CallerTagLog;
import com.brirorex.app_new.utils.PrefsUtils;
import com.brirorex.app_new.view.flowlayout.FlowlayoutYh;
import com.brirorex.app_new.view.flowlayout.TagAdapter;
import com.brirorex.app_new.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 搜索记录
 */

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.history_taglayout)
    TagFlowLayout mHistoryTaglayout;
    @BindView(R.id.clear_all_records_tv)
    TextView mClearAllRecordsTv;
    @BindView(R.id.search_result)
    LinearLayout mSearchResult;
    @BindView(R.id.no_data_tips_text)
    TextView mNoDataTipsText;
    @BindView(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.search_relay_root)
    RelativeLayout mSearchRelayRoot;
    /**
     * Backs the tag adapter and is read by the tag click listener, so click positions index into
     * this list.
     */
    private List<String> historyList = new ArrayList<>();
    private TagAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tra_info;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }
    /**
     * Keys are sorted in natural order, and the values of the last keys are taken, highest key
     * first, up to ActivitySearch.MAX_HISTORY_SIZE entries. Example: five keys a to e with a limit
     * of 3 give count 3 and the values of e, d and c.
     */
    private List<String> loadSearchHistory(){
        if(historyList.size()>0){
            historyList.clear();
        }
        Map all= PrefsUtils.getAll();
        Set<String> set = all.keySet() ;
        Object[] arr = set.toArray() ;
        // Arrays.sort on an Object[] needs all keys to be mutually Comparable; keys of mixed types
        // would throw ClassCastException.
        Arrays.sort(arr) ;
        int total = ActivitySearch.MAX_HISTORY_SIZE;
        int arrLenght = arr.length;
        int count = arrLenght <= total ? arrLenght : total;// 只截取最新的 total 个数据
        for(int i = 1; i <= count; i++){
            ((List) historyList).add(all.get(arr[arrLenght - i]));
        }
        CallerTagLog.logDebug("hisRecordsList",historyList.size()+"");
        return historyList;
    }
    @Override
    protected void initListeners() {
        historyList = loadSearchHistory();
        // An empty history shows the no-data layout; otherwise that layout is hidden.
        if(historyList.size() <=0){
            if(mNoDataLayout.getVisibility()!=View.VISIBLE){
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        }else {
            mNoDataLayout.setVisibility(View.GONE);
        }
        adapter = new TagAdapter<String>(historyList){

            @Override
            public View getView(FlowlayoutYh parent, int position, String text) {
                TextView tv = (TextView) View.inflate(getBaseActivity(), R.layout.select_tag_flow_view, null);
                tv.setText(text);
                return tv;
            }
        };
        mHistoryTaglayout.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        mHistoryTaglayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowlayoutYh parent) {
                // The tapped text is looked up in historyList by position and handed to the host
                // activity's search.
                String str = historyList.get(position);
                ((ActivitySearch)getBaseActivity()).applySearchKeyword(str);
                return false;
            }
        });

        mClearAllRecordsTv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                ((ActivitySearch)getBaseActivity()).hideKeyboard();
                // Clears the PrefsUtils store that loadSearchHistory reads from.
                PrefsUtils.clear();

                // historyList is replaced with an empty list, the adapter is cleared and the
                // no-data layout is shown, so the screen matches the emptied store.
                historyList = new ArrayList<String>();
                adapter.clear();
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {
        historyList = new ArrayList<String>();
    }
}
