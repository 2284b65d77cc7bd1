/*
 * Pager adapter that serves a fixed list of fragments by position. getItemPosition reports
 * POSITION_NONE, so each notifyDataSetChanged makes the pager treat every page as removed and
 * instantiate it again.
 */
package com.brirorex.app_new.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brirorex.app_new.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    List<BaseFragment> fragments=new ArrayList<>();

    /**
     * Constructor for {@link FragmentPagerAdapter}.
     *
     * @param fm Fragment manager that will interact with this adapter
     */
    public FragmentPageAdapter(FragmentManager fm, List<BaseFragment> mFragments) {
        super(fm);
        this.fragments=mFragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container,position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
