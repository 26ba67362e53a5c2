/*
 * Pager adapter backed by two parallel lists of pages and titles.
 */
package com.galvafen.sdk.p.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tab strip: one fragment per title, matched by index.
 */
public class StripCommonAdapter extends FragmentPagerAdapter {

    /**
     * Indexed with the same position as fragments, so it needs at least as many entries as there
     * are fragments.
     */
    private final String[] titles;

    private final ArrayList<Fragment> fragments;

    public StripCommonAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, and titles are never checked against it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
