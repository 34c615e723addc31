package com.zalvivan.safetrain.ui.live;

import static com.zalvivan.safetrain.ui.Integral.IntegralTest.freshEventBus;
import static com.zalvivan.safetrain.ui.laws.TestUi.allowAllFilesAccess;
import static com.zalvivan.safetrain.ui.laws.TestUi.click;
import static com.zalvivan.safetrain.ui.laws.TestUi.idle;
import static com.zalvivan.safetrain.ui.laws.TestUi.next;
import static com.zalvivan.safetrain.ui.laws.TestUi.open;
import static com.zalvivan.safetrain.ui.laws.TestUi.row;
import static com.zalvivan.safetrain.ui.laws.TestUi.texts;
import static com.zalvivan.safetrain.ui.laws.TestUi.toast;
import static com.zalvivan.safetrain.ui.laws.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.TestServer;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.api.LiveApi;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.ui.Home.MessageDetailActivity;
import com.zalvivan.safetrain.ui.board.BoardAudienceActivity;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.live.recording.LiveRecordingVideoPlayActivity;
import com.zalvivan.safetrain.ui.live.ui.LiveBroadcastAnchorActivity;
import com.zalvivan.safetrain.ui.live.ui.LiveBroadcastAudienceActivity;
import com.zalvivan.safetrain.ui.live.ui.LiveFinishActivity;
import com.zalvivan.safetrain.ui.live.ui.LiveListActivity;
import com.zalvivan.safetrain.ui.live.ui.MyLiveListActivity;
import com.zalvivan.safetrain.ui.live.ui.SearchLiveListActivity;
import com.zalvivan.safetrain.ui.live.ui.common.utils.TCUtils;
import com.zalvivan.safetrain.ui.live.ui.widget.feature.FeatureConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * 在线授课：消息进入的直播列表、搜索、观看（摄像头直播与屏幕共享）、结束页与回放、我的授课与开播。
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * LIVE is the stored room collection that endingABroadcastReportsItsViewers edits; RECORD is
     * the path the watch screens post to when a viewer enters.
     */
    static final String LIVE = "learn/live";
    static final String RECORD = "learn/liveUserRecord/add";
    private StandInServer server;

    /**
     * Tests read requests(...).get(0) and assert isEmpty, so they depend on the server from
     * TestServer.start holding no requests left over from earlier tests.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        freshEventBus();
        TestServer.login();
    }

    /**
     * 消息中心里某一类消息的记录页，如 MessageListActivity 所开（type 为消息类型）；点第一条记录，打开它所去的界面
     */
    public static Intent fromMessage(String type) {
        // The message type goes in the "type" extra; row() lays the list out first when row 0 has
        // no view holder yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("type", type);
        MessageDetailActivity messages = open(MessageDetailActivity.class, intent);
        click(row((RecyclerView) messages.findViewById(R.id.recycleView), 0));
        // Returns the started intent without opening it, so the caller can check its target class
        // first; it is null if the tap started nothing.
        return shadowOf(messages).getNextStartedActivity();
    }

    private static LiveListActivity openList() {
        // Opens the list with a bare intent and no extras, unlike the message path, which passes
        // on whatever the message screen put in.
        return open(LiveListActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class));
    }

    private static View room(Activity list, int position) {
        // Also used on MyLiveListActivity, which shows its rooms under the same
        // R.id.live_RecyclerView id.
        return row((RecyclerView) list.findViewById(R.id.live_RecyclerView), position);
    }

    @Test
    public void aLiveMessageOpensTheRoomListWhoseTabsFilterByState() {
        Intent started = fromMessage("7");
        assertEquals(LiveListActivity.class.getName(), started.getComponent().getClassName());
        // The intent from the message screen is opened as is, so the list has to work with the
        // extras that screen sets.
        LiveListActivity list = open(LiveListActivity.class, started);

        assertEquals("在线授课", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.live_RecyclerView)).getAdapter().getItemCount());
        assertTrue(texts(room(list, 0)).containsAll(java.util.Arrays.asList(
                "授课中", "有限空间作业安全", "李讲师", "2024-05-01 09:00")));
        // The first appList request sends an empty liveState, which lists rooms of every state;
        // that is why four rows show here.
        assertEquals("", server.requests("learn/live/appList").get(0).params.get("liveState").getAsString());

        click(list.findViewById(R.id.live_over));
        // last() picks the newest request, because the first one is still the unfiltered initial
        // load.
        assertEquals("2", last("learn/live/appList").params.get("liveState").getAsString());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.live_RecyclerView)).getAdapter().getItemCount());
        assertEquals("消防器材使用", ((TextView) room(list, 0).findViewById(R.id.live_name_tv)).getText().toString());
    }

    @Test
    public void aRoomOpensByItsStateAndMode() {
        // Rooms by position: 0 is live with a camera, 3 is live with screen sharing, 1 has ended
        // and 2 has not started; each tap is checked against a different target.
        LiveListActivity list = openList();

        click(room(list, 0));
        Intent watch = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveBroadcastAudienceActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("91", watch.getStringExtra("roomId"));
        assertEquals("T01", watch.getStringExtra("anchorId"));
        assertEquals("L1", watch.getStringExtra("id"));
        // 进房签名是服务端为本人所签的
        assertEquals("U0001", server.requests("basics/cos/genUserSig").get(0).query.get("userSn"));
        // signed(false) asks the same LiveApi for the camera signature, so the extra has to match
        // what the server signs for this user.
        assertEquals(signed(false), watch.getStringExtra("user_sig"));

        click(room(list, 3));
        Intent board = shadowOf(list).getNextStartedActivity();
        assertEquals(BoardAudienceActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(signed(true), board.getStringExtra("user_sig"));
        // The two signatures must differ, which proves the screen-share path asked for its own web
        // signature and did not reuse the camera one.
        assertNotEquals(watch.getStringExtra("user_sig"), board.getStringExtra("user_sig"));

        click(room(list, 1));
        Intent ended = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), ended.getComponent().getClassName());
        assertEquals("L2", ended.getStringExtra("id"));

        click(room(list, 2));
        assertEquals("直播未开始!", toast());
        // getNextStartedActivity removes each intent it returns, so the earlier intents are
        // already gone and null here means tapping room 2 started nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void searchSendsTheTypedNameAndListsWhatMatches() {
        LiveListActivity list = openList();
        click(list.findViewById(R.id.search_layout));
        SearchLiveListActivity search = next(list, SearchLiveListActivity.class);

        EditText name = search.findViewById(R.id.name_et);
        // Typing alone sends nothing; the IME search action triggers the request, and idle(1000)
        // lets the response arrive and the list render.
        name.setText("消防");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);

        assertEquals("消防", last("learn/live/appList").params.get("name").getAsString());
        RecyclerView found = search.findViewById(R.id.mRecycleView);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("消防器材使用", ((TextView) row(found, 0).findViewById(R.id.live_name_tv)).getText().toString());
    }

    @Test
    public void watchingEntersTheRoomRecordsTheViewerAndShowsTheBrief() {
        LiveListActivity list = openList();
        click(room(list, 0));
        LiveBroadcastAudienceActivity watch = next(list, LiveBroadcastAudienceActivity.class);

        assertEquals("有限空间作业安全", ((TextView) watch.findViewById(R.id.title)).getText().toString());
        // The count of 12 comes from the stored room L1, not from anyone joining during the test.
        assertEquals("12", ((TextView) watch.findViewById(R.id.person_count_tv)).getText().toString());
        // 讲师尚未进房：显示离开提示
        assertEquals(View.VISIBLE, watch.findViewById(R.id.tv_anchor_leave).getVisibility());
        StandInServer.Request entered = server.requests(RECORD).get(0);
        assertEquals("L1", entered.params.get("liveId").getAsString());
        // The enter record carries type 1 together with the room id and the logged-in user's
        // number.
        assertEquals(1, entered.params.get("type").getAsInt());
        assertEquals("U0001", entered.params.get("userSn").getAsString());

        click(watch.findViewById(R.id.live_brief_btn));
        // The brief opens as a plain dialog, so it is taken as the latest dialog rather than found
        // in the activity's views.
        Dialog brief = ShadowDialog.getLatestDialog();
        assertEquals("授课讲师：李讲师", ((TextView) brief.findViewById(R.id.live_teacher_tv)).getText().toString());
        assertEquals("预计时长：2小时", ((TextView) brief.findViewById(R.id.live_total_time)).getText().toString());
    }

    @Test
    public void screenShareRoomEntersShowsTheCountAndOpensItsPanels() {
        LiveListActivity list = openList();
        click(room(list, 3));
        BoardAudienceActivity board = next(list, BoardAudienceActivity.class);

        assertEquals("安全生产法解读", ((TextView) board.findViewById(R.id.title_name)).getText().toString());
        assertEquals("8", ((TextView) board.findViewById(R.id.person_count_tv_number)).getText().toString());
        assertEquals("L4", server.requests(RECORD).get(0).params.get("liveId").getAsString());

        click(board.findViewById(R.id.brief_tv));
        assertEquals(View.VISIBLE, board.findViewById(R.id.brief_view).getVisibility());
        // brief_tv is both the tab that was tapped and the text view inside brief_view; looking it
        // up inside brief_view reaches the text, because a lookup on the activity finds the tab
        // first.
        assertEquals("屏幕共享讲解新修订条文", ((TextView) board.findViewById(R.id.brief_view).findViewById(R.id.brief_tv)).getText().toString());
        click(board.findViewById(R.id.course_tv));
        assertEquals(View.GONE, board.findViewById(R.id.brief_view).getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.course_view).getVisibility());
    }

    @Test
    public void anEndedRoomShowsItsSummaryAndPlaysTheRecording() {
        LiveListActivity list = openList();
        click(room(list, 1));
        LiveFinishActivity finish = next(list, LiveFinishActivity.class);

        // 01:02:05 is one hour, two minutes and five seconds, formatted from the stored length of
        // room L2.
        assertEquals("授课时长：01:02:05", ((TextView) finish.findViewById(R.id.live_time)).getText().toString());
        assertEquals("30", ((TextView) finish.findViewById(R.id.user_top_text)).getText().toString());
        assertEquals("45", ((TextView) finish.findViewById(R.id.total_person_count_text)).getText().toString());
        click(finish.findViewById(R.id.see_live_btn));
        LiveRecordingVideoPlayActivity play = next(finish, LiveRecordingVideoPlayActivity.class);

        assertEquals("消防器材使用", ((TextView) play.findViewById(R.id.title_name)).getText().toString());
        assertEquals("授课讲师：李讲师", ((TextView) play.findViewById(R.id.live_teacher_tv)).getText().toString());
        // 两段回放时列出回放
        RecyclerView parts = play.findViewById(R.id.playback_recycleView);
        assertEquals(View.VISIBLE, play.findViewById(R.id.playback_layout).getVisibility());
        assertEquals(2, parts.getAdapter().getItemCount());
        // 第一段回放在放：时长读自服务端所给的文件，进度随时间走
        assertEquals("00:12", ((TextView) play.findViewById(R.id.main_totally_time)).getText().toString());
        idle(2000);
        // idle(2000) moves the looper clock two seconds, so the player's progress reads 00:02
        // against the 00:12 total.
        assertEquals("00:02", ((TextView) play.findViewById(R.id.main_current_time)).getText().toString());
        click(play.findViewById(R.id.course_two_btn));
        RecyclerView files = play.findViewById(R.id.course_recycleView);
        assertEquals(View.VISIBLE, files.getVisibility());
        // 课件打开后显示服务端所给的文件
        click(row(files, 0));
        // The click above only started the preview intent; access is granted before next() builds
        // PreviewActivity, which checks all-files access when it starts.
        allowAllFilesAccess();
        PreviewActivity preview = next(play, PreviewActivity.class);
        View reader = preview.findViewById(R.id.tbs_frameLayout);
        // Polls in 100 ms steps for up to 100 rounds, ten seconds of looper time, until the reader
        // shows any text.
        for (int i = 0; i < 100 && texts(reader).isEmpty(); i++) {
            idle(100);
        }
        // The message is the list of rendered texts, so a failure shows what the reader displayed
        // instead of the file name.
        assertTrue(texts(reader).toString(), texts(reader).contains("standard-gb30871.pdf"));
    }

    /** 服务端为本人（U0001）所签的进房签名，摄像头直播的或屏幕共享的 */
    private static String signed(boolean web) {
        // Calls LiveApi directly with the stored login token and blocks for the first result; web
        // picks the screen-share signature, otherwise the camera one.
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();
        LiveApi api = HttpLayer.getInstance().getLiveApi();
        return (web ? api.getWebLiveUserSig(token, "U0001") : api.getLiveUserSig(token, "U0001")).blockingFirst().getData();
    }

    @Test
    public void aTeacherStartsAndEndsTheirBroadcast() {
        // Permissions are granted before any screen opens, so the anchor starts its preview
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveListActivity list = openList();
        click(list.findViewById(R.id.my_live));
        MyLiveListActivity mine = next(list, MyLiveListActivity.class);
        assertEquals("我的授课", ((TextView) mine.findViewById(R.id.title)).getText().toString());
        // 只有本人（张安全）讲的课
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.live_RecyclerView)).getAdapter().getItemCount());
        assertEquals("预告", ((TextView) room(mine, 0).findViewById(R.id.live_state_tv)).getText().toString());

        click(room(mine, 0));
        // The check request for L3 is sent before the anchor screen is started.
        assertEquals("L3", server.requests("learn/live/check").get(0).params.get("id").getAsString());
        LiveBroadcastAnchorActivity anchor = next(mine, LiveBroadcastAnchorActivity.class);
        // 摄像头与麦克风已允许：开启预览，不提示
        assertNotEquals("请允许使用摄像头和麦克风，才能开始直播", toast());
        click(anchor.findViewById(R.id.star_live_btn_layout));
        // The countdown image appears right after the tap; idle(3000) runs the countdown through,
        // and the start request is only checked after it.
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.live_count_down_image).getVisibility());
        idle(3000);

        assertEquals("L3", server.requests("learn/live/start").get(0).params.get("id").getAsString());
        assertEquals(View.GONE, anchor.findViewById(R.id.live_yes_layout_view).getVisibility());
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.person_count_layout).getVisibility());

        click(anchor.findViewById(R.id.cancel_liv_btn));
        // The exit dialog is a framework DialogFragment here, so it is looked up through
        // getFragmentManager and not a support fragment manager.
        Dialog ask = ((DialogFragment) anchor.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment")).getDialog();
        // withText searches the dialog's decor view for the button labelled "确定" and returns null
        // if no view shows exactly that text.
        click(withText(ask.getWindow().getDecorView(), "确定"));
        StandInServer.Request ended = server.requests("learn/live/end").get(0);
        assertEquals("L3", ended.params.get("id").getAsString());
        assertTrue(ended.params.has("realTimeLength"));
        LiveFinishActivity finish = next(anchor, LiveFinishActivity.class);
        assertTrue(anchor.isFinishing());
        // 结束页与我的授课读回服务端所存：时长、已结束
        assertEquals("授课时长：" + TCUtils.formattedTime(ended.params.get("realTimeLength").getAsLong()),
                ((TextView) finish.findViewById(R.id.live_time)).getText().toString());
        // Reopening with the same intent fetches the list again, which now shows L3 as ended.
        MyLiveListActivity again = open(MyLiveListActivity.class, mine.getIntent());
        assertEquals("已结束", ((TextView) room(again, 0).findViewById(R.id.live_state_tv)).getText().toString());
    }

    @Test
    public void endingABroadcastReportsItsViewers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // 开播后房间里有 5 位观众
        com.google.gson.JsonArray lives = server.collection(LIVE);
        for (com.google.gson.JsonElement e : lives) {
            if ("L3".equals(e.getAsJsonObject().get("id").getAsString())) {
                e.getAsJsonObject().addProperty("userCount", "5");
            }
        }
        server.clear(LIVE).putJson(LIVE, lives.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastAnchorActivity.class);
        intent.putExtra("id", "L3");
        intent.putExtra("roomId", "93");
        intent.putExtra("userId", "U0001");
        // The room id and user come from the extras alone, without going through the list or the
        // check request.
        LiveBroadcastAnchorActivity anchor = open(LiveBroadcastAnchorActivity.class, intent);
        click(anchor.findViewById(R.id.star_live_btn_layout));
        idle(3000);
        assertEquals("5", ((TextView) anchor.findViewById(R.id.person_count_tv)).getText().toString());

        click(anchor.findViewById(R.id.cancel_liv_btn));
        Dialog ask = ((DialogFragment) anchor.getFragmentManager().findFragmentByTag("ExitConfirmDialogFragment")).getDialog();
        click(withText(ask.getWindow().getDecorView(), "确定"));
        StandInServer.Request ended = server.requests("learn/live/end").get(0);
        // Both the peak and the total viewer counts sent at the end equal the five viewers shown
        // while live.
        assertEquals(5, ended.params.get("userPeakCount").getAsInt());
        assertEquals(5, ended.params.get("userWatchCount").getAsInt());
        LiveFinishActivity finish = next(anchor, LiveFinishActivity.class);
        assertEquals("5", ((TextView) finish.findViewById(R.id.user_top_text)).getText().toString());
        assertEquals("5", ((TextView) finish.findViewById(R.id.total_person_count_text)).getText().toString());
    }

    @Test
    public void eachResolutionEntryAppliesItsOwnResolution() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastAnchorActivity.class);
        intent.putExtra("id", "L3");
        intent.putExtra("userId", "U0001");
        // No permissions are granted in this test; only the resolution sheet is used, and no
        // broadcast is started.
        LiveBroadcastAnchorActivity anchor = open(LiveBroadcastAnchorActivity.class, intent);
        click(anchor.findViewById(R.id.definition_btn_layout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(row((RecyclerView) sheet.findViewById(R.id.recycleView), 2));
        // 高清（720P）：TRTC 的 1280x720
        assertEquals(112, FeatureConfig.getInstance().getVideoResolution());
        click(anchor.findViewById(R.id.definition_btn_layout));
        sheet = ShadowDialog.getLatestDialog();
        click(row((RecyclerView) sheet.findViewById(R.id.recycleView), 3));
        // 超清（1080P）：TRTC 的 1920x1080
        assertEquals(114, FeatureConfig.getInstance().getVideoResolution());
    }

    @Test
    public void leavingBeforeTheBroadcastStartsReportsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastAnchorActivity.class);
        intent.putExtra("id", "L3");
        // The user id differs from the logged-in U0001; the test checks only that leaving early
        // sends nothing.
        intent.putExtra("userId", "T01");
        LiveBroadcastAnchorActivity anchor = open(LiveBroadcastAnchorActivity.class, intent);

        // Back is pressed as a key event before the start button is ever tapped, so no start
        // request exists for the end request to follow.
        anchor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(anchor.isFinishing());
        assertTrue(server.requests("learn/live/start").isEmpty());
        assertTrue(server.requests("learn/live/end").isEmpty());
    }

    private StandInServer.Request last(String path) {
        java.util.List<StandInServer.Request> sent = server.requests(path);
        // Returns the newest request for the path and throws IndexOutOfBoundsException when none
        // was sent.
        return sent.get(sent.size() - 1);
    }
}
