package com.briveria.mobilecockpit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments with one title each. The lists are kept, not copied, so a caller
 * that changes them in place changes what the pager shows.
 */
public class SimplePagerAdapter extends FragmentPagerAdapter {

    protected List<Fragment> fragments;
    protected List<String> titles;

    public SimplePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
