/*
 * Lists the people of one training page by page and opens either a person's detail screen or their
 * certificate dialog. getInstance stores the training id in the arguments. initView reads that id
 * back, sets up the list and the refresh view, and sends the first page request. mPageNum is
 * shared by the refresh and load-more listeners and by getUserList. Refresh resets it to 1 and
 * clears the adapter, load-more advances it, and each reply passes its page to the adapter.
 * Load-more is turned off once the adapter's size equals the server's total.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseFragment;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.CustomGifHeader;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.CertificationUserAdapter;
import com.dev.safetrain.ui.Home.adapter.OnePhaseOneShiftPersonAdapter;
import com.dev.safetrain.ui.Home.bean.CertificateBookBean;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftPersonBean;
import com.dev.safetrain.utils.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonFragment extends BaseFragment {

    /**
     * Page number for the next request; it starts at 1, and only the refresh listener (reset to 1)
     * and the load-more listener (increment) change it.
     */
    private int mPageNum = 1;

    private XRefreshView mFragmentXRefreshView;
    private RecyclerView mFragmentRecyclerView;
    private View mEmptyView;
    private String trainId;
    private OnePhaseOneShiftPersonAdapter mOnePhaseOneShiftPersonAdapter;


    /**
     * Puts trainId into the arguments bundle, which initView reads back when the view is created.
     */
    public static PersonFragment getInstance(String trainId) {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        args.putString("trainId", trainId);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_one_phase_one_shift, null);
        initView(mView);
        return mView;
    }

    @SuppressLint("WrongConstant")
    private void initView(View mView) {
        // Without arguments, trainId stays null and is sent as null in every request.
        if (getArguments() != null) {
            trainId = getArguments().getString("trainId");
        }
        mFragmentXRefreshView = mView.findViewById(R.id.fragment_XRefreshView);
        mFragmentRecyclerView = mView.findViewById(R.id.fragment_RecyclerView);
        mEmptyView = mView.findViewById(R.id.empty_view);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOnePhaseOneShiftPersonAdapter = new OnePhaseOneShiftPersonAdapter(getActivity());
        mFragmentRecyclerView.setLayoutManager(mLinearLayoutManager);
        mFragmentRecyclerView.setAdapter(mOnePhaseOneShiftPersonAdapter);
        // With nested scrolling off, the RecyclerView does not hand its scroll gestures to a
        // scrolling parent.
        mFragmentRecyclerView.setNestedScrollingEnabled(false);
        // Pull-refresh and load-more both start enabled, auto load-more is on and auto refresh is
        // off; the first page comes from the direct getUserList call below.
        if (mFragmentXRefreshView != null) {
            mFragmentXRefreshView.setPullLoadEnable(true);
            mFragmentXRefreshView.setPullRefreshEnable(true);
            mFragmentXRefreshView.setAutoLoadMore(true);
            mFragmentXRefreshView.setAutoRefresh(false);
            mFragmentXRefreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            mFragmentXRefreshView.setPinnedTime(800);
            mFragmentXRefreshView.setHeadMoveLargestDistence(40);
        }
        getUserList();

        mFragmentXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging from page 1 with an empty adapter, so the reply rebuilds
                // the list from the top.
                mPageNum = 1;
                mOnePhaseOneShiftPersonAdapter.clear();
                getUserList();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is advanced before the call, so the request asks for the next
                // page; after a refresh and two load-mores it asks for page 3.
                mPageNum++;
                getUserList();
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });


        mOnePhaseOneShiftPersonAdapter.setOnItemClickListen(new OnePhaseOneShiftPersonAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, OnePhaseOneShiftPersonBean data) {
                if (isFastClick()) {
                    return;
                }
                // Only an online value of "1" (compared ignoring case) opens PersonDetailActivity
                // with the training id and user number; any other value shows a toast instead.
                if (data.getOnline().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
                    intent.putExtra("trainId", trainId);
                    intent.putExtra("userSn", data.getUserSn());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前是线下培训不可查看详情", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void toCheckBook(int position, OnePhaseOneShiftPersonBean data) {
                // Requests this person's certificate for this training; the dialog opens only from
                // that request's success callback.
                getCertificate(trainId, data.getUserSn());
            }
        });

    }


    @SuppressLint("WrongConstant")
    private void CustomDialog(CertificateBookBean certificateDetail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.certificates_dialog, null, false);
        ImageView mCertificatePhotoImage = v.findViewById(R.id.certificate_photo_name);
        ImageView mCancel = v.findViewById(R.id.certificate_cancel);
        RegularFontTextView mCertificatePhotoTitle = v.findViewById(R.id.certificate_photo_title);
        BoldFontTextView mCertificateName = v.findViewById(R.id.certificate_name);
        RecyclerView mCertificatePhotoRecyclerView = v.findViewById(R.id.certificate_photo_RecyclerView);
        /*
        _____________________________________________图片展示用
         */
        CertificationUserAdapter mCertificationUserAdapter = new CertificationUserAdapter(PersonFragment.this.getActivity());
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(PersonFragment.this.getActivity(), 5);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCertificatePhotoRecyclerView.setLayoutManager(mGridLayoutManager);
        mCertificatePhotoRecyclerView.setAdapter(mCertificationUserAdapter);
        mCertificatePhotoRecyclerView.setNestedScrollingEnabled(false);
        mCertificationUserAdapter.setData(certificateDetail.getPhotoList());
        /*
        _____________________________________________文字展示用
         */
        mCertificatePhotoTitle.setText("在 " + certificateDetail.getStartTime() + " 至 " + certificateDetail.getEndTime() + " 期间，参与《"
                + certificateDetail.getTrainName() + "》培训，共" + certificateDetail.getTrainClassHours() + "学时，培训" + (certificateDetail.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。");
        mCertificateName.setText(certificateDetail.getUserName());
        Glide.with(PersonFragment.this.getActivity())
                .load(certificateDetail.getSignUrl())
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .into(mCertificatePhotoImage);
        builder.setView(v);
        AlertDialog mAlertDialog = builder.show();
        // Clearing the decor view's background leaves only the inflated certificate layout
        // visible, without the default dialog frame.
        mAlertDialog.getWindow().getDecorView().setBackground(null);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }


    //查看一期一档情况
    private void getUserList() {
        // "current" is sent as a number and "size" as the string "20", together with the training
        // id.
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        params.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi().postTDossierUserList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<OnePhaseOneShiftPersonBean>>() {
            @Override
            public void onSucccess(int total, List<OnePhaseOneShiftPersonBean> onePhaseOneShiftPersonBeans, String msg) {
                // Each successful page shows the list, hides the empty view and stops both the
                // refresh and load-more animations before passing the rows to the adapter.
                mFragmentXRefreshView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mFragmentXRefreshView.setVisibility(View.VISIBLE);
                mFragmentXRefreshView.stopRefresh();
                mFragmentXRefreshView.stopLoadMore();
                mOnePhaseOneShiftPersonAdapter.setData(onePhaseOneShiftPersonBeans);
                // Compares the adapter's size after setData with the server's total. Equality
                // turns load-more off; any other size keeps it on. For example, total 45 with the
                // adapter holding 45 rows stops further pulls.
                if (mOnePhaseOneShiftPersonAdapter.getDataSize() == total) {
                    mFragmentXRefreshView.setPullLoadEnable(false);
                } else {
                    mFragmentXRefreshView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The tip is shown only when the message is non-empty.
                if (!msg.equalsIgnoreCase("")) {
                    ToolUtil.showTip(getActivity(), msg);
                }
                mFragmentXRefreshView.stopRefresh();
                mFragmentXRefreshView.stopLoadMore();
                // Any failure, including one on a later page, turns load-more off and swaps the
                // whole list for the empty view.
                mFragmentXRefreshView.setPullLoadEnable(false);
                mFragmentXRefreshView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNextError(int code, String msg) {
                // Shows the message and then hands the hosting activity to LoginTask.ExitLogin.
                ToolUtil.showTip(getActivity(), msg);
                LoginTask.ExitLogin(getActivity());
            }
        }));
    }

    //证书详情
    private void getCertificate(String trainId, String userSn) {
        Map<String, Object> params = new HashMap<>();
        params.put("userSn", userSn);
        params.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
            @Override
            public void onSucccess(CertificateBookBean certificateDetail, String msg) {
                // A reply that arrives after the fragment has left its activity is dropped,
                // because the dialog is built from that activity.
                if (getActivity() == null) {
                    return;
                }
                CustomDialog(certificateDetail);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToolUtil.showTip(getActivity(), msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                ToolUtil.showTip(getActivity(), msg);
                LoginTask.ExitLogin(getActivity());
            }
        }));

    }


}
