/*
 * Shows one person's learning records in one training. The training id and user number come from
 * the intent extras, and getLearnList posts them with the stored token. Its reply fills the list
 * adapter and sets the signature label. Pull-to-refresh clears the adapter and repeats the same
 * request. Tapping a row opens a learning-detail screen, tapping its photo opens a full-size photo
 * viewer, and tapping a signed label shows the signature image in a dialog.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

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
import com.dev.safetrain.component.view.photo.ShowBigPhotoActivity;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.onePhaseShiftOnePersonDetailListAdapter;
import com.dev.safetrain.ui.Home.bean.PreJobTrainLearnBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * setListener attaches listeners to the adapter created in InitUI, and getLearnList reads the ids
 * that InitUI copies from the extras, so both rely on InitUI having run first.
 */
public class PersonDetailActivity extends BaseActivity {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.learn_sign)
    RegularFontTextView mLearnSign;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    private onePhaseShiftOnePersonDetailListAdapter mOnePhaseShiftOnePersonDetailListAdapter;
    /**
     * Set once from the intent extras in InitUI and reused by every list request and by the
     * bundles built for the detail screen; they stay null when the intent carries no extras.
     */
    private String trainId;
    private String userSn;

    @Override
    public int setLayout() {
        return R.layout.activity_person_detail;
    }

    @Override
    public void InitUI() {
        initTitle("一期一档", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
        mOnePhaseShiftOnePersonDetailListAdapter = new onePhaseShiftOnePersonDetailListAdapter(this);
        initRecyclerView(mXRefreshView, mRecycleView, mOnePhaseShiftOnePersonDetailListAdapter, false, true, true, 0);
        if (getIntent().getExtras() != null) {
            trainId = getIntent().getExtras().getString("trainId");
            userSn = getIntent().getExtras().getString("userSn");
        }
    }

    @Override
    public void BindView() {
        getLearnList();
    }

    @Override
    public void SystemStatus() {
        // The status bar colour is fully transparent (ARGB alpha 00), with white passed as the
        // second colour.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mOnePhaseShiftOnePersonDetailListAdapter.setOnItemClickListen(new onePhaseShiftOnePersonDetailListAdapter.OnItemClickListen() {
            @Override
            public void toLearnDetail(int position, PreJobTrainLearnBean.VoListBean data) {
                // Stops here when isFastClick() returns true, so no detail screen is launched for
                // that tap.
                if (isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("itemId", data.getId());
                bundle.putString("trainId", trainId);
                bundle.putString("classHours", data.getClassHours());
                // Turned into its string form so it travels as a string extra like the other
                // values.
                bundle.putString("timeLength", data.getTimeLength() + "");
                bundle.putString("userSn", userSn);
                bundle.putString("type", "1");
                jumpActivity(UserLearningDetailActivity.class, bundle, false);
            }

            @Override
            public void toPhotoDetail(int position, PreJobTrainLearnBean.VoListBean data) {
                if (isFastClick()) {
                    return;
                }
                // The viewer takes a list of URLs; only this row's photo goes in, and index 0
                // selects it.
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(data.getPhotoUrl());
                Bundle bundle = new Bundle();
                bundle.putInt("photo_index", 0);
                bundle.putSerializable("photo_list", imgList);
                bundle.putString("title", "图片");
                bundle.putString("desc2", "认证图片");
                jumpActivity(ShowBigPhotoActivity.class, bundle, false);

            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Clears the adapter first, so the reload starts from an empty list; the other
                // listener methods are empty, so load-more and header events have no effect here.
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
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", trainId);
        params.put("userSn", userSn);
        // Sends the training id as "id" plus userSn with the saved token; the call runs on the io
        // scheduler and its callbacks run on the main thread, where views may be touched.
        HttpLayer.getInstance().getTrainApi().getDossierLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PreJobTrainLearnBean>() {
            @Override
            public void onSucccess(PreJobTrainLearnBean result, String msg) {
                // Skips every UI update when isCreate() returns false, so a reply arriving after
                // the screen is gone leaves its views alone.
                if (!isCreate()) return;
                mXRefreshView.stopRefresh();
                // The label is shown only when isCertificate is 1 and there is at least one
                // record. For example, isCertificate 1, signed 0 and two records shows the
                // unsigned text. isCertificate 0 hides the label whatever the other values are.
                if (result.getIsCertificate() == 1) {
                    if (result.getSigned() == 1) {
                        mLearnSign.setText("已签名");
                        // Only the signed label gets a click listener; it opens the signature
                        // image from signUrl.
                        mLearnSign.setOnClickListener(view -> CustomDialog(result.getSignUrl()));
                    } else {
                        mLearnSign.setText("未签名");
                    }
                    if (result.getVoList().size() > 0) {
                        mLearnSign.setVisibility(View.VISIBLE);
                    } else {
                        mLearnSign.setVisibility(View.GONE);
                    }
                } else {
                    mLearnSign.setVisibility(View.GONE);
                }
                // With records, the empty view is switched off and the rows go to the adapter;
                // with none, recycleViewShow handles the empty state.
                if (result.getVoList().size() > 0) {
                    mXRefreshView.enableEmptyView(false);
                    mOnePhaseShiftOnePersonDetailListAdapter.setData(result.getVoList());

                } else {
                    recycleViewShow(mXRefreshView);
                }
            }

            @Override
            public void onFailed(int state, String msg) {
                // The refresh animation is stopped on failure too, so a failed pull does not leave
                // it running.
                if (!isCreate()) return;
                showTip(msg);
                mXRefreshView.stopRefresh();
            }

            @Override
            public void onNextError(int state, String msg) {
                // Unlike onFailed, this path shows the message and then hands the activity to
                // LoginTask.ExitLogin.
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(PersonDetailActivity.this);
            }
        }));
    }


    /**
     * Inflates sign_dialog and loads the URL into its image with Glide, using rounded corners
     * (radius argument 6), a placeholder and an error image.
     */
    private void CustomDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.sign_dialog, null, false);
        ImageView mSignImage = v.findViewById(R.id.sign_image);
        ImageView mCancel = v.findViewById(R.id.cancel);
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .transform(new GlideRoundTransform(this, 6))
                .into(mSignImage);
        builder.setView(v);
        AlertDialog mAlertDialog = builder.show();
        // Clearing the decor view's background leaves only the inflated layout visible, without
        // the default dialog frame.
        mAlertDialog.getWindow().getDecorView().setBackground(null);
        // The cancel image is the only dismiss control wired here; the listener captures the
        // dialog returned by show().
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }
}
