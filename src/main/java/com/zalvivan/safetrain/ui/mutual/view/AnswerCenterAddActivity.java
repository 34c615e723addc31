/*
 * Screen for posting a new question: the user types a name and description, may attach photos
 * through the inherited upload adapter, picks a section and may set a reward score and day count,
 * then releases it. Choices made in PlateDialog and RewardScoreDialog are kept in the m-prefixed
 * fields. Those fields are passed back into each dialog when it reopens and are read again by
 * addQuestion. Three server calls use the token from SafeTrainApplication and deliver results on
 * the main thread: the total score fetched at start, the section list fetched on each section tap,
 * and the final submit. The submit is built only after addQuestionAnswer's checks pass.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.dialog.PlateDialog;
import com.zalvivan.safetrain.ui.mutual.dialog.RewardScoreDialog;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;
import com.zalvivan.safetrain.ui.mutual.upload.UploadPhotoManager;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerCenterAddActivity extends UploadPhotoManager {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.release_btn)
    TextView releaseBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.question_content)
    EditText questionEt;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.select_type)
    LinearLayout selectType;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.image_recyclerView)
    GridViewForScrollView imageRecyclerView;
    @BindView(R.id.select_file)
    ImageButton selectFile;
    @BindView(R.id.select_score)
    ImageButton selectScore;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.select_image)
    ImageView selectImage;

    /**
     * Total score returned by getTotalScore; it stays 0 until that request succeeds and is handed
     * to RewardScoreDialog every time the dialog opens.
     */
    private int mTotalScore=0;
    /**
     * Reward day and score chosen in RewardScoreDialog; both stay 0 and are still sent by
     * addQuestion when the user never opens the dialog.
     */
    private int mDay=0;
    private int mScore=0;
    /**
     * Index, id and name of the chosen section from PlateDialog; -1 and null mean nothing is
     * chosen yet, and an empty mSectionId blocks submission in addQuestionAnswer.
     */
    private int mSectionPosition=-1;
    private String mSectionId;
    private String mSectionName;
    /**
     * Section list refilled by getAnswerTableCount on every section tap and read by
     * showPlateDialog.
     */
    private List<AnswerTableBean> mAnswerTableList=new ArrayList<>();
    /**
     * List positions last picked in RewardScoreDialog, starting at -1, passed back so the dialog
     * receives the previous choice.
     */
    private int mDayPosition=-1;
    private int mScorePosition=-1;

    @Override
    public void InitUI() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_answer_center_add;
    }

    @Override
    public void BindView() {
        // Attaches the photo grid adapter from UploadPhotoManager, focuses the name field with the
        // keyboard requested, then starts the total-score request whose result later feeds the
        // reward dialog.
        imageRecyclerView.setAdapter(createUploadPhotoAdapter(false));
        showSoftInputFromWindow(this,nameEt);
        getTotalScore();
    }

    @Override
    public void SystemStatus() {
        //改变状态栏背景色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), 0xFFFFFFFF);
        //显示黑色字体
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

        releaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes ahead only when ClickUtil.isFastClick() returns true; otherwise
                // the tap is dropped with no message.
                if (!ClickUtil.isFastClick()){
                    return;
                }
                addQuestionAnswer();
            }
        });
        selectScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current total, score, day and both positions go into the dialog, so a
                // reopened dialog receives the last choice.
                RewardScoreDialog dialog=new RewardScoreDialog(AnswerCenterAddActivity.this,mTotalScore,mScore,mDay,mScorePosition,mDayPosition);
                dialog.setDialogListener(new RewardScoreDialog.DialogListener() {
                    @Override
                    public void onSelect(int score,int day,int scorePosition,int dayPosition) {
                       // Stores the choice, shows both labels with the new values (a pick of score
                       // 20 and day 3 gives labels ending in 20 and 3), then hides the keyboard
                       // and clears field focus.
                       mDay=day;
                       mScore=score;
                       mScorePosition=scorePosition;
                       mDayPosition=dayPosition;
                       scoreTv.setVisibility(View.VISIBLE);
                       dayTv.setVisibility(View.VISIBLE);
                       scoreTv.setText("悬赏积分:"+String.valueOf(mScore));
                       dayTv.setText("悬赏天数:"+String.valueOf(mDay));
                       clearFocusable();
                    }
                    @Override
                    public void cancel() {
                       // Cancelling keeps the earlier values and refocuses the name field with the
                       // keyboard requested.
                       showSoftInputFromWindow(AnswerCenterAddActivity.this,nameEt);
                    }
                });
                dialog.show();
            }
        });
        selectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择板目
                getAnswerTableCount();
            }
        });

    }

    @Override
    public void toBack() {

    }

    /**
     * Hides the soft keyboard through the inherited hideInput and drops focus from both text
     * fields; used before the section dialog opens, after a reward is picked and when an upload
     * succeeds.
     */
    private void clearFocusable(){
        hideInput(this);
        nameEt.clearFocus();
        questionEt.clearFocus();
    }

    /**
     * Opens the section picker only when a section list is present; a null or empty list shows a
     * tip instead. The dialog gets the list and the current choice, and a pick stores position, id
     * and name, hides selectImage and shows the name in textName.
     */
    private void showPlateDialog(){
        if (DataUtils.isEmpty(mAnswerTableList))
        {
            showTip("暂未获取到栏目数据!");
            return;
        }

        clearFocusable();
        PlateDialog plateDialog=new PlateDialog(this,mAnswerTableList,mSectionId,mSectionName,mSectionPosition);
        plateDialog.setDialogListener(new PlateDialog.DialogListener() {
            @Override
            public void onSelect(int position,String sectionId,String sectionName) {
                mSectionPosition=position;
                mSectionId=sectionId;
                mSectionName=sectionName;
                selectImage.setVisibility(View.GONE);
                textName.setText(mSectionName);
            }
        });
        plateDialog.show();
    }

    /**
     * Checks the name, then the description, then the section, and stops at the first one that is
     * empty with a tip. addQuestion is called only when all three are filled; reward values and
     * photos are not checked here.
     */
    private void addQuestionAnswer(){

        if (DataUtils.isEmpty(nameEt.getText().toString()))
        {
            showTip("请输入问题名称");
            return;
        }

        if (DataUtils.isEmpty(questionEt.getText().toString()))
        {
            showTip("请输入问题描述");
            return;
        }

        if (DataUtils.isEmpty(mSectionId))
        {
            showTip("请选择版块");
            return;
        }

        addQuestion();

    }

    /**
     * Hook from UploadPhotoManager; on this screen it only hides the keyboard and clears field
     * focus.
     */
    @Override
    public void success() {
        clearFocusable();
    }

    /**
     * Makes the field focusable in both modes, requests focus and sets the window's soft input
     * mode to always visible, so the keyboard is requested for that field; used by BindView and by
     * the reward dialog's cancel path.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Reads the user's total score on an IO thread and, on the main thread, stores it as an int
     * through DataUtils.paseInt. Each callback returns early when isCreate() is false. A plain
     * failure only shows the message, while onNextError shows it and then calls
     * LoginTask.ExitLogin.
     */
    private void getTotalScore(){
        HttpLayer.getInstance().getLiveApi()
                .getTotalScore(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String showmsg) {
                        if (!isCreate()){
                            return;
                        }
                        mTotalScore=DataUtils.paseInt(result);


                    }

                    @Override
                    public void onFailed(int resultCode, String showMsg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(showMsg);
                    }

                    @Override
                    public void onNextError(int errCode, String showMsg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(showMsg);
                        LoginTask.ExitLogin(AnswerCenterAddActivity.this);
                    }
                }));
    }

    /**
     * 获取所有栏目数目
     */
    private void getAnswerTableCount(){
        // The list is fetched again on every tap rather than cached, and the picker opens only
        // after the response arrives.
        HttpLayer.getInstance().getLiveApi()
                .getAnswerTableCount(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<AnswerTableBean>>() {
                    @Override
                    public void onSucccess(List<AnswerTableBean> result, String showmsg) {
                        if (!isCreate()){
                            return;
                        }
                        // Old entries are cleared before adding so that repeated taps do not
                        // duplicate sections; the dialog opens right after the list is replaced.
                        if (!DataUtils.isEmpty(mAnswerTableList)){
                            mAnswerTableList.clear();
                        }
                        mAnswerTableList.addAll(result);
                        showPlateDialog();

                    }

                    @Override
                    public void onFailed(int resultCode, String showMsg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(showMsg);
                    }

                    @Override
                    public void onNextError(int errCode, String showMsg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(showMsg);
                        LoginTask.ExitLogin(AnswerCenterAddActivity.this);
                    }
                }));
    }


    /**
     * 添加问答
     */
    private void addQuestion(){
        // Request body fields: content and name from the text fields, day and score from the
        // reward fields, and sectionId from the picker. For example, a reward of 20 points for 3
        // days sends day 3 and score 20; with no reward both are 0.
        Map<String,Object> maps=new HashMap<>();
        maps.put("content",questionEt.getText().toString());
        maps.put("name",nameEt.getText().toString());
        maps.put("day",mDay);
        maps.put("score",mScore);
        maps.put("sectionId",mSectionId);
        // qfList is added only when at least one photo upload has succeeded, so otherwise the key
        // is absent; the list is built twice, once for the check and once for the value.
        if (!DataUtils.isEmpty(buildUploadSuccessPhotoUrlList()))
        {
            maps.put("qfList",buildUploadSuccessPhotoUrlList());
        }
        HttpLayer.getInstance().getLiveApi()
                .addQuestion(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String showmsg) {
                        if (!isCreate()){
                            return;
                        }
                        // On success a tip is shown and the screen closes; failures keep the
                        // screen open with the typed data intact.
                        showTip("发布成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int resultCode, String showMsg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(showMsg);
                    }

                    @Override
                    public void onNextError(int errCode, String showMsg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(showMsg);
                        LoginTask.ExitLogin(AnswerCenterAddActivity.this);
                    }
                }));
    }
}
