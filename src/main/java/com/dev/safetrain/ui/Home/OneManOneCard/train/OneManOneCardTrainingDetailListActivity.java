/*
 * Lists the learning items of one training for one user. InitUI reads the "userSn" and "trainId"
 * extras and prepares the adapter and refresh view. BindView, and each pull-down refresh, fetch
 * the list from the card API. The response decides the signature label: hidden, "未签名", or "已签名"
 * with a tap that opens the signature image. It also replaces the adapter contents. Tapping an
 * item routes by its type to the article, video, courseware, regulations or exam screen, always
 * passing the item id and trainId.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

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
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.ImageLoader.GlideRoundTransform;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.OnePhaseOneShift.OnePhaseOneShiftCoursewareDetailActivity;
import com.dev.safetrain.ui.Home.adapter.PreJobTrainDetailListAdapter;
import com.dev.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.dev.safetrain.ui.examination.BaseExaminationActivity;
import com.dev.safetrain.ui.examination.event.TrainExamEvent;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 一人一卡培训详情列表
 */
public class OneManOneCardTrainingDetailListActivity extends BaseActivity {
    @BindView(R.id.learn_XRefreshView)
    XRefreshView mLearnXRefreshView;
    @BindView(R.id.learn_RecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in InitUI before initRecyclerView receives it. setListener and the fetch callback
     * use this same instance.
     */
    private PreJobTrainDetailListAdapter mPreJobTrainDetailListAdapter;
    @BindView(R.id.learn_sign)
    RegularFontTextView mLearnSign;
    private String userSn;
    private String trainId;

    @Override
    public void InitUI() {
        mPreJobTrainDetailListAdapter = new PreJobTrainDetailListAdapter(this);
        // If extras are missing, the title is not set and userSn and trainId stay null, yet the
        // list is still requested with those nulls.
        if (getIntent().getExtras() != null) {
            userSn = getIntent().getExtras().getString("userSn");
            trainId = getIntent().getExtras().getString("trainId");
            initTitle("培训详情", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
        }
        initRecyclerView(mLearnXRefreshView,
                mRecyclerView,
                mPreJobTrainDetailListAdapter,
                false,
                true,
                true,
                0);
    }

    @Override
    public void BindView() {
        getLearnList(trainId);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        // Only toDetail acts; toTake is left empty, so that adapter action does nothing on this
        // screen.
        mPreJobTrainDetailListAdapter.setOnItemClickListen(new PreJobTrainDetailListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainLearnBean.VoListBean item) {
                //要根据类型区别跳转
                learn(item);
            }

            @Override
            public void toTake(int position, PreJobTrainLearnBean.VoListBean item) {

            }
        });

        // Only the no-argument onRefresh reloads the list. The other callbacks, including
        // load-more, are empty, so no paging happens.
        mLearnXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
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

    private void learn(PreJobTrainLearnBean.VoListBean item) {
        // Routing by type: 1, 2, 3 and 4 open detail screens. Any other value, such as 0 or 5,
        // opens the exam screen.
        if (item.getType() == 1) {
            //图文
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putString("trainId", trainId);
            jumpActivity(OneManOneCardTrainArticleLearnDetailActivity.class, bundle, false);
        } else if (item.getType() == 2) {
            //视频
            if (item.getVideoSource().equalsIgnoreCase("1")) {
                //腾讯云
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                bundle.putString("trainId", trainId);
                jumpActivity(OneManOneCardTrainVideoTencentActivity.class, bundle, false);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                bundle.putString("trainId", trainId);
                jumpActivity(OneManOneCardTrainVideoLearnDetailActivity.class, bundle, false);
            }
        } else if (item.getType() == 3) {
            //课件
            Bundle bundle = new Bundle();
            // Courseware is the only type that also passes the item's url, under the key
            // "file_name".
            bundle.putString("file_name", item.getUrl());
            bundle.putString("id", item.getId());
            bundle.putString("trainId", trainId);
            jumpActivity(OnePhaseOneShiftCoursewareDetailActivity.class, bundle, false);
        } else if (item.getType() == 4) {
            //政策法规
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putString("trainId", trainId);
            jumpActivity(OneManOneCardTrainLawsRegulationsDetailActivity.class, bundle, false);
        } else {
            // Starts the exam screen, then posts a TrainExamEvent carrying the item id, userSn and
            // trainId.
            jumpActivity(BaseExaminationActivity.class, false);
            EventBusUtils.post(new TrainExamEvent(2, item.getId(), true, userSn, trainId));
        }
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_pre_job_training_detail_list;
    }

    // 岗前培训项目
    private void getLearnList(String id) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userSn", userSn);
        maps.put("trainId", id);
        HttpLayer.getInstance()
                .getCardApi()
                .getTrainLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PreJobTrainLearnBean>() {
                    @Override
                    public void onSucccess(PreJobTrainLearnBean result, String msg) {
                        if (!isCreate()) return;
                        // Every callback path stops the refresh indicator, so a failed pull does
                        // not leave it spinning.
                        mLearnXRefreshView.stopRefresh();
                        //1可以，0不可以
                        if (result.getIsCertificate() == 1) {
                            if (result.getSigned() == 1) {
                                //1已签名
                                mLearnSign.setText("已签名");
                                mLearnSign.setTag(1);
                                mLearnSign.setOnClickListener(view -> {
                                    CustomDialog(result.getSignUrl());
                                });
                            } else {
                                mLearnSign.setText("未签名");
                                mLearnSign.setTag(0);
                            }
                        } else {
                            mLearnSign.setVisibility(View.GONE);
                        }
                        // An empty list triggers recycleViewShow. The adapter is still cleared and
                        // given the empty list below.
                        if (result.getVoList().size() <= 0) {
                            recycleViewShow(mLearnXRefreshView);
                        }
                        // Clearing before setData makes each refresh replace the rows instead of
                        // appending to them.
                        mPreJobTrainDetailListAdapter.clear();
                        mPreJobTrainDetailListAdapter.setData(result.getVoList(), result.getDownState());
                    }

                    @Override
                    public void onFailed(int errCode, String errStr) {
                        if (!isCreate()) return;
                        mLearnXRefreshView.stopRefresh();
                        showTip(errStr);
                    }

                    @Override
                    public void onNextError(int errCode, String errStr) {
                        if (!isCreate()) return;
                        mLearnXRefreshView.stopRefresh();
                        showTip(errStr);
                        LoginTask.ExitLogin(OneManOneCardTrainingDetailListActivity.this);
                    }
                }));
    }

    /**
     * Shows the signature image in a dialog. Glide loads url with a placeholder, an error image
     * and corners rounded by 6. builder.show() creates and displays the dialog, and the decor
     * background is removed so only the inflated layout is visible. The cancel view dismisses the
     * dialog.
     */
    private void CustomDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final android.app.AlertDialog mDialog;
        final LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.sign_dialog, null, false);
        ImageView img = view.findViewById(R.id.sign_image);
        ImageView cancel = view.findViewById(R.id.cancel);
        Glide.with(this).load(url).placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .transform(new GlideRoundTransform(this, 6))
                .into(img);
        builder.setView(view);
        mDialog = builder.show();
        mDialog.getWindow().getDecorView().setBackground(null);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }
}
