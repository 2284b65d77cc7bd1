/*
 * Paged list of the user's bank accounts. Pulling up loads the next page, tapping a card opens
 * AddBankActivity in edit mode, and a long press asks to delete the card. pageNumber is the shared
 * state: the load-more listener increments it, a refreshBankList event resets it to 1, and the
 * list reply decides from it whether to replace or append. Replies arrive through responseHandler
 * and are routed by comparing msg.what with each path's hashCode.
 */
package com.brirorex.app_new.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brirorex.app_new.R;
import com.brirorex.app_new.adapter.BankCardAdapter;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.bean.BankCard;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.http.HttpHelper;
import com.brirorex.app_new.utils.ActivityNavigator;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.DialogUtils;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    @BindView(R.id.inout_bank_recycler)
    RecyclerView mInoutBankRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.add_bankcard_btn)
    Button mAddBankcardBtn;
    @BindView(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.no_data_tips_text)
    TextView mNoDataTipsText;

    private List<BankCard.DataBean.ListBean> bankCards;
    private BankCardAdapter cardAdapter;
    private String unusedText;
    /**
     * Set when a delete is confirmed and used by the delete reply to remove that row. Cancelling
     * sets it to -1.
     */
    private int deletePosition;

    private LinkedList<String> pendingRequests = new LinkedList<>();
    int pageNumber = 1;

    /**
     * On a failure other than a Gson parse error, a failed load-more steps pageNumber back so the
     * next pull asks for the same page, while a failed page 1 ends the refresh as failed.
     */
    private Handler responseHandler = new Handler() {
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
                if (pageNumber != 1) {
                    pageNumber--;
                    mRefreshLayout.finishLoadMore(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            } finally {
                hideLoading();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void initViews() {
        EventBusUtils.registerIfAbsent(this);

        bankCards = new ArrayList<>();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_bankcard_btn) {
            HashMap<String, Object> params = new HashMap<>();
            // A null bean opens AddBankActivity in add mode.
            params.put("mListBean", null);
            ActivityNavigator.start(BankCardActivity.this, AddBankActivity.class, params);
        }
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregisterIfPresent(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(Event event) {
        if (event.getkey().equals("refreshBankList")) {
            // Resetting to page 1 makes the list reply replace the adapter's data instead of
            // appending to it.
            pageNumber = 1;
            initListeners();
        }
    }

    @Override
    protected void initListeners() {
        showLoading();
        AppLogger.error("pagecurrent", "" + pageNumber);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageCurrent", pageNumber);

        HttpHelper.getParams("bankAccount/list", params, responseHandler);
        Collections.addAll(pendingRequests, new String[]{"pay/transLogs"});
    }

    @Override
    protected void initData() {
        titleBuilder.setTitleText(getString(R.string.outColdBank));

        // Load-more runs only when the user pulls up, including when the list does not fill the
        // screen.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BankCardActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mInoutBankRecycler.setLayoutManager(layoutManager);
        // The adapter is built on bankCards, so initViews must already have created that list.
        cardAdapter = new BankCardAdapter(R.layout.bankcard_item, bankCards);
        mInoutBankRecycler.setAdapter(cardAdapter);
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void afterViews() {
        mAddBankcardBtn.setOnClickListener(BankCardActivity.this);

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request; the exception path in
                // responseHandler steps it back on failure.
                pageNumber = pageNumber + 1;
                initListeners();
            }
        });

        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankCard.DataBean.ListBean listBean = (BankCard.DataBean.ListBean) adapter.getData().get(position);
                HashMap<String, Object> params = new HashMap<>();
                params.put("mListBean", listBean);
                ActivityNavigator.start(BankCardActivity.this, AddBankActivity.class, params);
            }
        });

        cardAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the row while the dialog is open; cancelling clears the highlight.
                cardAdapter.setSelectedPosition(position);
                DialogUtils.showTextDialogFull(BankCardActivity.this, resources.getString(R.string.delete_bank_dialog), null, false, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();

                                HashMap<String, Object> params = new HashMap<>();
                                deletePosition = position;
                                // The row is read from the adapter's data at confirm time, so the
                                // id and deletePosition refer to the same row.
                                params.put("id", ((BankCard.DataBean.ListBean) adapter.getData().get(position)).getId());
                                HttpHelper.postParams("bankAccount/delete", params, responseHandler);

                                Collections.addAll(pendingRequests, new String[]{"pay/transLogs"});
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cardAdapter.setSelectedPosition(-1);
                                deletePosition = -1;
                            }
                        });
                // Returning true consumes the long press, so it does not also count as a tap.
                return true;
            }
        });
    }

    private void handleResponse(int what, String jsonStr) throws JsonSyntaxException {
        resetLoading();
        if ("bankAccount/list".hashCode() == what) {
            BankCard bankCard = new Gson().fromJson(jsonStr, BankCard.class);
            if (bankCard == null) return;

            // A null list leaves the screen unchanged.
            if (bankCard.getData().getList() != null) {
                mNoDataLayout.setVisibility(View.GONE);
                mRefreshLayout.setNoMoreData(false);
                if (pageNumber == 1) {
                    // An empty first page shows the no-data layout and turns load-more off.
                    if (bankCard.getData().getList().size() == 0) {
                        mRefreshLayout.closeHeaderOrFooter();
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        // Ends the refresh after 400 ms. With a totalPage of 1, for example, it
                        // also marks that there is no more data.
                        mRefreshLayout.finishRefresh(400, true, pageNumber >= bankCard.getData().getTotalPage());
                    }
                    cardAdapter.setNewData(bankCard.getData().getList());

                } else {
                    // A page reaching totalPage is treated as the last one.
                    if (pageNumber >= bankCard.getData().getTotalPage()) {
                        // With a totalPage of 3, page 2 ends load-more normally, and page 3 is
                        // appended and then marked as having no more data.
                        cardAdapter.addData(bankCard.getData().getList());
                        mRefreshLayout.closeHeaderOrFooter();
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        cardAdapter.addData(bankCard.getData().getList());
                        mRefreshLayout.finishLoadMore(true);
                    }
                }
            }
        }

        if ("bankAccount/delete".hashCode() == what) {
            // Only code 200 counts as deleted; a refused delete shows the server's message. The
            // no-data layout is shown once the adapter's list is empty.
            if (HttpHelper.isRefused(jsonStr)) {
                return;
            }
            ToastUtils.show(resources.getString(R.string.DeleteSuccess));

            // Removes only the local row; the list is not reloaded.
            cardAdapter.remove(deletePosition);
            if (cardAdapter.getData().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
