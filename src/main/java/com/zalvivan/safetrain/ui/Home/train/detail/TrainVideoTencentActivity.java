/*
 * Shows one training video article: it fetches the article by the id passed in the intent, fills
 * in the title, publish time, HTML content and attachment list, and loads a player page into the
 * X5WebView through a main-thread Handler. Viewing time is counted from startTime and sent to the
 * server on each pause, and again when an AddPointsEvent arrives after an attachment preview. When
 * the application's preventOnHook setting is on, a 10-minute timer shows a detection dialog that
 * either restarts the timer or closes the screen. Rotation switches the video area between full
 * screen and its saved portrait height.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.event.PreJobTrainObjectEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.train.dialog.DetectionDialogFragment;
import com.zalvivan.safetrain.ui.Integral.article.adapter.AttachmentListAdapter;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.article.bean.AttachmentListBean;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.tencent.smtt.sdk.WebChromeClient;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainVideoTencentActivity extends BaseActivity {

	/**
	 * Daemon timer created by startTimer, replaced on each start and cancelled in onDestroy.
	 */
	private Timer timer;
	/**
	 * id names the article to fetch and report; trainId goes into every read record and into
	 * PreJobTrainObjectEvent.
	 */
	private String id, trainId;

	@BindView(R.id.main_video)
	X5WebView mVideoView;
	@BindView(R.id.back)
	LinearLayout mBackBtn;
	@BindView(R.id.title)
	BoldFontTextView mTitleView;
	@BindView(R.id.time)
	RegularFontTextView mTimeView;
	@BindView(R.id.video_content)
	WebView mVideoContentView;
	@BindView(R.id.mVideoBottomLayout)
	LinearLayout mVideoBottomLayout;
	@BindView(R.id.rootView)
	LinearLayout mRootView;
	@BindView(R.id.file_recyclerView)
	RecyclerView mFileView;
	private AttachmentListAdapter attachmentAdapter;
	@BindView(R.id.skeleton_layout)
	LinearLayout mLayout;
	@BindView(R.id.loading_layout)
	LinearLayout mLoading;
	@BindView(R.id.view)
	RelativeLayout mView;
	private AudioManager mAudioManager;
	/**
	 * Portrait height of mView, captured 500 ms after BindView and restored when rotating back to
	 * portrait; it stays 0 until then.
	 */
	private int mViewHeight;
	private boolean mIsland = false; //竖屏0 横屏1
	private BroadcastTimerTask mTimerTask;
	/**
	 * Delay and period of the detection timer: 600 * 1000 ms is 10 minutes.
	 */
	private final long interval = 600 * 1000;
	/**
	 * Set when an attachment preview opens, so the following onPause skips its read record and the
	 * following onResume keeps startTime; onAddPointsEvent reports that span instead.
	 */
	private boolean mActivityIsOnPause = false;
	/**
	 * True between onPause and onResume; startPlay and the audio focus listener read it.
	 */
	private boolean isPause = false;
	/**
	 * Set on every onPause and by attachment clicks; onResume restarts the timer only when it is
	 * set, then clears it.
	 */
	private boolean mIsFirst = false;
	/**
	 * True while the detection dialog is up, so onResume does not restart the timer before the
	 * user answers.
	 */
	private boolean mDialogIsShow = false;

	@Override
	public void InitUI() {
		if (getIntent().getExtras() != null) {
			id = getIntent().getExtras().getString("id");
			trainId = getIntent().getExtras().getString("trainId");
			// Without extras nothing is fetched, and id and trainId stay null.
			getArticleDetail(id);
		}
		attachmentAdapter = new AttachmentListAdapter(this);
		initRecyclerView(mFileView, attachmentAdapter, true, 0);
		mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	}

	private long startTime;
	private BaseActivity.CustomWebClient mMyWebChromeClient;

	/**
	 * 绑定回调到view
	 */
	@Override
	public void BindView() {
		// Start of the first viewing span; onResume resets it except after a preview.
		startTime = System.currentTimeMillis();
		mMyWebChromeClient = new BaseActivity.CustomWebClient(mLoading);
		mVideoView.setWebViewClient(mMyWebChromeClient);
		mVideoView.addJavascriptInterface(new JsObject(), "onClick");
		sleep();
	}

	/**
	 * After 500 ms, swaps the skeleton placeholder for the bottom layout and stores mView's
	 * laid-out height for later portrait restores.
	 */
	private void sleep() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				mLayout.setVisibility(View.GONE);
				mVideoBottomLayout.setVisibility(View.VISIBLE);
				mViewHeight = mView.getHeight();
			}
		}, 500);
	}

	@Override
	public void SystemStatus() {
		StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
		StatusUtil.setSystemStatus(this, true, false);
	}

	/**
	 * 绑定事件
	 */
	@Override
	public void setListener() {
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In landscape the click goes to fullScreen() rather than closing the screen.
				if (mIsland) {
					fullScreen();
				}
				else {
					mVideoView.goBack();
					finish();
				}
			}
		});
		mVideoView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
			}
		});
		attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
			@Override
			public void toDetail(int position, AttachmentListBean bean) {
				// Ignores rapid repeat clicks.
				if (!ClickUtil.isFastClick()) return;
				mIsFirst = true;
				mActivityIsOnPause = true;
				Bundle bundle = new Bundle();
				bundle.putString("file_name", bean.getUrl());
				// The preview gets the current span start; onAddPointsEvent later takes a start
				// time from its event.
				bundle.putLong("time", startTime);
				bundle.putBoolean("is_train", true);
				jumpActivity(PreviewActivity.class, bundle, false);
			}
		});
	}

	@Override
	public int setLayout() {
		return R.layout.activity_base_video_tencent_details;
	}

	/**
	 * 切换屏幕状态
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			// Landscape: mView fills the parent, the bottom layout and back button hide, and the
			// window goes full screen.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mIsland = true;
				ViewGroup.LayoutParams params = mView.getLayoutParams();
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				mView.setLayoutParams(params);
				mVideoBottomLayout.setVisibility(View.GONE);
				mBackBtn.setVisibility(View.GONE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				mIsland = false;
				ViewGroup.LayoutParams params = mView.getLayoutParams();
				// Restores the height captured in sleep(); a rotation in the first 500 ms would
				// set 0.
				params.height = mViewHeight;
				mView.setLayoutParams(params);
				mVideoBottomLayout.setVisibility(View.VISIBLE);
				mBackBtn.setVisibility(View.VISIBLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
				StatusUtil.setSystemStatus(this, true, true);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取文章详情
	 */
	private void getArticleDetail(String id) {
		HttpLayer.getInstance().getIntegralApi().getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
					@Override
					public void onSucccess(ArticleBean bean, String msg) {
						// Returns early when isCreate() is false, as each callback here does, so
						// views of a closed screen are not touched.
						if (!isCreate()) return;
						mTitleView.setText(bean.getTitle());
						mTimeView.setText("发布时间：" + bean.getCreateTime());
						if (!DataUtils.isEmpty(bean.getContent())) {
							showWebView(mVideoContentView, bean.getContent());
						}
						else {
							mVideoContentView.setVisibility(View.GONE);
						}
						// The article's url value becomes the vid query parameter of the player
						// page.
						String url = "https://www.train-video.example/tx.html?vid="+bean.getUrl();
						startPlay(url);
						if (!DataUtils.isEmpty(bean.getAfList())) {
							attachmentAdapter.setData(bean.getAfList());
						}
					}

					@Override
					public void onFailed(int type, String msg) {
						if (!isCreate()) return;
						showTip(msg);
					}

					@Override
					public void onNextError(int errorCode, String msg) {
						if (!isCreate()) return;
						showTip(msg);
						// Unlike onFailed, onNextError also logs the user out through LoginTask.
						LoginTask.ExitLogin(TrainVideoTencentActivity.this);
					}
				}));
	}
	/**
	 * Created with the activity on the main thread; handleMessage loads the URL, sets a
	 * translucent window format and installs a plain WebChromeClient, replacing the one set in
	 * setListener.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {  //当handler收到消息时，候自动调用
			super.handleMessage(msg);
			String url = (String)msg.obj;
			mVideoView.loadUrl(url);
			getWindow().setFormat(PixelFormat.TRANSLUCENT);
			mVideoView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
			mVideoView.setWebChromeClient(new WebChromeClient());
		}
	};
	private void startPlay(String url) {
		Message msg = new Message();
		msg.obj = url;
		msg.what = 1;
		handler.sendMessage(msg);
		// While paused, the next onResume starts the timer.
		if (!isPause) {startTimer();}
	}

	private long endTime;
	private void addReadRecord() {
		endTime = System.currentTimeMillis();
		// Span length in milliseconds: startTime 1000 and endTime 61000 give timeLength 60000.
		long timeLength = endTime - startTime;
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("itemId", id);
		paramsMap.put("trainId", trainId);
		paramsMap.put("endTime", endTime);
		paramsMap.put("startTime", startTime);
		paramsMap.put("timeLength", timeLength);
		paramsMap.put("type", "1");
		HttpLayer.getInstance().getTrainApi().postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(paramsMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
					@Override
					public void onSucccess(String s, String msg) {
						// Tells subscribers that this trainId has a new record, also when the
						// reply comes after this screen has closed.
						EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
					}

					@Override
					public void onFailed(int type, String msg) {
						if (!isCreate()) return;
						showTip(msg);
					}

					@Override
					public void onNextError(int errorCode, String msg) {
						if (!isCreate()) return;
						showTip(msg);
						LoginTask.ExitLogin(TrainVideoTencentActivity.this);
					}
				}));
	}

	@Override
	protected void onResume() {
		if (mVideoView != null) {mVideoView.resumeTimers();}
		super.onResume();
		isPause = false;
		// A return from preview keeps the span started before it; any other resume starts a new
		// span, because onPause already reported the previous one.
		if (mActivityIsOnPause) {mActivityIsOnPause = false;} else startTime = System.currentTimeMillis();
		if(mIsFirst && !mDialogIsShow){startTimer();mIsFirst = false;}
	}

	@Override
	public void toBack() {
		mVideoView.goBack();
		finish();
	}

	@Override
	protected void onPause() {
		if (mVideoView != null) {mVideoView.pauseTimers();}
		// Pauses playback by running the page's own player.pause() script.
		mVideoView.loadUrl("javascript:player.pause();");
		super.onPause();
		isPause = true;
		// Reports the span just ended unless this pause comes from opening a preview.
		if (!mActivityIsOnPause) {addReadRecord();}
		mIsFirst = true;
		stopTimer();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN) //使用了粘性事件，接收后移除该事件
	public void onAddPointsEvent(AddPointsEvent event) {
		// The sticky event is removed first so it is handled once, even if the activity registers
		// again later.
		EventBusUtils.removeEvent(event);
		if (event != null && event.isAdd()) {
			// Reports the span from the event's start time to now, then starts the next span at
			// that endTime so the same time is not counted twice.
			startTime = event.getStarTime();
			addReadRecord();
			startTime = endTime;
		}
	}

	@Override
	public void registerEventBus() {
		EventBusUtils.registerEventBus(this);
	}

	@Override
	public void unregisterEventBus() {
		EventBusUtils.unregisterEventBus(this);
	}

	@Override
	public void onBackPressed() {
		mVideoView.goBack();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mVideoView != null) {mVideoView.destroy();}
		mAudioManager.abandonAudioFocus(audioFocusChangeListener);
		if (timer != null) {timer.cancel();}
	}

	private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			// While paused, a permanent focus loss triggers a request for transient focus.
			if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {requestAudioFocus();}// 失去焦点，获取焦点
		}
	};

	private void requestAudioFocus() {mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);}

	private void showTimeDialog() {
		final DetectionDialogFragment dialogFragment = new DetectionDialogFragment();
		dialogFragment.setCancelable(false);
		if (dialogFragment.isAdded()) {dialogFragment.dismiss();return;}
		dialogFragment.setPositiveClickListener(new DetectionDialogFragment.PositiveClickListener() {
			@Override
			public void onClick() {
				dialogFragment.dismiss();
				mDialogIsShow = false;
				startTimer();
			}
		});
		dialogFragment.setNegativeClickListener(new DetectionDialogFragment.NegativeClickListener() {
			@Override
			public void onClick() {
				dialogFragment.dismiss();
				mDialogIsShow = false;
				stopTimer();
				finish();
			}
		});
		dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
		mDialogIsShow = true;
	}

	private void stopTimer() {
		// Cancels only the task; the Timer thread lives on until startTimer or onDestroy cancels
		// it.
		if (timer != null) {mTimerTask.cancel();}
	}

	private void startTimer() {
		// Does nothing unless the application's preventOnHook setting is on, so timer and
		// mTimerTask may stay null.
		if(!SafeTrainApplication.getInstance().getPreventOnHook()) return;
		// Any previous timer is cancelled so that only one schedule runs.
		if (timer != null) {timer.cancel();}
		timer = null;
		mTimerTask = null;
		if (timer == null) {
			Log.d("BroadcastTimerTask", "Timer");
			timer = new Timer(true);
		}
		if (mTimerTask == null) {
			mTimerTask = new BroadcastTimerTask();
			// First run after one interval, then every interval after that.
			timer.schedule(mTimerTask, interval, interval);
		}
	}

	/**
	 * Runs on the timer thread and moves to the UI thread; it cancels itself before showing the
	 * dialog, so each startTimer leads to at most one dialog.
	 */
	private class BroadcastTimerTask extends TimerTask {// 实现定时器
		public void run() {
			TrainVideoTencentActivity.this.runOnUiThread(new Runnable() { // UI thread
				@Override
				public void run() {
					stopTimer();
					showTimeDialog();
				}
			});
		}
	}
}
