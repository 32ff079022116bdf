/*
 * Exercises the news screens, opened through SimpleBackActivity or MainActivity, against a stub
 * server that each test starts for itself; only the stopping is shared. tab moves the pager to a
 * tab and finds that tab's fragment by its typename argument. titles reads the items from a list's
 * adapter. started checks the intent a tap launched, by page value and id. The tests follow the
 * path from a list cell to the page it opens, and from a video's page to its player.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static cn.com.renmezo.ApiTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.activity.MainActivity;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.activity.VideoPlayActivity;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.vo.vo.NewsVo;
import cn.com.renmezo.vo.vo.VideoVo;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** News page (NEWS) with its tabs, a news item (NEWSDETAIL), a video (VIDEODETAIL) and its player. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Each test starts its own server, some with extra rows, so only the stopping is shared.
	 */
	@After
	public void tearDown() {
		ApiTestSupport.stopServer();
	}

	private static <A extends Activity> A open(Class<A> c, Intent intent) {
		// setup() runs the activity through resume, so its first request is already in flight when
		// this returns.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static SimpleBackActivity open(int page, String key, String value) {
		// Callers that need no id pass null for both the key and the value.
		return open(SimpleBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
				.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page).putExtra(key, value));
	}

	private static Fragment page(SimpleBackActivity a) {
		// The first fragment in the activity's support manager is the hosted page; its child
		// manager holds the pager's tabs.
		return a.getSupportFragmentManager().getFragments().get(0);
	}

	/** The tab of the news page whose typename argument is this one, after the pager shows it. */
	private static ListView tab(SimpleBackActivity a, int index, String typename) {
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(index);
		// The condition is always true; this gives one looper pass so the pager can create the
		// newly selected tab.
		waitFor(() -> true);
		for (Fragment f : page(a).getChildFragmentManager().getFragments()) {
			// The fragment list can contain null entries, so they are skipped before the arguments
			// are read.
			if (f != null && typename.equals(f.getArguments().getString("typename"))) {
				return (ListView) f.getView().findViewById(R.id.listview);
			}
		}
		// A missing tab fails with its typename in the message, so the caller never gets a null.
		throw new AssertionError("no tab " + typename);
	}

	/** The titles of the news or videos a list shows. */
	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Positions whose item is null, such as the footer, are skipped, so the result counts
			// only loaded rows.
			Object o = adapter.getItem(i);
			// Anything that is not a NewsVo is cast to VideoVo, so one helper serves both the news
			// tabs and the video tab.
			if (o != null) out.add(o instanceof NewsVo ? ((NewsVo) o).getTitle() : ((VideoVo) o).getVo_title());
		}
		return out;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The activity started last must be this page with this id; returns its intent. */
	private static Intent started(Activity a, int page, String id) {
		// Takes the next started activity off the shadow, so successive calls check successive
		// starts in order.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(page, next.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		assertEquals(id, next.getStringExtra("id"));
		return next;
	}

	@Test
	public void newsTabsListOnlyTheirTypenameAndPageOn() throws Exception {
		// the seed data plus 20 older news items: the news tab has two pages of 20
		List<String> more = ApiTestSupport.startServerWithMore("news", "资讯", (n, i) -> { });

		SimpleBackActivity a = open(16, null, null);
		assertEquals("新闻资讯", text(a.getWindow().getDecorView(), R.id.tv_title));
		assertEquals(0, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
		String[] types = { "OQFCDP60DCG8", "YFR4VAWYY40O", "47MB5X8DA680" };
		String[] labels = { "资讯", "活动", "攻略" };
		List<List<String>> expected = Arrays.asList(
				new ArrayList<String>(Arrays.asList("剑侠情缘新版本上线", "拳皇战记周年庆", "剑侠情缘跨服战报")),
				Arrays.asList("消除大作战暑期活动", "剑侠情缘充值返利"),
				Arrays.asList("王国守卫塔防布阵", "剑侠情缘新手攻略"));
		// The extra titles come after the seed titles in the news tab's full order; the first
		// expected list is a mutable ArrayList so they can be appended.
		expected.get(0).addAll(more);
		for (int t = 0; t < 3; t++) {
			final ListView list = tab(a, t, types[t]);
			// Only the first page is expected before scrolling. For the news tab, 3 seed items
			// plus 20 extra gives 23, so 20 show; the other tabs hold only two items, so both
			// show.
			final int size = Math.min(20, expected.get(t).size());
			waitFor(() -> titles(list).size() == size);
			assertEquals(expected.get(t).subList(0, size), titles(list));
			View cell = list.getAdapter().getView(0, null, list);
			assertEquals(labels[t], text(cell, R.id.tv_label));
			cell.findViewById(R.id.lo_whole).performClick();
			// Each tab's first cell opens page value 10 with that tab's first item id.
			started(a, 10, t == 0 ? "1" : t == 1 ? "4" : "7");
		}
		// scrolled to its end, the news tab fetches the next page
		final ListView first = tab(a, 0, types[0]);
		// Coming back to the first tab, it still shows only its first page of 20 before any
		// scrolling.
		waitFor(() -> titles(first).size() == 20);
		// Selecting the last position, which is the footer, reaches the end and loads the next
		// page: 20 plus the remaining 3 gives 23.
		first.setSelection(first.getCount() - 1);
		waitFor(() -> titles(first).size() == 23);
		assertEquals(expected.get(0), titles(first));

		// the menu's events entry opens the news page on its events tab
		a.findViewById(R.id.img_user_center).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.lo_events).performClick();
		SimpleBackActivity events = open(SimpleBackActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("游戏活动", text(events.getWindow().getDecorView(), R.id.tv_title));
		// The events tab sits at pager index 1, the second typename above.
		assertEquals(1, ((ViewPager) events.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void newsPageShowsTheItemAndItsBodyOrSaysItIsMissing() {
		ApiTestSupport.startServer();
		// Item 4 is in the seed data, so its page hides the error layout and shows the content.
		SimpleBackActivity a = open(10, "id", "4");
		final View v = a.getWindow().getDecorView();
		waitFor(() -> v.findViewById(R.id.rlo_content).getVisibility() == View.VISIBLE);
		assertEquals("消除大作战暑期活动", text(v, R.id.tv_news_title));
		assertEquals("消除大作战暑期活动", text(v, R.id.tv_title));
		assertEquals("2024-07-01 08:00", text(v, R.id.tv_time));
		// The body HTML reaches the WebView through loadDataWithBaseURL, and the shadow records
		// the data of the last call.
		assertEquals("<p>暑期登录即送体力。</p>",
				shadowOf((WebView) v.findViewById(R.id.wv_channel_content)).getLastLoadDataWithBaseURL().data);
		assertEquals(EmptyLayout.HIDE_LAYOUT, ((EmptyLayout) v.findViewById(R.id.error_layout)).getErrorState());
		// header: search, menu, back
		ApiTestSupport.assertHeaderButtons(a);

		// For an id the server does not have, the page shows the network error and keeps its
		// content hidden.
		final View missing = open(10, "id", "999").getWindow().getDecorView();
		waitFor(() -> ((EmptyLayout) missing.findViewById(R.id.error_layout)).getErrorState() == EmptyLayout.NETWORK_ERROR);
		assertEquals(View.GONE, missing.findViewById(R.id.rlo_content).getVisibility());
	}

	@Test
	public void homeNewsAndEventsRowsOpenTheirNewsPage() {
		ApiTestSupport.startServer();
		MainActivity a = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		final ListView news = (ListView) a.findViewById(R.id.lv_news);
		final ListView events = (ListView) a.findViewById(R.id.lv_events);
		// Both adapters are set only after the home page's replies arrive, so their presence marks
		// the end of loading.
		waitFor(() -> news.getAdapter() != null && events.getAdapter() != null);
		// The second news row opens item 2, and the first events row below opens item 4.
		news.getAdapter().getView(1, null, news).findViewById(R.id.lo_whole).performClick();
		started(a, 10, "2");
		events.getAdapter().getView(0, null, events).findViewById(R.id.lo_whole).performClick();
		started(a, 10, "4");
	}

	@Test
	public void videoTabListsVideosAndOpensOne() {
		ApiTestSupport.startServer();
		SimpleBackActivity a = open(16, null, null);
		// The video tab sits at pager index 3 and has an empty typename argument.
		final ListView list = tab(a, 3, "");
		waitFor(() -> titles(list).size() > 0);
		assertEquals(Arrays.asList("剑侠情缘门派演示", "拳皇战记连招教学"), titles(list));
		// The second row is video 2, so its click opens page value 19 with id 2.
		View cell = list.getAdapter().getView(1, null, list);
		assertEquals("2024-07-10 20:00", text(cell, R.id.tv_time));
		cell.findViewById(R.id.lo_whole).performClick();
		started(a, 19, "2");
	}

	@Test
	public void videoPageShowsTheVideoAndPlaysItsUrl() {
		ApiTestSupport.startServer();
		SimpleBackActivity a = open(19, "id", "2");
		final View v = a.getWindow().getDecorView();
		final ImageView picture = (ImageView) v.findViewById(R.id.iv_image);
		// Also waits for the cover image, which arrives separately from the text fields.
		waitFor(() -> v.findViewById(R.id.rlo_content).getVisibility() == View.VISIBLE && picture.getDrawable() != null);
		assertEquals("拳皇战记连招教学", text(v, R.id.tv_news_title));
		assertEquals("2024-07-10 20:00", text(v, R.id.tv_time));
		assertEquals("<p>十连招教学。</p>",
				shadowOf((WebView) v.findViewById(R.id.wv_channel_content)).getLastLoadDataWithBaseURL().data);

		// Tapping the video area starts the player with the file URL of video 2, built from the
		// stub server's base URL.
		v.findViewById(R.id.lo_video).performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		String url = ApiTestSupport.server.getBaseUrl() + "files/video/video-2.mp4";
		assertEquals(url, play.getStringExtra(VideoPlayActivity.URL));
		VideoPlayActivity player = open(VideoPlayActivity.class, play);
		assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.vv_video)).getVideoURIString());
		// The player runs with a full-screen window.
		assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
