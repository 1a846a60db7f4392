/*
 * Backs a ViewPager with a caller-supplied list of search result fragments. getItem hands out the
 * fragment at a page index and getCount follows the list's size, so pages and list stay in step.
 */
package com.lanrerio.book.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanrerio.book.ui.fragment.search.SearchingResultFragment;

import java.util.List;

public class MySearchFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<SearchingResultFragment> fragmentList;

    public MySearchFragmentPagerAdapter(FragmentManager fm, Context context,List<SearchingResultFragment> fragmentList) {
        super(fm);
        this.context = context;
        this.fragmentList=fragmentList;
    }

    @Override
    public SearchingResultFragment getItem(int position) {
        // The position must lie between 0 and getCount() - 1.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
    public final int COUNT = 5;

    public void updateData(List<SearchingResultFragment> list) {
        if (list == null) {
            return;
        }
        // Replaces the fragments inside the held list, which is the caller's list object, then
        // asks the pager to refresh.
        fragmentList.clear();
        fragmentList.addAll(list);
        notifyDataSetChanged();
    }

}
