/*
 * Pager adapter over a fixed fragment list that remembers each page's fragment tag by position.
 * Callers can use it to fetch a live fragment or to force one page to be rebuilt. instantiateItem
 * records the tag, getFragmentByPosition looks it up in the FragmentManager, and
 * notifyFragmentByPosition drops it so that getItemPosition reports that page as gone. destroyItem
 * does nothing, so pages scrolled out of range are not detached. clear removes all page fragments
 * in one immediate commit.
 */
package com.zalvivan.safetrain.ui.selftest.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private FragmentManager mFragmentManager;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        mFragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragmentList == null) {
            return null;
        }
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (mFragmentList == null) {
            return 0;
        } else {
            return mFragmentList.size();
        }
    }

    /**
     * Maps position to fragment tag and is filled only as pages are instantiated, so a page never
     * shown has no entry.
     */
    protected SparseArray<String> tags = new SparseArray<>();

    /**
     * Skipping the superclass call leaves each fragment attached when the pager lets go of its
     * page, so the tags recorded for them keep pointing at live fragments.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        // Overwrites any earlier tag for this position, which restores an entry dropped by
        // notifyFragmentByPosition once the page is created again.
        tags.put(position, tag);
        return fragment;
    }

    public Fragment getFragmentByPosition(int position) {
        // Finds a fragment only after instantiateItem has recorded its tag for this position.
        Fragment fragment = mFragmentManager.findFragmentByTag(tags.get(position));
        return fragment;
    }

    public List<Fragment> getFragments() {
        // Returns every fragment the manager holds, not just this adapter's pages.
        return mFragmentManager.getFragments();
    }

    /**
     * Drops the entry keyed by this position, then refreshes. A
     * fragment whose tag is gone is reported below as POSITION_NONE.
     */
    public void notifyFragmentByPosition(int position) {
        tags.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        String tag = fragment.getTag();
        // A tag still present anywhere in the map keeps the default answer, POSITION_UNCHANGED.
        // After notifyFragmentByPosition(2), the tag of the fragment on page 2 is no longer in the
        // map, so POSITION_NONE is returned for it.
        if (tags.indexOfValue(tag) > -1) {
            return super.getItemPosition(object);
        } else {
            return POSITION_NONE;
        }
    }
    private FragmentTransaction mCurTransaction;
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < mFragmentList.size(); i++) {
            long itemId = getItemId(i);
            // 生成TAG
            String name = BaseFragmentPagerAdapter.makeFragmentName(container.getId(),
                    itemId);
            // The tag follows FragmentPagerAdapter's naming, with the position serving as the item
            // id.
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Runs at once, even after state saving, and the field is reset for the next call.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
