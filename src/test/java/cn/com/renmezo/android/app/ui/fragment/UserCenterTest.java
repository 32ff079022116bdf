/*
 * Walks through the logged-in user's pages against a stub server that setUp starts and logs in to
 * before every test: the user centre, my information and its change form, my messages, and
 * settings with cache clearing and the update check. open fills the page field with an activity
 * for a SimpleBackPage value or for a started intent. text and click act on whichever page was
 * opened last, so each new open changes what they see. Results are read from views, toasts,
 * dialogs, the login and properties stored in AppContext, and the shadow DownloadManager.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.vo.system.UserVo;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** User centre, my information, my messages, settings and the update check against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Kept for its base URL, from which the expected download URI is built.
     */
    private StubServer server;
    /**
     * The activity opened last; text, click and the started-activity checks all act on it.
     */
    private Activity page;

    @Before
    public void setUp() {
        server = ApiTestSupport.startServer();
        // Every test starts logged in.
        ApiTestSupport.loginAs("13800138000", "123456");
    }

    @After
    public void tearDown() {
        ApiTestSupport.stopServer();
    }

    private void open(Intent intent) {
        page = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    private void open(SimpleBackPage p) {
        // Passes the page's int value as the activity's page extra.
        open(new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
                .putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, p.getValue()));
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty string unless the latest dialog is an AlertDialog that is showing, so
        // waitFor can poll it before any dialog exists.
        return d instanceof AlertDialog && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : "";
    }

    @Test
    public void userCentreOpensItsPagesAndLogoutClearsTheLogin() {
        open(SimpleBackPage.USER_CENTER);
        assertEquals("test", text(R.id.tv_name));
        // entries and pages are parallel arrays: clicking the i-th entry must start the i-th page.
        int[] entries = {R.id.lo_my_information, R.id.lo_info_change, R.id.lo_my_gifts, R.id.lo_my_msg, R.id.lo_pwd_change, R.id.lo_setting};
        SimpleBackPage[] pages = {SimpleBackPage.MY_INFORMATION_DETAIL, SimpleBackPage.MY_INFORMATION_CHANGE, SimpleBackPage.MYGIFT,
                SimpleBackPage.MYMSG, SimpleBackPage.PWDCHANGE, SimpleBackPage.SETTING};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            // Each click's intent is taken off the shadow here, so the next pass checks its own
            // intent.
            assertEquals(pages[i].getValue(), shadowOf(page).getNextStartedActivity().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        }
        // Logging out clears both the login flag and the stored user, and finishes the page.
        click(R.id.btn_logout);
        assertFalse(AppContext.getInstance().isLogin());
        assertNull(AppContext.getInstance().getLoginUser());
        assertTrue(page.isFinishing());
    }

    @Test
    public void myInformationShowsTheServerRecordAndAChangeIsStored() {
        open(SimpleBackPage.MY_INFORMATION_DETAIL);
        // The name appearing marks the server's record as bound.
        ApiTestSupport.waitFor(() -> "张三".equals(text(R.id.tv_ad_name)));
        assertEquals("小张 男 25 北京市", text(R.id.tv_ad_nicheng) + " " + text(R.id.tv_ad_xingbie) + " " + text(R.id.tv_ad_age) + " " + text(R.id.tv_ad_addrest));

        // The stored nickname is changed locally so that the wait below shows which record the
        // change form loads: it expects the server's nickname, not this one.
        UserVo stale = AppContext.getInstance().getLoginUser();
        stale.setAd_nicheng("旧昵称");
        AppContext.getInstance().saveUserInfo(stale);
        open(SimpleBackPage.MY_INFORMATION_CHANGE); // the server's record replaces the stored one
        ApiTestSupport.waitFor(() -> "小张".equals(text(R.id.et_nicheng)));
        ((TextView) page.findViewById(R.id.et_nicheng)).setText("阿张");
        ((TextView) page.findViewById(R.id.et_age)).setText("30");
        ((CheckBox) page.findViewById(R.id.cb_woman)).setChecked(true);
        // Checking the woman box leaves the man box unchecked, so the two act as a single choice.
        assertFalse(((CheckBox) page.findViewById(R.id.cb_man)).isChecked());
        click(R.id.btn_confirm);
        // The toast confirms the save; after it, the stored login user carries the new nickname.
        ApiTestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿张", AppContext.getInstance().getLoginUser().getAd_nicheng());

        open(SimpleBackPage.MY_INFORMATION_DETAIL);
        // The reopened detail page shows the edited nickname, gender and age, while the name that
        // was not edited stays the same.
        ApiTestSupport.waitFor(() -> "阿张".equals(text(R.id.tv_ad_nicheng)));
        assertEquals("女 30 张三", text(R.id.tv_ad_xingbie) + " " + text(R.id.tv_ad_age) + " " + text(R.id.tv_ad_name));
    }

    @Test
    public void myInformationPagesShowTheNetworkErrorWhenTheServerIsDown() throws Exception {
        // With no server to reach, each information page shows one network-error toast; the counts
        // 1 and then 2 show that neither page toasts twice.
        ApiTestSupport.goOffline();
        String error = RuntimeEnvironment.getApplication().getString(R.string.error_view_network_error);
        open(SimpleBackPage.MY_INFORMATION_DETAIL);
        ApiTestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1 && error.equals(ShadowToast.getTextOfLatestToast()));
        open(SimpleBackPage.MY_INFORMATION_CHANGE);
        ApiTestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2 && error.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myMessagesListsOnlyTheUsersMessagesAndAMessageShowsItsBody() {
        open(SimpleBackPage.MYMSG);
        ListView list = (ListView) page.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        ApiTestSupport.waitFor(() -> adapter.getCount() > 0);
        assertEquals(3, adapter.getCount()); // two messages and the footer
        // Row titles carry a bracketed date prefix, and row 0 holds the other message; the message
        // page below shows the bare title.
        assertEquals("[2024-01-01]欢迎加入", ((TextView) adapter.getView(1, null, list).findViewById(R.id.tv_title)).getText().toString());
        View row = adapter.getView(0, null, list);
        assertEquals("[2024-06-01]礼包到账提醒", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // The row's click starts the message page, which is then built from that intent and
        // replaces page.
        row.findViewById(R.id.lo_whole).performClick();
        open(shadowOf(page).getNextStartedActivity());
        ApiTestSupport.waitFor(() -> "礼包到账提醒".equals(text(R.id.tv_news_title)));
        WebView body = (WebView) page.findViewById(R.id.wv_channel_content);
        assertEquals("<p>您领取的礼包已到账。</p>", shadowOf(body).getLastLoadDataWithBaseURL().data);
        // The body WebView must also be visible, not only loaded.
        assertEquals(View.VISIBLE, body.getVisibility());
    }

    @Test
    public void settingsClearsTheCache() throws Exception {
        open(SimpleBackPage.SETTING);
        // A file in the cache directory and a stored property both count as cached data that
        // clearing must remove.
        File cached = new File(page.getCacheDir(), "img.cache");
        assertTrue(cached.createNewFile());
        AppContext.getInstance().setProperty("temp_draft", "x");
        click(R.id.lo_clear_cache);
        // No wait is used, so the file, the property and the toast must all be updated by the time
        // the click returns.
        assertFalse(cached.exists());
        assertNull(AppContext.getInstance().getProperty("temp_draft"));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckSaysNewestForTheSameVersionAndOffersTheDownloadForAHigherOne() {
        open(SimpleBackPage.SETTING);
        Context app = RuntimeEnvironment.getApplication();
        // The installed versionCode is set to 2 through the package manager's shadow, which this
        // test expects to match the server's version and give the up-to-date message.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        click(R.id.lo_check_update);
        ApiTestSupport.waitFor(() -> "已经是最新版本了".equals(dialogText()));
        // Dismissed so that dialogText does not see this dialog still showing during the next
        // wait.
        ShadowDialog.getLatestDialog().dismiss();

        // With versionCode 1, the check offers an update and shows its notes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        click(R.id.lo_check_update);
        ApiTestSupport.waitFor(() -> "1.1 版：修复若干问题".equals(dialogText()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The positive button queues exactly one DownloadManager request, for the APK path under
        // the stub server.
        ApiTestSupport.waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        assertEquals(server.getBaseUrl() + "files/apk/renmezo-1.1.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }
}
