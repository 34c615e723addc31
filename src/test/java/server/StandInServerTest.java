/*
 * Talks to StandInServer over HTTP through the app's Retrofit interfaces, RxJava call adapter and
 * CustomGsonConverterFactory, so replies and errors are parsed as in the app. Each test starts a
 * new server loaded from data.json and stops it afterwards, so records one test adds, moves or
 * deletes are not seen by the next. The tests cover login and token checks, paging, follow-up
 * records moved by state, and deletes by id list.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvivan.safetrain.http.api.DualDefenseApi;
import com.zalvivan.safetrain.http.api.FavoritesApi;
import com.zalvivan.safetrain.http.api.HomeApi;
import com.zalvivan.safetrain.http.api.LoginApi;
import com.zalvivan.safetrain.http.resp.ApiException;
import com.zalvivan.safetrain.http.resp.BaseHttpResult;
import com.zalvivan.safetrain.http.resp.BaseListResp;
import com.zalvivan.safetrain.http.resp.CustomGsonConverterFactory;
import com.zalvivan.safetrain.ui.Home.bean.NoticeBean;
import com.zalvivan.safetrain.utils.MD5Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The stand-in server through the app's own Retrofit interfaces and converter. */
public class StandInServerTest {

    private StandInServer server;
    private LoginApi loginApi;
    private HomeApi homeApi;
    private DualDefenseApi dualDefenseApi;
    private FavoritesApi favoritesApi;

    @Before
    public void start() throws Exception {
        // The base URL is read back from the server rather than fixed, since the port is given as
        // 0.
        server = new StandInServer(0).loadFile("stubs/server/data.json").start();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create()).build();
        loginApi = retrofit.create(LoginApi.class);
        homeApi = retrofit.create(HomeApi.class);
        dualDefenseApi = retrofit.create(DualDefenseApi.class);
        favoritesApi = retrofit.create(FavoritesApi.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Logs in with the fixed mobile number and returns the token from the reply's data; the
     * password goes as its MD5 digest.
     */
    private String login(String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("from", "learnApp");
        map.put("mobileNumber", "13800000000");
        map.put("pwd", MD5Utils.getMD5Str(pwd));
        // blockingFirst waits for the reply; an error reply comes out of the converter as an
        // ApiException thrown here.
        return loginApi.login(json(map)).blockingFirst().getData();
    }

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    @Test
    public void loginChecksTheCredentialsAndLaterCallsTheToken() {
        try {
            login("wrong");
            throw new AssertionError("a wrong password logged in");
        } catch (ApiException expected) {
            // A wrong password gives some non-zero error code, while an unknown token gives
            // exactly 4001.
            assertTrue(expected.getmErrorCode() != 0);
        }
        try {
            loginApi.getUserInfo("no-such-token").blockingFirst();
            throw new AssertionError("an unknown token passed");
        } catch (ApiException expected) {
            assertEquals(4001, expected.getmErrorCode());
        }
        String token = login("safe1234");
        assertNotNull(token);
        assertEquals("13800000000", loginApi.getUserInfo(token).blockingFirst().getData().getUser().getMobileNumber());
        // The token passed to getUserInfo reaches the server as the request's authorization.
        assertEquals(token, server.requests("basics/auth").get(1).authorization);
    }

    @Test
    public void pagesComeFromTheCollectionByCurrentAndSize() {
        String token = login("safe1234");
        // Cleared first, so the total counts only the three notices added below.
        server.clear("learn/notice");
        for (int i = 1; i <= 3; i++) {
            server.putJson("learn/notice", "{\"id\":" + i + ",\"title\":\"通知" + i + "\"}");
        }
        Map<String, Object> query = new HashMap<>();
        query.put("current", 2);
        query.put("size", 2);
        // Page 2 of size 2 starts after (2 - 1) × 2 = 2 records, so of three notices only the
        // third is returned. The total still counts all three and arrives as a string.
        BaseHttpResult<BaseListResp<NoticeBean>> page = homeApi.getNoticeList(token, json(query)).blockingFirst();
        assertEquals("3", page.getData().getTotal());
        assertEquals(1, page.getData().getRecords().size());
        assertEquals("通知3", page.getData().getRecords().get(0).getTitle());
    }

    /**
     * Scans a collection for the first record whose sn matches; gives null when none does.
     */
    private JsonObject record(String collection, String sn) {
        for (JsonElement r : server.collection(collection)) {
            if (sn.equals(r.getAsJsonObject().get("sn").getAsString())) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void followUpsMoveARecordOnlyWhenTheRequestHasTheirValues() {
        String token = login("safe1234");
        Map<String, Object> notADanger = new HashMap<>();
        notADanger.put("hiddenTroubleSn", "HT1");
        notADanger.put("consequence", "1");
        // Only the sn and a consequence are sent: the task's state becomes 2, but no rectification
        // record for HT1 is made.
        dualDefenseApi.hiddenExamine(token, json(notADanger)).blockingFirst();
        assertEquals(2, record("learn/doubleHiddenTroubleTask", "HT1").get("state").getAsInt());
        assertNull(record("learn/doubleHiddenTroubleRectificationRecord", "HT1"));

        Map<String, Object> passed = new HashMap<>();
        passed.put("hiddenTroubleSn", "HT3");
        passed.put("state", 1);
        // State 1 passes the review: both the review record and the rectification record of HT3
        // move to state 2.
        dualDefenseApi.hiddenReviewReport(token, json(passed)).blockingFirst();
        assertEquals(2, record("learn/doubleHiddenTroubleReviewRecord", "HT3").get("state").getAsInt());
        assertEquals(2, record("learn/doubleHiddenTroubleRectificationRecord", "HT3").get("state").getAsInt());
    }

    @Test
    public void aDeleteRemovesOnlyTheRecordsItNames() {
        String token = login("safe1234");
        // 管理收藏夹的删除：所选文章的 id 列表（空列表：一个也不删）
        favoritesApi.deleteFavoritesArticle(token, RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(List.of()))).blockingFirst();
        // data.json holds two favourite articles, and the empty list left both.
        assertEquals(2, server.collection("learn/favoritesArticle").size());
        favoritesApi.deleteFavoritesArticle(token, RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(List.of("1")))).blockingFirst();
        // The list names ids as strings; deleting "1" leaves only the article with id 2.
        assertEquals(1, server.collection("learn/favoritesArticle").size());
        assertEquals("2", server.collection("learn/favoritesArticle").get(0).getAsJsonObject().get("id").getAsString());
    }
}
