/*
 * Drives WXEntryActivity with the Intent the WeChat app would send after an authorisation, since
 * Robolectric has no WeChat installed. The response's state chooses the path. With wx_login, the
 * code is exchanged at basics/vxLogin/wxLogin, the user is logged in and the open login screen
 * closes. With wx_binding, the code goes to basics/vxLogin/binding, and the Mine screen and saved
 * user are updated.
 */
package com.zalvivan.safetrain.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.BaseSaving;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Login.LoginPreviewActivity;
import com.zalvivan.safetrain.ui.Mine.MineActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** WeChat login and binding: the WeChat app is absent, so its answer is the Intent it would send. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private StandInServer server;
    private BaseSaving saving;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        saving = SafeTrainApplication.getInstance().getBaseSaving();
        // Sticky events stay in the default bus between tests and would otherwise reach the
        // activities opened here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** What WeChat sends back after the user agreed: the auth answer with the SDK's message checksum. */
    static Intent weChatAnswer(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras in the form the SDK reads them
        // back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + SafeTrainApplication.WX_APP_ID;
        // The content, SDK version and package sent as extras are also the arguments of the
        // checksum extra, so they must change together.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void weChatLoginLogsTheBoundUserIn() {
        String token = server.login(TestServer.USER);
        // The server answers code wx-1 with the token of the logged-in user, so the login that
        // follows is for a known user.
        server.putJson("basics/vxLogin", "{\"code\":\"wx-1\",\"wxLogin\":\"" + token + "\"}");
        LoginPreviewActivity login = Robolectric.buildActivity(LoginPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPreviewActivity.class)).setup().get();
        // Lets the work the login screen queued on the main looper run before the button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.wx_login_btn).performClick();
        // Without WeChat the button only shows this toast; the reply is then delivered by building
        // the entry activity directly.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wx-1", "wx_login")).setup().get();
        // The entry handles the reply during setup and finishes itself; the login screen that was
        // already open finishes as well.
        assertTrue(entry.isFinishing());
        assertEquals("wx-1", server.requests("basics/vxLogin/wxLogin").get(0).query.get("code"));
        assertTrue(saving.IsLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theMineTabBindsWeChat() throws Exception {
        TestServer.login();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TextView label = mine.findViewById(R.id.wx_binding_tv);
        assertEquals("未绑定", label.getText().toString());

        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wx-2", "wx_binding")).setup();
        assertEquals("wx-2", server.requests("basics/vxLogin/binding").get(0).query.get("code"));
        // The label on the Mine screen opened before the reply changes without reopening the
        // screen.
        assertEquals("解除绑定", label.getText().toString());
        assertEquals(1, saving.getUserInfo().getUser().getIsWxBinding());
        // Binding must not also log in.
        assertTrue(server.requests("basics/vxLogin/wxLogin").isEmpty());
    }
}
