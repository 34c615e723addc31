/*
 * Gathers hazard records (DynamicCheckModel) in a swipeable list, lets the user pick one hazard
 * type and one check location for the whole batch, and posts the batch to the server. Records
 * enter only through the sticky UpdateHiddenTroubleViewEvent, which either appends a record or
 * replaces the row at mCurrentPosition. The swipe menu sets mCurrentPosition before opening
 * AddDynamicCheckActivity, so an edit lands back on the row it came from. The type comes from a
 * sticky HiddenTypeEvent and the location from the CheckLocationDialog callback. On submit, those
 * choices and the remark text are stamped onto every record before the upload, and the screen
 * closes on success.
 */
package com.zalvivan.safetrain.dualdefense.hidden.troubleshooting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.common.HiddenTypeActivity;
import com.zalvivan.safetrain.dualdefense.common.event.HiddenTypeEvent;
import com.zalvivan.safetrain.dualdefense.hidden.dialog.CheckLocationDialog;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.adapter.DynamicCheckAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.event.UpdateHiddenTroubleViewEvent;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.model.DynamicCheckModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicCheckActivity extends BaseActivity {

    @BindView(R.id.add_hidden)
    TextView addHidden;
    @BindView(R.id.hidden_type_tv)
    TextView hiddenTypeTv;
    @BindView(R.id.hidden_type_btn)
    LinearLayout hiddenTypeBtn;
    @BindView(R.id.check_tv)
    TextView checkTv;
    @BindView(R.id.check_btn)
    LinearLayout checkBtn;
    @BindView(R.id.hidden_content_et)
    EditText hiddenContentEt;
    @BindView(R.id.check_recycler_view)
    SwipeMenuRecyclerView checkRecyclerView;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * 列表适配器
     */
    private DynamicCheckAdapter mAdapter;
    /**
     * Empty until a HiddenTypeEvent arrives; submit does not check it, so an unchosen type is sent
     * as an empty string.
     */
    private String mHiddenTypeId = "";

    private String mHiddenTypeName = "";

    /**
     * Backing list for the rows, created in initSwipeMenuRecyclerView; every add, edit and delete
     * changes it and then hands it to the adapter again.
     */
    private List<DynamicCheckModel> mDynamicCheckList;

    /**
     * Set only by the location dialog's onOk, together with mCheckSourceName; stays empty if no
     * location is picked.
     */
    private String mCheckSourceSn = "";
    private String mCheckSourceName = "";

    /**
     * Adapter position of the row whose swipe menu was last used; both delete and the replacement
     * of an edited record read it.
     */
    private int mCurrentPosition;

    @Override
    public int setLayout() {
        return R.layout.activity_dynamic_check;
    }

    @Override
    public void InitUI() {
        initTitle("动态排查", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        initSwipeMenuRecyclerView();
    }

    /**
     * Creates mDynamicCheckList as well as the list view, so the event handlers and submit, which
     * dereference that list, depend on this having run.
     */
    private void initSwipeMenuRecyclerView() {
        // 线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        checkRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new DynamicCheckAdapter(this);

        // The adapter is not given this list here; it first receives it at the first add or delete
        // through setDynamicCheckAdapter.
        mDynamicCheckList = new ArrayList<>();

        // 设置菜单创建器。
        checkRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 设置菜单Item点击监听。
        checkRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        checkRecyclerView.setAdapter(mAdapter);
    }

    // 创建菜单：
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            SwipeMenuItem editItem = new SwipeMenuItem(DynamicCheckActivity.this) // 各种文字和图标属性设置。
                    .setBackground(getResources().getDrawable(R.drawable.shape_ffb25c_bg)) // 设置菜单项的背景，可以是资源文件，也可以是颜色codes类型
                    .setText("编辑") // 文字，在Item上显示。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(15)
                    .setWidth(DataUtils.dp2px(DynamicCheckActivity.this, 77)) // 宽
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            //添加右侧菜单
            rightMenu.addMenuItem(editItem);
            SwipeMenuItem deleteItem = new SwipeMenuItem(DynamicCheckActivity.this) // 各种文字和图标属性设置。
                    .setBackground(getResources().getDrawable(R.drawable.shape_f42c2c_bg)) // 设置菜单项的背景，可以是资源文件，也可以是颜色codes类型
                    .setText("删除") // 文字，在Item上显示。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(15)
                    .setWidth(DataUtils.dp2px(DynamicCheckActivity.this, 77)) // 宽
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            //添加右侧菜单
            rightMenu.addMenuItem(deleteItem);
        }
    };

    // 菜单点击监听：
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            if (isFastClick()) {
                return;
            }
            // Saved before leaving for the edit screen, so that when the edited record returns as
            // an update event it replaces exactly this row.
            mCurrentPosition = menuBridge.getAdapterPosition();
            menuBridge.closeMenu();

            if (menuBridge.getPosition() == 0) {
                //编辑
                Bundle bundle = new Bundle();
                // The row's model travels under the key "CheckModel" for the edit screen to
                // prefill; the changed record comes back only through
                // UpdateHiddenTroubleViewEvent.
                bundle.putSerializable("CheckModel", mDynamicCheckList.get(menuBridge.getAdapterPosition()));
                jumpActivity(AddDynamicCheckActivity.class, bundle, false);
            } else if (menuBridge.getPosition() == 1) {
                //删除
                mDynamicCheckList.remove(mCurrentPosition);
                mAdapter.setDynamicCheckAdapter(mDynamicCheckList);

            }

        }
    };


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);//是否沉浸状态栏
    }

    @Override
    public void setListener() {
        //添加隐患
        addHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                jumpActivity(AddDynamicCheckActivity.class, false);
            }
        });

        //排查地点
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                showCheckLocationDialog();
            }
        });

        //隐患类型
        hiddenTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_hidden_type", true);
                jumpActivity(HiddenTypeActivity.class, bundle, false);
            }
        });

        //发布
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // An empty batch stops here with a tip; hazard type and location are not checked
                // and may go out as empty strings.
                if (DataUtils.isEmpty(mDynamicCheckList)) {
                    showTip("请添加隐患!");
                    return;
                }

                // The screen holds only one type, one location and one remark, so each record's
                // own values are overwritten and every record in the batch carries the same ones.
                for (DynamicCheckModel model : mDynamicCheckList) {
                    model.setHiddenTroubleTypeId(mHiddenTypeId);
                    model.setHiddenTroubleTypeName(mHiddenTypeName);
                    model.setCheckSourceName(mCheckSourceName);
                    model.setCheckSource(mCheckSourceSn);
                    model.setRemarks(hiddenContentEt.getText().toString());
                }
                addHidden();
            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 排查地点dialog
     */
    private void showCheckLocationDialog() {
        CheckLocationDialog checkLocationDialog = new CheckLocationDialog(this);
        checkLocationDialog.setNegativeClickListener(new CheckLocationDialog.NegativeClickListener() {
            @Override
            public void onOk(String sn, String title) {
                mCheckSourceName = title;
                mCheckSourceSn = sn;
                checkTv.setText(title);
                checkTv.setTag(sn);
            }

            @Override
            public void onCancel() {

            }
        });
        // Shows the dialog only if it is not already showing.
        if (!checkLocationDialog.isShowing()) {
            checkLocationDialog.show();
        }

    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 选择隐患类型
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHiddenTypeEvent(HiddenTypeEvent hiddenTypeEvent) {
        // Returning before removeEvent leaves the sticky event in place, so it is delivered again
        // once the activity reports itself created.
        if (!isCreate()) {
            return;
        }
        if (hiddenTypeEvent != null) {
            // Removing the sticky event stops it being redelivered each time this subscriber
            // registers, which would otherwise reapply a stale type.
            EventBusUtils.removeEvent(hiddenTypeEvent);
            mHiddenTypeId = hiddenTypeEvent.getId();
            mHiddenTypeName = hiddenTypeEvent.getName();
            hiddenTypeTv.setText(mHiddenTypeName);
        }

    }

    /**
     * 更新或添加隐患
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateHiddenTroubleViewEvent(UpdateHiddenTroubleViewEvent updateHiddenTroubleViewEvent) {
        if (!isCreate()) {
            return;
        }
        if (updateHiddenTroubleViewEvent != null) {
            EventBusUtils.removeEvent(updateHiddenTroubleViewEvent);
            // An update swaps in the new model at mCurrentPosition by removing and then inserting
            // at the same index; e.g. editing row 2 of 4 keeps the new record at index 2 and the
            // count at 4. On an empty list the update is dropped.
            if (updateHiddenTroubleViewEvent.isUpdateHidden()) {
                if (!DataUtils.isEmpty(mDynamicCheckList)) {
                    mDynamicCheckList.remove(mCurrentPosition);
                    mDynamicCheckList.add(mCurrentPosition, updateHiddenTroubleViewEvent.getDynamicCheckModel());
                }
            } else {
                // A new record is always appended at the end of the list.
                mDynamicCheckList.add(updateHiddenTroubleViewEvent.getDynamicCheckModel());
            }
            mAdapter.setDynamicCheckAdapter(mDynamicCheckList);
        }
    }

    /**
     * 添加隐患
     */
    private void addHidden() {
        // Sends the whole batch as one request body, with the stored login token; the call runs on
        // the io scheduler and its callbacks on the main thread. Success shows the server message
        // and closes the screen. Failure only shows the message, keeping the list for another try.
        // onNextError logs the user out through LoginTask.
        HttpLayer.getInstance().getDualDefenseApi().addHidden(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(mDynamicCheckList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<String>subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        LoginTask.ExitLogin(DynamicCheckActivity.this);
                    }
                }));
    }

}
