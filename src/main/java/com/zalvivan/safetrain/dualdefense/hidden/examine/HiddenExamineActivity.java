/*
 * Lets a reviewer examine one reported hazard: the hazard serial comes from the launching intent,
 * its details are fetched from the server and shown, and the reviewer decides whether it really is
 * a hazard. If it is, the reviewer fills in a grade, deadline, responsible department and people;
 * if not, the extra fields are hidden. Selections made in other screens come back as sticky
 * EventBus events. Each handler writes the display name into a TextView and the matching id into
 * that view's tag. On submit, the visible texts and tags are assembled into one parameter map and
 * posted. The activity finishes once the server reports success.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.common.ChooseHiddenUserSingleActivity;
import com.zalvivan.safetrain.dualdefense.common.HiddenTypeActivity;
import com.zalvivan.safetrain.dualdefense.common.SelectUnitActivity;
import com.zalvivan.safetrain.dualdefense.common.adapter.ThreeViolationPopupWindowAdapter;
import com.zalvivan.safetrain.dualdefense.common.event.HiddenTypeEvent;
import com.zalvivan.safetrain.dualdefense.common.event.SelectDepartmentEvent;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;
import com.zalvivan.safetrain.dualdefense.common.model.ThreeViolationTypeModel;
import com.zalvivan.safetrain.dualdefense.common.window.MyPopupWindow;
import com.zalvivan.safetrain.dualdefense.hidden.examine.model.HiddenDetailModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * @description: 隐患审核
 */
public class HiddenExamineActivity extends BaseActivity {

    @BindView(R.id.check_source)
    TextView checkSource;
    @BindView(R.id.hidden_number)
    TextView hiddenNumber;
    @BindView(R.id.hidden_remarks)
    TextView hiddenRemarks;
    @BindView(R.id.hidden_location)
    TextView hiddenLocation;
    @BindView(R.id.situation_describe)
    TextView situationDescribe;
    @BindView(R.id.hidden_describe)
    TextView hiddenDescribe;
    /**
     * Shows the chosen hazard grade name; its tag holds the grade code ("0" or "1") that
     * submitExamine sends as hiddenTroubleGrade.
     */
    @BindView(R.id.hidden_level)
    TextView hiddenLevel;
    @BindView(R.id.hidden_level_view)
    View hiddenLevelView;
    @BindView(R.id.apply_time)
    TextView applyTime;
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.yes_ck_btn)
    RelativeLayout yesCkBtn;
    /**
     * Paired with noCk; the listeners in setListener keep exactly one of the two checked and drive
     * mIsHidden.
     */
    @BindView(R.id.yes_ck)
    RadioButton yesCk;
    @BindView(R.id.yes_tv)
    TextView yesTv;
    @BindView(R.id.no_ck_btn)
    RelativeLayout noCkBtn;
    @BindView(R.id.no_ck)
    RadioButton noCk;
    @BindView(R.id.hidden_examine_result_tv)
    TextView hiddenExamineResultTv;
    @BindView(R.id.level_view)
    TextView levelView;
    @BindView(R.id.level_layout)
    RelativeLayout levelLayout;
    /**
     * Holds the judgment-basis name from HiddenTypeEvent, with the standard id in its tag;
     * submission treats it as optional.
     */
    @BindView(R.id.judgmentBasis_tv)
    TextView judgmentBasisTv;
    @BindView(R.id.judgmentBasis_layout)
    RelativeLayout judgmentBasisLayout;
    @BindView(R.id.rectification_funds_et)
    EditText rectificationFundsEt;
    @BindView(R.id.examine_funds_et)
    EditText examineFundsEt;
    /**
     * Filled by the time picker as "yyyy-MM-dd HH:mm"; seconds are appended only at submit time.
     */
    @BindView(R.id.rectificationPeriod_tv)
    TextView rectificationPeriodTv;
    @BindView(R.id.rectificationPeriod_view)
    TextView rectificationPeriodView;
    @BindView(R.id.rectificationPeriod_layout)
    RelativeLayout rectificationPeriodLayout;
    /**
     * Text is the department name and tag is its unit serial, both set in onSelectDepartmentEvent
     * and both sent on submit.
     */
    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.department_view)
    TextView departmentView;
    @BindView(R.id.department_layout)
    RelativeLayout departmentLayout;
    /**
     * Text is the user name and tag the user serial, set in onUserSingleEvent when mUserType is 1.
     */
    @BindView(R.id.rectificationUser_tv)
    TextView rectificationUserTv;
    @BindView(R.id.rectificationUser_view)
    TextView rectificationUserView;
    @BindView(R.id.rectificationUser_layout)
    RelativeLayout rectificationUserLayout;
    /**
     * Set when mUserType is 2; its name is compared with the rectification user's name to keep the
     * two apart.
     */
    @BindView(R.id.reexaminationUser_tv)
    TextView reexaminationUserTv;
    @BindView(R.id.reexaminationUser_view)
    TextView reexaminationUserView;
    @BindView(R.id.reexaminationUser_layout)
    RelativeLayout reexaminationUserLayout;

    @BindView(R.id.superviseUser_layout)
    RelativeLayout superviseUserLayout;
    @BindView(R.id.superviseUser_view)
    TextView superviseUserView;
    /**
     * Optional supervisor; when its text is empty, no supervisor keys are sent.
     */
    @BindView(R.id.superviseUser_tv)
    TextView superviseUserTv;
    @BindView(R.id.judgmentBasis_name_tv)
    TextView judgmentBasisNameTv;
    @BindView(R.id.opinion_tv)
    EditText opinionTv;
    /**
     * Wraps the inputs that only apply when the item is judged a hazard, so the "no" choice hides
     * them all at once.
     */
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.sw_select_tv)
    TextView swSelectTv;

    /**
     * 弹出框
     */
    private MyPopupWindow mOptionsPopupWindow;
    /**
     * 是否隐患
     */
    private boolean mIsHidden = true;
    /**
     * Serial of the hazard under review, read from the "hidden_sn" extra; used both to fetch the
     * details and to identify the record on submit.
     */
    private String mHiddenSn;
    /**
     * 选择的用户类型,1:整改人,2:复查人,3:监督人
     */
    private int mUserType = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_examine;
    }

    @Override
    public void InitUI() {
        // If the extra is absent, getStringExtra returns null and mHiddenSn stays null.
        if (getIntent() != null)
            mHiddenSn = getIntent().getStringExtra("hidden_sn");

        initTitle("隐患审核", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));

        // The popup must exist before the grade picker is used, since showPopupResult quietly does
        // nothing when it is null.
        initPopWindow();
    }

    @Override
    public void BindView() {
        // Loads the record named by mHiddenSn, so InitUI must already have read the extra.
        getHiddenDetails();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // Each listener acts only when its own button becomes checked. The setChecked(false) call
        // on the other button therefore fires that button's listener with false, which it ignores,
        // so the two never loop.
        yesCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mIsHidden = true;
                noCk.setChecked(false);
                allLayout.setVisibility(View.VISIBLE);
            }
        });
        noCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mIsHidden = false;
                yesCk.setChecked(false);
                allLayout.setVisibility(View.GONE);
            }
        });
        levelLayout.setOnClickListener(v -> {
            if (isFastClick())
                return;
            // Opens the shared popup with the two grade choices, anchored below hiddenLevelView;
            // the choice is written back in showPopupResult.
            showPopupResult(getHiddenLevelList(), 1, hiddenLevelView, "选择隐患等级");
        });
        judgmentBasisLayout.setOnClickListener(v -> {
            if (isFastClick())
                return;
            Bundle bundle = new Bundle();
            // The chooser is told this is not a hazard-type pick; its result returns through
            // onHiddenTypeEvent.
            bundle.putBoolean("is_hidden_type", false);
            jumpActivity(HiddenTypeActivity.class, bundle, false);
        });
        rectificationPeriodLayout.setOnClickListener(v -> {
            if (SoftKeyboardUtils.isSoftShowing(this))
                SoftKeyboardUtils.hideSoftKeyboard(this);

            // Shows year, month, day, hour and minute with seconds off, and formats the pick to
            // match what submitExamine later extends with ":00".
            TimePickerView mTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    rectificationPeriodTv.setText(DataUtils.getTime(date, "yyyy-MM-dd HH:mm"));
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(16)
                    .setSubmitColor(getResources().getColor(R.color.color_f78b2b))
                    .setCancelColor(getResources().getColor(R.color.color_999999))
                    .isCenterLabel(false)
                    .build();
            mTimePicker.show();
        });
        departmentLayout.setOnClickListener(v -> {
            if (isFastClick())
                return;
            Bundle bundle = new Bundle();
            // The selected unit comes back as a SelectDepartmentEvent.
            bundle.putBoolean("is_department", true);
            jumpActivity(SelectUnitActivity.class, bundle, false);
        });
        rectificationUserLayout.setOnClickListener(v -> {
            if (isFastClick())
                return;
            // mUserType must be set before jumping, because the single shared result handler uses
            // it to decide which field receives the user.
            mUserType = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("userType", mUserType);
            jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
        });
        reexaminationUserLayout.setOnClickListener(v -> {
            if (isFastClick())
                return;
            mUserType = 2;
            Bundle bundle = new Bundle();
            bundle.putInt("userType", mUserType);
            jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
        });
        superviseUserLayout.setOnClickListener(v -> {
            if (isFastClick())
                return;
            mUserType = 3;
            Bundle bundle = new Bundle();
            bundle.putInt("userType", mUserType);
            jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
        });
        buttonSubmit.setOnClickListener(v -> {
            if (isFastClick())
                return;
            submitExamine();
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * @methodName: getHiddenDetails
     * @description: 获取隐患详情
     */
    private void getHiddenDetails() {
        // Requests the hazard details with the stored token, runs the call on the io scheduler and
        // handles the result on the main thread.
        HttpLayer.getInstance()
                .getDualDefenseApi()
                .getHiddenDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mHiddenSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenDetailModel>() {
                    @Override
                    public void onSucccess(HiddenDetailModel hiddenDetailModel, String msg) {
                        // Results can arrive after the screen has gone away; when isCreate()
                        // reports false, the views are left untouched.
                        if (!isCreate())
                            return;
                        setValue(hiddenDetailModel);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        // This error path shows the message and then logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(HiddenExamineActivity.this);
                    }
                }));
    }

    /**
     * @methodName: setValue
     * @description: 设置数据
     */
    private void setValue(HiddenDetailModel hiddenDetailModel) {
        if (!DataUtils.isEmpty(hiddenDetailModel.getCheckSource())) {
            // Source codes 0 to 5 map to province, city, district or county, bureau, enterprise
            // and workshop level; any other value leaves the view as laid out.
            switch (DataUtils.paseInt(hiddenDetailModel.getCheckSource())) {
                case 0:
                    checkSource.setText("省级");
                    break;
                case 1:
                    checkSource.setText("市级");
                    break;
                case 2:
                    checkSource.setText("区(县)级");
                    break;
                case 3:
                    checkSource.setText("局级");
                    break;
                case 4:
                    checkSource.setText("企业级");
                    break;
                case 5:
                    checkSource.setText("车间级");
                    break;
                default:
                    break;
            }
        }
        // Each field is written only when the server value is non-empty, so missing values keep
        // the layout's default text.
        if (!DataUtils.isEmpty(hiddenDetailModel.getHiddenTroubleNumber()))
            hiddenNumber.setText("隐患编号：" + hiddenDetailModel.getHiddenTroubleNumber());
        if (!DataUtils.isEmpty(hiddenDetailModel.getHiddenTroubleLocationName()))
            hiddenLocation.setText(hiddenDetailModel.getHiddenTroubleLocationName());
        if (!DataUtils.isEmpty(hiddenDetailModel.getSituationDescription()))
            situationDescribe.setText(hiddenDetailModel.getSituationDescription());
        if (!DataUtils.isEmpty(hiddenDetailModel.getHiddenTroubleDescribe()))
            hiddenDescribe.setText(hiddenDetailModel.getHiddenTroubleDescribe());
        if (!DataUtils.isEmpty(hiddenDetailModel.getRemarks()))
            hiddenRemarks.setText(hiddenDetailModel.getRemarks());
        // Attached files are shown as a photo grid inside the scroll view.
        if (!DataUtils.isEmpty(hiddenDetailModel.getFiles()))
            PhotoUtils.initBasePhotoView(this, scrollView, gridView, hiddenDetailModel.getFiles());
    }

    /**
     * @methodName: showPopupResult
     * @description: 弹出框
     */
    private void showPopupResult(List<ThreeViolationTypeModel> list, int page, View view, String name) {
        // Returns without showing anything if initPopWindow has not run.
        if (null == mOptionsPopupWindow)
            return;
        // A new adapter is built on every open, so the list always reflects the list passed in.
        ThreeViolationPopupWindowAdapter adapter = new ThreeViolationPopupWindowAdapter();
        if (list != null)
            adapter.setData(list);

        RecyclerView recyclerView = mOptionsPopupWindow.getContentView().findViewById(R.id.riskList);
        TextView title = mOptionsPopupWindow.getContentView().findViewById(R.id.title);
        title.setText(name);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // A pick stores the name as hiddenLevel's text and the type code as its tag, then closes
        // the popup; submit reads the tag.
        adapter.setOnItemClickListen(new ThreeViolationPopupWindowAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, ThreeViolationTypeModel bean) {
                hiddenLevel.setText(bean.getName());
                hiddenLevel.setTag(bean.getType());
                mOptionsPopupWindow.dismiss();
            }
        });
        mOptionsPopupWindow.showAsDropDown(view);
    }

    /**
     * Builds a fresh two-item list on each call, general first and major second, each pairing a
     * display name with its code.
     */
    private List<ThreeViolationTypeModel> getHiddenLevelList() {
        List<ThreeViolationTypeModel> list = new ArrayList<>();
        ThreeViolationTypeModel bean;
        //0:一般隐患,1:重大隐患
        //一般隐患
        bean = new ThreeViolationTypeModel();
        bean.setName("一般隐患");
        bean.setType("0");
        list.add(bean);
        //重大隐患
        bean = new ThreeViolationTypeModel();
        bean.setName("重大隐患");
        bean.setType("1");
        list.add(bean);
        return list;
    }

    /**
     * 初始化typePopupWindow
     */
    private void initPopWindow() {
        mOptionsPopupWindow = new MyPopupWindow(this);
        // The content layout must contain the riskList RecyclerView and title TextView that
        // showPopupResult looks up.
        mOptionsPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.layout_spiner_window, null));
        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the window a background, together with outside-touchable, lets taps outside it
        // close the popup.
        mOptionsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOptionsPopupWindow.setAnimationStyle(R.style.pop_add);
        mOptionsPopupWindow.setFocusable(true);
        mOptionsPopupWindow.setTouchable(true);
        mOptionsPopupWindow.setOutsideTouchable(true);
        mOptionsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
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
     * Sticky delivery means a result posted while this screen was covered still arrives once it is
     * registered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHiddenTypeEvent(HiddenTypeEvent event) {
        if (!isCreate())
            return;
        if (null == event)
            return;
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBusUtils.removeEvent(event);
        judgmentBasisTv.setText(event.getName());
        judgmentBasisTv.setTag(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectDepartmentEvent(SelectDepartmentEvent event) {
        if (!isCreate())
            return;
        if (null == event)
            return;
        EventBusUtils.removeEvent(event);
        departmentTv.setText(event.getUnitName());
        departmentTv.setTag(event.getUnitSn());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (!isCreate())
            return;
        if (null == event)
            return;
        EventBusUtils.removeEvent(event);
        // Duplicate checks compare display names, not serials. For example, if the reexamination
        // field shows a name and the same name is picked as rectification user, a tip is shown and
        // the field stays unchanged.
        switch (mUserType) {
            case 1:
                //限制复查人和整改人不能是同一人
                if (!DataUtils.isEmpty(reexaminationUserTv.getText().toString())
                        && event.getmUserName().equals(reexaminationUserTv.getText().toString())) {
                    showTip("整改人与复查人不能为同一人!");
                    return;
                }
                rectificationUserTv.setText(event.getmUserName());
                rectificationUserTv.setTag(event.getmUserSn());
                break;
            case 2:
                //限制复查人和整改人不能是同一人
                if (!DataUtils.isEmpty(rectificationUserTv.getText().toString())
                        && event.getmUserName().equals(rectificationUserTv.getText().toString())) {
                    showTip("整改人与复查人不能为同一人!");
                    return;
                }
                reexaminationUserTv.setText(event.getmUserName());
                reexaminationUserTv.setTag(event.getmUserSn());
                break;
            case 3:
                // The supervisor has no duplicate check against the other two users.
                superviseUserTv.setText(event.getmUserName());
                superviseUserTv.setTag(event.getmUserSn());
                break;
            default:
                break;
        }
    }

    /**
     * @methodName: submitExamine
     * @description: 提交隐患审核结果
     */
    private void submitExamine() {
        //判断结果:1:不是隐患
        if (!mIsHidden) {
            // The "not a hazard" result sends only the serial and consequence "1" and skips every
            // field check.
            Map<String, Object> param = new HashMap<>(16);
            param.put("hiddenTroubleSn", mHiddenSn);
            param.put("consequence", "1");
            hiddenExamine(param);
            return;
        }
        //判断结果:2:是隐患
        if (DataUtils.isEmpty(hiddenLevel.getText().toString())) {
            showTip("请选择隐患等级!");
            return;
        }
        if (DataUtils.isEmpty(rectificationPeriodTv.getText().toString())) {
            showTip("请选择整改期限!");
            return;
        }
        if (DataUtils.isEmpty(departmentTv.getText().toString())) {
            showTip("请选择责任部门!");
            return;
        }
        if (DataUtils.isEmpty(rectificationUserTv.getText().toString())) {
            showTip("请选择整改人!");
            return;
        }
        if (DataUtils.isEmpty(reexaminationUserTv.getText().toString())) {
            showTip("请选择复查人!");
            return;
        }
        if (DataUtils.isEmpty(opinionTv.getText().toString())) {
            showTip("请输入整改意见!");
            return;
        }
        Map<String, Object> param = new HashMap<>(16);
        param.put("hiddenTroubleSn", mHiddenSn);
        param.put("consequence", "2");
        // Relies on the tag set by the grade popup; the text check above is what guards this
        // lookup.
        param.put("hiddenTroubleGrade", hiddenLevel.getTag().toString());

        // standardId is added only when a judgment basis has been picked.
        if (!DataUtils.isEmpty(judgmentBasisTv.getText().toString()))
            param.put("standardId", judgmentBasisTv.getTag().toString());

        // Both amounts are sent as the raw text typed, so an untouched field is sent as an empty
        // string.
        param.put("rectificationFunds", rectificationFundsEt.getText().toString());
        param.put("assessmentAmount", examineFundsEt.getText().toString());
        // Adds seconds to the picker's minute precision, e.g. a value ending "14:30" is sent
        // ending "14:30:00".
        param.put("rectificationPeriod", rectificationPeriodTv.getText().toString() + ":00");
        // The department, rectification and reexamination serials come from the tags set by the
        // event handlers, while the names come from the visible text.
        param.put("dutyDepartment", departmentTv.getTag().toString());
        param.put("dutyDepartmentName", departmentTv.getText().toString());
        param.put("rectificationUser", rectificationUserTv.getTag().toString());
        param.put("rectificationUserName", rectificationUserTv.getText().toString());
        param.put("reexaminationUser", reexaminationUserTv.getTag().toString());
        param.put("reexaminationUserName", reexaminationUserTv.getText().toString());
        //监督人非必填
        if (!DataUtils.isEmpty(superviseUserTv.getText().toString())) {
            param.put("superviseUser", superviseUserTv.getTag().toString());
            param.put("superviseUserName", superviseUserTv.getText().toString());
        }
        param.put("rectificationOpinions", opinionTv.getText().toString());
        hiddenExamine(param);
    }

    /**
     * @methodName: hiddenExamine
     * @description: 提交结果
     */
    private void hiddenExamine(Map<String, Object> param) {
        // Posts the map as a request body with the stored token, on the io scheduler, handling the
        // reply on the main thread.
        HttpLayer.getInstance()
                .getDualDefenseApi()
                .hiddenExamine(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        // On success the server message is shown and the screen closes. Failures
                        // keep the screen open so the reviewer can retry.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        // As with the detail request, this error path also forces a logout after
                        // showing the message.
                        LoginTask.ExitLogin(HiddenExamineActivity.this);
                    }
                }));
    }
}
