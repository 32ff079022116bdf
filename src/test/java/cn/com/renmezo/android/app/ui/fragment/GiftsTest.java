/*
 * Drives the gift screens inside SimpleBackActivity under Robolectric, against a stub server that
 * setUp starts and tearDown stops for every test. Each test uses the seed data unless it restarts
 * the server with extra rows. A screen opens from a page value in the intent. waitFor polls until
 * the asynchronous replies have reached the views. The text helpers then read the inflated rows.
 * The intents a tap starts are read back from the activity's shadow.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static cn.com.renmezo.ApiTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.activity.LoginActivity;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gift centre (GIFT), a gift's page (GIFTDETAIL) and my gifts (MYGIFT) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

	/**
	 * Application context, used to build intents and to reach the clipboard service.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Started before each test so that every screen's first request has a server to reach;
		// tests that need other data stop it and start a variant.
		ApiTestSupport.startServer();
	}

	@After
	public void tearDown() {
		// Stopping here keeps a server out of the next test, including one a test restarted
		// itself.
		ApiTestSupport.stopServer();
	}

	private static SimpleBackActivity open(Intent intent) {
		// setup() takes the activity through create, start and resume, so the hosted fragment's
		// views exist and its first request has been sent when this returns.
		return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
	}

	private SimpleBackActivity open(int page) {
		return open(new Intent(app, SimpleBackActivity.class).putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page));
	}

	/** A gift's page as the gift cells open it, once the gift is shown. */
	private SimpleBackActivity gift(String id) {
		// A bare activity acts as the caller, so the intent that actionStart builds can be read
		// from its shadow and then started for real by open.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		GiftDetailFragment.actionStart(from, id, "");
		final SimpleBackActivity a = open(shadowOf(from).getNextStartedActivity());
		// Waits until the error layout is gone, which is when the gift's data has been bound; the
		// view is looked up again on each poll.
		waitFor(() -> a.findViewById(R.id.error_layout).getVisibility() == View.GONE);
		return a;
	}

	private static String text(View v, int id) {
		// The view with this id must be a TextView; if the id is missing, a NullPointerException
		// is thrown.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The texts (view id) of the rows of a layout or list. */
	private static List<String> texts(ViewGroup g, int id) {
		List<String> out = new ArrayList<String>();
		// Reads the direct children in order, so the result follows the layout's row order.
		for (int i = 0; i < g.getChildCount(); i++) out.add(text(g.getChildAt(i), id));
		return out;
	}

	private static List<String> rows(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		// Stops one short of the adapter's count because the last position is the footer; a list
		// holding only the footer gives an empty result. Each row is inflated fresh, with no
		// convert view.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) out.add(text(list.getAdapter().getView(i, null, list), id));
		return out;
	}

	@Test
	public void featuredAndTypedTabsListTheServersGifts() {
		final SimpleBackActivity a = open(15);
		final ViewGroup presents = (ViewGroup) a.findViewById(R.id.presents), more = (ViewGroup) a.findViewById(R.id.lo_moregifts);
		// Eight rows in each section is the first page of the seed data.
		waitFor(() -> presents.getChildCount() == 8 && more.getChildCount() == 8);
		assertEquals(Arrays.asList("剑侠情缘", "剑侠情缘", "拳皇战记", "王国守卫", "王国守卫", "王国守卫", "仙侠奇缘", "仙侠奇缘"),
				texts(presents, R.id.tv_title));
		assertEquals("坐骑x1", text(more.getChildAt(0), R.id.tv_explain));
		assertEquals("0人领取   剩余：100%", text(more.getChildAt(0), R.id.tv_remain));
		// the scroll view at its bottom adds the next page, the last
		ScrollView sv = (ScrollView) a.findViewById(R.id.observ_scrollview);
		// Scrolling only has an effect once the content is taller than the viewport, so this first
		// waits for layout.
		waitFor(() -> sv.getChildAt(0).getHeight() > sv.getHeight());
		// Scrolling to the content's full height reaches the bottom, which requests the next page
		// of more-gifts.
		sv.scrollTo(0, sv.getChildAt(0).getHeight());
		// Nine rows means exactly one more item arrived, and the footer then reports that there is
		// nothing further.
		waitFor(() -> more.getChildCount() == 9);
		assertEquals("消除大作战", text(more.getChildAt(8), R.id.tv_title));
		assertEquals("已无更多", text(a.findViewById(R.id.lo_more), R.id.text));
		// The third featured row, gift 3; its click starts the gift page with the id passed as a
		// string extra.
		presents.getChildAt(2).findViewById(R.id.lo_whole).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(17, next.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		assertEquals("3", next.getStringExtra(GiftDetailFragment.ID));

		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		String[] types = {"MEKO1R3D61CC", "F8H45B6U3Z4G", "4S2RDS17A1ES"};
		List<List<String>> lists = new ArrayList<List<String>>();
		for (int i = 1; i <= 3; i++) {
			pager.setCurrentItem(i);
			// The condition is always true, so this only gives the main looper one pass, letting
			// the pager attach the selected tab's fragment.
			waitFor(() -> true);
			// The pager's tabs are the child fragments of the first hosted fragment; they are
			// matched by their typename argument, not by their position in the manager.
			for (Fragment f : a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
				if (f instanceof GiftTypeFragment && types[i - 1].equals(f.getArguments().getString("typename"))) {
					final ListView list = (ListView) f.getView().findViewById(R.id.listview);
					// A count above one means at least one item besides the footer has loaded.
					waitFor(() -> list.getAdapter().getCount() > 1);
					// Each entry pairs the tab's title with its rows' explain texts joined into
					// one string, so the final comparison also checks order.
					lists.add(Arrays.asList(pager.getAdapter().getPageTitle(i).toString(), rows(list, R.id.tv_explain).toString()));
					// In the third tab, the second row is a gift whose codes are all taken, so it
					// shows one claimed and zero percent left.
					if (i == 3) assertEquals("1人领取   剩余：0%", rows(list, R.id.tv_remain).get(1));
				}
		}
		assertEquals(Arrays.asList(Arrays.asList("最新发号", "[钻石x200, 宝石x100, 仙玉x100, 体力x20, 金币x5000]"),
				Arrays.asList("激活码", "[坐骑x1, 防御塔皮肤x1, 坐骑x1, 彩虹糖x3, 角色碎片x10, 英雄x1, 法宝x1, 道具x10]"),
				Arrays.asList("新手卡", "[金币x1000，体力x50, 道具x5, 金币x500, 灵石x300, 体力x100]")), lists);
	}

	@Test
	public void offlineTheCentreShowsTheErrorAndTapsLoadEachPageOnce() throws Exception {
		// goOffline returns a count of the requests sent; assertRequestsStop uses it to confirm
		// that requests stop once the error is shown.
		AtomicInteger sent = ApiTestSupport.goOffline();
		SimpleBackActivity a = open(15);
		final EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.error_layout);
		waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
		ApiTestSupport.assertRequestsStop(sent);

		ApiTestSupport.startServer();
		// Two taps on the error layout, the second while the first reload is still running; the
		// request check below then confirms that requests stop.
		ApiTestSupport.tap(a, empty);
		ApiTestSupport.tap(a, empty); // again while it loads
		final ViewGroup presents = (ViewGroup) a.findViewById(R.id.presents), more = (ViewGroup) a.findViewById(R.id.lo_moregifts);
		// The error layout hiding and rows arriving together mark the reload as finished.
		waitFor(() -> empty.getVisibility() == View.GONE && more.getChildCount() > 0);
		ApiTestSupport.assertRequestsStop(sent);
		assertEquals(8, presents.getChildCount());
		assertTrue(more.getChildCount() >= 8); // page 2 too, not only those after it
	}

	@Test
	public void anUnreadableReplyShowsTheCentresError() {
		// From here on, every API request resolves under this file path, so no reply parses.
		ApiHttpClient.setBaseUrl(ApiTestSupport.server.getBaseUrl() + "files/video/"); // a video, not JSON
		final EmptyLayout empty = (EmptyLayout) open(15).findViewById(R.id.error_layout);
		waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
		// Keeps the looper running after the error appears, so any later callback from the
		// unreadable reply also runs inside this test.
		ApiTestSupport.idleFor(500);
	}

	@Test
	public void aGiftWithNoCodesAtAllShowsNothingLeft() throws Exception {
		// The default server from setUp is stopped so that one with extra gift rows can replace
		// it.
		ApiTestSupport.stopServer();
		// Each extra row gets a future begin time and an empty code list, so its total and its
		// remaining count are both zero.
		ApiTestSupport.startServerWithMore("gifts", "礼包", (g, i) -> {
			g.addProperty("gif_begintim", "2099-01-01");
			g.add("codes", new JsonArray());
		});
		final ViewGroup more = (ViewGroup) open(15).findViewById(R.id.lo_moregifts);
		waitFor(() -> more.getChildCount() == 8);
		// Even with zero codes in total the row still renders and shows 0% left.
		assertEquals("0人领取   剩余：0%", text(more.getChildAt(0), R.id.tv_remain));
	}

	@Test
	public void giftPageShowsTheGiftAndAsksALoggedOutUserToLogIn() {
		// Gift 1 still has codes, so its take button is enabled; with no one logged in, a click
		// starts LoginActivity.
		SimpleBackActivity a = gift("1");
		assertEquals("剑侠情缘新手礼包", text(a.getWindow().getDecorView(), R.id.tv_gift_title));
		assertEquals("有效期：2024-08-01 至 2030-12-31", text(a.getWindow().getDecorView(), R.id.tv_time));
		assertEquals("金币x1000，体力x50", text(a.getWindow().getDecorView(), R.id.tv_content).trim());
		assertEquals("0人领取   剩余：3/3", text(a.getWindow().getDecorView(), R.id.tv_remain));
		a.findViewById(R.id.btn_take).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Gift 4 has no codes left, so its button shows the all-taken label and is disabled.
		SimpleBackActivity none = gift("4");
		assertEquals("已领完", text(none.getWindow().getDecorView(), R.id.btn_take));
		assertFalse(none.findViewById(R.id.btn_take).isEnabled());
	}

	@Test
	public void codeTakenLoggedInIsShownThenInMyGiftsAndLeavesTheStock() {
		// Stores a logged-in user before any page opens, so that taking a code goes to the server.
		ApiTestSupport.loginAs("13800138000", "123456");
		final SimpleBackActivity a = gift("2");
		a.findViewById(R.id.btn_take).performClick();
		// Waits until the code is visible and the counter has moved to one taken, with one of two
		// left.
		waitFor(() -> a.findViewById(R.id.tv_code).getVisibility() == View.VISIBLE
				&& "1人领取   剩余：1/2".equals(text(a.getWindow().getDecorView(), R.id.tv_remain)));
		assertEquals("激活码：JXQY-A001", text(a.getWindow().getDecorView(), R.id.tv_code));

		// The my-gifts page opened afterwards lists the code just taken, first, followed by one
		// the seed data already gives this user.
		final ListView list = (ListView) open(20).findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() > 1);
		assertEquals(Arrays.asList("剑侠情缘活动礼包", "拳皇战记新服礼包"), rows(list, R.id.tv_title));
		assertEquals(Arrays.asList("激活码：JXQY-A001", "激活码：QHZJ-S000"), rows(list, R.id.tv_code));
		assertEquals(Arrays.asList("2030-06-30", "2030-06-01"), rows(list, R.id.tv_time));
	}

	@Test
	public void copyPutsTheCodeOnTheClipboard() {
		ApiTestSupport.loginAs("13800138000", "123456");
		final ListView list = (ListView) open(20).findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() > 1);
		// Clicking the first row's code view copies only the bare code, without the label the row
		// shows, to the clipboard.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_code).performClick();
		assertEquals("QHZJ-S000", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
	}
}
