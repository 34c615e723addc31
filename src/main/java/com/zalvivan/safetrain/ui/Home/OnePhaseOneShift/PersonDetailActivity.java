/*
 * Shows one person's learning records for a training record, fetched from the training API using
 * the "trainId" and "userSn" intent extras. BindView reads those extras and calls getLearnList,
 * whose success callback fills the list adapter and sets the signature label. Pull-to-refresh
 * clears the adapter and calls getLearnList again. Item clicks open either a learning-detail
 * screen or a single-photo viewer, and tapping a signed label opens a dialog with the signature
 * image.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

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
import com.zalvivan.safetrain.ui.Home.adapter.onePhaseShiftOnePersonDetailListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainLearnBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一期一档 人员档案
 */
public class PersonDetailActivity extends BaseActivity {
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.learn_sign)
    RegularFontTextView mLearnSign;
    /**
     * Created in InitUI and used by setListener, so InitUI has to run first or the listener
     * registration dereferences null.
     */
    private onePhaseShiftOnePersonDetailListAdapter mOnePhaseShiftOnePersonDetailListAdapter;
    private String trainId;
    private String userSn;

    @Override
    public void InitUI() {
        initTitle("一期一档", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        mOnePhaseShiftOnePersonDetailListAdapter = new onePhaseShiftOnePersonDetailListAdapter(PersonDetailActivity.this);
        initRecyclerView(mXRefreshView, mRecycleView, mOnePhaseShiftOnePersonDetailListAdapter, false, true, true);

    }

    @Override
    public void BindView() {
        // Missing extras leave trainId and userSn null, and the request is still sent with null
        // values.
        if (getIntent().getExtras() != null) {
            trainId = getIntent().getExtras().getString("trainId");
            userSn = getIntent().getExtras().getString("userSn");
        }
        getLearnList();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mOnePhaseShiftOnePersonDetailListAdapter.setOnItemClickListen(new onePhaseShiftOnePersonDetailListAdapter.OnItemClickListen() {
            @Override
            public void toLearnDetail(int index, PreJobTrainLearnBean.VoListBean mVoListBean) {
                // Continues only when ClickUtil.isFastClick() returns true; the same guard is
                // repeated in toPhotoDetail.
                if (!ClickUtil.isFastClick()) return;
                Bundle mBundle = new Bundle();
                mBundle.putString("itemId", mVoListBean.getId());
                mBundle.putString("trainId", trainId);
                mBundle.putString("classHours", mVoListBean.getClassHours());
                // Concatenating with an empty string turns the length into a String, because every
                // value in this bundle is passed as a string.
                mBundle.putString("timeLength", mVoListBean.getTimeLength() + "");
                mBundle.putString("userSn", userSn);
                // Passes a fixed type of "1" to UserLearningDetailActivity along with the item,
                // training and user keys.
                mBundle.putString("type", "1");
                jumpActivity(UserLearningDetailActivity.class, mBundle, false);
            }

            @Override
            public void toPhotoDetail(int index, PreJobTrainLearnBean.VoListBean mVoListBean) {
                if (!ClickUtil.isFastClick()) return;
                // The viewer takes a list and a start index; here the list holds only this item's
                // photo, so the index is 0.
                List<String> photoUrls = new ArrayList<>();
                photoUrls.add(mVoListBean.getPhotoUrl());
                Bundle mBundle = new Bundle();
                mBundle.putInt("photo_index", 0);
                // ArrayList implements Serializable, so the cast succeeds.
                mBundle.putSerializable("photo_list", (Serializable) photoUrls);
                mBundle.putString("title", "图片");
                mBundle.putString("desc2", "认证图片");
                jumpActivity(ShowBigPhotoActivity.class, mBundle, false);
            }

        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before refetching, so the new response replaces the rows
                // instead of being added after them.
                mOnePhaseShiftOnePersonDetailListAdapter.clear();
                getLearnList();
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

    @Override
    public void toBack() {
        finish();
    }

    private void getLearnList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", trainId);
        param.put("userSn", userSn);
        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // they touch views. The user token from the application's saved state is sent with the id
        // and userSn parameters.
        HttpLayer.getInstance().getTrainApi().getDossierLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PreJobTrainLearnBean>() {
            @Override
            public void onSucccess(PreJobTrainLearnBean mObject, String msg) {
                // Every callback returns early unless isCreate() reports true, so no view is
                // touched after that check fails.
                if (!isCreate())
                    return;
                // Stops the refresh spinner on success; onFailed does the same, but onNextError
                // does not.
                mXRefreshView.stopRefresh();
//                    信息认证状态  1  需要认证
                if (mObject.getIsCertificate() == 1) {
                    //                    signed　 1 已签名
                    if (mObject.getSigned() == 1) {
                        mLearnSign.setText("已签名");
                        mLearnSign.setOnClickListener((View v) -> {
//                                签名展示
                            CustomDialog(mObject.getSignUrl());
                        });
                    } else {
                        mLearnSign.setText("未签名");
                    }
                    if (mObject.getVoList().size() > 0) {
                        mLearnSign.setVisibility(View.VISIBLE);
                    } else {
                        mLearnSign.setVisibility(View.GONE);
                    }
                } else {
                    mLearnSign.setVisibility(View.GONE);
                }
                // A non-empty list hides the empty view and hands the rows to the adapter; an
                // empty list goes to recycleViewShow instead.
                if (mObject.getVoList().size() > 0) {
                    mXRefreshView.enableEmptyView(false);
                    mOnePhaseShiftOnePersonDetailListAdapter.setData(mObject.getVoList());
                } else {
                    recycleViewShow(mXRefreshView);
                }
            }

            @Override
            public void onFailed(int code, final String error) {
                if (!isCreate())
                    return;
                // A failure shows the server's message and keeps the user on the screen.
                showTip(error);
                mXRefreshView.stopRefresh();
            }

            @Override
            public void onNextError(int code, String error) {
                if (!isCreate())
                    return;
                showTip(error);
                // This error path shows the message and then calls LoginTask.ExitLogin with this
                // activity.
                LoginTask.ExitLogin(PersonDetailActivity.this);
            }
        }));
    }

    private void CustomDialog(String signUrl) {
        AlertDialog.Builder safetyHintDialog = new AlertDialog.Builder(this);
        View mSafetyView = LayoutInflater.from(this).inflate(R.layout.sign_dialog, null, false);
        ImageView sign_image = mSafetyView.findViewById(R.id.sign_image);
        ImageView cancel = mSafetyView.findViewById(R.id.cancel);
        // Loads the signature image with a placeholder while it loads, an error image if it fails,
        // and corners rounded with GlideRoundTransform at 6.
        Glide.with(this).load(signUrl).placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error).transform(new GlideRoundTransform(this, 6)).into(sign_image);
        safetyHintDialog.setView(mSafetyView);
        AlertDialog finalDialog = safetyHintDialog.show();
        // Removes the dialog window's own background, so only the inflated layout's background is
        // drawn.
        finalDialog.getWindow().getDecorView().setBackground(null);
        // The cancel view closes the dialog returned by show(), which the click listener can
        // capture because it is never reassigned.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_person_detail;
    }
}
