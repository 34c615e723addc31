/*
 * Shows the lessons of one training for one user and opens the right learning screen for each
 * tapped item. InitUI reads userSn and trainId from the intent extras and builds the adapter.
 * BindView loads the list, and pull-to-refresh loads it again with the same trainId. getLearnList
 * sends both ids with the stored token, then fills the adapter and the signature label from the
 * response. Taps on items go to learn, which picks a target activity by the item type. Taps on a
 * photo go to the full-size photo viewer.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.OnePhaseOneShift.OnePhaseOneShiftCoursewareDetailActivity;
import com.zalvivan.safetrain.ui.Home.adapter.PreJobTrainDetailListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.zalvivan.safetrain.ui.examination.BaseExaminationActivity;
import com.zalvivan.safetrain.ui.examination.event.TrainExamEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//注意继承的是BaseActivity
public class OneManOneCardTrainingDetailListActivity extends BaseActivity {
    @BindView(R.id.learn_XRefreshView)
    XRefreshView mLearnXRefreshView;
    @BindView(R.id.learn_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.learn_sign)
    RegularFontTextView mLearnSign;
    /**
     * Both ids come only from the intent extras in InitUI and stay null when there are no extras.
     * They are sent as-is in every list request and passed on to the child screens.
     */
    private String userSn, trainId;
    private PreJobTrainDetailListAdapter mPreJobTrainDetailListAdapter;
    @Override
    public int setLayout() {
        return R.layout.activity_pre_job_training_detail_list;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            userSn = getIntent().getExtras().getString("userSn");
            trainId = getIntent().getExtras().getString("trainId");
        }
        initTitle("培训详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));

        // The adapter has to exist before setListener registers its item listener, so it is built
        // here in InitUI.
        mPreJobTrainDetailListAdapter = new PreJobTrainDetailListAdapter(OneManOneCardTrainingDetailListActivity.this);
        initRecyclerView(mLearnXRefreshView, mRecyclerView, mPreJobTrainDetailListAdapter, false, true, true);

    }

    @Override
    public void BindView() {
        // The first load uses the trainId read in InitUI. The refresh listener repeats the same
        // call, so the list always shows this one training.
        getLearnList(trainId);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(OneManOneCardTrainingDetailListActivity.this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(OneManOneCardTrainingDetailListActivity.this, true, true);        //bar内容为深色
    }

    @Override
    public void setListener() {
        mPreJobTrainDetailListAdapter.setOnItemClickListen(new PreJobTrainDetailListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int i, PreJobTrainLearnBean.VoListBean item) {
                // The tap goes on to learn only when ClickUtil.isFastClickTwo returns true;
                // otherwise it is dropped.
                if (!ClickUtil.isFastClickTwo()) return;
                learn(item);
            }

            @Override
            public void toTake(int i, PreJobTrainLearnBean.VoListBean item) {
                // The viewer opens only when StringUtil.stringNotNull accepts the photo URL;
                // otherwise the tap does nothing.
                if (StringUtil.stringNotNull(item.getPhotoUrl())) {
                    ArrayList<String> items = new ArrayList<>();
                    items.add(item.getPhotoUrl());
                    Bundle haveIni = new Bundle();
                    // The list holds a single URL, so 0 is the only valid start index.
                    haveIni.putInt("photo_index", 0);
                    haveIni.putSerializable("photo_list", items);
                    haveIni.putString("title", "图片");
                    haveIni.putString("desc2", "认证图片");
                    jumpActivity(ShowBigPhotoActivity.class, haveIni,false);
                }
            }
        });

        mLearnXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Only a pull-down reloads the data. onLoadMore is empty, so the list is never
                // paged.
                getLearnList(trainId);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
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
     * Routes by item.getType(): 1 to the article screen, 2 to a video screen, 3 to the courseware
     * screen, 4 to the laws screen. Any other value, for example 0 or 5, falls through to the exam
     * branch.
     */
    private void learn(PreJobTrainLearnBean.VoListBean item) {
        if (item.getType() == 1)// 图文 1
        {
            Bundle haveIni = new Bundle();
            haveIni.putString("id", item.getId());
            haveIni.putString("trainId", trainId);
            jumpActivity(OneManOneCardTrainArticleLearnDetailActivity.class, haveIni,false);
        } else if (item.getType() == 2)// 小视频 2
        {
            // A videoSource of "1", compared ignoring case, opens the Tencent player with id and
            // trainId. Any other source opens the other video screen, which gets isOnCard true but
            // no trainId.
            if (item.getVideoSource().equalsIgnoreCase("1") ) {
                Bundle haveIni = new Bundle();
                haveIni.putString("id", item.getId());
                haveIni.putString("trainId", trainId);
                jumpActivity(OneManOneCardTrainVideoTencentActivity.class, haveIni,false);
            }
            else
            {
                Bundle haveIni = new Bundle();
                haveIni.putString("id", item.getId());
                haveIni.putBoolean("isOnCard", true);
                jumpActivity(OneManOneCardTrainVideoLearnDetailActivity.class, haveIni,false);
            }
        } else if (item.getType() == 3)// ppt 3
        {
            Bundle haveIni = new Bundle();
            haveIni.putString("file_name", item.getUrl());
            haveIni.putString("id", item.getId());
            haveIni.putString("trainId", trainId);
            jumpActivity(OnePhaseOneShiftCoursewareDetailActivity.class, haveIni,false);
        } else if (item.getType() == 4)// 法律法规
        {
            Bundle haveIni = new Bundle();
            haveIni.putString("id", item.getId());
            // This screen gets the id and the item's legislation type name, but not trainId.
            haveIni.putString("name", item.getLegislationDocumentTypeName());
            jumpActivity(OneManOneCardTrainLawsRegulationsDetailActivity.class, haveIni,false);
        } else// 试卷
        {
            // The exam screen is launched with no bundle. The item id, userSn and trainId reach it
            // only through the TrainExamEvent posted right after the launch.
            jumpActivity(BaseExaminationActivity.class, false);
            EventBusUtils.post(new TrainExamEvent(2,item.getId(),true,userSn,trainId));
        }

    }

    @Override
    public void toBack() {
        finish();
    }
    private void getLearnList(String pTrainId) {
        Map<String, Object> paramsAll = new HashMap<>();
        paramsAll.put("userSn",userSn);
        paramsAll.put("trainId",pTrainId);
        // The token is read from the application's saved data for each request. Work runs on the
        // io scheduler and results are observed on the main thread, so the callbacks can update
        // views.
        HttpLayer.getInstance().getCardApi()
                .getTrainLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),paramsAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PreJobTrainLearnBean>() {
                    @Override
                    public void onSucccess(PreJobTrainLearnBean learnBean, String msg) {
                        // Each callback returns early once isCreate is false, so a response that
                        // arrives after the screen is gone touches no views.
                        if (!isCreate()) return;

                        // stopRefresh is called in all three callbacks, so the refresh spinner
                        // ends whatever the outcome.
                        mLearnXRefreshView.stopRefresh();
                        // The label shows only when isCertificate is 1. Signed 1 gives tag 1 and a
                        // click that opens the signature image. Any other signed value gives tag
                        // 0, and no listener is set on that path.
                        if (learnBean.getIsCertificate() == 1) {
                            mLearnSign.setVisibility(View.VISIBLE);
                            if (learnBean.getSigned() == 1) {
                                mLearnSign.setText("已签名");
                                mLearnSign.setTag(1);
                                mLearnSign.setOnClickListener((View view) -> {
                                    CustomDialog(learnBean.getSignUrl());
                                });
                            }
                            else {
                                mLearnSign.setText("未签名");
                                mLearnSign.setTag(0);
                            }
                        } else {
                            mLearnSign.setVisibility(View.GONE);
                        }

                        // An empty list calls recycleViewShow, but the adapter is still cleared
                        // and set below, so no old rows remain.
                        if (learnBean.getVoList().size() <= 0) {
                            recycleViewShow(mLearnXRefreshView);
                        }
                        // Clearing before setData replaces the rows on refresh instead of adding
                        // to them. downState is passed along with the rows.
                        mPreJobTrainDetailListAdapter.clear();
                        mPreJobTrainDetailListAdapter.setData(learnBean.getVoList(),learnBean.getDownState());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        mLearnXRefreshView.stopRefresh();
                        showTip(msg);
                    }
                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        mLearnXRefreshView.stopRefresh();
                        showTip(msg);
                        // Unlike onFailed, this path also passes the activity to
                        // LoginTask.ExitLogin after showing the message.
                        LoginTask.ExitLogin(OneManOneCardTrainingDetailListActivity.this);
                    }
                }));
    }


    /**
     * Shows the signature image in a dialog. Glide loads the URL with a placeholder, an error
     * drawable and a GlideRoundTransform built with the argument 6.
     */
    private void CustomDialog(String url) {  //自定义弹出框
        AlertDialog.Builder builder = new AlertDialog.Builder(OneManOneCardTrainingDetailListActivity.this);   //引用AlertDialog.Builder弹出框
        View view = LayoutInflater.from(OneManOneCardTrainingDetailListActivity.this).inflate(R.layout.sign_dialog, null, false); //加载相应的XML布局文件
        ImageView signImage = view.findViewById(R.id.sign_image);
        ImageView cancel = view.findViewById(R.id.cancel);
        Glide.with(OneManOneCardTrainingDetailListActivity.this).load(url)
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .transform(new GlideRoundTransform(OneManOneCardTrainingDetailListActivity.this, 6))
                .into(signImage);
        builder.setView(view);
        // The dialog's window is only used after builder.show has created it, which is why the
        // background is cleared after this call.
        final AlertDialog finalDialog = builder.show();
        finalDialog.getWindow().getDecorView().setBackground(null);                         //将弹出框的背景设为null
        // The cancel image is the only dismiss action set here, and it closes the dialog captured
        // in finalDialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

}
