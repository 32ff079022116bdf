/*
 * Drives the start and login flows against a fresh stub server for each test. The launcher must be
 * MainActivity showing the seeded hot games, the login form must refuse empty fields and a wrong
 * password before it accepts the right one, and the user menu must change its entries with the
 * login state. setUp and tearDown give every test its own server, so server data and sessions
 * start fresh each time.
 */
package cn.com.renmezo.android.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.bean.SimpleBackPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start (home page from the launcher), login, and the menu by login state. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

	@Before
	public void setUp() {
		ApiTestSupport.startServer();
	}

	@After
	public void tearDown() {
		ApiTestSupport.stopServer();
	}

	@Test
	public void startShowsTheServersHotGames() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Checks the manifest's launcher before building it, so a different launcher fails here
		// with a clear message.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		final ListView hot = (ListView) home.findViewById(R.id.lv_hot_games);
		// Waits until both the adapter and the static newGames are set, the sign that the home
		// page's data has arrived.
		ApiTestSupport.waitFor(() -> hot.getAdapter() != null && MainActivity.newGames != null);
		// Expects exactly the seed data's 3 hot games, with 剑侠情缘 first both in the row view and in
		// the static hotGames array.
		assertEquals(3, hot.getAdapter().getCount());
		View row = hot.getAdapter().getView(0, null, hot);
		assertEquals("剑侠情缘", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("剑侠情缘", MainActivity.hotGames[0].getTitle());
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPasswordAndSavesTheRightOne() {
		// Kept as a controller only to reach the activity; setup has already resumed it.
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = controller.get();
		EditText name = (EditText) login.findViewById(R.id.et_username);
		EditText pwd = (EditText) login.findViewById(R.id.et_password);
		final View button = login.findViewById(R.id.btn_login);
		// the injected click listener takes one click a frame
		Runnable click = () -> {
			button.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		};

		// its links open register and reset password
		login.findViewById(R.id.text_register).performClick();
		// Each link must start SimpleBackActivity with the matching page value;
		// getNextStartedActivity returns the intents in order.
		assertEquals(SimpleBackPage.REGISTER.getValue(), shadowOf(login).getNextStartedActivity()
				.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		login.findViewById(R.id.text_reset_pwd).performClick();
		assertEquals(SimpleBackPage.RESETPWD.getValue(), shadowOf(login).getNextStartedActivity()
				.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));

		// With both fields empty, the error is set on the name field.
		click.run();
		assertEquals(login.getString(R.string.tip_please_input_username), name.getError().toString());

		name.setText("13800138000");
		// With a name but no password, the error moves to the password field.
		click.run();
		assertEquals(login.getString(R.string.tip_please_input_password), pwd.getError().toString());

		pwd.setText("wrong");
		click.run();
		// The wrong-password reply comes back asynchronously, so the test waits for a toast before
		// reading it.
		ApiTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
		// A failed login must leave the app logged out and the login screen open.
		assertFalse(AppContext.getInstance().isLogin());
		assertFalse(login.isFinishing());

		pwd.setText("123456");
		click.run();
		// Success shows as the activity finishing with RESULT_OK.
		ApiTestSupport.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(AppContext.getInstance().isLogin());
		// The typed password is kept on the saved user and a non-empty cookie is stored, as
		// loginAs does too.
		assertEquals("123456", AppContext.getInstance().getLoginUser().getAd_pwd());
		assertTrue(AppContext.getInstance().getProperty("cookie").length() > 0);
	}

	@Test
	public void menuShowsLoginWhenLoggedOutAndUserCentreWhenLoggedIn() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Logged out, the menu offers login and register and hides the user centre.
		home.findViewById(R.id.img_user_center).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.lo_login).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.lo_register).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.lo_user_center).getVisibility());
		menu.findViewById(R.id.lo_login).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Picking an entry both starts its page and closes the menu.
		assertFalse(menu.isShowing());

		// Logs in at the server directly, without the login screen, so the same activity sees the
		// new state when the menu next opens.
		ApiTestSupport.loginAs("13800138000", "123456");
		home.findViewById(R.id.img_user_center).performClick();
		menu = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, menu.findViewById(R.id.lo_login).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.lo_register).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.lo_user_center).getVisibility());
		menu.findViewById(R.id.lo_user_center).performClick();
		// The user centre opens through SimpleBackActivity; which page it shows is not checked.
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(SimpleBackActivity.class.getName(), page.getComponent().getClassName());
	}
}
