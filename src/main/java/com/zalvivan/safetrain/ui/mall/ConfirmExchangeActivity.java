/*
 * Confirms a points-mall exchange for one commodity passed in the intent as the "commodity" extra.
 * BindView fills the views from that bean and then fetches the user's point balance. The plus and
 * minus buttons step a quantity between 1 and the purchase limit, and submit() recomputes the
 * total from the displayed unit score. The send button refuses when the balance is below that
 * total. Otherwise it posts goodsId, total score and quantity, and on success opens
 * ExchangeResultActivity with the total. Both requests log the user out on onNextError.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mall.bean.CommodityDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/*商品兑换*/
public class ConfirmExchangeActivity extends BaseActivity {
    @BindView(R.id.residue_score)//积分
    TextView residueScore;
    @BindView(R.id.image)//商品图片
    ImageView image;
    @BindView(R.id.name)//商品名字
    TextView name;
    @BindView(R.id.score)//商品积分
    TextView score;
    @BindView(R.id.limitCount)//商品限额
    TextView limitCountTv;
    @BindView(R.id.add_older)//加号
            TextView addOlder;
    @BindView(R.id.older_count)//商品数量
            TextView olderCount;
    @BindView(R.id.reduce_older)//减号
            TextView reduceOlder;
    @BindView(R.id.send_btn)//发送按钮
            TextView sendBtn;
    @BindView(R.id.score_count)//积分数量
            TextView scoreCount;
    /**
     * Balance parsed from the getScore response; it stays 0 until that request succeeds, so any
     * positive total is refused before then.
     */
    private int mScore;//余额
    /**
     * Quantity starts at 1; the minus button is disabled at 1, so the buttons never take it below
     * 1.
     */
    private int mOlderCount = 1;//商品数量
    /**
     * Unit score times quantity; it starts equal to the unit score and is recomputed by submit()
     * after every quantity change.
     */
    private int mTotalScore; //兑换商品积分总数
    /**
     * A value of 0 or less means no limit; otherwise the plus button is disabled once the quantity
     * reaches it.
     */
    private int mLimitCount;//限购数量
    private CommodityDetailsBean commodityDetailsBean;//兑换商品信息

    @Override
    public int setLayout() {
        return R.layout.activity_confirm_exchange;
    }

    @Override
    public void InitUI() {
        SafeTrainApplication.getInstance().addActivity(this);
        initTitle("确认兑换", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));

    }

    @Override
    public void BindView() {
        // setValue() returns early without the extra, leaving the fields at 0; getScore() runs in
        // either case.
        if (getIntent() != null) {
            commodityDetailsBean = (CommodityDetailsBean) getIntent().getSerializableExtra("commodity");
            setValue();
        }
        getScore();
    }

    private void setValue() {
        if (commodityDetailsBean == null) return;
        //商品名字
        if (!DataUtils.isEmpty(commodityDetailsBean.getName())) {
            name.setText(commodityDetailsBean.getName());
        }
        //商品积分
        score.setText(commodityDetailsBean.getScore() + "");

        if (!DataUtils.isEmpty(commodityDetailsBean.getMainUrl())) {
            Glide.with(this).load(commodityDetailsBean.getMainUrl())
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_xx_img_aq_load_photo_error)
                    .transform(new GlideRoundTransform(this, 8))
                    .into(image);
        }
        // e.g. a limit of 3 shows "（限购3件）", while 0 or a negative limit shows "（不限购）".
        mLimitCount = commodityDetailsBean.getLimitCount();
        if(mLimitCount <= 0){
            limitCountTv.setText("（不限购）");
        }else{
            limitCountTv.setText("（限购" + mLimitCount + "件）");
        }

        //商品数量
        olderCount.setText(String.valueOf(mOlderCount));
        //积分数量
        mTotalScore = commodityDetailsBean.getScore();
        scoreCount.setText(String.valueOf(mTotalScore));
        //设置减号颜色
        reduceOlderBg(false);
        //设置加号颜色
        if(mLimitCount == 1){
        	addOlderBg(false);
        }else{
            addOlderBg(true);
		}

    }


    @Override
    public void SystemStatus() {
        //先设置真个界面为全屏模式，然后在设置系统状态栏的颜色
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        //发送按钮
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Drops repeated taps when isFastClick() reports true, so one exchange request is
            	// sent per tap burst.
            	if(isFastClick()){
            		return;
            	}
                // e.g. a balance of 100 with a unit score of 30 and quantity 4 gives a total of
                // 120, so the tip is shown and nothing is posted.
                if (mScore < mTotalScore) {//判断积分不足
                    showTip("积分不足，无法兑换!");
                    return;
                }
                addOlder();
            }
        });
        reduceOlder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrementing always moves the count below the limit, so plus is re-enabled
                // before the count changes.
                addOlderBg(true);
                mOlderCount--;
                olderCount.setText(String.valueOf(mOlderCount));
                if (mOlderCount == 1) {
                    reduceOlderBg(false);
                }
                submit();
            }
        });
        addOlder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduceOlderBg(true);
                mOlderCount++;
                olderCount.setText(String.valueOf(mOlderCount));
                // Exact equality test; with a limit of 3, the taps 1→2→3 disable plus at 3, and a
                // limit of 0 or less never matches.
                if (mOlderCount == mLimitCount) {
                    addOlderBg(false);
                }
                submit();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /*获取积分*/
    public void getScore() {
        // Sends the stored token; the request runs on the io scheduler and the callbacks run on
        // the main thread so they can touch the views.
        HttpLayer.getInstance().getPointsMallApi().getScore(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        // Skips view updates when isCreate() reports false, because the response
                        // can arrive after the screen is gone.
                        if (!isCreate()) return;
                        mScore = DataUtils.paseInt(data);
                        residueScore.setText("积分余额：" + data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        // Only the label shows 0 here; mScore keeps its previous value.
                        residueScore.setText("积分余额：0");
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        LoginTask.ExitLogin(ConfirmExchangeActivity.this);
                    }
                }));
    }

    /*提交信息*/
    public void addOlder() {
        // The map carries the current total and quantity at the moment of sending, so the body
        // matches what the user sees.
        Map map = new HashMap();
        map.put("goodsId", commodityDetailsBean.getId());
        map.put("score", mTotalScore);
        map.put("quantity", mOlderCount);
        HttpLayer.getInstance().getPointsMallApi().addOlder(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (!isCreate()) return;
                        Bundle bundle = new Bundle();
                        bundle.putInt("score", mTotalScore);
                        // Passes the total spent to the result screen under "score".
                        jumpActivity(ExchangeResultActivity.class, bundle, true);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        LoginTask.ExitLogin(ConfirmExchangeActivity.this);
                    }
                }));
    }

    /*按商品数量重新计算积分总数*/
    private void submit() {
        // Reads the unit score back from the score TextView that setValue() filled; e.g. "25" with
        // quantity 3 gives 75.
        mTotalScore = DataUtils.paseInt(score.getText().toString()) * mOlderCount;
        scoreCount.setText(String.valueOf(mTotalScore));
    }

    /*设置减号的颜色*/
    private void reduceOlderBg(boolean isEnabled) {
        // Enabled buttons use dark text and disabled ones light grey, so the colour always matches
        // whether taps are accepted.
        if (isEnabled) {
            reduceOlder.setTextColor(Color.parseColor("#333333"));
            reduceOlder.setEnabled(true);
        } else {
            reduceOlder.setTextColor(Color.parseColor("#ffbdbdbd"));
            reduceOlder.setEnabled(false);
        }
    }

    /*设置加号的颜色*/
    private void addOlderBg(boolean isEnabled) {
        if (isEnabled) {
            addOlder.setTextColor(Color.parseColor("#333333"));
            addOlder.setEnabled(true);
        } else {
            addOlder.setTextColor(Color.parseColor("#ffbdbdbd"));
            addOlder.setEnabled(false);
        }
    }
}
