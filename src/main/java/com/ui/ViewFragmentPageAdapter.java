/*
 * Feeds a ViewPager from a list of BaseFragment pages whose views are added and removed directly,
 * with titles supplied once by the subclass. add appends a page and notifies the pager, and
 * getItem reads the list by index.
 */
package com.ui;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 对于只包含views的adapter
 *
 */
public abstract class ViewFragmentPageAdapter extends PagerAdapter {


    protected Activity mActivity = null;
    private List<BaseFragment> fragments = null;
    private String[] titles = null;

    public ViewFragmentPageAdapter(Activity pActivity) {
        this.mActivity = pActivity;
        this.fragments = new ArrayList<BaseFragment>();
    }

    public void add(BaseFragment fragment) {
        fragments.add(fragment);
        this.notifyDataSetChanged();
    }







    /**
     * Removes whatever view onCreateView returns for this position, so that view has to be the
     * same object instantiateItem added.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(getItem(position).onCreateView());

    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitles()[position];
    }

    /**
     * Titles are built on first use and then cached. getPageTitle reads them by position, so the
     * array needs at least as many entries as there are pages.
     */
    public String[] getTitles() {
        if (titles == null) {
            titles = initTitles();
        }
        return titles;
    }

    public abstract String[] initTitles();

    @Override
    public Object instantiateItem(View container, int position) {
        BaseViewFragment baseViewFragment = getItem(position);
        View view = baseViewFragment.onCreateView();
        ((ViewPager) container).addView(view, 0);
        return baseViewFragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((BaseViewFragment) object).onCreateView();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null keeps no page state across recreation, and restoreState ignores what it is
     * given.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
