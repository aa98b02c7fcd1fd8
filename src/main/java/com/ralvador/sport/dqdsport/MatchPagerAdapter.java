/*
 * Supplies the pages of the main screen's pager, creating one MatchListFragment for each title.
 */
package com.ralvador.sport.dqdsport;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvador.sport.match.list.view.MatchListFragment;

public class MatchPagerAdapter extends FragmentPagerAdapter {
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private String[] titles;

    public MatchPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        // The page count follows the titles array and is 0 until setTitles is called.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position 0 gets list type 0, and every other position gets type 1.
        if (position == 0) {
            fragment = new MatchListFragment(0);
        } else {
            fragment = new MatchListFragment(1);
        }
        // Each fragment this method creates is also stored in fragmentCache under its position.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // notifyDataSetChanged makes the pager read getCount again after the titles change.
        notifyDataSetChanged();
    }
}
