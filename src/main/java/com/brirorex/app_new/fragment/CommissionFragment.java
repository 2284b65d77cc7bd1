/*
 * Hosts three CommionContentFragment tabs in the commion_content container and switches between
 * them with a radio group. loadData creates the tabs, wires the group, and checks the first radio,
 * which shows the accounts tab. switchFragment then hides the visible tab and adds or reveals the
 * chosen one in a single transaction, tracking it in mCurrentFragment.
 */
package com.brirorex.app_new.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.base.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommissionFragment extends BaseFragment {

    @BindView(R.id.accounts_num_radio)
    RadioButton mAccountsNumRadio;
    @BindView(R.id.netAccount_num_radio)
    RadioButton mNetAccountNumRadio;
    @BindView(R.id.transaction_value_radio)
    RadioButton mTransactionValueRadio;
    @BindView(R.id.main_radio_group)
    RadioGroup mMainRadioGroup;
    @BindView(R.id.commion_content)
    FrameLayout mCommionContent;
    private int mDateType = 11;
    private LinkedList<String> mTradeInfoKeys = new LinkedList<>();
    private List<Fragment> mFragments;
    /**
     * 当前选中的fragment对象
     */
    private BaseFragment mCurrentFragment;
    /**
     * Last tab picked by the radio listener. It keeps its old value when the group reports an id
     * not handled in the switch.
     */
    BaseFragment mSelectedFragment = null;

    @Override
    protected void initListeners() {

    }

    /**
     * ViewPager Adapter
     */
    class CommissionPagerAdapter extends FragmentStatePagerAdapter {

        public CommissionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages while mFragments is unset.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public @NonNull Fragment getItem(int position) {
            return mFragments == null ? null : mFragments.get(position);
        }

    }

    /**
     * 初始化页面适配器
     */
    private void initAdapter() {
        mFragments = new ArrayList<>();
        CommissionPagerAdapter adapter = new CommissionPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        // The tab fragments are built once per loadData: mFrom 1 for accounts, 3 for net accounts
        // and 2 for commission. Switching reuses the same instances, so their data and date ranges
        // survive.
        final Bundle bundle = new Bundle();
        bundle.putInt("mFrom", 1);
        CommionContentFragment fragment = CommionContentFragment.newInstance(bundle);
        final Bundle bundle2 = new Bundle();
        bundle2.putInt("mFrom", 3);
        CommionContentFragment fragment2 = CommionContentFragment.newInstance(bundle2);
        final Bundle bundle3 = new Bundle();
        bundle3.putInt("mFrom", 2);
        CommionContentFragment fragment3 = CommionContentFragment.newInstance(bundle3);
        // Ids not listed leave mSelectedFragment unchanged, so such a change re-selects the
        // current tab, which switchFragment ignores.
        mMainRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.accounts_num_radio:
                    mSelectedFragment = fragment;
                    break;
                case R.id.netAccount_num_radio:
                    mSelectedFragment = fragment2;
                    break;
                case R.id.transaction_value_radio:
                    mSelectedFragment = fragment3;
                    break;
                default:
                    break;
            }
            if (mSelectedFragment != null) {
                switchFragment(mSelectedFragment, null);
            }
        });
        // Checking the first radio fires the listener set just above, so the accounts tab shows as
        // soon as loadData returns. The listener has to be installed before this call.
        mMainRadioGroup.check(R.id.accounts_num_radio);
    }

    @Override
    protected void initViews(View rootView) {
        initAdapter();
    }

    /**
     * 当前选中的Fragment对象
     *
     * @param fragment 要显示的Fragment
     * @param bundle   null
     */
    private void switchFragment(BaseFragment fragment, Bundle bundle) {
        // The child manager ties the tabs to this fragment's lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        //每次选择之前先清楚掉上次的显示
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The hide is queued before the check below. When the same tab is picked again, the
        // transaction is never committed and nothing changes.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // mCurrentFragment holds the visible tab, or null before the first switch. Comparing
        // against it tells a new choice from a repeat.
        if (mCurrentFragment != fragment) {
            mCurrentFragment = fragment;
            // First display adds the tab to the container, which starts its lifecycle; later
            // displays only show the kept instance. commit schedules the change rather than
            // applying it at once.
            if (!fragment.isAdded()) {
                transaction.add(R.id.commion_content, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }
    }
}
