/*
 * Feeds a ViewPager from a replaceable list of fragment instances supplied by the caller. After
 * updateData swaps the list and notifies, getItemPosition returns POSITION_NONE for any page that
 * is not added or is no longer listed, so the pager drops it. instantiateItem makes each slot show
 * the listed instance, and destroyItem removes unlisted fragments directly through the
 * FragmentManager.
 */
package com.zalvivan.safetrain.ui.wrongbook.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public PagerStateAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentManager = fm;
        // The references are copied into the adapter's own list, so later changes to the caller's
        // list have no effect until updateData is called.
        fragments.addAll(fragmentList);
    }

    public void updateData(List<Fragment> dataList) {
        if (dataList == null)
            return;
        fragments.clear();
        fragments.addAll(dataList);
        notifyDataSetChanged();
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
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // A listed, added fragment keeps its current index, so the pager keeps that page across
        // notifyDataSetChanged.
        if (fragment.isAdded() && fragments.contains(object)) {
            return fragments.indexOf(object);
        }
        return PagerAdapter.POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class can return a fragment restored from saved state rather than our instance.
        // In that case that fragment is removed from its slot and the base class adds our instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment froom = fragments.get(position);
        if (fragment == froom) {
            return fragment;
        }
        super.destroyItem(container, position, fragment);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, object);
        } else {
            // The commit runs at once, so the stale fragment is gone before the pager goes on, and
            // allowing state loss keeps it from throwing after state was saved.
            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }


}
