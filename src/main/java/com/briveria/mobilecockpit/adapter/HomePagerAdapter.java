/*
 * Pages a list of fragments with titles, gives each fragment its own item id and shortens long
 * titles.
 */
package com.briveria.mobilecockpit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class HomePagerAdapter extends SimplePagerAdapter {
    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    /**
     * 每个Fragment视为不同的对象
     */
    @Override
    public long getItemId(int position) {
        // The id is the fragment's hashCode, so a different fragment instance at the same position
        // gets a different id.
        return fragments.get(position).hashCode();
    }

    /**
     * 最多显示四个字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String title = titles.get(position);
        // A title longer than four characters keeps its first four plus "..", e.g. "Messages"
        // becomes "Mess..".
        if (title.length() > 4) {
            title = title.substring(0, 4) + "..";
        }
        return title;
    }
}
