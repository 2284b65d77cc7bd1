/*
 * Loads the list of tradable products from the "system/tradeInfos" endpoint and shows it as a
 * letter-grouped list with an index side bar. initListeners sends the request through HttpHelper
 * with responseHandler as the callback. The handler checks the reply, passes it to handleResponse,
 * and hides the loading indicator in every case. handleResponse sorts the products by symbol,
 * derives the group tags, builds the adapter and decorations, and makes item taps open
 * BaseInfoActivity. The side bar and the scroll listener keep each other in step: tapping a letter
 * scrolls the list, and scrolling highlights the letter of the first visible item.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.activity.BaseInfoActivity;
import com.brirorex.app_new.adapter.ProductInfoAdapter;
import com.brirorex.app_new.base.BaseFragment;
import com.brirorex.app_new.bean.ProductInfoBean;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.ListUtil;
import com.brirorex.app_new.utils.ToastUtils;
import com.brirorex.app_new.view.SliderBar;
import com.brirorex.app_new.view.groupdex.decoration.DivideItemDecoration;
import com.brirorex.app_new.view.groupdex.decoration.GroupHeaderItemDecoration;
import com.brirorex.app_new.view.groupdex.helper.SortHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 产品信息
 */

public class ProductInfoFragment extends BaseFragment {

    @BindView(R.id.product_info_recy)
    RecyclerView mProductInfoRecy;
    @BindView(R.id.no_data_tips_text)
    TextView mNoDataTipsText;
    @BindView(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.product_side_bar)
    SliderBar mProductSideBar;
    private ProductInfoAdapter adapter;
    /**
     * Group letters from SortHelper.getTags. The same list goes to the adapter and to both item
     * decorations, so headers and dividers fall on the same rows.
     */
    private List<String> tags;
    private List<ProductInfoBean.DataBean.ListBean> beanList;
    private LinkedList<String> requestPaths = new LinkedList<String>();
    /**
     * Created in initViews. The side bar listener scrolls through this field rather than asking
     * the RecyclerView for its manager.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_info;
    }

    @Override
    protected void initListeners() {
        cancelLoadingDialog();
        // The reply comes back as a Message to responseHandler. handleResponse compares that
        // message's what code with this path's hashCode.
        HttpHelper.getHandler("system/tradeInfos", responseHandler);
        Collections.addAll(this.requestPaths, new String[] {"system/tradeInfos"});
    }

    @Override
    protected void loadData() {


        mProductSideBar.setOnLetterUpdateListener(new SliderBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                //该字母首次出现的位置
                AppLogger.debug("letterupdate",letter);
                // "#" has no group position of its own, so it jumps to the very first row.
                if ("#".equals(letter)) {
                    layoutManager.scrollToPositionWithOffset(0, 0);

                } else {
                    // Before the first successful response there is no adapter, so letter taps do
                    // nothing.
                    if (adapter != null) {
                        int position = adapter.getPositionForLetter(letter);
                        // A result of -1 from the adapter means no symbol falls under that letter,
                        // and the list then stays where it is.
                        if (position != -1) {
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        }
                    }
                }
            }
        });

        mProductInfoRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll callback reads the manager and adapter from the RecyclerView itself.
                // It casts the adapter to ProductInfoAdapter, which is the type handleResponse
                // installs.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
                    // Only the first character of the symbol of the first visible item decides
                    // which letter is highlighted.
                    char first = ((ProductInfoAdapter) recyclerAdapter).getData().get(firstVisibleItem).getSymbol().toCharArray()[0];
                    String letter = "#";
                    // An ASCII letter is upper-cased, so "xauusd" gives "X". A Chinese character
                    // gives the first letter of its pinyin. Anything else stays "#".
                    if (String.valueOf(first).matches("[A-Za-z]")) {
                        letter = String.valueOf(first).toUpperCase();
                    } else if (Pinyin.isChinese(first)) {
                        letter = Pinyin.toPinyin(first).substring(0, 1);
                    }
                    mProductSideBar.setCurrentIndex(letter);
                    System.out.println(letter);
                }

            }
        });

    }

    @Override
    protected void initData() {
        tags = new ArrayList<>();
        beanList = new ArrayList<>();
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initViews(View view) {

        // This gives a vertical list on the host activity's context. onLetterUpdate uses this
        // manager directly, so it has to exist before any letter tap.
        layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductInfoRecy.setLayoutManager(layoutManager);

    }

    /**
     * A response is parsed only when HttpHelper.isValidJson accepts it. JSON errors are logged and
     * shown as a toast, and other exceptions are dropped. hideLoading sits in finally, so it runs
     * after every response, whether or not it parsed.
     */
    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // message.obj is cast to String, so the sender must deliver the raw response body
            // there.
            super.handleMessage(message);
            int what = message.what;
            String respJson = (String) message.obj;

            try {
                if (HttpHelper.isValidJson(respJson)) {
                    handleResponse(what, respJson);
                }
            } catch (JsonSyntaxException e) {
                AppLogger.error(e.toString());
                ToastUtils.show("数据解析异常");
            } catch (Exception e1) {
                // 其他异常忽略
            } finally {
                hideLoading();
            }
        }
    };

    /**
     * 解析产品列表并显示
     */
    private void handleResponse(int requestPathHashcode, String jsonStr)
            throws JsonSyntaxException {
        initLoadingState();
        Gson gson = new Gson();
        // A reply whose code matches no known path is ignored, and the screen stays unchanged.
        if (requestPathHashcode == "system/tradeInfos".hashCode()) {
            final ProductInfoBean productInfoBean = gson.fromJson(jsonStr, ProductInfoBean.class);


            // A null bean or a missing data block changes nothing, so the previous list and empty
            // state stay as they were.
            if (productInfoBean != null && productInfoBean.getData() != null) {
                mNoDataLayout.setVisibility(View.GONE);
                // An empty list shows the no-data layout and empties the data of any existing
                // adapter. No new adapter is built in this case.
                if (ListUtil.isEmpty(productInfoBean.getData().getList())) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    if (adapter != null) { adapter.getData().clear(); }
                } else {//分组列表 可直接使用
                    SortHelper<ProductInfoBean.DataBean.ListBean> sortHelper = new SortHelper<ProductInfoBean.DataBean.ListBean>() {
                        @Override
                        public String sortField(ProductInfoBean.DataBean.ListBean listBean) {
                            return listBean.getSymbol();
                        }
                    };
                    beanList = productInfoBean.getData().getList();
                    // All three SortHelper calls work on the same beanList, keyed by the symbol
                    // that sortField returns.
                    sortHelper.sortByLetter(beanList);
                    tags = sortHelper.getTags(beanList);
                    sortHelper.sortByTag(beanList);//按照首字母分组，进行排序，必须保证tag 在beanList 之前
                    // Header height 30 and left padding 20 are passed straight to the decoration.
                    // Both decorations get the same tags list as the adapter.
                    mProductInfoRecy.addItemDecoration(new GroupHeaderItemDecoration(activity).setTags(tags).setGroupHeaderHeight(30).setGroupHeaderLeftPadding(20));// 分组控件
                     mProductInfoRecy.addItemDecoration(new DivideItemDecoration().setTags(tags));// item 之間的距離
                    adapter = new ProductInfoAdapter(beanList,tags);
                    mProductInfoRecy.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            HashMap args = new HashMap<>();
                            // ProductInfoFragment.this.adapter names the field, because the
                            // callback's own adapter parameter shadows it. The tapped bean goes
                            // under "bean", together with the process value "ProductMiss".
                            args.put("bean",ProductInfoFragment.this.adapter.getData().get(position));
                            args.put("process","ProductMiss");
                            ActivityNavigator.start(getBaseActivity(), BaseInfoActivity.class, args);

                        }
                    });
                }
            }

        }
    }




}
