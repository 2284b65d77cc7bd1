/*
 * Shows a country list grouped by initial letter and returns the tapped country to whoever listens
 * on the event bus. initListeners starts the "system/countries" request, and responseHandler
 * receives the reply. handleResponse then parses it, sorts it by initial, builds the group tags,
 * header decoration and CountryAdapter, and wires the item click. The side bar, the filter box and
 * the scroll listener all scroll through or track the shared layoutManager and adapter. adapter
 * stays null until the reply arrives, so the side bar and filter code check it before use.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.adapter.CountryAdapter;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.Country;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.view.ClearEditText;
import com.brirorex.app_new.view.SliderBar;
import com.brirorex.app_new.view.groupdex.decoration.GroupHeaderItemDecoration;
import com.brirorex.app_new.view.groupdex.helper.SortHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TradAccFragment extends BaseFragment {

    @BindView(R.id.trad_account_recycler)
    RecyclerView mTradAccountRecycler;
    @BindView(R.id.side_bar)
    SliderBar sideBar;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;

    private LinkedList<String> pendingKeys = new LinkedList<>();

    private CountryAdapter adapter;
    /**
     * Starts as an empty list in initData and is replaced by the parsed list in handleResponse;
     * the adapter is built on that same list object.
     */
    private List<Country.DataBean.ListBean> countries;
    /**
     * Group letters from SortHelper.getTags over the sorted countries, handed both to the header
     * decoration and to the adapter so headers and letter lookups agree.
     */
    private List<String> tags;
    /**
     * Created in initViews; every scroll from the side bar and the filter box goes through it.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void initData() {
        countries = new ArrayList<>();
    }

    /**
     * JsonSyntaxException from Gson is not caught here; it propagates to responseHandler, which
     * logs it and shows the parse-error toast.
     */
    private void handleResponse(int msgWhat, String response) throws JsonSyntaxException {
        initLoadingState();

        // Replies are told apart by msg.what, which must equal the hashCode of the same path
        // string passed to HttpHelper.getHandler in initListeners; any other value is ignored.
        if (msgWhat == "system/countries".hashCode()) {
            Country country = new Gson().fromJson(response, Country.class);
            if (country != null) {
                countries = country.getData().getList();
                // Sorting and tagging both key on getInitial, so a country with initial "b" lands
                // in the same group as the tag derived for it.
                SortHelper<Country.DataBean.ListBean> sortHelper = new SortHelper<Country.DataBean.ListBean>() {
                    @Override
                    public String sortField(Country.DataBean.ListBean listBean) {
                        return listBean.getInitial();
                    }
                };
                sortHelper.sortByLetter(countries);
                tags = sortHelper.getTags(countries);
                // Each call adds another decoration to the RecyclerView, configured with the tags,
                // a header height of 30 and a left padding of 20.
                mTradAccountRecycler.addItemDecoration(new GroupHeaderItemDecoration(activity).setTags(tags).setGroupHeaderHeight(30).setGroupHeaderLeftPadding(20));

                adapter = new CountryAdapter(countries,tags);
                mTradAccountRecycler.setAdapter(adapter);
                // A tap posts an Event named "country" carrying the chosen ListBean and then
                // finishes the hosting activity, so the choice travels back only through the event
                // bus.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Reads from this.adapter, the CountryAdapter field, not the BaseQuickAdapter
                        // parameter that shadows it.
                        AppLogger.debug("position", "" + TradAccFragment.this.adapter.getData().get(position).getDisplayName());
                        Object data = TradAccFragment.this.adapter.getData().get(position);
                        EventBusUtils.post(new Event("country", data));
                        TradAccFragment.this.activity.finish();

                    }
                });

            }

        }
    }


    @Override
    protected void initViews(View view) {

        layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTradAccountRecycler.setLayoutManager(layoutManager);

    }

    @Override
    protected void loadData() {

        // "#" jumps to the top; any other letter scrolls to the adapter's first position for that
        // letter, with -1 meaning no such group and no scroll.
        sideBar.setOnLetterUpdateListener(new SliderBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(final String letter) {

                if ("#".equals(letter)) {

                    layoutManager.scrollToPositionWithOffset(0, 0);

                } else {

                    // adapter is only set once the country response arrives; before that no
                    // letter has a position.
                    int pos = adapter != null ? adapter.getPositionForLetter(letter) : -1;

                    if (pos != -1) {

                        layoutManager.scrollToPositionWithOffset(pos, 0);

                    }

                }

            }

        });

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLogger.debug("111" , s + "");
                // Runs on every keystroke, so the list re-scrolls to match whatever the box
                // currently holds.
                scrollToKeyword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps the side bar highlight in step with the list as the user scrolls.
        mTradAccountRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if(manager instanceof LinearLayoutManager){
                    // Highlight the side bar letter of the first visible country
                    int position = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    // An empty list has no first visible country.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // The tag is taken from the first character of the initial: "b" gives "B", a
                    // Chinese character gives the first letter of its pinyin, and anything else,
                    // such as "1", gives "#".
                    String initial = ((CountryAdapter)adapter).getData().get(position).getInitial();
                    char[] chars = initial.toCharArray();
                    String tag ;

                    if(String.valueOf(chars[0]).matches("[A-Za-z]")){
                        tag = String.valueOf(chars[0]).toUpperCase();
                    }else if(Pinyin.isChinese(chars[0])){
                        tag = Pinyin.toPinyin(chars[0]).substring(0,1);
                    }else{
                        tag = "#";
                    }

                    sideBar.setCurrentIndex(tag);
                    System.out.println(tag);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_trad_acc;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initListeners() {
        // The loading dialog is cancelled before the request starts; the reply arrives later on
        // responseHandler.
        cancelLoadingDialog();
        HttpHelper.getHandler("system/countries",responseHandler);
    }

    /**
     * msg.what carries the hash of the request path and msg.obj the body as a string; replies that
     * are not valid JSON are skipped without a message, and hideLoading in finally runs on every
     * path.
     */
    private Handler responseHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            String response = (String) msg.obj;

            try {

                if (HttpHelper.isValidJson(response))
                    handleResponse(msgWhat, response);

            } catch (JsonSyntaxException je) {
                AppLogger.error(je.toString());
                ToastUtils.show("数据解析异常");
            } catch (Exception e) {
            }
            finally {
                hideLoading();
            }

        }
    };

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * The same first-letter rule as the scroll listener decides the target: "ch" scrolls to group
     * "C", a Chinese first character scrolls to its pinyin initial's group, and a letter with no
     * group leaves the list where it is.
     */
    private void scrollToKeyword(String keyword){

        // An empty filter (for example after clearing) leaves the scroll position unchanged, as
        // does any filter before the country list has arrived.
        if(!TextUtils.isEmpty(keyword) && adapter != null){

            // Jump to the group of the keyword's first letter (pinyin initial for Chinese)
            char[] chars = keyword.toCharArray();
            if(String.valueOf(chars[0]).matches("[A-Za-z]")){
                int pos = adapter.getPositionForLetter(String.valueOf(chars[0]).toUpperCase());
                if (pos != -1) {
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }else if(Pinyin.isChinese(chars[0])){
                int pos = adapter.getPositionForLetter(Pinyin.toPinyin(chars[0]).substring(0,1));
                if (pos != -1) {
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }else {
                // Any other first character, such as a digit, scrolls to the top, matching "#" on
                // the side bar.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }

        }
    }

}
