package cn.com.renmezo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.system.UserVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared test helper: the stub API server in-process (fresh data each start) and waiting for
 * network callbacks on the main looper.
 * Use: {@code @Before server = ApiTestSupport.startServer(); @After ApiTestSupport.stopServer();}
 */
public final class ApiTestSupport {

    public static StubServer server;

    /** Starts a stub server with fresh data on a free port and points ApiHttpClient at it. */
    public static StubServer startServer() {
        try {
            server = StubServer.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ApiHttpClient.setBaseUrl(server.getBaseUrl());
        return server;
    }

    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until done is true; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in at the server (session cookie) and saves the user in the app, as LoginActivity does. */
    public static UserVo loginAs(String username, String pwd) {
        final Object[] got = new Object[1];
        SimallApi.login(username, pwd, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                ResultData<UserVo> r = new Gson().fromJson(new String(body), new TypeToken<ResultData<UserVo>>() {}.getType());
                got[0] = r.isSuccess() ? r.getInfor().getTargetList() : r.getMsg();
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                got[0] = String.valueOf(error);
            }
        });
        waitFor(() -> got[0] != null);
        if (!(got[0] instanceof UserVo)) fail("login failed: " + got[0]);
        UserVo user = (UserVo) got[0];
        user.setAd_pwd(pwd);
        user.setIsRememberMe(true);
        AppContext.getInstance().setProperty("cookie", ApiHttpClient.getCookie());
        ApiHttpClient.setCookie(ApiHttpClient.getCookie());
        AppContext.getInstance().saveUserInfo(user);
        return user;
    }
}
