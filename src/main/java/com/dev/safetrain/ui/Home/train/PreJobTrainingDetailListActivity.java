/*
 * Lists the learning items of one training and lets the user open each item, take an
 * authentication photo for it, or sign once everything is done. The screen opens with trainType
 * and state extras, but the training id arrives later through a sticky PreJobTrainObjectEvent that
 * triggers getLearnList. The server reply then replaces state, isOrder and isCertification and
 * refills the adapter, so the click gates in setListener depend on a finished load. An allowed
 * item click goes through setStartLearn, which may report a start to the server, and then learn
 * opens the matching detail or exam screen. The photo path runs Permission, the camera, Luban
 * compression in onActivityResult and CosCloudUpUtils, and postPhoto runs when an UpdatePhotoEvent
 * arrives while itemId is set; a successful post reloads the list.
 */
package com.dev.safetrain.ui.Home.train;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.common.cos.CosCloudUpUtils;
import com.dev.safetrain.component.ImageLoader.GlideRoundTransform;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.event.UpdatePhotoEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.PreJobTrainDetailListAdapter;
import com.dev.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.dev.safetrain.ui.Home.train.detail.TrainArticleLearnDetailActivity;
import com.dev.safetrain.ui.Home.train.detail.TrainCoursewareDetailActivity;
import com.dev.safetrain.ui.Home.train.detail.TrainLawsRegulationsDetailActivity;
import com.dev.safetrain.ui.Home.train.detail.TrainVideoLearnDetailActivity;
import com.dev.safetrain.ui.Home.train.detail.TrainVideoTencentActivity;
import com.dev.safetrain.ui.examination.BaseExaminationActivity;
import com.dev.safetrain.ui.examination.event.RefreshEvent;
import com.dev.safetrain.ui.examination.event.TrainExamEvent;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.StringUtil;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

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
 * 培训  学习列表
 **/
public class PreJobTrainingDetailListActivity extends BaseActivity {

    @BindView(R.id.learn_XRefreshView)
    XRefreshView mLearnXRefreshView;
    @BindView(R.id.learn_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.learn_sign)
    RegularFontTextView mLearnSign;
    @BindView(R.id.pre_job_train_detail_signature)
    ImageView mLearnSignImage;
    private PreJobTrainDetailListAdapter mPreJobTrainDetailListAdapter;
    /**
     * Set only from PreJobTrainObjectEvent; getLearnList, setStartLearn, learn and postPhoto all
     * send it, so a pull-to-refresh before that event arrives passes null.
     */
    private String trainId;
    //state=0 未开启培训  state=1 已开启 进入学习 需要判断是否已报名  state=2 已经结束 进入考试或者补考   state=3 已考过试 重新考试 state =4 考试不及格 且超过补考次数
    private String state, isOrder;
    /**
     * 1 means each item needs an authentication photo (authState) besides being learned; it also
     * shows the sign button and enables the back-press signature reminder.
     */
    private int isCertification;
    // 拍照所需权限
    private String[] mPermission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code handed to EasyPermission in Permission; the camera result in onActivityResult
     * is matched against a different code, 102.
     */
    private int RC_CODE = 1023;  //权限请求码
    private EasyPermission mEasyPermission;
    private CosCloudUpUtils mCosCloudUpUtils;
    /**
     * Id of the item whose photo is being taken: set just before Permission, read by postPhoto,
     * and set to an empty string before the signing screen opens, because onUpdatePhotoEvent only
     * posts when StringUtil.stringNotNull(itemId) passes.
     */
    private String itemId;
    private String trainType;

    /**
     * true 表示有签字直接点返回键或者物理键  需要弹出 提示框告知用户 签字后退出
     **/
    private boolean isWhetherToPopUpASignatureReminder = false;

    @Override
    public void InitUI() {
        // The adapter has to exist before initRecyclerView receives it and before setListener
        // attaches the item callbacks.
        mPreJobTrainDetailListAdapter = new PreJobTrainDetailListAdapter(this);
        if (getIntent().getExtras() != null) {

            // trainType only chooses the title; any value other than "1" to "4" leaves the title
            // unset. The state read here is used only until getLearnList replaces it.
            trainType = getIntent().getExtras().getString("trainType");
            state = getIntent().getExtras().getString("state");
            if (trainType.equalsIgnoreCase("1")) {
                initTitle("岗前培训", getResources().getDrawable(R.mipmap.back), 0,
                        getResources().getColor(R.color.white));
            } else if (trainType.equalsIgnoreCase("2")) {
                initTitle("常规培训", getResources().getDrawable(R.mipmap.back), 0,
                        getResources().getColor(R.color.white));
            } else if (trainType.equalsIgnoreCase("3")) {
                initTitle("在岗培训", getResources().getDrawable(R.mipmap.back), 0,
                        getResources().getColor(R.color.white));
            } else if (trainType.equalsIgnoreCase("4")) {
                initTitle("转岗培训", getResources().getDrawable(R.mipmap.back), 0,
                        getResources().getColor(R.color.white));
            }
        }
        // The list stays empty until the sticky PreJobTrainObjectEvent supplies trainId and
        // getLearnList fills the adapter.
        initRecyclerView(mLearnXRefreshView, mRecyclerView, mPreJobTrainDetailListAdapter, false, true, true, 0);


    }

    @Override
    public void SystemStatus() {
        // A fully transparent status bar color with white passed as the second color.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void BindView() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_pre_job_training_detail_list;
    }

    @Override
    public void setListener() {
        // toDetail opens an item and toTake handles its authentication photo; both read the
        // adapter's current data, so the gates always use the most recently loaded list.
        mPreJobTrainDetailListAdapter.setOnItemClickListen(new PreJobTrainDetailListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainLearnBean.VoListBean mBean) {
                if (isFastClick()) return;
                List<PreJobTrainLearnBean.VoListBean> mDatas = mPreJobTrainDetailListAdapter.getData();
                // States 2, 3 and 4 mean the training period is over, so every order and
                // certification gate is skipped and learn is called directly, without reporting a
                // start through setStartLearn.
                if (state.equalsIgnoreCase("2") || state.equalsIgnoreCase("3") || state.equalsIgnoreCase("4")) {
                    //状态是2考试或者补考  3 已经考过试重新考试 4 考试不及格 超过补考次数 培训结束
                    learn(mBean);
                } else {
                    // 状态等于1是打开
                    if (isOrder.equalsIgnoreCase("1")) {    //  1是 按顺序学习
                        // With isOrder "1", item n opens only if item n-1 has learnState 2 and,
                        // when isCertification is 1, also authState exactly 1. Example: tapping
                        // position 3 while position 2 has learnState 2 but authState 0 shows the
                        // not-authenticated tip. Position 0 is never gated.
                        if (position == 0) {     // 表示第一个  直接跳转
                            setStartLearn(mBean);
                        } else {
                            // 表示不是第一个  上一条必须完成
                            if (isCertification == 1) {   //表示需要审核
                                if (mDatas.get(position - 1).getLearnState() == 2) {
                                    // 判断学习完成后是否需要认证
                                    if (mDatas.get(position - 1).getAuthState() == 1) {
                                        setStartLearn(mBean);
                                    } else {
                                        showTip("上一条培训资源未认证");
                                    }
                                } else {
                                    showTip("请按照顺序学习");
                                }
                            } else {
                                if (mDatas.get(position - 1).getLearnState() == 2) {
                                    setStartLearn(mBean);
                                } else {
                                    showTip("请按照顺序学习");
                                }
                            }

                        }
                    } else {       //    不按顺序 无限制  考试需在其他资料完成后进入
                        // Unordered mode leaves ordinary items open; only a type 5 exam is gated,
                        // and only against the items before the last one, since both loops stop at
                        // size() - 1.
                        if (mBean.getType() == 5) {  //  表示考试

                            // 判断 资料是否全部上传认证 所有资料只需要有一个未上传认证 就无法考试
                            if (isCertification == 1) {//表示需要审核
                                for (int i = 0; i < mDatas.size() - 1; i++) {
                                    if (mDatas.get(i).getLearnState() == 2) {
                                        //有审核  判断是否认证完成
                                        if (mDatas.get(i).getAuthState() == 0) {
                                            showTip("请将所有的资料学习并认证完成再考试");
                                            return;
                                        }
                                    } else {
                                        // 资料学习未完成
                                        showTip("请将所有的资料学习并认证完成再考试");
                                        return;
                                    }
                                }

                            } else {
                                for (int i = 0; i < mDatas.size() - 1; i++) {
                                    if (mDatas.get(i).getLearnState() != 2) {
                                        showTip("请将所有的资料学习完成再考试");
                                        return;
                                    }
                                }
                            }


                        }

                        // 无限制---根据状态判断
                        setStartLearn(mBean);
                    }

                }


            }

            @Override
            public void toTake(int position, PreJobTrainLearnBean.VoListBean mBean) {
                if (isFastClick()) return;
                // An item that already has a photo URL only shows it full screen at index 0; no
                // new photo can be taken for it from this list.
                if (StringUtil.stringNotNull(mBean.getPhotoUrl())) {  //不为空 打开大图查看
                    //打开大图
                    ArrayList<String> mImages = new ArrayList<>();
                    mImages.add(mBean.getPhotoUrl());
                    Bundle bundle = new Bundle();
                    bundle.putInt("photo_index", 0);//被点击图片的索引
                    bundle.putSerializable("photo_list", mImages);
                    bundle.putString("title", "图片");
                    bundle.putString("desc2", "认证图片");
                    jumpActivity(ShowBigPhotoActivity.class, bundle, false);
                } else {  //为空 去认证  1 必须学习完成  2 按顺序  上一条必须学习完成 (获取认证图片)
                    //选择图片
                    //判断权限
                    List<PreJobTrainLearnBean.VoListBean> mDatas = mPreJobTrainDetailListAdapter.getData();
                    // Taking a photo requires the item itself to have learnState 2 and, in ordered
                    // mode, the previous item as well; authState of the previous item is not
                    // checked here, unlike toDetail.
                    if (isOrder.equalsIgnoreCase("1")) {  //按顺序
                        if (position == 0) { //表示第一个   打开相机

                            if (mBean.getLearnState() == 2) {
                                itemId = mBean.getId();
                                Permission();    //打开相机 去认证
                            } else {
                                showTip("请学习完成在上传认证");
                            }

                        } else {
                            if (mDatas.get(position - 1).getLearnState() == 2) {

                                if (mBean.getLearnState() == 2) {
                                    itemId = mBean.getId();
                                    Permission();    //打开相机 去认证
                                } else {
                                    showTip("请学习完成在上传认证");
                                }


                            } else {
                                showTip("请按照顺序学习");
                            }
                        }
                    } else {     // 不按顺序   考试前所有资料都需学习完成

                        // For an exam in unordered mode, every non-exam item before the last must
                        // be learned first; the exam's own learnState is still checked below
                        // before the camera opens.
                        if (mBean.getType() == 5) {
                            // 判断资料 是否已经学习完成
                            for (int i = 0; i < mDatas.size() - 1; i++) {
                                if (mDatas.get(i).getType() != 5) {  //不是考试
                                    if (mDatas.get(i).getLearnState() != 2) {

                                        showTip("请将所有的资料学习完成再考试");
                                        return;
                                    }
                                }

                            }
                        }


                        if (mBean.getLearnState() == 2) {
                            itemId = mBean.getId();
                            Permission();    //打开相机 去认证
                        } else {
                            showTip("请学习完成在上传认证");
                        }
                    }
                }
            }
        });

        //刷新
        mLearnXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with the stored trainId; the other listener callbacks do
                // nothing.
                getLearnList(trainId);
            }

            @Override
            public void onRefresh(boolean isSilence) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    /**
     * Routes by item type: 1 article, 2 video, 3 courseware, 4 regulations, and any other type is
     * treated as an exam. Every non-exam screen gets the item id and trainId in a Bundle.
     */
    private void learn(PreJobTrainLearnBean.VoListBean bean) {
        //1图文学习  2视频 3课件 4法规制度 其余为考试
        if (bean.getType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putString("trainId", trainId);
            jumpActivity(TrainArticleLearnDetailActivity.class, bundle, false);

        } else if (bean.getType() == 2) {
            // videoSource "1" opens TrainVideoTencentActivity; any other value opens
            // TrainVideoLearnDetailActivity.
            if (bean.getVideoSource().equalsIgnoreCase("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("trainId", trainId);
                jumpActivity(TrainVideoTencentActivity.class, bundle, false);

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("trainId", trainId);
                jumpActivity(TrainVideoLearnDetailActivity.class, bundle, false);
            }
        } else if (bean.getType() == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putString("trainId", trainId);
            jumpActivity(TrainCoursewareDetailActivity.class, bundle, false);

        } else if (bean.getType() == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putString("trainId", trainId);
            jumpActivity(TrainLawsRegulationsDetailActivity.class, bundle, false);

        } else if (state.equalsIgnoreCase("2") || state.equalsIgnoreCase("3") || state.equalsIgnoreCase("4")) {
            //2考试或者补考    3 已经考过试重新考试  4 考试不及格 超过补考次数
            if (bean.getIsResit() == 1) {  //1表示可以考试
                // The exam screen is started first and the TrainExamEvent is posted right after,
                // carrying the learn state, item id, isCertification and trainId.
                jumpActivity(BaseExaminationActivity.class, false);
                EventBusUtils.post(new TrainExamEvent(bean.getLearnState(), bean.getId(), isCertification, trainId, true));

            } else if (bean.getIsResit() == 0) {   //不能补考  以已完成状态进入考试页面
                jumpActivity(BaseExaminationActivity.class, false);
                EventBusUtils.post(new TrainExamEvent(2, bean.getId(), true));


            } else {
                // 不可重新考试
                showTip("补考未开始");

            }
        } else {
            // During the training period the exam opens with the item's own learn state; the gates
            // in setListener have already run by now.
            jumpActivity(BaseExaminationActivity.class, false);
            EventBusUtils.post(new TrainExamEvent(bean.getLearnState(), bean.getId(), isCertification, trainId, true));

        }

    }

    @Override
    public void toBack() {

        // The toolbar back and the system back key follow the same rule: when a signature is due
        // and certification is on, leaving happens only through the dialog's button.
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
        // Mirrors toBack so both exits behave the same; finish is called instead of
        // super.onBackPressed.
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
        // The subscribers below are sticky, so events posted before this screen registered, such
        // as the one carrying trainId, are still delivered.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPreJobTrainObjectEvent(PreJobTrainObjectEvent event) {
        if (!isCreate()) return;
        if (event == null) return;
        // The event is passed to EventBusUtils.removeEvent before use, and its trainId becomes the
        // id that every later request sends.
        EventBusUtils.removeEvent(event);
        trainId = event.getTrainId();
        getLearnList(event.getTrainId());

    }

    /**
     * 是否调取考试 刷新界面
     **/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (!isCreate()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        // Only a refresh value of true reloads, using the trainId stored earlier.
        if (event.isRefresh()) {
            getLearnList(trainId);
        }
    }

    /**
     * 照片回调 上传认证图片
     **/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdatePhotoEvent(UpdatePhotoEvent event) {
        EventBusUtils.removeEvent(event);
        if (event == null) return;

        // Only events whose getIsSelectImageNum is 2, the same value passed to takephoto and
        // uploadPhoto in this class, and only while itemId is non-empty, lead to postPhoto.
        if (event.getIsSelectImageNum() == 2) {
            if (StringUtil.stringNotNull(itemId)) {
                //调取 接口 上传

                postPhoto(event.getPhotoImage());
            }

        }
    }


    private void getLearnList(String trainId) {
        // Loads the item list plus the training's flags with the saved token; the request runs on
        // the io scheduler and all callbacks run on the main thread, where views are touched.
        HttpLayer.getInstance().getTrainApi().getTrainLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PreJobTrainLearnBean>() {
                    @Override
                    public void onSucccess(PreJobTrainLearnBean result, String msg) {
                        if (!isCreate()) return;
                        mLearnXRefreshView.stopRefresh();
                        // downState is turned into a string because setListener and learn compare
                        // state with equalsIgnoreCase; isOrder and isCertification are refreshed
                        // here too.
                        state = String.valueOf(result.getDownState());
                        isOrder = result.getIsOrder();
                        isCertification = result.getIsCertificate();

                        // When signed, the sign text also opens the signature image at full size
                        // through CustomDialog; the small preview uses a fit-center,
                        // rounded-corner transform.
                        if (result.getSigned() == 1) {  //已签名
                            mLearnSign.setText("已签名");
                            mLearnSign.setTag(1);
                            mLearnSignImage.setVisibility(View.VISIBLE);
                            Glide.with(PreJobTrainingDetailListActivity.this).load(result.getSignUrl())
                                    .placeholder(R.drawable.ic_launcher_background)
                                    .error(R.drawable.ic_xx_img_aq_load_photo_error).transform(new FitCenter(), new GlideRoundTransform(PreJobTrainingDetailListActivity.this, 4)).into(mLearnSignImage);

                            mLearnSign.setOnClickListener(view -> {
                                //弹出 对话框 显示签名图片 大图
                                CustomDialog(result.getSignUrl());

                            });
                        } else { //未签名
                            mLearnSignImage.setVisibility(View.GONE);

                            mLearnSign.setText("未签名");
                            mLearnSign.setTag(0);

                            // The unsigned button does nothing unless getIsSign is 1; then every
                            // item, including the last one, must have learnState 2 and an
                            // authState other than 0. Example: three learned items with one
                            // authState 0 show the tip and the signing screen is not opened.
                            mLearnSign.setOnClickListener(view -> {
                                //判断是否全部学习认证完成

                                if (result.getIsSign() == 1) {

                                    for (int i = 0; i < result.getVoList().size(); i++) {
                                        if (result.getVoList().get(i).getLearnState() != 2 || result.getVoList().get(i).getAuthState() == 0) {
                                            //有的未认证或者未学习
                                            showTip("请完成全部学习和认证之后再签名");
                                            return;
                                        }
                                    }
                                    // Cleared so that a photo event arriving while signing cannot
                                    // be posted as an item authentication for the last
                                    // photographed item.
                                    itemId = "";  //传空
                                    //跳转签名界面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("trainId", PreJobTrainingDetailListActivity.this.trainId);
                                    jumpActivity(SignBoardActivity.class, bundle, false);
                                }

                            });
                        }

                        if (result.getVoList().size() > 0) {
                            // The sign button is visible only for certified trainings with at
                            // least one item.
                            if (result.getIsCertificate() == 1) {  //显示 签字按钮  否则隐藏
                                mLearnSign.setVisibility(View.VISIBLE);
                            } else {
                                mLearnSign.setVisibility(View.GONE);
                            }
                            //判断最后一项是否是已完成的考试 并且需要签字
                            if (result.getVoList().get(result.getVoList().size() - 1).getType() == 5) {
                                PreJobTrainLearnBean.VoListBean voListBean = result.getVoList().get(result.getVoList().size() - 1);
                                if (voListBean.getLearnState() == 2 && result.getIsSign() == 1) {
                                    //需要签字   判断是否已签名

                                    if (result.getSigned() == 0) {   //未签名 点击返回键 退出页面的时候 提示签名
                                        isWhetherToPopUpASignatureReminder = true;
                                    } else {
                                        isWhetherToPopUpASignatureReminder = false;
                                    }
                                } else {
                                    //不需要签字
                                    isWhetherToPopUpASignatureReminder = false;
                                }
                            } else {
                                isWhetherToPopUpASignatureReminder = false;
                            }
                        } else {
                            // An empty list hides the sign button and hands the refresh view to
                            // recycleViewShow; the reminder flag keeps its previous value.
                            mLearnSign.setVisibility(View.GONE);
                            recycleViewShow(mLearnXRefreshView);
                        }

                        // The adapter is rebuilt from each reply, including the reloads after
                        // postPhoto and RefreshEvent, and it also receives downState.
                        mPreJobTrainDetailListAdapter.clear();
                        mPreJobTrainDetailListAdapter.setData(result.getVoList(), result.getDownState());

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        // onFailed stops the refresh animation and shows the message; onNextError
                        // does not stop it but logs the user out through LoginTask.ExitLogin.
                        mLearnXRefreshView.stopRefresh();
                        showTip(msg);

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(PreJobTrainingDetailListActivity.this);
                    }
                }));
    }

    //开始学习
    private void setStartLearn(PreJobTrainLearnBean.VoListBean bean) {


        // learnState 0 means the item was never started: the start is reported with itemId and
        // trainId, and the item opens only after the server accepts. Any other state opens it at
        // once. On failure the message is shown and the item stays closed.
        if (bean.getLearnState() == 0) {
            //开启学习
            HashMap<String, Object> map = new HashMap<>();
            map.put("itemId", bean.getId());
            map.put("trainId", trainId);
            HttpLayer.getInstance().getTrainApi().postStartLearn(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                        @Override
                        public void onSucccess(String result, String msg) {

                            //学习中 跳转到学习类型  跳转到指定界面
                            learn(bean);

                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            showTip(msg);

                        }

                        @Override
                        public void onNextError(int code, String msg) {
                            showTip(msg);
                            LoginTask.ExitLogin(PreJobTrainingDetailListActivity.this);
                        }
                    }));
        } else {
            learn(bean);
        }
    }

    /***
     *
     * 弹窗 显示签名图片  大图
     *
     * **/
    private void CustomDialog(String signUrl) {
        // Shows the signature at full size in a dialog built from the sign_dialog layout, with
        // rounded corners and the same placeholder and error images as the preview.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        View dialogView = LayoutInflater.from(this).inflate(R.layout.sign_dialog, null, false);

        ImageView imageView = dialogView.findViewById(R.id.sign_image);
        ImageView cancel = dialogView.findViewById(R.id.cancel);

        Glide.with(this).load(signUrl)
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .transform(new GlideRoundTransform(PreJobTrainingDetailListActivity.this, 6))
                .into(imageView);

        builder.setView(dialogView);
        AlertDialog dialog = builder.show();
        // getWindow is read after show, when the window exists; clearing the decor background
        // leaves only the inflated layout visible.
        dialog.getWindow().getDecorView().setBackground(null);

        // The layout's own cancel image is the only close control added here.
        cancel.setOnClickListener(v -> dialog.dismiss());
    }


    //申请权限
    private void Permission() {
        // Requests camera and storage permissions; once granted, the camera opens through
        // CosCloudUpUtils. The callbacks run after the request, so mEasyPermission must be
        // assigned before requestPermission is called.
        mEasyPermission = EasyPermission.build().mRequestCode(RC_CODE)
                .mContext(this)
                .mPerms(mPermission)
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        // The uploader is created on the first grant and reused after that;
                        // onActivityResult uploads through this same instance.
                        if (mCosCloudUpUtils == null) {
                            mCosCloudUpUtils = new CosCloudUpUtils(PreJobTrainingDetailListActivity.this);
                            mCosCloudUpUtils.takephoto(2);

                        } else {
                            mCosCloudUpUtils.takephoto(2);
                        }

                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                        super.onPermissionsDismiss(requestCode, perms);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                        // When the permissions are refused and the user cannot be asked again, the
                        // app settings page is opened with a message saying the feature cannot
                        // work.
                        mEasyPermission.openAppDetails(PreJobTrainingDetailListActivity.this, "当前应用缺少必要权限，功能暂时无法使用");
                        return true;
                    }

                });
        //请求权限
        mEasyPermission.requestPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 102 are handled; each returned photo is
        // compressed before upload.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 102) { //表示拍照成功
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                for (Photo photo : resultPhotos) {
                    File oldFile = new File(photo.path);
                    Luban.with(this)
                            .load(oldFile)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The path, Uri and size come from the compressed file, while
                                    // name, time, dimensions, duration and type are copied from
                                    // the first returned photo, whichever photo was compressed.
                                    Photo photo1 = new Photo(resultPhotos.get(0).name, Uri.fromFile(file), file.getPath(), resultPhotos.get(0).time, resultPhotos.get(0).width, resultPhotos.get(0).height, file.length(), resultPhotos.get(0).duration, resultPhotos.get(0).type);

                                    List<Photo> photos = new ArrayList<>();
                                    photos.add(photo1);
                                    // Each compressed file is uploaded alone in a one-element
                                    // list, passing the same value 2 that takephoto received and
                                    // onUpdatePhotoEvent checks.
                                    mCosCloudUpUtils.uploadPhoto(photos, 2);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showTip("图片压缩失败");
                                }
                            }).launch();
                }
            }
        }
    }

    //上传认证图片
    private void postPhoto(String photoImage) {
        // Sends the uploaded photo URL together with itemId and trainId; itemId is the item chosen
        // in toTake. A loading dialog covers the request, and every callback hides it first.
        Map<String, String> mapData = new HashMap<>(16);
        mapData.put("itemId", itemId);
        mapData.put("trainId", trainId);
        mapData.put("photoUrl", photoImage);

        showLoading("正在上传图片,请稍后");

        // The request goes through the login API, unlike the list and start-learning calls, which
        // use the train API.
        HttpLayer.getInstance().getLoginApi().postAuthItemPhoto(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {

                        HideLoading();
                        showTip(msg);
                        //刷新列表
                        getLearnList(trainId);

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        HideLoading();
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        // Unlike onFailed, no message is shown here; the user is logged out right
                        // away.
                        LoginTask.ExitLogin(PreJobTrainingDetailListActivity.this);
                    }
                }));


    }

}
