/*
 * Serves a fixed list of fragments to a pager, with a null list treated as zero pages, and adds
 * clear to remove the pager's fragments from the FragmentManager in one step. clear rebuilds each
 * page's tag the way FragmentPagerAdapter names its fragments, removes any fragment found under
 * that tag, and commits at once.
 */
package com.zalvivan.safetrain.ui.selftest.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * @Description: fragment
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
        super(fm);
        this.mFragmentList = mFragmentList;
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list yields no page, and getCount returns 0 in the same case.
        if (mFragmentList == null) {
            return null;
        }
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (mFragmentList == null) {
            return 0;
        }
        return mFragmentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < mFragmentList.size(); i++) {
            // FragmentPagerAdapter's default getItemId is the position, so page 3 of a pager with
            // id 42 gets the tag android:switcher:42:3.
            long itemId = getItemId(i);
            // 生成TAG
            String name = BaseFragmentAdapter.makeFragmentName(container.getId(),
                    itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Commits synchronously, even after state is saved, so the fragments are gone when clear
        // returns. The field is reset so the next call starts a new transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
