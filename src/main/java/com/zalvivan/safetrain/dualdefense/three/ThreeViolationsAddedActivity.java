/*
 * Form screen for filing a new 三违 report. Dates come from a year-month-day picker. Units and users
 * are chosen in SelectUnitActivity and SelectUserActivity, whose choices come back as sticky
 * EventBus events. mUnitType and mUserType record which button opened the picker, so each returned
 * choice fills the right field. Display names go in each field's text, while the sn values sent to
 * the server go in its tag. The report button checks the required fields in order, builds a
 * request map with the photos from the UploadPhotoManager grid, and posts it with the saved token.
 * On success the screen shows the message and closes.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.common.SelectUnitActivity;
import com.zalvivan.safetrain.dualdefense.common.SelectUserActivity;
import com.zalvivan.safetrain.dualdefense.common.event.SelectDepartmentEvent;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.upload.UploadPhotoManager;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 * 新增三违
 */
public class ThreeViolationsAddedActivity extends UploadPhotoManager {
    /**
     * ButterKnife fills these fields from the matching view ids when it binds this activity; they
     * are null before that.
     */
    @BindView(R.id.violations_time_tv)
    TextView violationsTimeTv;
    @BindView(R.id.violations_time_btn)
    RelativeLayout violationsTimeBtn;
    @BindView(R.id.violations_shift_et)
    EditText violationsShiftEt;
    @BindView(R.id.violations_unit_tv)
    TextView violationsUnitTv;
    @BindView(R.id.violations_unit_btn)
    RelativeLayout violationsUnitBtn;
    @BindView(R.id.violations_user_tv)
    TextView violationsUserTv;
    @BindView(R.id.violations_user_btn)
    RelativeLayout violationsUserBtn;
    @BindView(R.id.hot_risk_position_et)
    EditText hotRiskPositionEt;
    @BindView(R.id.violations_content_et)
    EditText violationsContentEt;
    @BindView(R.id.investigate_unit_tv)
    TextView investigateUnitTv;
    @BindView(R.id.investigate_unit_btn)
    RelativeLayout investigateUnitBtn;
    @BindView(R.id.investigate_user_tv)
    TextView investigateUserTv;
    @BindView(R.id.investigate_user_btn)
    RelativeLayout investigateUserBtn;
    @BindView(R.id.picture_view)
    GridViewForScrollView pictureView;
    @BindView(R.id.report_bt)
    Button reportBt;
    @BindView(R.id.apply_time)
    TextView applyTime;
    @BindView(R.id.hot_work_time)
    TextView hotWorkTime;
    @BindView(R.id.hot_work_type)
    TextView hotWorkType;
    @BindView(R.id.hot_work_acceptance_user)
    TextView hotWorkAcceptanceUser;
    @BindView(R.id.hot_work_custody_user)
    TextView hotWorkCustodyUser;
    @BindView(R.id.investigate_unit)
    TextView investigateUnit;
    @BindView(R.id.investigate_user)
    TextView investigateUser;

    // 选择单位
    private int mUnitType = 1;
    // 选择人员
    private int mUserType = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_three_violations_added;
    }

    @Override
    public void InitUI() {
        initTitle("新增三违", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        // The upload photo adapter gathers the photos that reportThreeViolations later reads
        // through buildUploadSuccessPhotoUrlList.
        pictureView.setAdapter(createUploadPhotoAdapter(true));
    }

    @Override
    public void SystemStatus() {
        // Makes the status bar white to match the white title bar set in InitUI.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // 时间
        violationsTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen date is written as yyyy-MM-dd into violationsTimeTv, and that text is
                // sent as violationDate unchanged.
                TimePickerView.Builder builder = new TimePickerView.Builder(ThreeViolationsAddedActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        violationsTimeTv.setText(DataUtils.getTime(date, "yyyy-MM-dd"));
                    }
                });
                // The flags follow the picker's year, month, day, hour, minute, second order, so
                // only year, month and day are shown.
                builder.setType(new boolean[]{true, true, true, false, false, false});
                builder.setCancelText("取消").setSubmitText("确定").setContentSize(16).setSubmitColor(getResources().getColor(R.color.color_f78b2b))
                        .setCancelColor(getResources().getColor(R.color.color_999999)).isCenterLabel(false).build().show();
            }
        });
        // 选择违章单位
        violationsUnitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeated tap that isFastClick reports is ignored, so the picker screen is not
                // opened twice.
                if (isFastClick()) {
                    return;
                }
                //1 违章单位 2 查处单位
                mUnitType = 1;
                // mUnitType is set before leaving, so the SelectDepartmentEvent that comes back
                // fills the violation unit fields.
                jumpActivity(SelectUnitActivity.class, false);
            }
        });
        // 选择查处单位
        investigateUnitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                //1 违章单位 2 查处单位
                mUnitType = 2;
                jumpActivity(SelectUnitActivity.class, false);
            }
        });
        // 选择违章人员 需要先选择违章单位才行
        violationsUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // Text and tag are written together in onSelectDepartmentEvent, so non-empty text
                // means the tag holds an sn; without this check getTag() could be null and
                // toString would throw.
                if (DataUtils.isEmpty(violationsUnitTv.getText().toString())) {
                    showTip("请选择违章单位");
                    return;
                }
                mUserType = 1;
                Bundle bundle = new Bundle();
                // The chosen violation unit's sn goes to SelectUserActivity under the key
                // departmentSn.
                bundle.putString("departmentSn", violationsUnitTv.getTag().toString());
                jumpActivity(SelectUserActivity.class, bundle, false);
            }
        });
        // 选择查处人员 需要先选择查处单位才行
        investigateUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // This checks and reads investigateUnit, the view that onSelectDepartmentEvent
                // fills for the investigating unit, not investigateUnitTv.
                if (DataUtils.isEmpty(investigateUnit.getText().toString())) {
                    showTip("请选择查处单位");
                    return;
                }
                mUserType = 2;
                Bundle bundle = new Bundle();
                bundle.putString("departmentSn", investigateUnit.getTag().toString());
                jumpActivity(SelectUserActivity.class, bundle, false);
            }
        });
        reportBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // Validation and submission both happen inside reportThreeViolations.
                reportThreeViolations();
            }
        });
    }

    @Override
    public void success() {
    }

    // 上报三违
    private void reportThreeViolations() {
        // Checks run in order, and the first empty one shows its tip and stops; shift, position
        // and photos are never checked, so they may be empty.
        if (DataUtils.isEmpty(violationsTimeTv.getText().toString())) {
            showTip("请选择违章日期!");
            return;
        }
        if (DataUtils.isEmpty(violationsUnitTv.getText().toString())) {
            showTip("请选择违章单位!");
            return;
        }
        if (DataUtils.isEmpty(violationsUserTv.getText().toString())) {
            showTip("请选择违章人员!");
            return;
        }
        if (DataUtils.isEmpty(violationsContentEt.getText().toString())) {
            showTip("请输入三违描述!");
            return;
        }
        if (DataUtils.isEmpty(investigateUnit.getText().toString())) {
            showTip("请选择查处单位!");
            return;
        }
        if (DataUtils.isEmpty(investigateUser.getText().toString())) {
            showTip("请选择查人员!");
            return;
        }
        // A capacity of 16 gives a resize threshold of 12 at the default 0.75 load factor, which
        // holds the nine keys without rehashing.
        Map<String, Object> map = new HashMap<String, Object>(16);
        map.put("violationDate", violationsTimeTv.getText().toString());
        map.put("violationAdress", hotRiskPositionEt.getText().toString());
        map.put("violationClasses", violationsShiftEt.getText().toString());
        // Unit and user entries send the sn kept in each view's tag, not the displayed name.
        map.put("violationUnit", violationsUnitTv.getTag().toString());
        map.put("violationUser", violationsUserTv.getTag().toString());
        map.put("description", violationsContentEt.getText().toString());
        map.put("investigateUnit", investigateUnit.getTag().toString());
        map.put("investigateUser", investigateUser.getTag().toString());
        // Photos from the upload grid are turned into file models by PhotoUtils before they are
        // sent.
        map.put("files", PhotoUtils.getFilesModelList(buildUploadSuccessPhotoUrlList()));
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch views; the token comes from the saved login data.
        HttpLayer.getInstance().getDualDefenseApi().reportThreeViolations(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String code, String message) {
                        // When isCreate is false the result is dropped, so no tip or finish runs
                        // on a screen that is already closing.
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // Success closes the form, so it cannot be submitted twice.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // On failure the form stays open with its inputs kept, so the user can
                        // send it again.
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // After the tip, LoginTask.ExitLogin is called with this activity.
                        LoginTask.ExitLogin(ThreeViolationsAddedActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void registerEventBus() {
        // The handlers are sticky, so a unit or user choice posted while this screen was not
        // registered is delivered once it registers.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        // Pairs with registerEventBus so this activity stops receiving events once it is
        // unregistered.
        EventBusUtils.unregisterEventBus(this);
    }

    /********************************************************* EventBus *****************************************************************/
    /**
     * 选择单位EventBus
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectDepartmentEvent(SelectDepartmentEvent selectDepartmentEvent) {
        if (!isCreate() || selectDepartmentEvent == null) {
            return;
        }
        // Removing the sticky event stops it from being delivered again on a later registration,
        // where it would overwrite fields.
        EventBusUtils.removeEvent(selectDepartmentEvent);
        // A value of 1 means the violation unit button was tapped last; any other value fills the
        // investigating unit.
        if (mUnitType == 1) {
            violationsUnitTv.setText(selectDepartmentEvent.getUnitName());
            violationsUnitTv.setTag(selectDepartmentEvent.getUnitSn());
            // A new unit clears the user chosen under the old one; the tag is set to "" rather
            // than null, and the empty text makes validation ask for a user again.
            if (!DataUtils.isEmpty(violationsUserTv.getText().toString())) {
                violationsUserTv.setText("");
                violationsUserTv.setTag("");
            }
        } else {
            investigateUnit.setText(selectDepartmentEvent.getUnitName());
            investigateUnit.setTag(selectDepartmentEvent.getUnitSn());
            if (!DataUtils.isEmpty(investigateUser.getText().toString())) {
                investigateUser.setText("");
                investigateUser.setTag("");
            }
        }
    }

    /**
     * 选择用户EventBus
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent userSingleEvent) {
        if (!isCreate() || userSingleEvent == null) {
            return;
        }
        // Removed for the same reason as the department event, so one choice is applied only once.
        EventBusUtils.removeEvent(userSingleEvent);
        // A value of 1 means the violation user button was tapped last; any other value fills the
        // investigating user.
        if (mUserType == 1) {
            violationsUserTv.setText(userSingleEvent.getmUserName());
            violationsUserTv.setTag(userSingleEvent.getmUserSn());
        } else {
            investigateUser.setText(userSingleEvent.getmUserName());
            investigateUser.setTag(userSingleEvent.getmUserSn());
        }
    }
    /****************************************************************************************************************************************/
}
