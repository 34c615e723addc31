/*
 * Shows one courseware item: its name, edit time, description text, and an attachment row with an
 * icon picked from the file extension. InitUI reads the "id" extra, and BindView shows a loading
 * dialog and sends the request. The url field links the network reply to the click listener on the
 * attachment row. Until a successful reply stores url, taps on that row do nothing. Every callback
 * hides the loading dialog before checking isCreate().
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.bean.CoursewareDetailBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnePhaseOneShiftCoursewareDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;

    @BindView(R.id.time)
    RegularFontTextView mTimeView;

    /**
     * Despite the name, this is a text view, and the description is shown as plain text.
     */
    @BindView(R.id.webview)
    RegularFontTextView mWebView;

    @BindView(R.id.att_icon)
    ImageView mAttIcon;

    @BindView(R.id.att_name)
    RegularFontTextView mAttNameView;


    @BindView(R.id.check_file)
    LinearLayout mCheckFileView;

    @Override
    public void InitUI() {
        if (getIntent().getExtras()!=null){
            id=getIntent().getExtras().getString("id");
        }
        // Unlike the article screen, the title bar here is solid white with dark text from the
        // start.
        initTitle("课件详情",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));

    }

    @Override
    public void BindView() {
        // The loading dialog is dismissed in each of the three request callbacks.
        showLoading("加载中...");
        getLegislationDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, false,true);//顶部状态栏字体颜色
    }

    @Override
    public void setListener() {
        mCheckFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
               // url is null until onSucccess stores it, so early taps fall through without
               // opening a preview.
               if(StringUtil.stringNotNull(OnePhaseOneShiftCoursewareDetailActivity.this.url)){
                   Bundle bundle = new Bundle();
                   bundle.putString("file_name", OnePhaseOneShiftCoursewareDetailActivity.this.url);
                   jumpActivity(PreviewActivity.class,bundle,false);
               }
            }
        });
    }

    @Override
    public void toBack() {
    finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_courseware_detail;
    }


    /**
     * id comes from the intent extras. url is written by the request callback and read by the
     * click listener, both on the main thread.
     */
    private String id,url;
     /**
      * Fetches the courseware detail with the stored token and this activity's id, then delivers
      * the result on the main thread.
      */
     public void getLegislationDetail(){
        HttpLayer.getInstance().getLawsRegulationsApi().getCoursewareDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CoursewareDetailBean>() {
                  @Override
                  public void onSucccess(CoursewareDetailBean data, String msg) {
                      // HideLoading runs before the isCreate check, so the dialog is dismissed
                      // even when the reply is otherwise ignored.
                      HideLoading();
                      if (!isCreate()) return;

                      // The url is stored so that the attachment row's click listener can pass it
                      // to PreviewActivity.
                      url=data.getUrl();
                      mNameView.setText(data.getName());
                      mTimeView.setText("发布时间："+data.getEditTime());
                      mWebView.setText(data.getDescription());

                     // The extension is compared without regard to case, so "PPTX" picks the ppt
                     // icon. An extension that matches none of these branches leaves the icon as
                     // it is in the layout.
                     if(data.getExtname().equalsIgnoreCase("pdf")||data.getExtname().equalsIgnoreCase("pdfx")){
                         mAttIcon.setBackground(getResources().getDrawable(R.mipmap.pdf));
                     }else if(data.getExtname().equalsIgnoreCase("ppt")||data.getExtname().equalsIgnoreCase("pptx")){
                         mAttIcon.setBackground(getResources().getDrawable(R.mipmap.ppt));
                     }else if(data.getExtname().equalsIgnoreCase("doc")||data.getExtname().equalsIgnoreCase("docx")){
                         mAttIcon.setBackground(getResources().getDrawable(R.mipmap.word));
                     }else if(data.getExtname().equalsIgnoreCase("xls")||data.getExtname().equalsIgnoreCase("xlsx")){
                         mAttIcon.setBackground(getResources().getDrawable(R.mipmap.excel));
                     }
                      mAttNameView.setText(data.getOriname());
                  }
                  @Override
                  public void onFailed(int code, String msg) {
                      HideLoading();
                      if (!isCreate()) return;
                      showTip( msg);
                  }

                  @Override
                  public void onNextError(int code, String msg) {
                      HideLoading();
                      if (!isCreate()) return;
                      // Unlike onFailed, this path shows no message before calling
                      // LoginTask.ExitLogin.
                      LoginTask.ExitLogin(OnePhaseOneShiftCoursewareDetailActivity.this);
                  }
              }));


    }

}
