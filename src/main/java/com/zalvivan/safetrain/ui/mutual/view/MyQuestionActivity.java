/*
 * Shows the user's questions in three tabs, each a MyQuestionFragment built with its tab index as
 * a string, plus a search box that filters the current tab. BindView builds the fragment list and
 * the pager adapter, which reads that shared list for its count and items, and then links the tab
 * strip to the pager. Tapping the search button reveals the box and opens the keyboard. The image
 * button or the keyboard's search action hides the keyboard and passes the text to the visible
 * tab's fragment.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.ParentViewPager;
import com.zalvivan.safetrain.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.safetrain.ui.mutual.fragment.MyQuestionFragment;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;

public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.image1)
    ImageView image;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.search_btn)
    ImageButton searchBtn;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ParentViewPager)
    ParentViewPager ParentViewPager;

    /**
     * One tab per title: the array length sets how many fragments are created, and getPageTitle
     * indexes into it.
     */
    private String[] mTitles = new String[]{"待审核", "已发布", "已禁用"};
    /**
     * Filled in initViewPager before the adapter is set; getCount and getItem read it, so it must
     * be built first.
     */
    private ArrayList<Fragment> mFragmentLists;
    private TablePagerAdapter mTablePagerAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_my_question;
    }

    @Override
    public void InitUI() {

    }

    @Override
    public void BindView() {

        initViewPager();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

        // The back row finishes the activity; toBack does nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchBtn.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);

                showSoftInputFromWindow(MyQuestionActivity.this, search);
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    update();
                    return true;
                }
                return false;
            }
        });
    }

    private void update() {
        hideSoftKeyboard(MyQuestionActivity.this, search);
        // getItem returns the fragment stored in mFragmentLists, so the cast holds and the search
        // reaches the fragment at the current tab index. The text is passed on even when empty.
        MyQuestionFragment baseFragment = (MyQuestionFragment) mTablePagerAdapter.getItem(tabLayout.getCurrentTab());
        if (baseFragment != null) {
            baseFragment.searchName(search.getText().toString());
        }
    }

    @Override
    public void toBack() {
    }

    /**
     * Focus is requested before showSoftInput, which works on the view that has focus; a flag of 0
     * asks for the keyboard without forcing it.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    private void initViewPager() {
        mFragmentLists = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // The arguments are "0", "1" and "2", one per title.
            mFragmentLists.add(MyQuestionFragment.newInstance(String.valueOf(i)));
        }
        // On the first call there is no adapter yet. On later calls the fragments attached by the
        // old adapter are removed before the new one is set.
        if (mTablePagerAdapter != null) {
            mTablePagerAdapter.clear(ParentViewPager);
        }
        mTablePagerAdapter = new TablePagerAdapter(getSupportFragmentManager());
        ParentViewPager.setAdapter(mTablePagerAdapter);
        // Linked after the adapter is set, so the tab strip can read the page count and titles.
        tabLayout.setViewPager(ParentViewPager);
    }

    /**
     * An inner class, so it reads the activity's mFragmentLists and mTitles; getItem returns
     * fragments from that list rather than creating new ones.
     */
    private class TablePagerAdapter extends FragmentPagerAdapter {

        private FragmentManager mFragmentManager;
        private FragmentTransaction mCurTransaction;

        public TablePagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public int getCount() {
            return mFragmentLists.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentLists.get(position);
        }

        // Removes the fragments this adapter previously added to the container
        public void clear(ViewGroup container) {
            // Looks up each page's fragment by the tag FragmentPagerAdapter gives it and removes
            // all of them in one transaction. Only the list's size is used here. For a container
            // id of 100, page 1 has the tag "android:switcher:100:1", since getItemId is not
            // overridden and so returns the position.
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < mFragmentLists.size(); i++) {
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // Applies the removals at once, before the new adapter looks for fragments under the
            // same tags, and does not throw if state was already saved.
            mCurTransaction.commitNowAllowingStateLoss();
        }

        /**
         * Must match FragmentPagerAdapter's own tag format, or no fragment is found and nothing is
         * removed.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }
    }
}
