/*
 * Loads one three-violation record by id, shows it read-only, and lets the reviewer submit a
 * verdict. InitUI reads the id from the intent extras and builds the shared option popup, BindView
 * fetches the record so setValue can fill the text views and image grid, and setListener wires the
 * two option rows, the yes/no radio pair and the submit button. mIsThreeViolations, set by the
 * radio pair, decides whether submitExamine posts a bare state or checks and posts the full form.
 * The type and level codes reach the request through view tags that are set when a popup row is
 * picked. Network replies are handled on the main thread and return early when isCreate() is
 * false.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.dualdefense.common.adapter.ThreeViolationPopupWindowAdapter;
import com.zalvivan.safetrain.dualdefense.common.model.ThreeViolationTypeModel;
import com.zalvivan.safetrain.dualdefense.common.window.MyPopupWindow;
import com.zalvivan.safetrain.dualdefense.three.model.ThreeViolationsModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三违单审核
 */

public class ThreeViolationsExamineActivity extends BaseActivity {
    /**
     * Record id taken from the "id" intent extra and sent with the details request and with both
     * verdict submissions; it stays null if the intent has no extras.
     */
    private String mId;
    /**
     * True while yesCk is chosen; it starts true, so the full-form checks in submitExamine apply
     * until noCk is checked.
     */
    private boolean mIsThreeViolations = true;

    @BindView(R.id.three_violation_number)
    TextView threeViolationNumber;
    @BindView(R.id.hide_image)
    RelativeLayout hideImage;
    @BindView(R.id.violation_time)
    TextView violationTime;
    @BindView(R.id.violation_address)
    TextView violationAddress;
    @BindView(R.id.violation_shift)
    TextView violationShift;
    @BindView(R.id.violation_unit)
    TextView violationUnit;
    @BindView(R.id.violation_user)
    TextView violationUser;
    @BindView(R.id.violation_content)
    TextView violationContent;
    @BindView(R.id.check_unit)
    TextView checkUnit;
    @BindView(R.id.check_name)
    TextView checkName;
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.apply_time)
    TextView applyTime;
    @BindView(R.id.no_ck)
    RadioButton noCk;
    @BindView(R.id.yes_ck)
    RadioButton yesCk;
    @BindView(R.id.hot_work_level)
    TextView hotWorkLevel;
    /**
     * Shows the chosen classification name, while its tag holds the matching code ("0" to "3")
     * that submitExamine sends as violationClassify.
     */
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.hot_work_level_layout)
    RelativeLayout mTypeLayout;
    @BindView(R.id.level_layout)
    RelativeLayout mLevelLayout;
    @BindView(R.id.view_line_type)
    View viewLineType;

    /**
     * Shows the chosen level name, while its tag holds the code ("0" to "2") sent as
     * threeViolationsLevel.
     */
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.education_ck)
    CheckBox educationCk;
    @BindView(R.id.hot_work_type)
    TextView hotWorkType;
    @BindView(R.id.violations_money_et)
    EditText violationsMoneyEt;
    @BindView(R.id.stop_work_ck)
    CheckBox stopWorkCk;
    @BindView(R.id.violations_measures_et)
    EditText violationsMeasuresEt;
    /**
     * Shown when yesCk is checked and hidden when noCk is; hiding it clears none of the inputs,
     * which are simply not sent on the noCk path.
     */
    @BindView(R.id.examine_hide_layout)
    LinearLayout examineHideLayout;
    @BindView(R.id.examine_bt)
    Button examineBt;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.view_line_level)
    View viewLineLevel;
    /**
     * One popup reused for both option lists; it is created in initPopWindow and refilled by each
     * showPopupResult call.
     */
    private MyPopupWindow mOptionsPopupWindow;
    @BindView(R.id.yes_ck_btn)
    RelativeLayout yesCkBtn;
    @BindView(R.id.no_ck_btn)
    RelativeLayout noCkBtn;
    @BindView(R.id.hot_work_time)
    TextView hotWorkTime;

    @Override
    public int setLayout() {
        return R.layout.activity_three_violations_examine;
    }

    @Override
    public void InitUI() {
        // Guards against a missing extras bundle; without one, mId stays null.
        if (getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("id");
        }
        initTitle("三违审核", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // The popup is built here so that showPopupResult finds it non-null, because that method
        // shows nothing while it is null.
        initPopWindow();
    }

    @Override
    public void BindView() {
        getThreeViolationsDetails();
    }

    /**
     * Requests the record for mId with the saved token on an io thread and handles the reply on
     * the main thread. Success fills the screen through setValue, a failure shows the message, and
     * onNextError also shows it and then calls LoginTask.ExitLogin.
     */
    private void getThreeViolationsDetails() {
        HttpLayer.getInstance().getDualDefenseApi().getThreeViolationsDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ThreeViolationsModel>() {
                    @Override
                    public void onSucccess(ThreeViolationsModel obj, String msg) {
                        // When isCreate() is false the callback returns without touching any view.
                        if (!isCreate()) return;
                        setValue(obj);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(ThreeViolationsExamineActivity.this);
                    }
                }));
    }

    @Override
    public void SystemStatus() {
        //显示白色导航栏
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff")
                , Color.WHITE);
        // 修改系统状态栏/底部导航栏字体颜色为黑色
        StatusUtil.setSystemStatus(this, true, true);//黑色
    }

    @Override
    public void setListener() {
        mTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                // Type 1 tells showPopupResult to write the pick into typeTv, and the popup drops
                // down under viewLineType.
                showPopupResult(getViolationsClassificationList(), 1, viewLineType, "选择违章分类");
            }
        });
        mLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                // Type 2, like any value other than 1, routes the pick to levelTv, anchored under
                // viewLineLevel.
                showPopupResult(getViolationsLevel(), 2, viewLineLevel, "选择三违级别");
            }
        });
        examineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                submitExamine();
            }
        });
        yesCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The two RadioButtons are kept exclusive by hand: checking one unchecks the
                // other. The callback for the side being unchecked gets b false and does nothing,
                // so the pair never loops.
                if (b) {
                    mIsThreeViolations = true;
                    noCk.setChecked(false);
                    examineHideLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        noCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mIsThreeViolations = false;
                    yesCk.setChecked(false);
                    examineHideLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * On the noCk path only id and state "3" are sent, and no field is checked. Otherwise the
     * checks stop at the first gap with a tip, in this order: classification, level, at least one
     * handling way, then measures.
     */
    private void submitExamine() {
        if (!mIsThreeViolations) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("id", mId);
            map.put("state", "3");
            postUnsafe(map);
            return;
        }
        if (DataUtils.isEmpty(typeTv.getText().toString())) {
            showTip("请选择违章分类!");
            return;
        }
        if (DataUtils.isEmpty(levelTv.getText().toString())) {
            showTip("请选择三违级别!");
            return;
        }
        // Passes if any one of the three is set, for example only stopWorkCk checked with an empty
        // amount.
        if (!educationCk.isChecked() && DataUtils.isEmpty(violationsMoneyEt.getText().toString()) && !stopWorkCk.isChecked()) {
            showTip("请选择处理方式");
            return;
        }
        if (DataUtils.isEmpty(violationsMeasuresEt.getText().toString())) {
            showTip("请输入整改措施!");
            return;
        }
        // Handling codes are added in a fixed order: education gives "1", a non-empty amount gives
        // "2" and stop work gives "3". With education checked and amount "200", the list is
        // ["1","2"], which DataUtils.listToString2 joins with ','.
        List<String> list = new ArrayList<>();
        if (educationCk.isChecked()) {
            list.add("1");
        }
        if (!DataUtils.isEmpty(violationsMoneyEt.getText().toString())) {
            list.add("2");
        }
        if (stopWorkCk.isChecked()) {
            list.add("3");
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("id", mId);
        map.put("state", "2");
        // The tags, not the displayed text, carry the codes, and only a popup pick in
        // showPopupResult sets them.
        map.put("violationClassify", typeTv.getTag().toString());
        map.put("threeViolationsLevel", levelTv.getTag().toString());
        map.put("rectificationMeasures", violationsMeasuresEt.getText().toString());
        // Sent even when empty, because the amount is optional once another handling way is
        // chosen.
        map.put("penaltyAmount", violationsMoneyEt.getText().toString());
        map.put("handleMeasure", DataUtils.listToString2(list, ','));
        postUnsafe(map);
    }

    /**
     * Posts the map as a body built by HttpLayer.createRequestBody. On success it shows the server
     * message and closes the screen; on failure the screen stays open with the inputs intact, so
     * the submit can be repeated.
     */
    private void postUnsafe(Map<String, Object> map) {
        HttpLayer.getInstance().getDualDefenseApi().examineThreeViolations(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(ThreeViolationsExamineActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Each call sets a fresh adapter and layout manager on the shared popup's list, which replaces
     * the previous rows and click handler. Picking a row writes the name as text and the code as
     * tag into typeTv when type is 1, or into levelTv otherwise, and then dismisses the popup.
     */
    private void showPopupResult(List<ThreeViolationTypeModel> list, int type, View lineView, String title) {
        if (mOptionsPopupWindow == null) {
            return;
        }
        ThreeViolationPopupWindowAdapter adapter = new ThreeViolationPopupWindowAdapter();
        // A null list leaves the new adapter with no data set.
        if (list != null) {
            adapter.setData(list);
        }
        RecyclerView mListView = mOptionsPopupWindow.getContentView().findViewById(R.id.riskList);
        TextView titleV = mOptionsPopupWindow.getContentView().findViewById(R.id.title);
        titleV.setText(title);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListen(new ThreeViolationPopupWindowAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, ThreeViolationTypeModel info) {
                if (type == 1) {
                    typeTv.setText(info.getName());
                    typeTv.setTag(info.getType());
                } else {
                    levelTv.setText(info.getName());
                    levelTv.setTag(info.getType());
                }
                mOptionsPopupWindow.dismiss();
            }
        });
        mOptionsPopupWindow.showAsDropDown(lineView);
    }

    /**
     * The inflated layout_spiner_window must contain the riskList RecyclerView and the title
     * TextView, because showPopupResult looks both up on every call.
     */
    private void initPopWindow() {
        mOptionsPopupWindow = new MyPopupWindow(this);
        mOptionsPopupWindow.setContentView(LayoutInflater.from(this).inflate(
                R.layout.layout_spiner_window, null));
        mOptionsPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mOptionsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mOptionsPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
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

    /**
     * Four classification options, where each type string is the code stored as typeTv's tag and
     * sent as violationClassify.
     */
    private List<ThreeViolationTypeModel> getViolationsClassificationList() {
        List<ThreeViolationTypeModel> list = new ArrayList<>();
        ThreeViolationTypeModel model = new ThreeViolationTypeModel();
        model.setName("违章指挥");
        model.setType("0");
        list.add(model);
        model = new ThreeViolationTypeModel();
        model.setName("违章作业");
        model.setType("1");
        list.add(model);
        model = new ThreeViolationTypeModel();
        model.setName("违反劳动纪律");
        model.setType("2");
        list.add(model);
        model = new ThreeViolationTypeModel();
        model.setName("其他");
        model.setType("3");
        list.add(model);
        return list;
    }

    /**
     * Three level options with codes "0" to "2", stored as levelTv's tag and sent as
     * threeViolationsLevel.
     */
    private List<ThreeViolationTypeModel> getViolationsLevel() {
        List<ThreeViolationTypeModel> list = new ArrayList<>();
        ThreeViolationTypeModel model = new ThreeViolationTypeModel();
        model.setName("一般三违");
        model.setType("0");
        list.add(model);
        model = new ThreeViolationTypeModel();
        model.setName("较大三违");
        model.setType("1");
        list.add(model);
        model = new ThreeViolationTypeModel();
        model.setName("严重三违");
        model.setType("2");
        list.add(model);
        return list;
    }

    /**
     * Each field is written only when its value is non-empty, so a missing value leaves the view's
     * layout text in place. PhotoUtils builds the image grid only when files are present.
     */
    private void setValue(ThreeViolationsModel model) {
        if (!DataUtils.isEmpty(model.getNumber())) {
            threeViolationNumber.setText("三违编号：" + model.getNumber());
        }
        if (!DataUtils.isEmpty(model.getViolationDate())) {
            violationTime.setText(model.getViolationDate());
        }
        if (!DataUtils.isEmpty(model.getViolationAdress())) {
            violationAddress.setText(model.getViolationAdress());
        }
        if (!DataUtils.isEmpty(model.getViolationClasses())) {
            violationShift.setText(model.getViolationClasses());
        }
        if (!DataUtils.isEmpty(model.getViolationUnitName())) {
            violationUnit.setText(model.getViolationUnitName());
        }
        if (!DataUtils.isEmpty(model.getViolationUserName())) {
            violationUser.setText(model.getViolationUserName());
        }
        if (!DataUtils.isEmpty(model.getDescription())) {
            violationContent.setText(model.getDescription());
        }
        if (!DataUtils.isEmpty(model.getFiles())) {
            PhotoUtils.initBasePhotoView(this, scrollView, gridView, model.getFiles());
        }
        if (!DataUtils.isEmpty(model.getInvestigateUnitName())) {
            checkUnit.setText(model.getInvestigateUnitName());
        }
        if (!DataUtils.isEmpty(model.getInvestigateUserName())) {
            checkName.setText(model.getInvestigateUserName());
        }
    }
}
