/*
 * Checks that the application under Robolectric is the AppContext singleton, and that
 * SimpleBackActivity puts the fragment chosen by the page value into its container, handing the
 * intent extras on as the fragment's arguments. It then shows that a back press reaches the page
 * first, which closes its open panel, and only the next one finishes the activity.
 */
package cn.com.renmezo.android.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.fragment.SearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app runs as AppContext; SimpleBackActivity shows the page named by BUNDLE_KEY_PAGE. */
@RunWith(RobolectricTestRunner.class)
public class SimpleBackActivityTest {

	@After
	public void tearDown() {
		// Stops the server started inside the test, even when an assertion failed.
		ApiTestSupport.stopServer();
	}

	@Test
	public void opensPageWithExtrasAsArgumentsAndHandsBackPressesToIt() {
		assertSame(RuntimeEnvironment.getApplication(), AppContext.getInstance());
		// Started before the activity is built, so the page's requests reach the stub.
		ApiTestSupport.startServer();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
				.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.SEARCH.getValue())
				.putExtra(SearchFragment.STR, "王者");
		SimpleBackActivity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();

		Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
		assertTrue(page instanceof SearchFragment);
		// STR is read from the fragment's arguments, not from the intent, which shows the extras
		// were passed on.
		assertEquals("王者", page.getArguments().getString(SearchFragment.STR));

		// The page's open panel takes the first back press; the next one closes the activity.
		View panel = page.getView().findViewById(R.id.lo_recommmend);
		// Forced visible so the first back press has something to close.
		panel.setVisibility(View.VISIBLE);
		activity.onBackPressed();
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
