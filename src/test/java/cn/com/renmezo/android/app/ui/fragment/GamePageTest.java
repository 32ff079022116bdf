/*
 * Opens the game page inside SimpleBackActivity with a game as JSON under GameVoStr and checks its
 * tabs against the stub server's seed data. The page's fragment is first in the activity's
 * manager, and the tabs are its child fragments, so tab finds them by class once the pager has
 * made them. Taps are checked through started, which reads the page value of the next launched
 * intent. Most tests start the server through open; offline tests call goOffline and then
 * openPage.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static cn.com.renmezo.ApiTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;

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

/** The game page (GAMEDETAIL) opened with a game as JSON, as the game lists open it. */
@RunWith(RobolectricTestRunner.class)
public class GamePageTest {

	@After
	public void tearDown() {
		ApiTestSupport.stopServer();
	}

	private static SimpleBackActivity open(String gameJson) {
		// Starts a fresh server first; openPage alone is used where the test has already set up
		// the network itself.
		ApiTestSupport.startServer();
		return openPage(gameJson);
	}

	private static SimpleBackActivity openPage(String gameJson) {
		// Page value 13 is put directly, the same value checked when a game cell is tapped in the
		// game list tests.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
				.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 13).putExtra("GameVoStr", gameJson);
		return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
	}

	/** The tab fragment of this class, once the pager has made it. */
	private static Fragment tab(SimpleBackActivity a, Class<?> cls) {
		// Searches only the children of the activity's first fragment; a tab the pager has not
		// made yet is not found, and the test fails naming the class.
		for (Fragment f : a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
			if (cls.isInstance(f)) return f;
		throw new AssertionError("no tab " + cls);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The texts (view id) of the first n rows of a list. */
	private static List<String> rows(ListView list, int n, int id) {
		List<String> out = new ArrayList<String>();
		// Each row is built fresh from the adapter with no convert view, and the text of id is
		// read from it.
		for (int i = 0; i < n; i++) out.add(text(list.getAdapter().getView(i, null, list), id));
		return out;
	}

	private static Intent started(SimpleBackActivity a, int page) {
		// getNextStartedActivity consumes the intent, so successive calls check launches in order;
		// if nothing was started, next is null and the test fails.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(page, next.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		return next;
	}

	@Test
	public void detailsTabShowsTheServersGameWithItsNewsAndGifts() {
		SimpleBackActivity a = open("{\"id\":1,\"gamnum\":\"G001\",\"title\":\"剑侠情缘\"}");
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		// The four tab titles in pager order; item 0 is the details tab.
		assertEquals(Arrays.asList("详情", "礼包", "资讯", "攻略"), Arrays.asList(pager.getAdapter().getPageTitle(0).toString(),
				pager.getAdapter().getPageTitle(1).toString(), pager.getAdapter().getPageTitle(2).toString(), pager.getAdapter().getPageTitle(3).toString()));
		final View d = tab(a, GameDetaiDetailFragment.class).getView();
		final ListView news = (ListView) d.findViewById(R.id.lv_news_news), gifts = (ListView) d.findViewById(R.id.lv_gifts);
		// The content view and both list adapters appear only after the server replies, so all
		// three are awaited together before any text is read.
		waitFor(() -> d.findViewById(R.id.rlo_content).getVisibility() == View.VISIBLE && news.getAdapter() != null && gifts.getAdapter() != null);
		assertEquals("剑侠情缘", text(d, R.id.tv_title));
		// Type, click count and description come from the server's record; the JSON passed in
		// carries only id, gamnum and title.
		assertEquals("游戏类型:角色扮演、武侠", text(d, R.id.tv_type));
		assertEquals("下载次数：9800", text(d, R.id.tv_clicknum));
		assertEquals("经典武侠角色扮演手游", text(d, R.id.description_view));
		assertEquals(2, ((android.view.ViewGroup) d.findViewById(R.id.lo_gallery)).getChildCount());
		assertEquals(Arrays.asList("剑侠情缘新版本上线", "剑侠情缘跨服战报", "剑侠情缘充值返利", "剑侠情缘新手攻略"),
				rows(news, news.getAdapter().getCount(), R.id.tv_title));
		assertEquals(Arrays.asList("剑侠情缘新手礼包", "剑侠情缘活动礼包"), rows(gifts, gifts.getAdapter().getCount(), R.id.tv_title));

		// A news row opens page 10 with its id as a string extra, a gift row opens page 17, and
		// the download area opens page 100 with the game as JSON whose andgamdown points at the
		// server's G001 APK.
		news.getAdapter().getView(0, null, news).findViewById(R.id.tv_title).performClick();
		assertEquals("1", started(a, 10).getStringExtra("id"));
		gifts.getAdapter().getView(1, null, gifts).findViewById(R.id.lo_whole).performClick();
		started(a, 17);
		d.findViewById(R.id.lo_download).performClick();
		GameVo sent = new Gson().fromJson(started(a, 100).getStringExtra(ApkDownLoadFragment.VOSTR), GameVo.class);
		assertTrue(sent.getAndgamdown().endsWith("/files/apk/G001.apk"));

		// header: title, search, menu, back
		assertEquals("剑侠情缘", text(a.findViewById(R.id.pager).getRootView(), R.id.tv_title));
		ApiTestSupport.assertHeaderButtons(a);
	}

	@Test
	public void detailsOpenedByIdAloneShowTheGameWithItsGifts() {
		ApiTestSupport.startServer();
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// actionStart only starts an intent from the plain activity; that intent then builds the
		// page, so the details must load from the id alone.
		GameDetaiDetailFragment.actionStart(from, "1");
		final SimpleBackActivity a = Robolectric.buildActivity(SimpleBackActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		final View d = a.findViewById(R.id.rlo_content);
		final ListView gifts = (ListView) d.findViewById(R.id.lv_gifts);
		waitFor(() -> d.getVisibility() == View.VISIBLE && gifts.getAdapter() != null);
		assertEquals("剑侠情缘", text(d, R.id.tv_title));
		assertEquals(Arrays.asList("剑侠情缘新手礼包", "剑侠情缘活动礼包"), rows(gifts, gifts.getAdapter().getCount(), R.id.tv_title));
	}

	@Test
	public void offlineTheDetailsTabShowsTheErrorAndStopsAsking() throws Exception {
		// assertRequestsStop reads the counter that goOffline returns, once the error shows, so
		// the page must stop sending requests.
		AtomicInteger sent = ApiTestSupport.goOffline();
		SimpleBackActivity a = openPage("{\"id\":1,\"gamnum\":\"G001\",\"title\":\"剑侠情缘\"}");
		final EmptyLayout empty = (EmptyLayout) tab(a, GameDetaiDetailFragment.class).getView().findViewById(R.id.error_layout);
		waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
		ApiTestSupport.assertRequestsStop(sent);
	}

	@Test
	public void anUnreadableReplyShowsTheDetailsTabsErrorWithoutItsSections() {
		ApiHttpClient.setBaseUrl(ApiTestSupport.startServer().getBaseUrl() + "files/video/"); // a video, not JSON
		final View d = tab(openPage("{\"id\":1,\"gamnum\":\"G001\",\"title\":\"剑侠情缘\"}"), GameDetaiDetailFragment.class).getView();
		// Both sections must be hidden along with the error, so nothing from the failed reply
		// shows.
		waitFor(() -> ((EmptyLayout) d.findViewById(R.id.error_layout)).getErrorState() == EmptyLayout.NETWORK_ERROR
				&& d.findViewById(R.id.lo_gifts).getVisibility() == View.GONE && d.findViewById(R.id.lo_news_news).getVisibility() == View.GONE);
	}

	@Test
	public void gameWithoutAndroidAddressCannotBeDownloaded() {
		// Game 6 has no Android address, so the download label changes and the download area is
		// disabled.
		SimpleBackActivity a = open("{\"id\":6,\"gamnum\":\"G006\",\"title\":\"三国策\"}");
		final View d = tab(a, GameDetaiDetailFragment.class).getView();
		waitFor(() -> d.findViewById(R.id.rlo_content).getVisibility() == View.VISIBLE);
		assertEquals("暂无下载", text(d, R.id.tv_download));
		assertFalse(d.findViewById(R.id.lo_download).isEnabled());
	}

	@Test
	public void listTabsShowOnlyThisGamesItemsAndOpenThem() {
		SimpleBackActivity a = open("{\"id\":1,\"gamnum\":\"G001\",\"title\":\"剑侠情缘\"}");
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		// Parallel arrays, one slot per tab: its class, the expected texts, the view id holding
		// them and the page a tapped row opens; the gifts tab shows tv_explain, the others titles.
		Class<?>[] tabs = {GameAboutGiftsFragment.class, GameAboutNewsFragment.class, GameGongLueFragment.class};
		List<?>[] expected = {Arrays.asList("金币x1000，体力x50", "坐骑x1"), Arrays.asList("剑侠情缘新版本上线", "剑侠情缘跨服战报"),
				Arrays.asList("剑侠情缘新手攻略")};
		int[] ids = {R.id.tv_explain, R.id.tv_title, R.id.tv_title}, opens = {17, 10, 10};
		for (int t = 0; t < 3; t++) {
			// Pager item 0 is details, so tab t sits at item t + 1.
			pager.setCurrentItem(t + 1);
			final ListView list = (ListView) tab(a, tabs[t]).getView().findViewById(R.id.listview);
			waitFor(() -> list.getAdapter().getCount() > 0);
			// the rows plus the list's last row
			assertEquals(expected[t], rows(list, list.getAdapter().getCount() - 1, ids[t]));
			list.getAdapter().getView(0, null, list).findViewById(R.id.lo_whole).performClick();
			started(a, opens[t]);
		}
	}
}
