/*
 * Shows answer categories fetched from the server as swipeable tabs, with one AnswerCenterFragment
 * for each category's id. BindView starts the fetch. On success, initViewPager fills the titles
 * and fragments in the same order and attaches a pager adapter that reads both. The search button
 * reveals a search box. A tap on the image or the keyboard's search action passes the typed text
 * to the fragment of the current tab. The floating button opens AnswerCenterAddActivity.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.app.Activity;
import android.content.Context;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.ParentViewPager;
import com.zalvivan.safetrain.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.fragment.AnswerCenterFragment;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnswerCenterActivity extends BaseActivity {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.search_btn)
    ImageButton searchBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ParentViewPager)
    ParentViewPager ParentViewPager;
    @BindView(R.id.addFloatingActionButton)
    FloatingActionButton addFloatingActionButton;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.image1)
    ImageView image;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    /**
     * Holds one fragment per category, index-aligned with mTitles, and is null until the
     * categories load.
     */
    private ArrayList<Fragment> mFragmentLists;
    /**
     * Null until the first successful load, which is why update checks it.
     */
    private TablePagerAdapter mTablePagerAdapter;
    private String[] mTitles;

    @Override
    public void InitUI() {

    }

    @Override
    public void BindView() {
        getAnswerTableCount();
    }

    /**
     * 功能：设置沉浸式
     ***/
    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(AnswerCenterAddActivity.class, false);
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the search button for the search layout and opens the keyboard on the
                // search field.
                searchBtn.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(AnswerCenterActivity.this, search);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    update();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void toBack() {

    }

    private void update() {
        // The keyboard is hidden even when there is no tab to search.
        hideSoftKeyboard(this, search);
        // Nothing is searched before the categories load or when the server returned none.
        if (mTablePagerAdapter == null || mTablePagerAdapter.getCount() == 0) {
            return;
        }
        // The tab index is also an index into mFragmentLists, because the adapter serves that
        // list. Every entry there is an AnswerCenterFragment, so the cast holds.
        AnswerCenterFragment mAnswerCenterFragment = (AnswerCenterFragment) mTablePagerAdapter.getItem(tabLayout.getCurrentTab());
        mAnswerCenterFragment.searchName(search.getText().toString());
    }

    /**
     * 获取焦点并显示软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Unlike the version in AddAnswerActivity, this one asks InputMethodManager to show the
        // keyboard for the field, with no flags.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_answer_center;
    }

    /**
     * 功能：获取回答类型
     */

    private void getAnswerTableCount() {
        // The request sends only the stored token. Its result is the list of categories.
        HttpLayer.getInstance().getLiveApi().getAnswerTableCount(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<AnswerTableBean>>() {
                    @Override
                    public void onSucccess(List<AnswerTableBean> result, String message) {
                        if (!isCreate()) return;
                        initViewPager(result);
                    }

                    @Override
                    public void onFailed(int errcode, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // This error path checks isCreate() first, then shows the message and
                        // calls LoginTask.ExitLogin.
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(AnswerCenterActivity.this);
                    }
                }));
    }

    private void initViewPager(List<AnswerTableBean> list) {
        // For the categories A with id 1 and B with id 2, this gives mTitles = {A, B} and
        // fragments created for ids 1 and 2, in that order.
        mTitles = new String[list.size()];
        mFragmentLists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i).getName();
            mFragmentLists.add(AnswerCenterFragment.newInstance(list.get(i).getId()));
        }
        // When an adapter already exists, clear removes the FragmentManager's fragments stored
        // under the pager's tags for positions 0 up to the new list's size minus one. This keeps
        // the new adapter from finding and reusing them by tag.
        if (mTablePagerAdapter != null) {
            mTablePagerAdapter.clear(ParentViewPager);
        }
        mTablePagerAdapter = new TablePagerAdapter(getSupportFragmentManager());
        ParentViewPager.setAdapter(mTablePagerAdapter);
        // The tab strip is bound only after the pager has its adapter, because the tabs take their
        // titles and count from it.
        tabLayout.setViewPager(ParentViewPager);
    }

    /**
     * Reads the outer mFragmentLists and mTitles directly, so it must only be used after
     * initViewPager has filled them.
     */
    private class TablePagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        private FragmentTransaction mCurTransaction;

        public TablePagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentLists.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        public void clear(ViewGroup container) {
            // The transaction is created once and kept in this field.
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < mFragmentLists.size(); i++) {
                // FragmentPagerAdapter's default getItemId returns the position.
                final long itemId = getItemId(i);
                // Builds the same tag FragmentPagerAdapter gives its fragments. Position 2 in a
                // container with id X gives "android:switcher:X:2".
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // Committing synchronously completes the removals before the new adapter is set, and
            // allowing state loss avoids an exception if state was already saved.
            mCurTransaction.commitNowAllowingStateLoss();
        }

        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }
    }
}
