/*
 * Exercises the download centre page and the completion receiver against Robolectric's shadow
 * DownloadManager. Tests act as the system by setting each enqueued request's status and total
 * size, and by writing bytes to disk themselves. The page keeps one DownLoadVo row per download in
 * FinalDb, and the tests compare that store with the list the page shows. setUp starts the stub
 * server and builds MainActivity before each test, then aims address at the server's G001.apk.
 * openDownload launches the page with the same game JSON the game page's download button sends.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.MainActivity;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.vo.vo.DownLoadVo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

/** The download centre (DOWNLOAD) opened by a game's download button, and DownLoadReceiver. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the app's DownloadManager: counts enqueued requests and holds the status and size
	 * that the page and receiver see.
	 */
	private ShadowDownloadManager dm;
	private String address;

	@Before
	public void setUp() {
		ApiTestSupport.startServer();
		Robolectric.buildActivity(MainActivity.class).setup();
		dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		// Goes into the game JSON as andgamdown; the enqueued request's URI must equal it.
		address = ApiTestSupport.server.getBaseUrl() + "files/apk/G001.apk";
	}

	@After
	public void tearDown() {
		ApiTestSupport.stopServer();
	}

	/** What the game page's download button starts. */
	private ActivityController<SimpleBackActivity> openDownload() {
		Intent intent = new Intent(app, SimpleBackActivity.class).putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.DOWNLOAD.getValue())
				.putExtra(ApkDownLoadFragment.VOSTR, "{\"id\":1,\"title\":\"剑侠情缘\",\"andgamdown\":\"" + address + "\"}");
		return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup();
	}

	private ListView startDownload() {
		return (ListView) openDownload().get().findViewById(R.id.lv_apk);
	}

	private void writeApk(DownLoadVo row, int bytes) throws Exception {
		// Writes a zero-filled file of the given length at the row's path and name; the directory
		// must already exist or the stream throws.
		try (FileOutputStream out = new FileOutputStream(new File(row.getFilePath(), row.getFileName()))) {
			out.write(new byte[bytes]);
		}
	}

	private static TextView cell(ListView list, int id) {
		// Builds row 0 afresh from the adapter with no convert view, so it reflects the adapter's
		// current data without a layout pass.
		return (TextView) list.getAdapter().getView(0, null, list).findViewById(id);
	}

	private List<DownLoadVo> rows() {
		// A new FinalDb handle on each call, so every read sees what the page has stored so far.
		return FinalDb.create(app).findAll(DownLoadVo.class);
	}

	@Test
	public void startingADownloadEnqueuesItOnceAndListsIt() {
		ListView list = startDownload();
		assertEquals(1, dm.getRequestCount());
		assertEquals(address, shadowOf(dm.getRequest(rows().get(0).getDownloadId())).getUri().toString());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("剑侠情缘.apk（下载中）", cell(list, R.id.tv_title).getText().toString());

		// Opening the page again for the same game must not enqueue a second request or add a
		// second row; every count stays 1.
		list = startDownload();
		assertEquals(1, dm.getRequestCount());
		assertEquals(1, rows().size());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void receiverInstallsTheCompletedDownload() {
		startDownload();
		DownLoadVo row = rows().get(0);
		// Marks the request successful with 2048 bytes, then sends the completion broadcast with
		// its id. Idling 3 s lets the receiver run, after which the next started activity must be
		// the install intent for the APK.
		shadowOf(dm.getRequest(row.getDownloadId())).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		shadowOf(dm.getRequest(row.getDownloadId())).setTotalSize(2048);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, row.getDownloadId()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/renmezo/download/apk/剑侠情缘.apk"));
	}

	@Test
	public void receiverDoesNotInstallAFailedDownload() {
		startDownload();
		DownLoadVo row = rows().get(0);
		shadowOf(dm.getRequest(row.getDownloadId())).setStatus(DownloadManager.STATUS_FAILED);
		shadowOf(dm.getRequest(row.getDownloadId())).setTotalSize(2048);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, row.getDownloadId()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// A failed status must start no activity at all.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void pendingDownloadWithNoSizeShowsNoProgress() {
		ListView list = startDownload();
		// No total size is set, so after a second of polling the progress must stay 0 and the row
		// must still show the downloading label.
		shadowOf(dm.getRequest(rows().get(0).getDownloadId())).setStatus(DownloadManager.STATUS_PENDING);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, rows().get(0).getProgress());
		assertEquals("剑侠情缘.apk（下载中）", cell(list, R.id.tv_title).getText().toString());
	}

	@Test
	public void pauseAndResumeKeepOnePollingChain() throws Exception {
		ActivityController<SimpleBackActivity> page = openDownload();
		// The page is paused and resumed before polling is observed; 300 ms later the stored speed
		// must be exactly the 2048 bytes written, which the test takes as a sign that only one
		// polling chain runs.
		page.pause().resume();
		DownLoadVo row = rows().get(0);
		shadowOf(dm.getRequest(row.getDownloadId())).setStatus(DownloadManager.STATUS_RUNNING);
		shadowOf(dm.getRequest(row.getDownloadId())).setTotalSize(4096);
		writeApk(row, 2048);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(2048, rows().get(0).getDownloadSpeed());
	}

	@Test
	public void refreshShowsAnInstalledDownloadAndDeleteRemovesIt() throws Exception {
		ListView list = startDownload();
		DownLoadVo row = rows().get(0);
		File apk = new File(row.getFilePath(), row.getFileName());
		writeApk(row, 2048);
		ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(row.getDownloadId()));
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		request.setTotalSize(2048);
		// Installs a package whose label is the game's title; within a second the row must show
		// the installed label, progress 100 and a delete button.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.jxqy";
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = installed.packageName;
		installed.applicationInfo.nonLocalizedLabel = "剑侠情缘";
		shadowOf(app.getPackageManager()).installPackage(installed);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("剑侠情缘.apk（已安装）", cell(list, R.id.tv_title).getText().toString());
		assertEquals(100, rows().get(0).getProgress());
		TextView button = cell(list, R.id.btn_download);
		assertEquals("删除", button.getText().toString());
		// Delete must remove the APK file, the stored row, the list entry and the DownloadManager
		// request.
		button.performClick();
		assertFalse(apk.exists());
		assertEquals(0, rows().size());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, dm.getRequestCount());
	}
}
