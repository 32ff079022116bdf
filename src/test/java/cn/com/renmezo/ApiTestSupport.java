/*
 * Runs the stub API server inside the test JVM and points ApiHttpClient at it, or at a socket that
 * drops every connection to imitate having no network. The shared static server must be started
 * before a test and stopped after it, because each start replaces it and repoints the base URL.
 * Network callbacks are posted to the main looper, which Robolectric runs only when asked, so
 * waitFor and idleFor pump that looper in a loop while real time passes. tap, assertHeaderButtons
 * and loginAs build on these to drive screens and to set up a logged-in session.
 */
package cn.com.renmezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.system.UserVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Shared test helper: the stub API server in-process (fresh data each start) and waiting for
 * network callbacks on the main looper.
 * Use: {@code @Before server = ApiTestSupport.startServer(); @After ApiTestSupport.stopServer();}
 */
public final class ApiTestSupport {

    /**
     * The most recently started server; stopServer sets it back to null, so a second stopServer
     * does nothing.
     */
    public static StubServer server;

    /** Starts a stub server with fresh data on a free port and points ApiHttpClient at it. */
    public static StubServer startServer() {
        try {
            // Port 0 asks for any free port; the address actually chosen comes back through
            // getBaseUrl.
            server = StubServer.start(0);
        } catch (Exception e) {
            // Wraps checked start failures so callers such as @Before methods need no throws
            // clause.
            throw new RuntimeException(e);
        }
        // Must come after the start, because the base URL holds a port that is known only once the
        // server is up.
        ApiHttpClient.setBaseUrl(server.getBaseUrl());
        return server;
    }

    /**
     * Starts the server on the seed data with 20 more items in the named list: copies of its first
     * item with id 100 + i, title prefix + i and an older time each, changed further by change.
     * Returns the added titles in that order.
     */
    public static List<String> startServerWithMore(String list, String prefix, BiConsumer<JsonObject, Integer> change)
            throws IOException {
        // The path is resolved against the working directory, so the test must run from the
        // directory that holds stubs/server.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // If the list name is missing this is null, and items.get(0) below then throws; an empty
        // list also throws there.
        JsonArray items = data.getAsJsonArray(list);
        List<String> more = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            // deepCopy, so edits to the copy leave the first item and the earlier copies
            // untouched.
            JsonObject item = items.get(0).getAsJsonObject().deepCopy();
            item.addProperty("id", 100 + i);
            item.addProperty("title", prefix + i);
            // The day is 30 - i: i = 0 gives day 30 and i = 19 gives day 11, so each copy is one
            // day older than the last, and the days stay two digits, which keeps string order
            // equal to date order.
            item.addProperty("time", "2020-01-" + (30 - i));
            // Runs after the fixed fields are set, so change can also override id, title or time.
            change.accept(item, i);
            items.add(item);
            // Records the title as built above, before change runs, so a change that rewrites the
            // title makes this list differ from the data.
            more.add(prefix + i);
        }
        // A temp file rather than the seed file, so the seed stays as it was for other tests;
        // deleteOnExit removes the copy when the JVM ends.
        File file = File.createTempFile(list, ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Points the server started below at the edited data; the finally clears it even when the
        // start fails, so later plain starts get the seed data again.
        System.setProperty("stubserver.data", file.getPath());
        try {
            startServer();
        } finally {
            System.clearProperty("stubserver.data");
        }
        return more;
    }

    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /**
     * Makes every request fail at once, as with no network: the app is pointed at a local port that
     * closes each connection unanswered, with no retries. Returns the count of requests sent there.
     */
    public static AtomicInteger goOffline() throws IOException {
        // Binds any free local port; nothing here closes this socket, so its accept loop lasts
        // until accept throws.
        final ServerSocket socket = new ServerSocket(0);
        final AtomicInteger sent = new AtomicInteger();
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    // Accepting and closing at once gives the client a dropped connection with no
                    // response, which it reports as a failure.
                    socket.accept().close();
                    // Counts each accepted connection; with retries on, one request would count
                    // several times, which the zero retries below prevent.
                    sent.incrementAndGet();
                } catch (IOException e) {
                    return;
                }
            }
        });
        // Daemon, so the blocked accept never keeps the JVM alive after the tests end.
        t.setDaemon(true);
        t.start();
        // No retries and no pause before one, so every request fails on its first dropped
        // connection and its failure callback comes quickly.
        ApiHttpClient.getHttpClient().setMaxRetriesAndTimeout(0, 0);
        ApiHttpClient.setBaseUrl("http://localhost:" + socket.getLocalPort() + "/");
        return sent;
    }

    /** Runs the main looper for a second; fails if requests were still being sent in its second half. */
    public static void assertRequestsStop(AtomicInteger sent) {
        // The first half lets failures already under way land and any immediate follow-up start;
        // only the second half is measured.
        idleFor(500);
        int before = sent.get();
        idleFor(500);
        // Example: 3 connections counted after the first 500 ms and still 3 after the second pass;
        // a 4th in the second half means something kept sending.
        assertEquals("requests kept coming", before, sent.get());
    }

    /** Runs the main looper for ms of real time, so that answers on their way are handled. */
    public static void idleFor(long ms) {
        // Wall-clock time, not looper time: answers come from other threads, so only real waiting
        // lets them arrive.
        long end = System.currentTimeMillis() + ms;
        // waitFor gives up after 10 s, so an ms above about 10000 fails instead of idling.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until done is true; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is checked only after done, so a condition that turns true on the last poll
        // still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task posted to the main looper, where the response callbacks are
            // delivered, before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            try {
                // A short sleep lets network threads make progress instead of spinning; 20 ms caps
                // the extra delay per poll.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps the middle of v through the activity's window, as a finger would: whatever lies on top takes it. */
    public static void tap(Activity a, View v) {
        int[] at = new int[2];
        // Window coordinates, the space the decor view uses for dispatched touches.
        v.getLocationInWindow(at);
        // Centre point: a view at (40, 100) sized 200 x 60 is tapped at (140, 130).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            // Down and up share one timestamp, so the pair reads as an instant tap, not a long
            // press.
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            // Sent to the decor view rather than to v, so a view lying over v takes the touch, as
            // on a device.
            a.getWindow().getDecorView().dispatchTouchEvent(e);
            // obtain hands out a pooled event, so each one is recycled after dispatch.
            e.recycle();
        }
        // The click itself is posted by the up event, so idling here runs it before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page header: search opens the search page, the menu shows, back closes the page. */
    public static void assertHeaderButtons(Activity a) {
        a.findViewById(R.id.img_search).performClick();
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // checked once.
        assertEquals(SimpleBackPage.SEARCH.getValue(),
                shadowOf(a).getNextStartedActivity().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        a.findViewById(R.id.img_user_center).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the menu does not linger into the checks that follow.
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.img_back).performClick();
        // isFinishing shows that finish was called; the activity is not destroyed here.
        assertTrue(a.isFinishing());
    }

    /** Logs in at the server (session cookie) and saves the user in the app, as LoginActivity does. */
    public static UserVo loginAs(String username, String pwd) {
        // One slot the callback can fill from inside the anonymous class: a UserVo on success, a
        // String message otherwise.
        final Object[] got = new Object[1];
        // The handler is created on the test thread, so its callbacks come through the main looper
        // that waitFor pumps.
        SimallApi.login(username, pwd, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                // body is decoded with the platform charset and read as a ResultData whose
                // getInfor().getTargetList() holds the user.
                ResultData<UserVo> r = new Gson().fromJson(new String(body), new TypeToken<ResultData<UserVo>>() {}.getType());
                // A reply that parses but reports failure stores its message, so that text reaches
                // the fail call below.
                got[0] = r.isSuccess() ? r.getInfor().getTargetList() : r.getMsg();
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                // String.valueOf keeps got[0] non-null even for a null error, so the wait below
                // always ends.
                got[0] = String.valueOf(error);
            }
        });
        waitFor(() -> got[0] != null);
        // Covers both failure routes, since any String here means the login produced no user.
        if (!(got[0] instanceof UserVo)) fail("login failed: " + got[0]);
        UserVo user = (UserVo) got[0];
        // The password comes from the argument, not from the reply, and is set before saving.
        user.setAd_pwd(pwd);
        user.setIsRememberMe(true);
        // Stores the session cookie from the login in the app's properties and sets it again on
        // the client, so later requests carry the same session.
        AppContext.getInstance().setProperty("cookie", ApiHttpClient.getCookie());
        ApiHttpClient.setCookie(ApiHttpClient.getCookie());
        // Saved last, once password, remember-me and cookie are in place.
        AppContext.getInstance().saveUserInfo(user);
        return user;
    }
}
