/*
 * Shows the learning items of one training and controls how the user opens each one, uploads
 * certification photos, signs and leaves a comment. getLearnList fetches the list by trainId and
 * fills the shared fields state, isOrder, isCertification and the signature flag, which the click
 * handlers then read to allow or refuse an item. Items of types 1 to 4 open a detail screen, and
 * any other type goes down the exam path, which may first pass through face verification. Results
 * from other screens come back as sticky EventBus events that are removed once handled and usually
 * trigger a reload. Certification photos go through a storage or camera permission step before the
 * capture screen, and the resulting URL is posted against the saved itemId.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.common.cos.CosCloudUpUtils;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.event.PreJobTrainObjectEvent;
import com.zalvivan.safetrain.event.UpdatePhotoEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.PreJobTrainDetailListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.zalvivan.safetrain.ui.Home.bean.TrainCommentBean;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainCoursewareDetailActivity;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainLawsRegulationsDetailActivity;
import com.zalvivan.safetrain.ui.Home.train.detail.TrainVideoTencentActivity;
import com.zalvivan.safetrain.ui.Home.train.dialog.SeeTrainEvaluateDialog;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainEvaluateDialog;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.event.FaceVerificationEvent;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.examination.event.TrainExamEvent;
import com.zalvivan.safetrain.ui.face.event.FaceRefreshEvent;
import com.zalvivan.safetrain.ui.face.view.FaceExamActivity;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.FileUtil;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * des:岗前培训详情列表
 */
public class PreJobTrainingDetailListActivity extends BaseActivity {

    @BindView(R.id.learn_XRefreshView)
    XRefreshView mLearnXRefreshView;
    @BindView(R.id.learn_RecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shows the signature status; getLearnList sets its text and a tag of 1 when signed or 0 when
     * not, and swaps its click listener to match.
     */
    @BindView(R.id.learn_sign)
    RegularFontTextView mLearnSign;

    @BindView(R.id.evaluate_btn)
    Button mEvaluateBtn;

    /**
     * Visible only when the server reports the training as signed, and then holds the signature
     * picture loaded by Glide.
     */
    @BindView(R.id.pre_job_train_detail_signature)
    ImageView mLearnSignImage;

    /**
     * Read once from the intent and used only to pick the title: "1" to "4" map to four training
     * kinds and any other value gives an empty title.
     */
    private String trainType;
    private PreJobTrainDetailListAdapter mPreJobTrainDetailListAdapter;
    private int isCertification;//是否认证(0.否1.是)
    /**
     * Learn state of the exam item last opened, kept so the face verification callback can build
     * the same TrainExamEvent that the direct path posts.
     */
    private int faceState;
    /**
     * faceExamId is the id of the exam being started; isOrder "1" means items must be taken in
     * order; state starts from the intent and is replaced by the server's downState on each load;
     * itemId is the item awaiting a certification photo.
     */
    private String faceExamId, isOrder, trainId, state, itemId;

    /**
     * Only the camera is requested at runtime, and only on API levels 23 to 29.
     */
    private String[] mPermission = new String[]{
            Manifest.permission.CAMERA};
    /**
     * Ties the all-files-access settings screen to its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 1024;


    /**
     * Set by getLearnList and read by toBack and onBackPressed; it warns before leaving only when
     * certification is also on.
     */
    private boolean isWhetherToPopUpASignatureReminder = false;
    /**
     * Whether the user has face recognition switched on; seeded from the stored profile and turned
     * on by FaceRefreshEvent, never turned off here.
     */
    private boolean mIsOpen = false;
    /**
     * Whether the exam now being opened requires a face check; passed on as the "is_face" extra.
     */
    private boolean mIsFace = false;

    //培训评价
    private TrainCommentBean mTrainCommentBean;
    /**
     * Comment text submitted in this session, shown when no server comment has been loaded yet.
     */
    private String mContent = "";

    /**
     * Uploader used only for the compressed face picture in uploadFaceImg.
     */
    private CosCloudUpUtils mCosCloudUpUtils;

    @Override
    public void InitUI() {

        if (getIntent() != null) {
            trainType = getIntent().getStringExtra("trainType");
            state = getIntent().getStringExtra("state");
            trainId = getIntent().getStringExtra("trainId");
            // Example: trainType "3" selects the third title; no check runs on trainType beyond
            // the getIntent() null test.
            initTitle(trainType.equalsIgnoreCase("1") ? "岗前培训" : trainType.equalsIgnoreCase("2") ? "常规培训" :
                    trainType.equalsIgnoreCase("3") ? "在岗培训" : trainType.equalsIgnoreCase("4") ? "转岗培训" : "", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        }

        mPreJobTrainDetailListAdapter = new PreJobTrainDetailListAdapter(this);
        initRecyclerView(mLearnXRefreshView, mRecyclerView, mPreJobTrainDetailListAdapter, false, true, true);
        // Copies the profile's face flag; 1 means face recognition is on.
        mIsOpen = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getIsFace() == 1 ? true : false;

        mCosCloudUpUtils = new CosCloudUpUtils(this);
    }

    @Override
    public void BindView() {
        // First load uses the trainId from the intent; later loads reuse the field, which a
        // PreJobTrainObjectEvent may replace.
        getLearnList(trainId);
        mEvaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                // The button label doubles as its mode: getLearnList and a successful
                // postTrainComment set it, and only the "submit" label opens the editor.
                if (mEvaluateBtn.getText().toString().equals("培训评价")) {
                    showTrainEvaluateDialog();
                } else {
                    showSeeTrainEvaluateDialog();
                }
            }
        });
    }


    //显示评价弹窗
    public void showTrainEvaluateDialog() {
        // The editor can only be closed by its own buttons; submit posts the text and dismisses at
        // once, without waiting for the server reply.
        TrainEvaluateDialog trainEvaluateDialog = new TrainEvaluateDialog();
        trainEvaluateDialog.setCancelable(false);
        trainEvaluateDialog.setNegativeClickListener(new TrainEvaluateDialog.NegativeClickListener() {
            @Override
            public void onClick() {
                trainEvaluateDialog.dismiss();
            }

            @Override
            public void submit(String content) {
                postTrainComment(content);
                trainEvaluateDialog.dismiss();
            }
        });
        trainEvaluateDialog.show(getFragmentManager(), "dia_log");
    }

    //查看评价
    public void showSeeTrainEvaluateDialog() {
        SeeTrainEvaluateDialog seeTrainEvaluateDialog = new SeeTrainEvaluateDialog();
        seeTrainEvaluateDialog.setCancelable(false);
        // Prefers the comment loaded from the server and falls back to the text submitted in this
        // session.
        seeTrainEvaluateDialog.setContent(mTrainCommentBean != null ? mTrainCommentBean.getContent() : mContent);
        seeTrainEvaluateDialog.setNegativeClickListener(new SeeTrainEvaluateDialog.NegativeClickListener() {
            @Override
            public void onClick() {
                seeTrainEvaluateDialog.dismiss();
            }
        });
        seeTrainEvaluateDialog.show(getFragmentManager(), "dia_log");
    }

    /**
     * 提交评价
     */
    private void postTrainComment(String content) {
        // Body holds the comment, the training id and the current user's number, sent with the
        // stored token.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("content", content);
        params.put("trainId", trainId);
        params.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // views may be touched inside them.
        HttpLayer.getInstance().getTrainApi().postTrainComment(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String requestResult, String messgage) {
                        // Each callback returns early when isCreate() is false, so no view is
                        // touched after the screen has gone.
                        if (!isCreate()) return;
                        showTip("成功");
                        // Switches the button to view mode without reloading; mContent then feeds
                        // the view dialog, since mTrainCommentBean stays null until the next load.
                        mContent = content;
                        mEvaluateBtn.setBackgroundResource(R.drawable.shape_f78b2b_3);
                        mEvaluateBtn.setText("查看评价");
                        mEvaluateBtn.setTextColor(ContextCompat.getColor(PreJobTrainingDetailListActivity.this, R.color.white));
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int error, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // A next-error is handled by logging the user out after the message.
                        LoginTask.ExitLogin(PreJobTrainingDetailListActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_pre_job_training_detail_list;
    }

    @Override
    public void SystemStatus() {
        // Transparent status bar over a white background, with dark status icons requested by
        // setSystemStatus.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }


    @Override
    public void setListener() {
        // 栏目详情
        mPreJobTrainDetailListAdapter.setOnItemClickListen(new PreJobTrainDetailListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainLearnBean.VoListBean value) {
                // Note the opposite sense to isFastClick: here the click is ignored when
                // isFastClickTwo() returns false.
                if (!ClickUtil.isFastClickTwo()) return;
                List<PreJobTrainLearnBean.VoListBean> data = mPreJobTrainDetailListAdapter.getData();

                // In down states 2, 3 and 4 all ordering and certification checks are skipped and
                // the item opens directly through learn, without reporting a start.
                if (state.equalsIgnoreCase("2") || state.equalsIgnoreCase("3") || state.equalsIgnoreCase("4")) {
                    learn(value);
                } else {
                    // Ordered mode: the first item always opens, and any later item needs the
                    // previous one learned (learnState 2) and, with certification on, also
                    // certified (authState 1). Example: item 3 with item 2 learned but authState 0
                    // shows the not-certified tip.
                    if (isOrder.equalsIgnoreCase("1")) {  // 顺序
                        if (position == 0) {
                            setStartLearn(value);
                        } else {
                            if (isCertification == 1) {  // 认证
                                if (data.get(position - 1).getLearnState() == 2) {
                                    if (data.get(position - 1).getAuthState() == 1) {
                                        setStartLearn(value);
                                    } else {
                                        showTip("上一条培训资源未认证");
                                    }
                                } else {
                                    showTip("请按照顺序学习");
                                }

                            } else {
                                if (data.get(position - 1).getLearnState() == 2) {
                                    setStartLearn(value);
                                } else {
                                    showTip("请按照顺序学习");
                                }

                            }

                        }

                    } else {
                        // Unordered mode gates only exam items (type 5); other types go straight
                        // to setStartLearn.
                        if (value.getType() == 5) {
                            if (isCertification == 1) {
                                // The loop stops before the last item; every earlier item must be
                                // an exam or be learned with a nonzero authState, otherwise a tip
                                // is shown and nothing opens.
                                for (int i = 0; i < data.size() - 1; i++) {
                                    if ((data.get(i).getLearnState() == 2 && data.get(i).getAuthState() != 0) || data.get(i).getType() == 5) {
                                    } else {
                                        showTip("请将所有的资料学习并认证完成再考试");
                                        return;
                                    }
                                }
                            } else {
                                // Without certification only learnState 2 is required of the
                                // earlier items.
                                for (int i = 0; i < data.size() - 1; i++) {
                                    if (data.get(i).getLearnState() == 2 || data.get(i).getType() == 5) {
                                    } else {
                                        showTip("请将所有的资料学习完成再考试");
                                        return;
                                    }
                                }
                            }

                        }
                        // Reached when the item is not an exam or every check above has passed.
                        setStartLearn(value);
                    }
                }
            }

            @Override
            public void toTake(int position, PreJobTrainLearnBean.VoListBean value) {
                if (!ClickUtil.isFastClickTwo()) return;
                // When a photo URL already exists the item is certified, so the picture opens in
                // the viewer instead of starting a new capture.
                if (StringUtil.stringNotNull(value.getPhotoUrl())) {
                    ArrayList<String> photoList = new ArrayList<>();
                    photoList.add(value.getPhotoUrl());

                    Bundle b = new Bundle();
                    b.putInt("photo_index", 0);
                    b.putSerializable("photo_list", photoList);
                    b.putString("title", "图片");
                    b.putString("desc2", "认证图片");
                    jumpActivity(ShowBigPhotoActivity.class, b, false);
                } else {
                    List<PreJobTrainLearnBean.VoListBean> data = mPreJobTrainDetailListAdapter.getData();
                    // In ordered mode both branches apply the same rule: the item must be learned
                    // before a photo can be taken.
                    if (isOrder.equalsIgnoreCase("1")) {  // 顺序
                        if (position == 0) {
                            if (value.getLearnState() == 2) {
                                // Saving itemId before the permission flow is what lets
                                // onUpdatePhotoEvent post the photo to the right item.
                                itemId = value.getId();
                                getPermissions();
                            } else {
                                showTip("请学习完成在上传认证");
                            }
                        } else {
                            if (value.getLearnState() == 2) {
                                itemId = value.getId();
                                getPermissions();
                            } else {
                                showTip("请学习完成在上传认证");
                            }
                        }

                    } else {
                        // For an exam item in unordered mode, every item except the last must be
                        // an exam or learned before its photo can be taken.
                        if (value.getType() == 5) {
                            for (int i = 0; i < data.size() - 1; i++) {
                                if (data.get(i).getType() == 5 || data.get(i).getLearnState() == 2) {
                                } else {
                                    showTip("请将所有的资料学习完成再考试");
                                    return;
                                }
                            }
                        }
                        if (value.getLearnState() == 2) {
                            itemId = value.getId();
                            getPermissions();
                        } else {
                            showTip("请学习完成在上传认证");
                        }
                    }


                }


            }
        });


        // 刷新
        mLearnXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onRefresh() {
                // Only the plain refresh callback reloads the list; the move, release and
                // load-more callbacks do nothing.
                getLearnList(trainId);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
    }

    /**
     * 分向学习跳转
     *
     * @param m
     */
    private void learn(PreJobTrainLearnBean.VoListBean m) {
        // Types 1 to 4 open article, video, courseware and laws screens, each given the item id
        // and trainId; any other type is handled as an exam.
        if (m.getType() == 1) { // 文章
            Bundle bu = new Bundle();
            bu.putString("id", m.getId());
            bu.putString("trainId", trainId);
            jumpActivity(TrainArticleLearnDetailActivity.class, bu, false);
        } else if (m.getType() == 2) { // 视频
            // videoSource "1" uses the Tencent player screen and any other value the generic
            // player.
            if (m.getVideoSource().equalsIgnoreCase("1")) {
                Bundle bu = new Bundle();
                bu.putString("id", m.getId());
                bu.putString("trainId", trainId);
                jumpActivity(TrainVideoTencentActivity.class, bu, false); // 腾讯视频
            } else {
                Bundle bu = new Bundle();
                bu.putString("id", m.getId());
                bu.putString("trainId", trainId);
                jumpActivity(VideoPlayerActivity.class, bu, false);
            }

        } else if (m.getType() == 3) { // 课件
            Bundle bu = new Bundle();
            bu.putString("id", m.getId());
            bu.putString("trainId", trainId);
            jumpActivity(TrainCoursewareDetailActivity.class, bu, false);
        } else if (m.getType() == 4) {// 法律法规
            Bundle bu = new Bundle();
            bu.putString("id", m.getId());
            bu.putString("trainId", trainId);
            // The laws screen also receives the document type name taken from the item.
            bu.putString("name", m.getLegislationDocumentTypeName());
            jumpActivity(TrainLawsRegulationsDetailActivity.class, bu, false);
        } else { // 考试
            // These fields are saved first because the face verification callback reads them later
            // to start the same exam.
            faceState = m.getLearnState();
            faceExamId = m.getId();
            mIsFace = m.getIsFace() == 1 ? true : false;
            // qualified 3 means the paper is still being marked, so the exam is not reopened.
            if (m.getQualified() == 3) {
                showTip("阅卷中，请耐心等待");
                return;
            }
            if (state.equalsIgnoreCase("2") || state.equalsIgnoreCase("3") || state.equalsIgnoreCase("4")) {
                // isResit 1 starts the exam, through face verification when the item requires it;
                // 0 posts a TrainExamEvent with a fixed state of 2 and opens the exam screen; any
                // other value shows the not-yet-time tip.
                if (m.getIsResit() == 1) {   // 允许重考
                    if (m.getIsFace() == 1) {
                        starFaceExam();
                    } else {
                        // The event is posted before the exam screen is opened, so a sticky
                        // subscriber there can read it.
                        EventBusUtils.post(new TrainExamEvent(faceState, faceExamId, isCertification, trainId, true));
                        jumpActivity();
                    }
                } else if (m.getIsResit() == 0) {  // 不允许重考
                    EventBusUtils.post(new TrainExamEvent(2, m.getId(), true));
                    jumpActivity();
                } else {
                    showTip("未到考试时间");
                }
            } else {
                // Outside states 2 to 4 the resit flag is not consulted, only the face
                // requirement.
                if (m.getIsFace() == 1){
                    starFaceExam();
                } else {
                    EventBusUtils.post(new TrainExamEvent(faceState, faceExamId, isCertification, trainId, true));
                    jumpActivity();
                }

            }
        }
    }

    /**
     * 跳转到考试
     */
    private void jumpActivity() {
        // The exam screen receives only the face flag through its bundle; the exam details travel
        // in the TrainExamEvent.
        Bundle b = new Bundle();
        b.putBoolean("is_face", mIsFace);
        jumpActivity(BaseExaminationActivity.class, b, false);
    }

    /**
     * 人脸识别
     */
    private void starFaceExam() {
        // With face recognition off the user only sees a dialog pointing to the profile page, and
        // the exam does not start.
        if (mIsOpen) {
            starFace();
        } else {
            showFaceDialog();
        }
    }

    private void starFace() {
        Bundle bundle = new Bundle();
        // isStarExam tells the face screen it was opened to start an exam.
        bundle.putBoolean("isStarExam", true);
        jumpActivity(FaceExamActivity.class, bundle, false);
    }

    /**
     * 显示dialog
     */
    public void showFaceDialog() {
        ExitConfirmDialogFragment exitConfirmDialogFragment = new ExitConfirmDialogFragment();
        exitConfirmDialogFragment.setCancelable(false);
        exitConfirmDialogFragment.setMessage("您未开启人脸识别，开启后才能进行考试，请在【我的】页面开启！");
        if (exitConfirmDialogFragment.isAdded()) {
            exitConfirmDialogFragment.dismiss();
        } else {
            // Both buttons only dismiss the dialog, so either choice just closes it.
            exitConfirmDialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    exitConfirmDialogFragment.dismiss();
                }
            });
            exitConfirmDialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
                @Override
                public void onClick() {
                    exitConfirmDialogFragment.dismiss();
                }
            });
            exitConfirmDialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFaceRefreshEvent(FaceRefreshEvent event) {
        // Sticky events are removed once read so they are not delivered again on the next
        // registration.
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event.isRefresh()) {
            // Only turns the flag on; an event with isRefresh false leaves it as it was.
            mIsOpen = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFaceVerificationEvent(FaceVerificationEvent event) {
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // A passed verification opens the exam screen and posts the exam details saved in learn.
        if (event.isRefresh()) {
            jumpActivity();
            EventBusUtils.post(new TrainExamEvent(faceState, faceExamId, isCertification, trainId, true));
        }
        // When the event also carries a Base64 face picture it is uploaded, whether or not the
        // refresh flag was set.
        if (!DataUtils.isEmpty(event.getFaceImg())){
            uploadFaceImg(event.getFaceImg());
        }

    }


    @Override
    public void toBack() {
        // Back navigation asks the user to sign first only when the reminder flag and
        // certification are both on; confirming the dialog still finishes the screen.
        if (isWhetherToPopUpASignatureReminder && isCertification == 1) {
            showDialog("提示", "请签名后退出", new onDialogClick() {
                @Override
                public void onClick() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Same rule as toBack, applied to the hardware back key.
        if (isWhetherToPopUpASignatureReminder && isCertification == 1) {
            showDialog("提示", "请签名后退出", new onDialogClick() {
                @Override
                public void onClick() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void registerEventBus() {
        // Registration here is what lets the sticky subscribers below receive events posted while
        // this screen was not listening.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPreJobTrainObjectEvent(PreJobTrainObjectEvent event) {
        if (!isCreate()) return;
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // The event replaces the current training, so later reloads, comments and uploads use the
        // new trainId.
        trainId = event.getTrainId();
        getLearnList(event.getTrainId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (!isCreate()) return;
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event.isRefresh()) {
            // Reloads only when a trainId is known.
            if (!DataUtils.isEmpty(trainId)) {
                getLearnList(trainId);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdatePhotoEvent(UpdatePhotoEvent updatePhotoEvent) {
        EventBusUtils.removeEvent(updatePhotoEvent);
        if (updatePhotoEvent != null) {
            // Only events with selection number 2 are handled, and only while an itemId is set by
            // toTake; the event's image is posted as that item's certification photo.
            if (updatePhotoEvent.getIsSelectImageNum() == 2) {
                if (StringUtil.stringNotNull(itemId)) {
                    postPhoto(updatePhotoEvent.getPhotoImage());
                }
            }

        }
    }

    /**
     * 学习列表
     */
    private void getLearnList(String trainId) {
        // Loads the item list and training settings; the success path rebuilds the list, signature
        // view, exit reminder and comment button from the response.
        HttpLayer.getInstance().getTrainApi().getTrainLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PreJobTrainLearnBean>() {
                    @Override
                    public void onSucccess(PreJobTrainLearnBean requestResult, String messgage) {
                        if (!isCreate()) return;
                        // Stores the response's hook setting application-wide as a boolean, true
                        // when it is 1.
                        SafeTrainApplication.getInstance().setPreventOnHook(requestResult.getPreventOnHook() == 1 ? true : false);
                        mTrainCommentBean = requestResult.getTrainComment();  //评价数据
                        mLearnXRefreshView.stopRefresh();
                        // The download state replaces the intent's state, and the click handlers
                        // use it from then on.
                        state = String.valueOf(requestResult.getDownState());
                        isOrder = requestResult.getIsOrder();
                        isCertification = requestResult.getIsCertificate();  //认证
                        // Signed: show the signature thumbnail and let a tap on the label open it
                        // large; otherwise hide the image and make the label start signing.
                        if (requestResult.getSigned() == 1) {
                            mLearnSign.setText("已签名");
                            mLearnSign.setTag(1);
                            mLearnSignImage.setVisibility(View.VISIBLE);
                            Glide.with(PreJobTrainingDetailListActivity.this).load(requestResult.getSignUrl())
                                    .placeholder(R.drawable.ic_launcher_background)
                                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                                    .transform(new FitCenter(), new GlideRoundTransform(PreJobTrainingDetailListActivity.this, 4))
                                    .into(mLearnSignImage);
                            mLearnSign.setOnClickListener(view -> {
                                CustomDialog(requestResult.getSignUrl());
                            });
                        } else {
                            mLearnSignImage.setVisibility(View.GONE);
                            mLearnSign.setText("未签名");
                            mLearnSign.setTag(0);
                            mLearnSign.setOnClickListener(view -> {
                                // Signing opens only when the training requires a signature and
                                // the last item is learned with a nonzero authState.
                                if (requestResult.getIsSign() == 1) {
                                    if (requestResult.getVoList().get(requestResult.getVoList().size() - 1).getLearnState() == 2 && requestResult.getVoList().get(requestResult.getVoList().size() - 1).getAuthState() != 0) {
                                        // itemId is reset before leaving for the signature board,
                                        // so it no longer points at the item last chosen for a
                                        // photo.
                                        itemId = "";
                                        Bundle bundle = new Bundle();
                                        bundle.putString("trainId", PreJobTrainingDetailListActivity.this.trainId);
                                        jumpActivity(SignBoardActivity.class, bundle, false);
                                    } else {
                                        showTip("请完成全部学习和认证之后再签名");
                                    }
                                }
                            });
                        }
                        // The sign label is shown only when the list has items and certification
                        // is on.
                        if (requestResult.getVoList().size() > 0) {
                            if (requestResult.getIsCertificate() == 1) {
                                mLearnSign.setVisibility(View.VISIBLE);
                            } else {
                                mLearnSign.setVisibility(View.GONE);
                            }
                            // The last item decides the exit reminder, as the comment below
                            // describes.
                            PreJobTrainLearnBean.VoListBean voList = requestResult.getVoList().get(requestResult.getVoList().size() - 1);
                            // The exit reminder is switched on only when the last item is type 5,
                            // learned (learnState 2), signing is required and the signature is
                            // missing.
                            if (voList.getType() == 5 && voList.getLearnState() == 2 && requestResult.getIsSign() == 1) {
                                isWhetherToPopUpASignatureReminder = requestResult.getSigned() == 0;
                            } else {
                                isWhetherToPopUpASignatureReminder = false;
                            }

                        } else {
                            // An empty list hides the sign label and hands the refresh view to
                            // recycleViewShow.
                            mLearnSign.setVisibility(View.GONE);
                            recycleViewShow(mLearnXRefreshView);
                        }
                        // The adapter is cleared before the new data is set, so the list is
                        // replaced rather than appended.
                        mPreJobTrainDetailListAdapter.clear();
                        mPreJobTrainDetailListAdapter.setData(requestResult.getVoList(), requestResult.getDownState());
                        // The comment button appears only in down state 2.
                        if (DataUtils.paseInt(state) == 2) {
                            mEvaluateBtn.setVisibility(View.VISIBLE);
                        } else {
                            mEvaluateBtn.setVisibility(View.GONE);
                        }

                        // The label and colours follow whether the server returned a comment,
                        // which also decides what the button opens.
                        if (mTrainCommentBean != null) {
                            mEvaluateBtn.setBackgroundResource(R.drawable.shape_f78b2b_3);
                            mEvaluateBtn.setText("查看评价");
                            mEvaluateBtn.setTextColor(ContextCompat.getColor(PreJobTrainingDetailListActivity.this, R.color.white));
                        } else {
                            mEvaluateBtn.setBackgroundResource(R.drawable.shape_train_evaluate_bg);
                            mEvaluateBtn.setText("培训评价");
                            mEvaluateBtn.setTextColor(ContextCompat.getColor(PreJobTrainingDetailListActivity.this, R.color.color_f78b2b));
                        }
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        // On failure the pull-to-refresh spinner is stopped and the list area
                        // handed to recycleViewShow.
                        mLearnXRefreshView.stopRefresh();
                        showTip(message);
                        recycleViewShow(mLearnXRefreshView);
                    }

                    @Override
                    public void onNextError(int error, String message) {
                        if (!isCreate()) return;
                        // A next-error logs the user out, as in the other requests.
                        showTip(message);
                        LoginTask.ExitLogin(PreJobTrainingDetailListActivity.this);
                    }
                }));
    }

    /**
     * 开始学习，未开始的资源先上报开始学习状态
     */
    private void setStartLearn(PreJobTrainLearnBean.VoListBean m) {
        // Only items with learnState 0 report a start first; on success the list reloads and the
        // item opens, while on failure only a tip is shown and the item stays closed.
        if (m.getLearnState() == 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("itemId", m.getId());
            params.put("trainId", trainId);

            HttpLayer.getInstance().getTrainApi()
                    .postStartLearn(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                            params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                        @Override
                        public void onSucccess(String requestResult, String message) {
                            getLearnList(trainId);
                            // The item opens with the object captured before the reload, not one
                            // from the new list.
                            learn(m);
                        }

                        @Override
                        public void onFailed(int status, String message) {
                            showTip(message);
                        }

                        @Override
                        public void onNextError(int error, String message) {
                            showTip(message);
                            LoginTask.ExitLogin(PreJobTrainingDetailListActivity.this);
                        }
                    }));
        } else {
            learn(m);
        }
    }

    /**
     * Shows the signature picture large in a custom dialog with its own close button.
     */
    private void CustomDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.sign_dialog, null, false);
        ImageView SignImage = dialogView.findViewById(R.id.sign_image);
        ImageView Cancel = dialogView.findViewById(R.id.cancel);
        Glide.with(PreJobTrainingDetailListActivity.this).load(url)
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .transform(new GlideRoundTransform(PreJobTrainingDetailListActivity.this, 6))
                .into(SignImage);
        //设置对话框布局
        builder.setView(dialogView);
        // show() both builds and displays the dialog, returning it so the close button can dismiss
        // it.
        AlertDialog finalDialog = builder.show();
        finalDialog.setCanceledOnTouchOutside(false);
        // Removing the window background leaves only the inflated layout visible.
        finalDialog.getWindow().getDecorView().setBackground(null);

        //取消
        Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });

    }

    private void getPermissions() {
        /**
         * 判断是否是 Android 11 的设备
         * 适配分区存储的访问规则
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                Permission();
            } else {
                /**
                 * 跳转系统设置申请所有文件访问权限
                 */
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getPackageName())), REQUEST_CODE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /**
             * 动态申请相机权限
             */
            openPermission();
        } else {
            // Below API 23 no runtime permission is needed, so the capture screen opens directly.
            Permission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the settings screen, the access is checked again; if it is still denied the screen
        // shows a tip and finishes.
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Permission();
                } else {
                    showTip("存储权限获取失败,该功能暂时无法正常使用!");
                    finish();
                }
            }
        }
    }

    /**
     * 权限申请
     */
    private void openPermission() {
        // A camera grant opens the capture screen; a denial only shows a toast, and nothing else
        // happens.
        PermissionUtils.permission(mPermission).
                callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Permission();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort("当前应用缺少必要权限，部分功能暂时无法正常使用!");
                    }
                }).
                request();
    }

    /**
     * 拍照
     */
    private void Permission() {
        // The capture screen opens with no extras; the photo URL comes back through
        // onUpdatePhotoEvent, which also needs the itemId set in toTake.
        jumpActivity(TrainAuthenticationActivity.class, false);
    }

    /**
     * 将人脸图片上传到服务器
     *
     * @param images
     */
    private void uploadFaceImg(String images) {
        // The Base64 picture is decoded to a bitmap, saved as a .jpg file, compressed with Luban
        // and then handed to the uploader.
        byte[] bytes = Base64.decode(images, Base64.DEFAULT);
        String imgPath = FileUtil.saveFile(this, ".jpg", BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        File file = new File(imgPath);
        // 压缩Luban
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only the file path of this Photo is filled; the other fields are empty
                        // or zero.
                        Photo photo = new Photo("", Uri.parse(""), file.getPath(), 0, 0, 0, 0, 0, 0, "");
                        List<Photo> list = new ArrayList<>();
                        list.add(photo);
                        // Uploads the single compressed picture with upload type 2.
                        mCosCloudUpUtils.uploadPhoto(list, 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showTip("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * 上传图片
     *
     * @param imgUrl
     */
    private void postPhoto(String imgUrl) {

        // The body pairs the saved itemId and trainId with the uploaded picture URL.
        Map<String, String> map = new HashMap<>(16);
        map.put("itemId", itemId);
        map.put("trainId", trainId);
        map.put("photoUrl", imgUrl);
        // The loading view is shown before the request and hidden in every callback.
        showLoading("正在上传图片,请稍后");
        HttpLayer.getInstance().getLoginApi().postAuthItemPhoto(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String requestResult, String messgage) {
                        HideLoading();
                        showTip(messgage);
                        // A successful upload reloads the list so the item shows its new photo.
                        getLearnList(trainId);
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        HideLoading();
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int error, String message) {
                        HideLoading();
                        // A next-error hides the loading view and logs out without a tip.
                        LoginTask.ExitLogin(PreJobTrainingDetailListActivity.this);

                    }
                }));
    }

}
