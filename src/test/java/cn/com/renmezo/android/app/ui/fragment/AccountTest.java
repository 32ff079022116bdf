/*
 * Drives the register, reset-password and change-password pages inside SimpleBackActivity through
 * Robolectric. Tests type into fields, tap buttons, then wait on a toast, a view's visibility or
 * the activity finishing while the stub server answers. Each test gets a fresh server from setUp,
 * and tearDown stops it. open must run before view, type or click, because those helpers all read
 * the page field it sets. Each outcome is checked twice: through the activity's result and
 * AppContext properties, and through a real login call made with the login helper.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Register, reset password and change password, each from its page against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Kept so tests can read the image code and the SMS codes the server issued.
     */
    private StubServer server;
    /**
     * The activity under test and its controller, both set by open; the controller lets a test run
     * lifecycle steps itself, such as destroying the page while a request is still out.
     */
    private Activity page;
    private ActivityController<SimpleBackActivity> controller;

    @Before
    public void setUp() {
        server = ApiTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ApiTestSupport.stopServer();
    }

    private void open(SimpleBackPage p) {
        // The page is chosen by the int value of the SimpleBackPage under BUNDLE_KEY_PAGE; setup()
        // runs create, start and resume, so the fragment's views exist before anything is typed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
                .putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, p.getValue());
        controller = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup();
        page = controller.get();
    }

    private TextView view(int id) {
        // The cast to TextView serves both EditTexts (setText) and buttons (getText, isClickable);
        // an id the page lacks gives null, and the caller then fails with a NullPointerException.
        return (TextView) page.findViewById(id);
    }

    private void type(int id, String text) {
        view(id).setText(text);
    }

    private void click(int id) {
        page.findViewById(id).performClick();
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so an older toast with the same text does not end the
        // wait once a newer one has replaced it.
        ApiTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The server's answer to a login with these. */
    private static String login(String user, String pwd) {
        // The one-slot array lets the anonymous handler pass its result out of the callback.
        // Either callback ends the wait, and a failure comes back as the error's text, so the
        // assertion shows it instead of the test hanging.
        final String[] msg = new String[1];
        SimallApi.login(user, pwd, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                // On success the body is parsed as ResultData and only its msg is kept, so callers
                // compare the server's message text.
                msg[0] = new Gson().fromJson(new String(body), ResultData.class).getMsg();
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                msg[0] = String.valueOf(error);
            }
        });
        ApiTestSupport.waitFor(() -> msg[0] != null);
        return msg[0];
    }

    @Test
    public void registerNeedsTheSmsCodeForThePhoneInTheFieldThenCreatesAndLogsInTheUser() {
        String phone = "13900139000";
        open(SimpleBackPage.REGISTER);
        // Advances the main looper clock 600 ms so work the page posted with a delay runs;
        // lastImgCode is read only after the image view has a drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ApiTestSupport.waitFor(() -> ((ImageView) page.findViewById(R.id.img_confirm_code)).getDrawable() != null);
        type(R.id.et_phone, phone);
        type(R.id.et_img_code, server.lastImgCode());
        click(R.id.btn_send_confirm_code);
        waitToast("短信已发送，请注意查收");
        // The button state and countdown text are read right after the toast, before the looper
        // clock moves on.
        assertFalse(view(R.id.btn_send_confirm_code).isClickable());
        assertEquals("29秒后可再次发送", view(R.id.btn_send_confirm_code).getText().toString());

        String code = server.lastSmsCode(phone);
        // Picks a code sure to differ from the real one: 000000, or 111111 when the server's code
        // happens to be 000000.
        type(R.id.et_confirmed_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.btn_next_step);
        waitToast("短信验证码错误");
        assertEquals(View.GONE, page.findViewById(R.id.lo_step_two).getVisibility());

        type(R.id.et_confirmed_code, code);
        // Step two still opens with the altered number, but registration then fails with the shown
        // reason and nobody is logged in.
        type(R.id.et_phone, "13900139001"); // changed after the SMS went out
        click(R.id.btn_next_step);
        ApiTestSupport.waitFor(() -> page.findViewById(R.id.lo_step_two).getVisibility() == View.VISIBLE);
        type(R.id.et_name, "newbie");
        type(R.id.et_pwd, "pw1234");
        type(R.id.et_confirmedpwd_pwd, "pw1234");
        click(R.id.btn_register);
        waitToast("注册失败，原因是：请先验证手机号");
        assertFalse(AppContext.getInstance().isLogin());

        // Back returns to step one; register is tapped again without retyping name or passwords,
        // so the page must keep them.
        page.onBackPressed();
        type(R.id.et_phone, phone);
        click(R.id.btn_next_step);
        ApiTestSupport.waitFor(() -> page.findViewById(R.id.lo_step_two).getVisibility() == View.VISIBLE);
        click(R.id.btn_register);
        // Success must finish the page with RESULT_OK and log the user in, and AppContext must
        // hold phone and password under user.ad_tel and user.ad_pwd; the login call then shows the
        // account exists on the server.
        ApiTestSupport.waitFor(() -> page.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(AppContext.getInstance().isLogin());
        assertEquals(phone, AppContext.getInstance().getProperty("user.ad_tel"));
        assertEquals("pw1234", AppContext.getInstance().getProperty("user.ad_pwd"));
        assertEquals("登录成功", login(phone, "pw1234"));
    }

    @Test
    public void resetPasswordHandsBackPhoneAndNewPasswordWhichReplacesTheOld() {
        String phone = "13800138000";
        open(SimpleBackPage.RESETPWD);
        type(R.id.et_phone, phone);
        click(R.id.btn_send_confirm_code);
        waitToast("短信发送成功，请注意查收");
        type(R.id.et_confirmed_code, server.lastSmsCode(phone));
        click(R.id.btn_next_step);
        ApiTestSupport.waitFor(() -> page.findViewById(R.id.layout_step_two).getVisibility() == View.VISIBLE);
        type(R.id.et_pwd, "newpw1");
        type(R.id.et_confirmedpwd_pwd, "newpw1");
        click(R.id.btn_reset_pwd);
        ApiTestSupport.waitFor(() -> page.isFinishing());

        // The reset page hands back phone and new password as the phoneStr and pwdStr extras; the
        // two logins show the new password works and 123456 no longer does.
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(phone, result.getStringExtra("phoneStr"));
        assertEquals("newpw1", result.getStringExtra("pwdStr"));
        assertEquals("登录成功", login(phone, "newpw1"));
        assertEquals("用户名或密码错误", login(phone, "123456"));
    }

    @Test
    public void resetPasswordShowsAnErrorForAReplyThatIsNotJson() {
        // Pointing the base URL at the server's video folder makes the reply a non-JSON body; the
        // test needs only some toast, plus a send button that stays clickable because no countdown
        // started.
        ApiHttpClient.setBaseUrl(server.getBaseUrl() + "files/video/");
        open(SimpleBackPage.RESETPWD);
        type(R.id.et_phone, "13800138000");
        click(R.id.btn_send_confirm_code);
        ApiTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(view(R.id.btn_send_confirm_code).isClickable());
    }

    @Test
    public void changePasswordRefusesAWrongOldOneThenReplacesIt() {
        ApiTestSupport.loginAs("13800138000", "123456");
        open(SimpleBackPage.PWDCHANGE);
        type(R.id.et_old_pwd, "654321");
        type(R.id.et_new_pwd, "newpw2");
        type(R.id.et_confirm_pwd, "newpw2");
        click(R.id.btn_submit);
        // Read straight after the click with no wait, so the mismatch must be reported
        // synchronously and the page kept open.
        assertEquals("与原密码不匹配", String.valueOf(((EditText) view(R.id.et_old_pwd)).getError()));
        assertFalse(page.isFinishing());

        type(R.id.et_old_pwd, "123456");
        click(R.id.btn_submit);
        ApiTestSupport.waitFor(() -> page.isFinishing());
        assertEquals("newpw2", AppContext.getInstance().getProperty("user.ad_pwd"));
        // The account loginAs signed in with the phone is reached here by the name test, under
        // both the new and the old password.
        assertEquals("登录成功", login("test", "newpw2"));
        assertEquals("用户名或密码错误", login("test", "123456"));
    }

    @Test
    public void changePasswordAnsweredAfterThePageClosedKeepsTheNewOneWithoutAnError() {
        ApiTestSupport.loginAs("13800138000", "123456");
        open(SimpleBackPage.PWDCHANGE);
        type(R.id.et_old_pwd, "123456");
        type(R.id.et_new_pwd, "newpw2");
        type(R.id.et_confirm_pwd, "newpw2");
        click(R.id.btn_submit);
        // The page is torn down right after submitting, so the reply arrives with no live
        // activity; the new password must still be stored in AppContext.
        controller.pause().stop().destroy();
        ApiTestSupport.waitFor(() -> "newpw2".equals(AppContext.getInstance().getProperty("user.ad_pwd")));
        // Runs the posted main-thread work so the success toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }
}
