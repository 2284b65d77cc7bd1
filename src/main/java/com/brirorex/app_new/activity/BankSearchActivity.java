/*
 * Lets the user pick a bank name from a list passed in by intent and narrows that list as they
 * type. Each non-blank text change is pushed into a PublishSubject debounced by 1000 ms. The last
 * value then reaches showSearchResult on the main thread, which calls filterBanks to match names
 * by their Pinyin spelling, lowercased. Blank input skips the debounce and restores the full list
 * at once. Tapping a row posts an Event with the chosen name, hides the keyboard and closes the
 * screen. The hooks depend on each other: handleIntent must run before initListeners reads
 * bankList, and initData and initListeners must run before afterViews' watcher uses searchSubject
 * and listAdapter.
 */
package com.brirorex.app_new.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseActivity;
import com.brirorex.app_new.bean.Event;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.EventBusUtils;
import com.brirorex.app_new.view.ClearEditText;

import com.github.promeg.pinyinhelper.Pinyin;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BankSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;

    @BindView(R.id.history_clear)
    ClearEditText mHistoryClear;

    @BindView(R.id.dialog_list)
    ListView mDialogList;
    @BindView(R.id.no_data_tips_text)
    TextView mNoDataTipsText;
    @BindView(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    /**
     * Full list from the "banklist" extra; it is shown whenever the input is blank.
     */
    private List<String> bankList;
    /**
     * Raw-typed subject created in initData; the text watcher feeds it CharSequence values.
     */
    private PublishSubject searchSubject;
    /**
     * Reused result list: filterBanks clears and refills it, so the adapter can end up holding
     * this same object.
     */
    private List<String> filteredList = new ArrayList<>();
    private BankListAdapter listAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Scratch buffers shared by every predicate call in filterBanks; each call resets both before
     * appending.
     */
    StringBuilder lowerInput = new StringBuilder();
    StringBuilder lowerItem = new StringBuilder();
    /**
     * Captured in onSubscribe so onDestroy can stop debounced results from reaching views after
     * the activity is gone.
     */
    private Disposable searchDisposable;


    /**
     * Needs inputMethodManager from initViews and the edit box's window token.
     */
    public void hideKeyboard() {
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(
                mHistoryClear.getWindowToken(), 0);
    }

    @Override
    protected void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exam_type;
    }

    @Override
    protected int getContainerId() {
        // Returns 0, so this activity names no fragment container.
        return 0;
    }

    @Override
    protected void initListeners() {
        // The adapter starts on the same list object as bankList, not a copy.
        listAdapter = new BankListAdapter(bankList, this);
        mDialogList.setOnItemClickListener(this);
        mDialogList.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        mHistoryClear.setClearFocus(false);
        searchSubject = PublishSubject.create();
        // Only the last text in a burst passes: typing "b", "bo", "boc" less than a second apart
        // emits just "boc", one second after the last key. debounce emits on RxJava's computation
        // scheduler, so observeOn moves the result to the main thread before views are touched.
        searchSubject.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        AppLogger.debug("brirorex", "onNext"+charSequence.toString());
                        showSearchResult(charSequence);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void afterViews() {
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                finish();
            }
        });

        mHistoryClear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Blank or whitespace-only text does not wait for the debounce; the full list and
                // the list view come back immediately.
                if (charSequence.toString().trim().length() > 0) {
                    searchSubject.onNext(charSequence);
                } else {//当输入框里面的值为空，更新为原始数据
                    mDialogList.setVisibility(View.VISIBLE);
                    mNoDataLayout.setVisibility(View.GONE);
                    listAdapter.setItems(bankList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showSearchResult(CharSequence charSequence) {
        // Only non-blank text is pushed to the subject, so this early return is a guard that keeps
        // the full list.
        if (charSequence.toString().trim().length() == 0) {
            listAdapter.setItems(bankList);
            return;
        }
        // The returned list is the filteredList field, refilled in place on each search.
        List<String> list = filterBanks(charSequence);
        AppLogger.debug("brirorex", "addtextwatcher list"+list.size());

        if (list != null && list.size() > 0) {
            mDialogList.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            listAdapter.setItems(list);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mDialogList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Yields null if the intent has no "banklist" extra.
        bankList = intent.getStringArrayListExtra("banklist");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The position indexes the adapter's current items, so after a search it picks from the
        // filtered list, not from bankList.
        AppLogger.debug("BottomCirTraDialog,onItemClick", listAdapter.getItems().get(position));
        // Subscribers receive the key "bankname" with the tapped name.
        EventBusUtils.post(new Event("bankname", listAdapter.getItems().get(position)));
        hideKeyboard();

        finish();

    }

    /**
     * Shows whichever list setItems last supplied; callers swap the whole list instead of editing
     * it.
     */
    private class BankListAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater inflater;
        /**
         * One holder field is shared across rows; getView overwrites it before each use.
         */
        private ViewHolder holder;

        public BankListAdapter(List<String> bankList, Context context) {
            items = bankList;
            inflater = LayoutInflater.from(context);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public List<String> getItems() {
            return this.items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its ViewHolder as a tag, so inflation and
            // findViewById happen only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.view_dialog_item, null);
                holder.itemText = convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.itemText.setText(items.get(position));
            return convertView;
        }
    }

    public static class ViewHolder {
        public TextView itemText;
    }

    /**
     * Substring match that ignores case: the trimmed input is compared against each trimmed bank
     * name, with every character passed through Pinyin.toPinyin and lowercased. fromIterable runs with no
     * scheduler, so filtering finishes on the calling thread before the list is returned. The
     * returned list is the shared filteredList field.
     */
    protected List<String> filterBanks(final CharSequence charSequence) {
        AppLogger.debug("getPhoneListfilter", charSequence.toString());
        // Clearing first removes the previous search's matches from the shared list.
        filteredList.clear();


        lowerInput.setLength(0);

        Observable.fromIterable(bankList).filter(new Predicate<String>() {
            @Override
            public boolean test(String item) throws Exception {
                lowerInput.setLength(0);
                lowerItem.setLength(0);
                //目的是为了忽略大小写
                for (char ch : charSequence.toString().trim().toCharArray()){
                    lowerInput.append(Pinyin.toPinyin(ch).toLowerCase());//toLowerCase-大写转换成小写
                }
                // Example: "BOC Bank" becomes "boc bank", which contains "boc", so it is kept.
                for (char ch : item.trim().toCharArray()){
                    lowerItem.append(Pinyin.toPinyin(ch).toLowerCase());//toLowerCase-大写转换成小写
                }

                AppLogger.debug("getPhoneListfilter", lowerInput.toString()+"\n"+lowerItem.toString());

                // Empty bank names are always rejected, even though an empty string would be
                // contained in any converted input.
                return !TextUtils.isEmpty(item) && lowerItem.toString().contains(lowerInput.toString());
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String item) throws Exception {
                AppLogger.debug("Action1<String>()", item);
                filteredList.add(item);
            }
        });

        return filteredList;
    }

}
