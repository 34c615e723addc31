/*
 * Lets the user name a new favorites folder or rename an existing one, then sends the name to the
 * server. InitUI reads optional "name" and "id" extras. A non-empty name switches the title to
 * edit mode, fills in the field and raises the keyboard. The OK button checks the trimmed text and
 * picks addFavorites or updateFavorites from those extras. Both requests run on an IO thread and
 * report back on the main thread; on success they post a CreateFavoritesEvent carrying the entered
 * name and close the screen.
 */
package com.zalvivan.safetrain.ui.favorites;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.favorites.event.CreateFavoritesEvent;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CreateFavoritesActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ok_btn)
    TextView okBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.edit_name)
    EditText editName;

    /**
     * Existing folder name from the launching intent; empty or null means the screen starts in
     * create mode.
     */
    private String mName;
    /**
     * Server id of the folder being renamed; only updateFavorites puts it in the request body.
     */
    private String mId;

    @Override
    public int setLayout() {
        return R.layout.activity_create_favorites;
    }

    @Override
    public void InitUI() {
        // Both extras are optional; without them the fields stay null and the OK button creates a
        // new folder.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mName = getIntent().getExtras().getString("name");
            mId = getIntent().getExtras().getString("id");
        }
        // Edit mode for the title and prefill is chosen by the name extra alone; the id is not
        // checked here.
        if (!DataUtils.isEmpty(mName)) {
            title.setText("编辑收藏夹");
            editName.setText(mName);
        }
        // Focuses the name field and asks the window to keep the soft keyboard visible, so typing
        // can start without a tap.
        showSoftInputFromWindow(this, editName);

    }

    @Override
    public void BindView() {

    }

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener((v) -> {
            finish();
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, so "   " shows the prompt toast and sends
                // no request.
                if (DataUtils.isEmpty(editName.getText().toString().trim())) {
                    ToastUtils.showShort("请输入收藏夹名称!");
                    return;
                }
                // A new folder is created only when both extras are empty; if either was supplied
                // the update path runs, e.g. name "Work" with id "12" sends a rename for folder
                // 12.
                if (DataUtils.isEmpty(mName) && DataUtils.isEmpty(mId)) {
                    addFavorites();
                } else {
                    updateFavorites();
                }
            }
        });
    }

    private void addFavorites() {
        // The body holds the trimmed name and the current user's userSn; the token travels
        // separately as the first API argument.
        Map<String, Object> map = new HashMap<>(16);
        map.put("name", editName.getText().toString().trim());
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getFavoritesApi().addFavorites(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String object, String msg) {
                        // The response can arrive after the activity is gone; isCreate() keeps the
                        // callback from touching views or calling finish then.
                        if (!isCreate()) {
                            return;
                        }
                        // Listeners get the name through CreateFavoritesEvent before this screen
                        // closes.
                        EventBusUtils.post(new CreateFavoritesEvent(editName.getText().toString()));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // A server-side failure only shows the message and keeps the screen open
                        // with the entered text, so the user can retry.
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Shows the message, then hands this activity to LoginTask.ExitLogin.
                        showTip(message);
                        LoginTask.ExitLogin(CreateFavoritesActivity.this);
                    }
                }));
    }

    /**
     * Same flow as addFavorites, but it calls updateFavorites and adds the folder id to the body
     * so the server knows which folder to rename.
     */
    private void updateFavorites() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("name", editName.getText().toString().trim());
        map.put("id", mId);
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getFavoritesApi().updateFavorites(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String object, String msg) {
                        // Same teardown guard as in addFavorites.
                        if (!isCreate()) {
                            return;
                        }
                        EventBusUtils.post(new CreateFavoritesEvent(editName.getText().toString()));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(CreateFavoritesActivity.this);
                    }
                }));
    }

    /**
     * 自动弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity ctx, EditText editText) {
        // The view is made focusable in both touch and non-touch modes first, so requestFocus can
        // succeed even if the layout turned focus off.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard when it gains
        // focus, rather than waiting for a tap on the field.
        ctx.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
