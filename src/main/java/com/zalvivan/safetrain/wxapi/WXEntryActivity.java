/*
 * Sends a WeChat authorization request, and receives WeChat's callbacks in an Activity that exists
 * only to pass them on. The application's shared IWXAPI parses each incoming Intent and calls
 * onReq or onResp. A successful authorization posts its code on the event bus, with a flag telling
 * whether its state was the login state, and each path ends by finishing the page.
 */
package com.zalvivan.safetrain.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Mine.event.WxBindingEvent;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

/**
 * 微信回调页面：微信授权后打开本页面（包名.wxapi.WXEntryActivity），授权码和 state 以 WxBindingEvent
 * 交给登录页（state "wx_login"）或我的页面（"wx_binding"，绑定微信）。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /*** 微信登录的 state，其余为绑定微信 ***/
    public static final String STATE_LOGIN = "wx_login";

    /**
     * 发起微信授权；未安装微信时只提示
     */
    public static void wxLogin(Activity activity, IWXAPI api, String state) {
        // Without the client installed the request cannot be delivered, so the user only gets a
        // tip.
        if (api == null || !api.isWXAppInstalled()) {
            ToolUtil.showTip(activity, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat hands the state back unchanged in the response, which is how onResp tells a login
        // from a binding.
        req.state = state;
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest callback when this page is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * 不是微信发来的 Intent 时直接关闭
     */
    private void handleIntent(Intent intent) {
        IWXAPI api = SafeTrainApplication.getInstance().getsApi();
        // A false result means the SDK could not take this Intent, so the page closes at once.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing, but still reach the finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // Only the authorization code leaves this page; any state other than
                    // "wx_login" posts false.
                    EventBusUtils.post(new WxBindingEvent(authResp.code, STATE_LOGIN.equals(authResp.state)));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToolUtil.showTip(this, "已取消授权");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToolUtil.showTip(this, "已拒绝授权");
                    break;
                default:
                    ToolUtil.showTip(this, "授权失败");
                    break;
            }
        }
        finish();
    }
}
