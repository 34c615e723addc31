/*
 * Sends a request to cancel one favorites entry and reports the result with short toasts. The
 * instance holds no state, and a sign-out through the passed context is triggered only when the
 * response handler reports onNextError.
 */
package com.zalvivan.safetrain.ui.favorites;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavoritesUtils {

  /**
   * Returns a new, stateless instance on each call.
   */
  public static FavoritesUtils getIntent() {
    return new FavoritesUtils();
  }

  //取消收藏
  public void cancelFavorites(final Context context,String favoritesId) {
    // Sends the stored token and the given id, runs on the io scheduler and shows results on the
    // main thread.
    HttpLayer.getInstance().getFavoritesApi()
        .cancelFavorites(SafeTrainApplication.getInstance().getBaseSaving().getToken(), favoritesId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
          @Override
          public void onSucccess(String o, String message) {
            ToastUtils.showShort("取消收藏成功");
          }

          @Override
          public void onFailed(int code, String message) {
            ToastUtils.showShort(message);
          }

          @Override
          public void onNextError(int code, String message) {
            // Uses the caller's context to sign the user out; no toast is shown on this path.
            LoginTask.ExitLogin(context);
          }
        }));
  }
}
