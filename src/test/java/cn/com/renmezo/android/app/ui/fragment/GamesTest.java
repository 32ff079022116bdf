/*
 * Checks the game library page with its featured and sort tabs, the type list and search against
 * the stub server's seed games. Each is opened in SimpleBackActivity by page value. page returns
 * the activity's top fragment and list returns that fragment's listview. titles counts only GameVo
 * items, so a list's extra rows never add to a size. started consumes the next launched intent and
 * compares its page value. Error tests wait for the EmptyLayout error state, and the offline ones
 * also check that requests stop.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static cn.com.renmezo.ApiTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.activity.MainActivity;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.vo.vo.GameTypeVo;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The game library (GAMES) with its tabs, the game type list (GAMETYPELIST) and search (SEARCH). */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	@After
	public void tearDown() {
		ApiTestSupport.stopServer();
	}

	private static SimpleBackActivity open(int page, String key, String value) {
		// Sets the page value and one string extra; key and value may both be null when the page
		// needs none.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
				.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page).putExtra(key, value);
		return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
	}

	private static Fragment page(SimpleBackActivity a) {
		// The page's own fragment is first in the activity's manager; its tabs live in its child
		// fragment manager.
		return a.getSupportFragmentManager().getFragments().get(0);
	}

	private static ListView list(Fragment f) {
		return (ListView) f.getView().findViewById(R.id.listview);
	}

	/** The titles of the games a list shows. */
	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Items that are not GameVo, such as the row a list adds at its end, are skipped, so
			// sizes count games only.
			if (adapter.getItem(i) instanceof GameVo) out.add(((GameVo) adapter.getItem(i)).getTitle());
		}
		return out;
	}

	private static String cellTitle(ViewGroup cells, int i) {
		// For containers that lay out cells as direct children; reads the title of child i.
		return ((TextView) cells.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
	}

	private static Intent started(SimpleBackActivity a, int page) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(page, next.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		return next;
	}

	@Test
	public void featuredTabShowsHotGamesAndTypesAndOpensThem() {
		ApiTestSupport.startServer();
		SimpleBackActivity a = open(14, null, null);
		// Page 14 with no extras; its first child fragment is the featured tab.
		View featured = page(a).getChildFragmentManager().getFragments().get(0).getView();
		final ViewGroup hot = (ViewGroup) featured.findViewById(R.id.game_hot);
		final ViewGroup types = (ViewGroup) featured.findViewById(R.id.game_types);
		// Both containers fill only after their replies, so the test waits for both.
		waitFor(() -> hot.getChildCount() > 0 && types.getChildCount() > 0);
		assertEquals(View.GONE, featured.findViewById(R.id.error_layout).getVisibility());
		assertEquals(Arrays.asList("剑侠情缘", "拳皇战记", "消除大作战"),
				Arrays.asList(cellTitle(hot, 0), cellTitle(hot, 1), cellTitle(hot, 2)));
		assertEquals(3, hot.getChildCount());
		assertEquals(4, types.getChildCount());
		assertEquals("策略塔防", cellTitle(types, 3));
		// The fourth type card shows the count text for its two games.
		assertEquals("2款", ((TextView) types.getChildAt(3).findViewById(R.id.tv_num)).getText().toString());

		// A hot cell opens page 13 with the game as JSON under GameVoStr; a type card opens page 5
		// with the type as JSON under GameTypeListFragment.VOSTR, whose num here is CLTF.
		hot.getChildAt(1).findViewById(R.id.lo_whole).performClick();
		assertEquals("拳皇战记", new Gson().fromJson(started(a, 13).getStringExtra("GameVoStr"), GameVo.class).getTitle());
		types.getChildAt(3).findViewById(R.id.lo_whole).performClick();
		assertEquals("CLTF", new Gson().fromJson(started(a, 5).getStringExtra(GameTypeListFragment.VOSTR), GameTypeVo.class).getNum());

		// header: search, menu, back
		ApiTestSupport.assertHeaderButtons(a);
	}

	@Test
	public void offlineTheFeaturedTabShowsTheErrorAndATapLoadsItOnce() throws Exception {
		AtomicInteger sent = ApiTestSupport.goOffline();
		SimpleBackActivity a = open(14, null, null);
		View featured = page(a).getChildFragmentManager().getFragments().get(0).getView();
		final EmptyLayout empty = (EmptyLayout) featured.findViewById(R.id.error_layout);
		waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
		ApiTestSupport.assertRequestsStop(sent);

		// With the server up, one tap on the error view must hide it and load once: exactly 3 hot
		// cells and 4 type cells, not more.
		ApiTestSupport.startServer();
		ApiTestSupport.tap(a, empty);
		final ViewGroup hot = (ViewGroup) featured.findViewById(R.id.game_hot);
		final ViewGroup types = (ViewGroup) featured.findViewById(R.id.game_types);
		waitFor(() -> empty.getVisibility() == View.GONE && types.getChildCount() > 0);
		assertEquals(3, hot.getChildCount());
		assertEquals(4, types.getChildCount());
	}

	@Test
	public void anUnreadableReplyShowsEachPagesError() {
		ApiHttpClient.setBaseUrl(ApiTestSupport.startServer().getBaseUrl() + "files/video/"); // a video, not JSON
		// The featured tab, the type list and search (with null text) all open against the same
		// unreadable base URL, and each must reach its own error state.
		View featured = page(open(14, null, null)).getChildFragmentManager().getFragments().get(0).getView();
		View types = page(open(5, GameTypeListFragment.VOSTR, "{\"num\":\"JSBY\",\"title\":\"角色扮演\"}")).getView();
		View search = page(open(11, SearchFragment.STR, null)).getView();
		for (View v : new View[] { featured, types, search }) {
			final EmptyLayout empty = (EmptyLayout) v.findViewById(R.id.error_layout);
			waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
		}
		// Lets another half second of queued work run before tearDown stops the server.
		ApiTestSupport.idleFor(500);
	}

	@Test
	public void sortTabsListInTheirOrderAndPageOn() throws Exception {
		// the seed data plus 20 games that come after its six in every order: two pages of 20
		List<String> more = ApiTestSupport.startServerWithMore("games", "游戏", (g, i) -> {
			g.addProperty("clicksum", 100 - i);
			g.addProperty("xingjies", 1);
			g.add("objects", new JsonArray());
		});
		// Row sort − 1 is the seed order expected for that sort value; the added games follow it
		// in every case.
		String[][] real = {
				{ "剑侠情缘", "拳皇战记", "消除大作战", "三国策", "王国守卫", "仙侠奇缘" }, // 1 hottest: clicks
				{ "仙侠奇缘", "王国守卫", "消除大作战", "剑侠情缘", "拳皇战记", "三国策" }, // 2 newest: time
				{ "拳皇战记", "三国策", "剑侠情缘", "王国守卫", "消除大作战", "仙侠奇缘" } }; // 3 ranking: stars, clicks

		SimpleBackActivity a = open(14, null, null);
		Fragment games0 = page(a);
		for (int sort = 1; sort <= 3; sort++) {
			((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(sort);
			// An always-true wait just lets queued work run, so the pager can make the tab.
			waitFor(() -> true);
			GameSortListFragment tab = null;
			// All three sort tabs share one class, so the tab is picked by its sort argument; if
			// none matches, tab stays null and list throws.
			for (Fragment f : games0.getChildFragmentManager().getFragments()) {
				if (f instanceof GameSortListFragment && f.getArguments().getString("sort").equals("" + sort)) {
					tab = (GameSortListFragment) f;
				}
			}
			final ListView list = list(tab);
			// The first page holds 20 games: the six seed games plus the first 14 added.
			waitFor(() -> titles(list).size() == 20);
			List<String> expected = new ArrayList<String>(Arrays.asList(real[sort - 1]));
			expected.addAll(more);
			assertEquals(expected.subList(0, 20), titles(list));
			// scrolled to its end, the list fetches the next page
			list.setSelection(list.getCount() - 1);
			// The second page brings the last six added games: 6 seed + 20 added = 26.
			waitFor(() -> titles(list).size() == 26);
			assertEquals(expected, titles(list));
		}
	}

	@Test
	public void typeListShowsOnlyItsTypeAndSwitchesType() {
		ApiTestSupport.startServer();
		SimpleBackActivity a = open(5, GameTypeListFragment.VOSTR, "{\"num\":\"JSBY\",\"title\":\"角色扮演\"}");
		final GameTypeListFragment f = (GameTypeListFragment) page(a);
		waitFor(() -> titles(list(f)).size() > 0);
		// Only the type's games are listed, and the bar shows the title passed in the JSON.
		assertEquals(Arrays.asList("剑侠情缘", "仙侠奇缘"), titles(list(f)));
		assertEquals("角色扮演", f.tv_type.getText().toString());

		// the chooser opens once the types have come
		waitFor(() -> {
			// Taps only while popupWindow is null, so an open chooser is never tapped again.
			if (f.popupWindow == null) f.tv_type.performClick();
			return f.popupWindow != null;
		});
		assertTrue(f.popupWindow.isShowing());
		ListView choices = (ListView) f.popupWindow.getContentView().findViewById(R.id.lv);
		// Choosing entry 1 must close the popup, relabel the bar and reload the list with only
		// that type's game.
		choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
		assertFalse(f.popupWindow.isShowing());
		assertEquals("动作格斗", f.tv_type.getText().toString());
		waitFor(() -> titles(list(f)).size() > 0);
		assertEquals(Arrays.asList("拳皇战记"), titles(list(f)));

		// The search icon opens page 11.
		f.img_search.performClick();
		started(a, 11);
	}

	@Test
	public void aTypeWithNoGamesLeavesTheTypeBarTappable() {
		ApiTestSupport.startServer();
		SimpleBackActivity a = open(5, GameTypeListFragment.VOSTR, "{\"num\":\"SCJS\",\"title\":\"赛车竞速\"}");
		final GameTypeListFragment f = (GameTypeListFragment) page(a);
		final EmptyLayout empty = (EmptyLayout) f.getView().findViewById(R.id.error_layout);
		// NODATA, not a network error: the request worked but the type has no games, and the type
		// bar must still open the chooser.
		waitFor(() -> empty.getErrorState() == EmptyLayout.NODATA);
		// the chooser opens once the types have come
		waitFor(() -> {
			if (f.popupWindow == null) ApiTestSupport.tap(a, f.tv_type);
			return f.popupWindow != null;
		});
		assertTrue(f.popupWindow.isShowing());
	}

	@Test
	public void offlineTheTypeListAndSearchStopAskingAndTheTypeLabelAsksAgain() throws Exception {
		AtomicInteger sent = ApiTestSupport.goOffline();
		SimpleBackActivity a = open(5, GameTypeListFragment.VOSTR, "{\"num\":\"JSBY\",\"title\":\"角色扮演\"}");
		final GameTypeListFragment f = (GameTypeListFragment) page(a);
		final EmptyLayout empty = (EmptyLayout) f.getView().findViewById(R.id.error_layout);
		waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
		final SearchFragment search = (SearchFragment) page(open(11, SearchFragment.STR, null));
		waitFor(() -> ((EmptyLayout) search.getView().findViewById(R.id.error_layout)).getErrorState() == EmptyLayout.NETWORK_ERROR);
		// Both pages must stop asking while offline; once the server runs, tapping the type label
		// must still bring the chooser.
		ApiTestSupport.assertRequestsStop(sent);

		ApiTestSupport.startServer();
		waitFor(() -> {
			if (f.popupWindow == null) ApiTestSupport.tap(a, f.tv_type);
			return f.popupWindow != null;
		});
		assertTrue(f.popupWindow.isShowing());
	}

	@Test
	public void searchFindsByKeywordAndRefusesAnEmptyOne() {
		ApiTestSupport.startServer();
		Robolectric.buildActivity(MainActivity.class).setup(); // the home page fetches the panel's games
		// Static fields MainActivity fills; search's panel reads them below, so both must be set
		// before search opens.
		waitFor(() -> MainActivity.hotGames != null && MainActivity.newGames != null);
		SimpleBackActivity a = open(11, SearchFragment.STR, null);
		final SearchFragment f = (SearchFragment) page(a);
		// Search opens with a list already filled before any keyword is typed.
		waitFor(() -> titles(list(f)).size() > 0);

		// tapping the box opens the panel of hot and new games; a game there opens its page
		f.et_search.performClick();
		// The panel shows at once on the tap; its first hot row carries hotGames[0]'s title, and
		// the new list has one child per entry in newGames.
		assertEquals(View.VISIBLE, f.lo_recommmend.getVisibility());
		TextView hot = (TextView) ((ViewGroup) a.findViewById(R.id.lv_game_hot)).getChildAt(0).findViewById(R.id.adapter_text);
		assertEquals(MainActivity.hotGames[0].getTitle(), hot.getText().toString());
		assertEquals(MainActivity.newGames.length, ((ViewGroup) a.findViewById(R.id.lv_game_new)).getChildCount());
		// A panel game opens page 13 with that game, and the panel hides.
		hot.performClick();
		assertEquals(hot.getText().toString(), new Gson().fromJson(started(a, 13).getStringExtra("GameVoStr"), GameVo.class).getTitle());
		assertEquals(View.GONE, f.lo_recommmend.getVisibility());

		f.et_search.setText("三国");
		f.iv_search.performClick();
		// A keyword search replaces the list with matches only.
		waitFor(() -> titles(list(f)).equals(Arrays.asList("三国策")));

		f.et_search.setText("");
		f.iv_search.performClick();
		// Empty and blank boxes give two different toasts, read at once because they appear on the
		// click; after a pause the list still holds the last result.
		assertEquals("您尚未输入搜索信息", ShadowToast.getTextOfLatestToast());
		f.et_search.setText("  ");
		f.iv_search.performClick();
		assertEquals("请输入搜索信息", ShadowToast.getTextOfLatestToast());
		waitFor(() -> true);
		assertEquals(Arrays.asList("三国策"), titles(list(f)));
	}
}
