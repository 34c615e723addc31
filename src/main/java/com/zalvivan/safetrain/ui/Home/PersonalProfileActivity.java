/*
 * Shows a person's profile card: name, sex, main department with first post, phone, avatar and six
 * record counts, each count with a tappable section that opens a detail list for the same person.
 * InitUI reads "userSn" and "is_my_file" from the launching intent, and BindView's getInfo sends
 * userSn, so it depends on InitUI having run first. On one's own file the screen also offers
 * leaving the enterprise, which asks for confirmation, posts the exit request and logs the user
 * out. All requests use the saved login token and report back on the main thread.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.AttachmentActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.CertificateListActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.RewardsActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.WorkHistoryActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.train.OneManOneCardTrainingListActivity;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardInfoBean;
import com.zalvivan.safetrain.ui.examination.OnCardExaminationListActivity;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 个人档案
 */
public class PersonalProfileActivity extends BaseActivity {

    @BindView(R.id.one_man_one_card_name)
    BoldFontTextView mOneManOneCardNameView;
    @BindView(R.id.one_man_one_card_sex)
    RegularFontTextView mOneManOneCardSexView;
    @BindView(R.id.one_man_one_card_department)
    RegularFontTextView mOneManOneCardDepartmentView;
    @BindView(R.id.one_man_one_card_phone)
    RegularFontTextView mOneManOneCardPhoneView;
    @BindView(R.id.header)
    ImageView mHeaderView;
    @BindView(R.id.work_layout)
    LinearLayout mWorkLayout;
    @BindView(R.id.train_layout)
    LinearLayout mTrainLayout;
    @BindView(R.id.rp_layout)
    LinearLayout mRpLayout;
    @BindView(R.id.att_layout)
    LinearLayout mAttLayout;
    @BindView(R.id.certificate_layout)
    LinearLayout mCertificateLayout;
    @BindView(R.id.work_num)
    BoldFontTextView mWorkNumView;
    @BindView(R.id.train_num)
    BoldFontTextView mTrainNumView;
    @BindView(R.id.rp_num)
    BoldFontTextView mRpNumView;
    @BindView(R.id.att_num)
    BoldFontTextView mAttNumView;
    @BindView(R.id.certificate_num)
    BoldFontTextView mCertificateNumView;
    @BindView(R.id.person_layout)
    LinearLayout personLayout;
    @BindView(R.id.exam_num)
    BoldFontTextView examNum;
    @BindView(R.id.exam_layout)
    LinearLayout examLayout;
    @BindView(R.id.login_out_enterprise)
    TextView mLoginOutEnterprise;
    /**
     * Key of the person shown, forwarded in a "userSn" bundle to every section opened from this
     * screen; null if the intent lacks the extra.
     */
    private String userSn;
    /**
     * True only when the intent's "is_my_file" extra says so; it selects the title and whether the
     * leave-enterprise control is visible.
     */
    private boolean isMyFile = false;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            userSn = getIntent().getStringExtra("userSn");
            isMyFile = getIntent().getBooleanExtra("is_my_file", false);
        }
        // The title reads 我的档案 for one's own file and 个人档案 otherwise.
        initTitle(isMyFile ? "我的档案" : "个人档案", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));
        // The leave-enterprise control is hidden for other people's files, so exitEnterprise can
        // be reached only from one's own file.
        if (isMyFile) {
            mLoginOutEnterprise.setVisibility(View.VISIBLE);
        } else {
            mLoginOutEnterprise.setVisibility(View.GONE);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_man_one_card;
    }

    @Override
    public void BindView() {
        getInfo();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // Each of the seven listeners returns early unless ClickUtil.isFastClick() returns true;
        // the six section listeners then pass userSn on and differ only in the activity they open.
        mWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("userSn", userSn);
                jumpActivity(WorkHistoryActivity.class, bundle, false);
            }
        });

        mTrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("userSn", userSn);
                jumpActivity(OneManOneCardTrainingListActivity.class, bundle, false);
            }
        });
        mRpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("userSn", userSn);
                jumpActivity(RewardsActivity.class, bundle, false);
            }
        });
        mAttLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("userSn", userSn);
                jumpActivity(AttachmentActivity.class, bundle, false);
            }
        });
        mCertificateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("userSn", userSn);
                jumpActivity(CertificateListActivity.class, bundle, false);
            }
        });

        examLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("userSn", userSn);
                jumpActivity(OnCardExaminationListActivity.class, bundle, false);
            }
        });

        // Tapping leave-enterprise opens the confirmation dialog rather than sending the request
        // directly.
        mLoginOutEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) return;
                exitEnterprise();
            }
        });
    }

    /**
     * Builds a cancelable confirmation dialog with a warning message; confirm dismisses it and
     * calls postEnterprise, cancel only dismisses it, so nothing is sent until the user confirms.
     */
    private void exitEnterprise() {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(true);
        dialogFragment.setMessage("请勿轻易退出!!退出后重新加入企业需联系企业管理员");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                    postEnterprise();
                }
            });
            dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                }
            });
            // Shown through the platform fragment manager under a fixed tag.
            dialogFragment.show(getFragmentManager(),"ExitConfirmDialogFragment");
        }
    }

    /**
     * Asks the server to remove the user from the enterprise using the stored token. Success and
     * onNextError both end the login session, while onFailed only shows the message and leaves the
     * user logged in.
     */
    public void postEnterprise() {
        HttpLayer.getInstance().getLoginApi().exitEnterprise(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String bean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(PersonalProfileActivity.this);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code,String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(PersonalProfileActivity.this);
                    }
                }));
    }


    //基本信息
    public void personData(View view) {
        // Takes a View so it can act as a click handler, and passes the same userSn on to the
        // basic-information screen.
        Bundle bundle = new Bundle();
        bundle.putString("userSn",userSn);
        jumpActivity(PersonDataActivity.class,bundle,false);
    }

    @Override
    public void toBack() {
        this.finish();
    }


    /**
     * Loads the card detail for userSn and fills the header and the counters; each callback
     * returns early unless isCreate() is true.
     */
    private void getInfo() {
        HttpLayer.getInstance().getCardApi().getCardDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), userSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<OneManOneCardInfoBean>() {

                    @Override
                    public void onSucccess(OneManOneCardInfoBean bean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // An empty name leaves the name view unchanged. A name longer than four
                        // characters is cut to four plus "..", so "ABCDEF" shows "ABCD..".
                        if (!DataUtils.isEmpty(bean.getUserName())) {
                            if (bean.getUserName().length() > 4)
                                mOneManOneCardNameView.setText(bean.getUserName().substring(0, 4) + "..");
                            else
                                mOneManOneCardNameView.setText(bean.getUserName());
                        }
                        mOneManOneCardSexView.setText(bean.isSex() ? "(女)" : "(男)");
                        // Main department and first post name are separated by four spaces; with
                        // no posts the line ends in those spaces.
                        mOneManOneCardDepartmentView.setText(bean.getMainDepartmentName() + "    " + getPostName(bean.getPosts()));
                        mOneManOneCardPhoneView.setText(bean.getMobileNumber());
                        // Each count above 99 shows "99+", so 150 shows "99+" while 99 shows "99".
                        mWorkNumView.setText(bean.getWorkCount() > 99 ? "99+" : (bean.getWorkCount() + ""));
                        examNum.setText(bean.getExaminationCount() > 99 ? "99+" : (bean.getExaminationCount() + ""));
                        mTrainNumView.setText(bean.getTrainCount() > 99 ? "99+" : (bean.getTrainCount() + ""));
                        mRpNumView.setText(bean.getPrizePunishCount() > 99 ? "99+" : (bean.getPrizePunishCount() + ""));
                        mAttNumView.setText(bean.getFileCount() > 99 ? "99+" : (bean.getFileCount() + ""));

                        // The avatar URL comes from the nested user info; the placeholder shows
                        // while loading and the image is cropped to a circle.
                        Glide.with(PersonalProfileActivity.this).load(bean.getUserInfo().getHeadSculpture())
                                .placeholder(R.mipmap.ic_person_img)
                                .transform(new CircleCrop())
                                .into(mHeaderView);

                        mCertificateNumView.setText(bean.getCertificateCount() > 99 ? "99+" : bean.getCertificateCount() + "");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code,String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Shows the message and then logs the user out, as in the other screen's
                        // onNextError.
                        showTip(msg);
                        LoginTask.ExitLogin(PersonalProfileActivity.this);
                    }
                }));
    }


    /**
     * Returns only the first post's name, or an empty string when the list is empty or that name
     * is empty; later posts are ignored, so posts A and B return "A".
     */
    private String getPostName(List<OneManOneCardInfoBean.PostsBean> posts) {
        if (DataUtils.isEmpty(posts)) {
            return "";
        } else {
            String workTypeName = "";
            workTypeName = DataUtils.isEmpty(posts.get(0).getPostName()) ? "" : posts.get(0).getPostName();
            return workTypeName;
        }

    }
}
