package com.zalvivan.safetrain;

import android.os.SystemClock;

import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/**
 * The stand-in server for tests. The app keeps one Retrofit (and its API proxies) per process, so
 * one server serves every test of a sandbox; its clock is the host's. Rx runs on the calling thread, so a request has
 * returned and its callback has run when the call that started it returns.
 */
public final class TestServer {

    public static final String USER = "13800000000";

    private static StandInServer server;

    private TestServer() {
    }

    /** Starts the server once, points the app at it and initialises the app's network layer. */
    public static synchronized StandInServer start() throws Exception {
        if (server == null) {
            server = new StandInServer(0).start();
            System.setProperty("safetrain.server", "http://127.0.0.1:" + server.port() + "/");
        }
        server.loadFile("stubs/server/data.json");
        server.clearRequests();
        // the server's clock goes on with the app's (the host's), from the machine's time now
        Instant now = Instant.now();
        long up = SystemClock.uptimeMillis();
        StandInServer.clock = new Clock() {
            @Override
            public ZoneId getZone() {
                return ZoneId.systemDefault();
            }

            @Override
            public Clock withZone(ZoneId zone) {
                return this;
            }

            @Override
            public Instant instant() {
                return now.plusMillis(SystemClock.uptimeMillis() - up);
            }
        };
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        SafeTrainApplication.getInstance().initSafeTrain(true, true);
        return server;
    }

    /** Logs USER in as LoginActivity does after a good password: token, user info, login flag. */
    public static void login() throws Exception {
        start();
        loginAs(USER);
    }

    /** Logs a user of the running server's data in as LoginActivity does (token, user info, login flag), keeping the data. */
    public static void loginAs(String mobileNumber) {
        String token = server.login(mobileNumber);
        SafeTrainApplication.getInstance().getBaseSaving().saveToken(token);
        HttpLayer.getInstance().getLoginApi().getUserInfo(token).subscribe(RxHttpResult.subscriberResponse(
                new RxHttpResult.HttpCallback<UserInfo>() {
                    @Override
                    public void onSucccess(UserInfo data, String tipMsg) {
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(data);
                        SafeTrainApplication.getInstance().getBaseSaving().saveLogin(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                }));
    }
}
