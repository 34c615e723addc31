/*
 * Shows a department picker window at the bottom of the screen that the user drills through page
 * by page. Each page in the ViewPager is a DepartMentFragment for one level of the tree. Sticky
 * events from those fragments record the chosen department name and sn and remove the pages after
 * the current one. AddViewEvent also appends a page for the tapped department's children. The sure
 * button returns the chosen name and sn with RESULT_OK. The cancel button finishes without setting
 * a result.
 */
package com.dev.safetrain.ui.examination;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.ui.examination.event.AddViewEvent;
import com.dev.safetrain.ui.examination.event.AllViewEvent;
import com.dev.safetrain.ui.examination.event.DelViewEvent;
import com.dev.safetrain.ui.examination.model.DepartmentBean;
import com.dev.safetrain.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepartmentActivity extends BaseActivity {
    private ViewPager list_pager;
    private String mTitle;
    private String mTitleSn;
    /**
     * The pages in order. MyPagerAdapter keeps its own copy of this list, so updateData must
     * follow every change.
     */
    private List<Fragment> list_view;
    private List<DepartmentBean> list;
    private MyPagerAdapter myPagerAdapter;
    /**
     * The latest department chosen in any page. It stays null until an event sets it, and the sure
     * button returns it as it stands.
     */
    private String createDepartmentSn;
    private String createDepartmentName;
    private LinearLayout mCancelView;
    private LinearLayout mSureView;

    @Override
    public void BindView() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void InitUI() {
        Window window = getWindow();
        // Turns off the translucent status bar and draws the bar's background in a transparent
        // color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.color_transparent));

        // Places the window at the bottom, full width and three quarters of the screen height. For
        // example, a 2400 px tall screen gives 2400 * 3 / 4 = 1800 px.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 3 / 4;
        getWindow().setAttributes(layoutParams);

        setFinishOnTouchOutside(true);

        list = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            // Reads the same "list", "title" and "sn" keys that DepartMentFragment.getInstant
            // writes; the list becomes the root page.
            list.addAll((List<DepartmentBean>) getIntent().getExtras().getSerializable("list"));
            mTitle = getIntent().getExtras().getString("title");
            mTitleSn = getIntent().getExtras().getString("sn");
        }

        list_pager = findViewById(R.id.list_pager);
        mCancelView = findViewById(R.id.cancel);
        mSureView = findViewById(R.id.sure);

        list_view = new ArrayList<>();
        list_view.add(DepartMentFragment.getInstant(mTitle, mTitleSn, list));

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),list_view);
        list_pager.setAdapter(myPagerAdapter);
        // A limit of 1000 keeps every page within 1000 of the current one attached, so moving
        // between pages does not destroy the fragments.
        list_pager.setOffscreenPageLimit(1000);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registering this activity is what lets it receive the sticky events posted by its
        // fragments.
        EventBusUtils.registerEventBus(DepartmentActivity.this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(DepartmentActivity.this);
    }

    @Override
    public void setListener() {
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both extras can be null if no department was chosen before the tap.
                Intent intent = new Intent();
                intent.putExtra("createDepartmentSn", createDepartmentSn);
                intent.putExtra("createDepartmentName", createDepartmentName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void SystemStatus() {

    }

    @Override
    public int setLayout() {
        return R.layout.dialog_department;
    }

    @Override
    public void toBack() {

    }

    /**
     * Receives events sticky and on the main thread. The event is passed to
     * EventBusUtils.removeEvent before the null check and before use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAddViewEvent(AddViewEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // Trims the pages after the current one. Each pass removes index num, then the last page
            // if the count still exceeds num. Example: pages A,B,C,D with current 1 gives num 2.
            // Pass i=2 removes C, then D, leaving A,B.
            int size = list_view.size();
            int num = list_pager.getCurrentItem() + 1;
            for (int i = num; i <= size; i++) {
                if (list_view.size() > num) {
                    list_view.remove(num);
                    myPagerAdapter.updateData(list_view);
                    int size2 = list_view.size();
                    if (myPagerAdapter.getCount() > num) {
                        list_view.remove(size2 - 1);
                        myPagerAdapter.updateData(list_view);
                    }
                }
            }
            // The new page goes at the end of the trimmed list, so its index is the old size.
            // Example: after trimming to A,B, num5 is 2, the child page lands at index 2 and the
            // pager moves to it.
            int num5 = list_view.size();
            list_view.add(DepartMentFragment.getInstant(event.getParentName(), event.getParentSn(), event.getNode().getChildrenDepartmentBean()));
            myPagerAdapter.updateData(list_view);
            list_pager.setCurrentItem(num5);

            // The tapped second-list department becomes the selection; the fragment passes that
            // department's name and sn here.
            createDepartmentName = event.getParentName();
            createDepartmentSn = event.getParentSn();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDelViewEvent(DelViewEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // The first-list department tapped on the current page becomes the selection. The
            // pages after the current one are then trimmed, just as in onAddViewEvent.
            createDepartmentName = event.getNode().getDepartmentName();
            createDepartmentSn = event.getNode().getDepartmentSn();
            int size = list_view.size();
            int num = list_pager.getCurrentItem() + 1;
            for (int i = num; i <= size; i++) {
                if (list_view.size() > num) {
                    list_view.remove(num);
                    myPagerAdapter.updateData(list_view);
                    int size2 = list_view.size();
                    if (myPagerAdapter.getCount() > num) {
                        list_view.remove(size2 - 1);
                        myPagerAdapter.updateData(list_view);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAllViewEvent(AllViewEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // The selection comes from the header tap's event. The pages after the current one are
            // then trimmed in the same way.
            createDepartmentName = event.getCreateDepartmentName();
            createDepartmentSn = event.getCreateDepartmentSn();
            int size = list_view.size();
            int num = list_pager.getCurrentItem() + 1;
            for (int i = num; i <= size; i++) {
                if (list_view.size() > num) {
                    list_view.remove(num);
                    myPagerAdapter.updateData(list_view);
                    int size2 = list_view.size();
                    if (myPagerAdapter.getCount() > num) {
                        list_view.remove(size2 - 1);
                        myPagerAdapter.updateData(list_view);
                    }
                }
            }
        }
    }


    /**
     * Serves pages from its own copy of the fragment list. It also detaches fragments that have
     * been removed from that list, so trimmed pages do not stay on screen.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mFragmentManager;
        private List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
            super(fm);
            this.mFragmentManager = fm;
            // A null list leaves the adapter empty.
            if (mFragments == null) {
                return;
            }
            this.mFragments.addAll(mFragments);
        }

        /**
         * Replaces the copy and calls notifyDataSetChanged, which makes the pager ask
         * getItemPosition about each live page.
         */
        public void updateData(List<Fragment> fragments) {
            if (fragments == null) {
                return;
            }
            mFragments.clear();
            this.mFragments.addAll(fragments);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Returns the current index of a fragment that is still listed and added. Otherwise it
         * returns POSITION_NONE, so the pager destroys that page. Example: after C is trimmed, C
         * gets POSITION_NONE.
         */
        @Override
        public int getItemPosition(Object object) {
            Fragment fragment = (Fragment) object;
            if (fragment.isAdded()) {
                if (mFragments.contains(object)) {
                    return mFragments.indexOf(object);
                }
            }
            return POSITION_NONE;
        }

        /**
         * super.instantiateItem can return a fragment cached for this position that is no longer
         * the listed one. In that case the listed fragment is added straight into the container
         * and committed immediately.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            //得到缓存的fragment
            Fragment fragment = (Fragment) super.instantiateItem(container, position);

            Fragment fragmentNew = mFragments.get(position);
            if (fragment == fragmentNew) {
                return fragment;
            }

            //如果两个fragment相同，则直接返回,否则添加新的fragment
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            //换成新的fragment
            fragment = fragmentNew;
            ft.add(container.getId(), fragment);
            ft.commitNowAllowingStateLoss();

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final Fragment fragment = (Fragment) object;
            // Listed fragments go through the normal path; fragments that are no longer listed are
            // removed by their own immediate transaction.
            if (mFragments.contains(fragment)) {
                super.destroyItem(container, position, fragment);
            } else {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commitNowAllowingStateLoss();
            }
        }

        /**
         * Returning null means no pager or fragment state is saved, so pages are not restored when
         * the activity is recreated.
         */
        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
