/*
 * Lets the user write a new answer to a question, or edit an existing one, with optional photos,
 * and posts it to the server. InitUI copies the launching intent's extras into fields, and
 * BindView fills the views from those fields. The release button runs writeAnswer. It rejects
 * empty text, then picks editAnswer when the "isUpdate" extra was true and addAnswer otherwise.
 * Both send a map of content, question id and any uploaded photo URLs with the stored token. On
 * success they show a tip, post RefreshEvent(true) and finish the screen.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.mutual.upload.UploadPhotoManager;
import com.zalvivan.safetrain.ui.mutual.upload.model.UploadPhoto;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:添加回答
 */
public class AddAnswerActivity extends UploadPhotoManager {
    /**
     * Taken from the "isUpdate" extra, defaulting to false, and used by writeAnswer to choose
     * between editing and adding.
     */
    private boolean mIsUpdate;
    private String mTitleName;
    /**
     * Question id from the "id" extra, sent as "questionId" in both requests.
     */
    private String mQuestionId;
    private String mContent;
    /**
     * Answer id from the "answerId" extra, sent as "id" only by editAnswer.
     */
    private String mId;
    /**
     * Photos passed in through the "list" extra, used only to pre-fill the photo grid.
     */
    private List<UploadPhoto> mPhotoList;


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.release_btn)
    TextView releaseBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.name_et)
    TextView nameEt;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.question_content)
    EditText questionContent;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.image_recyclerView)
    GridViewForScrollView imageRecyclerView;

    @Override
    public void toBack() {

    }

    @Override
    public void InitUI() {
        // Without extras every field stays null or false, so the screen opens in add mode with an
        // empty title.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitleName = getIntent().getStringExtra("title");
            mQuestionId = getIntent().getStringExtra("id");
            mContent = getIntent().getStringExtra("content");
            // Read through getSerializable and cast to a list of UploadPhoto, so it is null when
            // the extra is absent.
            mPhotoList = (List<UploadPhoto>) getIntent().getExtras().getSerializable("list");
            mIsUpdate = getIntent().getBooleanExtra("isUpdate", false);
            mId = getIntent().getStringExtra("answerId");
        }

    }


    @Override
    public void BindView() {
        // The adapter is attached before updatePhotoAdapter below adds any pre-filled photos.
        imageRecyclerView.setAdapter(createUploadPhotoAdapter(false));
        // Focuses the answer box and asks the window to keep the keyboard visible as soon as the
        // screen binds.
        showSoftInputFromWindow(this, questionContent);
        nameEt.setText(mTitleName);
        // Existing text is placed in the box only when it is non-empty, which is the case when
        // editing.
        if (!DataUtils.isEmpty(mContent)) {
            questionContent.setText(mContent);
        }
        if (!DataUtils.isEmpty(mPhotoList)) {
            updatePhotoAdapter(mPhotoList);
        }
    }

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
        releaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeAnswer();
            }
        });
    }

    private void writeAnswer() {
        // Stops here with a prompt when the box is empty, so no request is sent.
        if (DataUtils.isEmpty(questionContent.getText().toString())) {
            showTip("请输入回答内容!");
            return;
        }
        if(mIsUpdate){
            editAnswer();
        }else {
            addAnswer();
        }
    }

    @Override
    public void success() {
        // Dropping focus from the answer box comes before hiding the keyboard for this activity.
        questionContent.clearFocus();
        hideInput(this);
    }

    /**
     * 获取焦点并显示软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the field focusable in touch mode so requestFocus can succeed, then sets the
        // window's soft-input mode to always visible instead of asking InputMethodManager
        // directly.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_answer_add;
    }

    /**
     * 功能：添加回答
     */

    private void addAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", questionContent.getText().toString());
        map.put("questionId", mQuestionId);
        // The "qafList" key is left out entirely when no uploaded photo URL is available. The URL
        // list is built twice, once for the check and once for the value.
        if (!DataUtils.isEmpty(buildUploadSuccessPhotoUrlList())) {
            map.put("qafList", buildUploadSuccessPhotoUrlList());
        }
        // Sends the user's stored token together with the map turned into a request body. Work
        // runs on the io scheduler and the callbacks arrive on the main thread.
        HttpLayer.getInstance().getLiveApi().addAnswer(SafeTrainApplication.getInstance().getBaseSaving().getToken()
                , HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        // When isCreate() is false the result is ignored, so no tip or finish is
                        // attempted on that screen.
                        if (!isCreate()) return;
                        showTip("发布成功");
                        // The refresh event is posted before finish so that listeners can reload
                        // the answer list.
                        EventBusUtils.post(new RefreshEvent(true));
                        finish();

                    }

                    @Override
                    public void onFailed(int errcode, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // For this error the message is shown and LoginTask.ExitLogin is called
                        // with this activity.
                        showTip(msg);
                        LoginTask.ExitLogin(AddAnswerActivity.this);
                    }
                }));
    }


    /**
     * 功能：修改回答
     */

    private void editAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", questionContent.getText().toString());
        map.put("questionId", mQuestionId);
        // Only the edit request carries the answer's own id. The other keys match addAnswer.
        map.put("id",mId);
        if (!DataUtils.isEmpty(buildUploadSuccessPhotoUrlList())) {
            map.put("qafList", buildUploadSuccessPhotoUrlList());
        }
        HttpLayer.getInstance().getLiveApi().editAnswer(SafeTrainApplication.getInstance().getBaseSaving().getToken()
                , HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        if (!isCreate()) return;
                        // Edit success mirrors add success but shows a different tip.
                        showTip("修改成功");
                        EventBusUtils.post(new RefreshEvent(true));
                        finish();

                    }

                    @Override
                    public void onFailed(int errcode, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(AddAnswerActivity.this);
                    }
                }));
    }
}
