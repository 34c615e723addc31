/*
 * Lets the user add a hidden-trouble entry, or edit one passed in through the CheckModel intent
 * extra, and hands the result back by posting an UpdateHiddenTroubleViewEvent. InitUI reads the
 * extra. BindView attaches the photo grid and calls updateCheckHidden, which fills the form from
 * the passed model or else creates an empty one, recording which case applies in mIsUpdateHidden.
 * The examiner is picked in ChooseHiddenUserSingleActivity and comes back as a sticky
 * UserSingleEvent, whose name and sn become the text and tag of hiddenExamUser. The complete
 * button validates the form, copies it into the model, posts it and finishes.
 */
package com.zalvivan.safetrain.dualdefense.hidden.troubleshooting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.common.ChooseHiddenUserSingleActivity;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.event.UpdateHiddenTroubleViewEvent;
import com.zalvivan.safetrain.dualdefense.hidden.troubleshooting.model.DynamicCheckModel;
import com.zalvivan.safetrain.ui.mutual.upload.UploadPhotoManager;
import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;
import com.zalvivan.safetrain.ui.mutual.upload.model.UploadPhoto;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDynamicCheckActivity extends UploadPhotoManager {
    @BindView(R.id.hidden_exam_user)
    TextView hiddenExamUser;
    @BindView(R.id.hidden_exam_user_btn)
    LinearLayout hiddenExamUserBtn;
    @BindView(R.id.hidden_address_et)
    EditText hiddenAddressEt;
    @BindView(R.id.present_content_et)
    EditText presentContentEt;
    @BindView(R.id.hidden_content_et)
    EditText hiddenContentEt;
    @BindView(R.id.picture_view)
    GridViewForScrollView pictureView;
    @BindView(R.id.complete)
    Button complete;
    /**
     * This is the model the form edits in place. It stays null until updateCheckHidden runs, so
     * the complete handler depends on BindView having been called first.
     */
    private DynamicCheckModel mDynamicCheckModel;
    /**
     * True only when a model arrived through the intent; it is posted in the event alongside the
     * model.
     */
    private boolean mIsUpdateHidden;
    /**
     * Sent to the chooser as userType and checked again in onUserSingleEvent. It is assigned only
     * here, so that check always passes.
     */
    private int mUserType = 4;

    /**
     * 初始化UI
     */
    @Override
    public void InitUI() {
        // When no CheckModel extra is present the cast yields null, and updateCheckHidden later
        // treats that as adding a new entry.
        if (getIntent() != null) {
            mDynamicCheckModel = (DynamicCheckModel) getIntent().getSerializableExtra("CheckModel");
        }
        initTitle("添加隐患",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));
    }

    /**
     * 绑定控件
     */
    @Override
    public void BindView() {
        pictureView.setAdapter(createUploadPhotoAdapter(true));
        updateCheckHidden();
    }

    private void updateCheckHidden() {
        if (null != mDynamicCheckModel) {
            mIsUpdateHidden = true;
            if (!DataUtils.isEmpty(mDynamicCheckModel.getExamineUserName())) {
                hiddenExamUser.setText(mDynamicCheckModel.getExamineUserName());
                // The examiner's sn goes into the tag only when the name is non-empty. If a name
                // comes without an sn, the tag stays unset and complete leaves the model's
                // examineUser as loaded.
                if (!DataUtils.isEmpty(mDynamicCheckModel.getExamineUser())) {
                    hiddenExamUser.setTag(mDynamicCheckModel.getExamineUser());
                }
            }
            if (!DataUtils.isEmpty(mDynamicCheckModel.getHiddenTroubleLocationName())) {
                hiddenAddressEt.setText(mDynamicCheckModel.getHiddenTroubleLocationName());
            }
            if (!DataUtils.isEmpty(mDynamicCheckModel.getSituationDescription())) {
                presentContentEt.setText(mDynamicCheckModel.getSituationDescription());
            }

            if (!DataUtils.isEmpty(mDynamicCheckModel.getHiddenTroubleDescribe())) {
                hiddenContentEt.setText(mDynamicCheckModel.getHiddenTroubleDescribe());
            }
            // Only a non-empty attachment list is converted and pushed into the photo grid.
            if (!DataUtils.isEmpty(mDynamicCheckModel.getFiles()) && !DataUtils.isEmpty(mDynamicCheckModel.getFiles())) {
                updatePhotoAdapter(getPhotoList(mDynamicCheckModel.getFiles()));
            }
        } else {
            mIsUpdateHidden = false;
            // A fresh model backs a new entry, so the complete handler always has an object to
            // fill.
            mDynamicCheckModel = new DynamicCheckModel();
        }
    }

    /**
     * Copies only url and extname from each file into a new UploadPhoto, keeping the order. An
     * empty input gives an empty list.
     */
    private List<UploadPhoto> getPhotoList(List<FileModel> list) {
        List<UploadPhoto> uploadPhoto = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UploadPhoto photo = new UploadPhoto();
            photo.setUrl(list.get(i).getUrl());
            photo.setExtname(list.get(i).getExtname());
            uploadPhoto.add(photo);
        }
        return uploadPhoto;
    }

    /**
     * 设置沉浸式 状态栏
     */
    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        hiddenExamUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("userType", mUserType);
                jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Checks run in this order and stop at the first failure, showing a tip: examiner,
                // current-situation text, then hidden-trouble text. The location field is
                // optional.
                if (DataUtils.isEmpty(hiddenExamUser.getText().toString())) {
                    showTip("请选择隐患审核人!");
                    return;
                }
                if (DataUtils.isEmpty(presentContentEt.getText().toString())) {
                    showTip("请输入现状描述!");
                    return;
                }
                if (DataUtils.isEmpty(hiddenContentEt.getText().toString())) {
                    showTip("请输入隐患描述!");
                    return;
                }
                mDynamicCheckModel.setExamineUserName(hiddenExamUser.getText().toString());
                // Without a tag, examineUser keeps whatever value the model already held, such as
                // one loaded for an edit.
                if (hiddenExamUser.getTag() != null) {
                    mDynamicCheckModel.setExamineUser(hiddenExamUser.getTag().toString());
                }
                mDynamicCheckModel.setHiddenTroubleLocationName(hiddenAddressEt.getText().toString());
                mDynamicCheckModel.setSituationDescription(presentContentEt.getText().toString());
                mDynamicCheckModel.setHiddenTroubleDescribe(hiddenContentEt.getText().toString());
                // Files are replaced only when at least one upload succeeded. If none did, an
                // edited entry keeps its earlier attachments and a new one stays without files.
                if (buildUploadSuccessPhotoUrlList().size() > 0) {
                    mDynamicCheckModel.setFiles(PhotoUtils.getFilesModelList(buildUploadSuccessPhotoUrlList()));
                }
                EventBusUtils.post(new UpdateHiddenTroubleViewEvent(mDynamicCheckModel, mIsUpdateHidden));
                AddDynamicCheckActivity.this.finish();
            }
        });
    }


    /**
     * 返回键
     */
    @Override
    public void toBack() {
        finish();
    }

    /**
     * 注册 eventBus
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    /**
     * 返回布局
     */
    @Override
    public int setLayout() {
        return R.layout.activity_add_hidden;
    }

    @Override
    public void success() {

    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        // Sticky events are delivered as soon as the subscriber registers, so the handler ignores
        // the call when isCreate() is false or no event is given.
        if (!isCreate() || event == null) {
            return;
        }
        // Removing the sticky event stops it from being delivered again on a later registration,
        // so an old choice cannot reappear.
        EventBusUtils.removeEvent(event);
        if (mUserType == 4) {
            hiddenExamUser.setText(event.getmUserName());
            // The sn is kept in the tag so the complete handler can copy it into examineUser next
            // to the shown name.
            hiddenExamUser.setTag(event.getmUserSn());
        }
    }
}
