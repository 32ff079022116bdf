/*
 * Tests the two tabs of the server list, each a BaseListFragmentNew subclass, against a stub
 * server started before and stopped after every test. open builds the activity with page value 18
 * and keeps it in the field a, which tab then searches for the tab fragment of a given class.
 * servers waits for a list to load and reads back its ServerVo names. choose opens a filter's
 * popup and picks one row. The filters are reached through the fragment's popupWindow, tv_type and
 * tv_time fields. The tests load each list before filtering it.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static cn.com.renmezo.ApiTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.vo.vo.GameVo;
import cn.com.renmezo.vo.vo.ServerVo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server list (SERVER) with its tabs new servers (setsta 1) and new tests (setsta 2). */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {

	/**
	 * Set by open; tab and the tap helper depend on it, so open has to run first in each test.
	 */
	private SimpleBackActivity a;

	@Before
	public void setUp() {
		ApiTestSupport.startServer();
	}

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
				.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 18);
		a = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		ApiTestSupport.stopServer();
	}

	/**
	 * Matches by class, so the first tab of that class is returned.
	 */
	private <F extends Fragment> F tab(Class<F> c) {
		Fragment pager = a.getSupportFragmentManager().getFragments().get(0);
		for (Fragment f : pager.getChildFragmentManager().getFragments()) {
			if (c.isInstance(f)) return c.cast(f);
		}
		throw new AssertionError("no tab " + c);
	}

	/** The server names a tab's list shows, once it has some. */
	private static List<String> servers(BaseListFragmentNew<?> f) {
		final ListView list = (ListView) f.getView().findViewById(R.id.listview);
		// The count must go above two; a tab with two servers and a footer reaches three only once
		// both rows have arrived.
		waitFor(() -> list.getAdapter().getCount() > 2);
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Only ServerVo items are kept, so the footer and any other rows drop out.
			if (adapter.getItem(i) instanceof ServerVo) out.add(((ServerVo) adapter.getItem(i)).getFuwuqiname());
		}
		return out;
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void eachTabListsItsServersSoonestFirstAndOpensTheirGame() {
		open();
		ServerListFragment one = tab(ServerListFragment.class);
		ServerListFragment2 two = tab(ServerListFragment2.class);
		assertEquals(Arrays.asList("iOS 9服", "双线28服", "安卓5服", "双线3服"), servers(one));
		assertEquals(Arrays.asList("删档内测", "不删档测试"), servers(two));

		ListView list = (ListView) one.getView().findViewById(R.id.listview);
		// In the first tab a row title joins the game name and the server name; in the second tab
		// the title is the game alone, and the server name goes into the game-title field.
		assertEquals("剑侠情缘 双线28服", text(list, 2, R.id.tv_title));
		assertEquals("游戏名称：剑侠情缘", text(list, 2, R.id.tv_game_title));
		ListView list2 = (ListView) two.getView().findViewById(R.id.listview);
		assertEquals("仙侠奇缘", text(list2, 1, R.id.tv_title));
		assertEquals("删档内测", text(list2, 1, R.id.tv_game_title));

		// The click starts page value 13 with the game serialised as JSON under GameVoStr, which
		// Gson reads back here.
		list2.getAdapter().getView(1, null, list2).findViewById(R.id.lo_whole).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(13, next.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		GameVo game = new Gson().fromJson(next.getStringExtra("GameVoStr"), GameVo.class);
		assertEquals("G005", game.getGamnum());
		assertEquals(5, game.getId());
	}

	private static void choose(Supplier<PopupWindow> popup, TextView filter, int row) {
		// Each poll clicks the filter only while its popup is missing or hidden, so once the popup
		// shows, polling does not click again.
		waitFor(() -> {
			if (popup.get() == null || !popup.get().isShowing()) filter.performClick();
			return popup.get() != null && popup.get().isShowing();
		});
		ListView choices = (ListView) popup.get().getContentView().findViewById(R.id.lv);
		// performItemClick needs a view for the row, so a freshly inflated one is passed, with the
		// row number used as both position and id.
		choices.performItemClick(choices.getAdapter().getView(row, null, choices), row, row);
	}

	@Test
	public void typeAndTimeFiltersNarrowTheList() {
		open();
		ServerListFragment one = tab(ServerListFragment.class);
		servers(one);
		// Choosing row 3 of the type popup puts that row's label into the filter and leaves two
		// servers.
		choose(() -> one.popupWindow, one.tv_type, 3);
		assertEquals("策略塔防", one.tv_type.getText().toString());
		assertEquals(Arrays.asList("iOS 9服", "双线3服"), servers(one));
		// The filters combine: the time choice narrows the list that is already filtered by type
		// down to one server.
		choose(() -> one.popupWindow, one.tv_time, 3);
		assertEquals("一周之内", one.tv_time.getText().toString());
		assertEquals(Arrays.asList("iOS 9服"), servers(one));
	}

	@Test
	public void aFilterThatMatchesNothingLeavesTheFilterBarTappable() {
		open();
		final ServerListFragment one = tab(ServerListFragment.class);
		servers(one);
		// With no rows to show, the error layout turns to NODATA, yet the time filter must still
		// open its popup.
		choose(() -> one.popupWindow, one.tv_type, 2); // 休闲益智: no new server of that type
		final EmptyLayout empty = (EmptyLayout) one.getView().findViewById(R.id.error_layout);
		waitFor(() -> empty.getErrorState() == EmptyLayout.NODATA);
		ApiTestSupport.tap(a, one.tv_time);
		assertTrue(one.popupWindow.isShowing());
	}

	@Test
	public void withinOneYearLeavesOutServersFurtherOff() throws Exception {
		ApiTestSupport.stopServer();
		// Extra servers dated 400 days back alternate between setsta 1 (i = 0) and setsta 2 (i =
		// 1), so both tabs get some.
		ApiTestSupport.startServerWithMore("servers", "旧服", (sv, i) -> {
			sv.addProperty("days", -400);
			sv.addProperty("setsta", 1 + i % 2);
		});
		open();
		final ServerListFragment one = tab(ServerListFragment.class);
		final ServerListFragment2 two = tab(ServerListFragment2.class);
		servers(one);
		servers(two);
		// Row 6 in both tabs is the within-a-year choice; 400 days is more than a year, so the
		// extra servers drop out and each tab shows only its seed list.
		choose(() -> one.popupWindow, one.tv_time, 6);
		choose(() -> two.popupWindow, two.tv_time, 6);
		assertEquals("一年之内", one.tv_time.getText().toString());
		assertEquals(Arrays.asList("iOS 9服", "双线28服", "安卓5服", "双线3服"), servers(one));
		assertEquals(Arrays.asList("删档内测", "不删档测试"), servers(two));
	}

	@Test
	public void anUnreadableReplyShowsTheTabsError() {
		// Every API path now points at a file that is not JSON.
		ApiHttpClient.setBaseUrl(ApiTestSupport.server.getBaseUrl() + "files/video/"); // a video, not JSON
		open();
		// Both tabs send a request when they are created, so each must reach the network error.
		for (BaseListFragmentNew<?> f : Arrays.asList(tab(ServerListFragment.class), tab(ServerListFragment2.class))) {
			final EmptyLayout empty = (EmptyLayout) f.getView().findViewById(R.id.error_layout);
			waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
		}
		// Keeps the looper running so that late callbacks from the unreadable reply also run
		// inside this test.
		ApiTestSupport.idleFor(500);
	}

	@Test
	public void offlineTheTabsStopAskingAndTheTypeFilterAsksAgain() throws Exception {
		ApiTestSupport.stopServer();
		// Counts the requests sent, so assertRequestsStop can check that the tab stops retrying
		// after the error.
		AtomicInteger sent = ApiTestSupport.goOffline();
		open();
		final ServerListFragment one = tab(ServerListFragment.class);
		final EmptyLayout empty = (EmptyLayout) one.getView().findViewById(R.id.error_layout);
		waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
		ApiTestSupport.assertRequestsStop(sent);

		ApiTestSupport.startServer();
		// Tapping repeats until the fragment has created its popup, and that popup must then be
		// showing.
		waitFor(() -> {
			if (one.popupWindow == null) ApiTestSupport.tap(a, one.tv_type);
			return one.popupWindow != null;
		});
		assertTrue(one.popupWindow.isShowing());
	}
}
