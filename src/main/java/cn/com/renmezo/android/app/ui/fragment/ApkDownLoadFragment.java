/*
 * Builds the download list and keeps it in step with the system DownloadManager. Stored DownLoadVo
 * records are loaded once in onCreateView and ordered with unfinished ones first. A game passed as
 * JSON in the activity intent starts a new job only when no unfinished or finished record for that
 * game exists. While the page is resumed, a Handler runnable calls refresh, which re-queries every
 * job, updates size, speed, progress and state, and writes each record back through FinalDb. The
 * adapter's OperateListener callbacks change that same downLoadVos list and the database when a
 * row is deleted, cancelled, reloaded or installed.
 */
package cn.com.renmezo.android.app.ui.fragment;

import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_ED;
import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_FAIL;
import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_ING;
import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_INSTALLED;
import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_PAUSE;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.application.AppManager;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.MainActivity;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.adapter.DownloadArrAdapter;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.android.app.utils.Toolkit;
import cn.com.renmezo.vo.vo.DownLoadVo;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * Download centre page. It lists every DownLoadVo stored through FinalDb. If the intent carries a
 * GameVo it may enqueue a new download for it. It polls DownloadManager once a second while
 * resumed.
 */
public class ApkDownLoadFragment extends BaseFragment
{

    /**
     * These six fields are filled by ButterKnife.inject in onViewCreated and set back to null by
     * the injector's reset.
     */
    @InjectView(R.id.img_back) ImageView img_back;
    @InjectView(R.id.img_search) ImageView img_search;
    @InjectView(R.id.img_user_center) ImageView img_user_center;
    @InjectView(R.id.tv_title) TextView tv_title;
    @InjectView(R.id.lv_apk) ListView lv_apk;
    @InjectView(R.id.tv_none) TextView tv_none;
    /**
     * The game taken from the VOSTR extra. It stays null when the extra is missing or empty, and
     * then no new download is started.
     */
    private GameVo vo;
    private Gson gson = new Gson();
    /**
     * The intent extra key under which actionStartWithGame passes the game as JSON.
     */
    public static final String VOSTR = "voSTR";
    FinalDb db;
    /**
     * The list that refresh walks on every tick, and that the delete and cancel callbacks remove
     * entries from.
     */
    List<DownLoadVo> downLoadVos;// 下载内容
    DownloadArrAdapter adapter;// 下载适配器
    /**
     * Fetched again from mContext in onCreateView before an enqueue, in each refresh pass, and in
     * reload. delete and cancel use whatever value it holds at that moment.
     */
    DownloadManager downloadManager;
    /**
     * The MainActivity instance that AppManager returns. It is used only to get the download
     * system service.
     */
    Context mContext;
    /**
     * The display labels of the installed apps, rebuilt at the start of every refresh.
     */
    ArrayList<String> appList = new ArrayList<>();
    private Handler refreshHandler = new Handler();
    /**
     * Runs refresh and then posts itself again after 1000 ms, which makes a one-second poll. Once
     * the fragment has no activity, it removes itself and the chain stops.
     */
    private Runnable onTimeCountingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                refresh(); // 更新进度条
                refreshHandler.postDelayed(this, 1000);
            } else {
                refreshHandler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The database is opened here, because onCreateView reads every stored DownLoadVo from it.
        db = FinalDb.create(AppContext.context());
        if (getArguments() != null)
        {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_apk_download, container, false);
        String voStr = getActivity().getIntent().getStringExtra(VOSTR);
        AppManager.getAppManager();
        // The system service is fetched through MainActivity's context, not through the activity
        // that hosts this fragment.
        mContext = AppManager.getActivity(MainActivity.class);
        // The JSON is parsed only when Toolkit.nullToStr gives a non-empty string.
        if (!Toolkit.nullToStr(voStr).equals(""))
            vo = gson.fromJson(voStr, GameVo.class);
        if (downLoadVos == null)
            downLoadVos = new ArrayList<>();
        List<DownLoadVo> finishedVos = new ArrayList<>();
        // The empty list made just above is replaced by whatever findAll returns.
        downLoadVos = db.findAll(DownLoadVo.class);
        // The iterator's remove is used so that finished (STATE_ED) records can be moved out of
        // the list while it is being walked.
        for (Iterator<DownLoadVo> it = downLoadVos.iterator(); it.hasNext(); )
        {
            DownLoadVo downLoadVo = it.next();
            if (STATE_ED.equals(downLoadVo.getState()))
            {
                finishedVos.add(downLoadVo);
                it.remove();
            }
        }
        // Reversing both parts and then appending puts unfinished records first and finished ones
        // last, each in the reverse of findAll's order. For example, findAll returning [A ing, B
        // ed, C ing, D ed] ends as [C, A, D, B].
        Collections.reverse(downLoadVos);
        Collections.reverse(finishedVos);
        downLoadVos.addAll(finishedVos);
        if (vo != null)
        {
            DownLoadVo tempDown = new DownLoadVo(vo);
            boolean canDo = true;
            // A new job is blocked when a record for the same game id is paused, failed, in
            // progress or finished. A record in any other state, such as STATE_INSTALLED, leaves
            // canDo true, so the game is downloaded again.
            for (DownLoadVo d : downLoadVos)
            {
                if (tempDown.getGameId() == d.getGameId())
                {
                    if (STATE_PAUSE.equals(d.getState()) || STATE_FAIL.equals(d.getState()))
                    {
                        // Only the in-memory state changes here. No request is enqueued and the
                        // database is not updated, so the next refresh overwrites the state with
                        // what DownloadManager reports.
                        d.setState(STATE_ING);
                        canDo = false;
                        break;
                    } else if (STATE_ING.equals(d.getState()) || STATE_ED.equals(d.getState()))
                    {
                        canDo = false;
                        break;
                    }
                }
            }
            if (canDo == true)
            {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(tempDown.getAndgamdown()));
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setTitle(vo.getTitle());
                request.setDescription(vo.getTitle() + "正在下载");
                request.setAllowedOverRoaming(false);
                // The target directory is created if it is missing, and the file is saved there as
                // the game's title followed by ".apk".
                String savePath = tempDown.getFilePath();
                File file = new File(savePath);
                if (!file.exists())
                    file.mkdirs();
                request.setDestinationUri(Uri.fromFile(
                        new File(savePath + "/" + vo.getTitle() + ".apk")));
                downloadManager = (DownloadManager) mContext.getSystemService(
                        Context.DOWNLOAD_SERVICE);
                // enqueue returns the job id that refresh later queries by. The record is stored
                // with that id and placed at the top of the list.
                long downloadid = downloadManager.enqueue(request);
                tempDown.setDownloadId(downloadid);
                db.save(tempDown);
                downLoadVos.add(0, tempDown);
            }
        }
        // The adapter is built here, but onViewCreated attaches it to the ListView only when the
        // list is not empty.
        adapter = new DownloadArrAdapter(getActivity(), downLoadVos).setOperateListener(operateListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before basicAction and the ListView calls below, because those
        // use the injected fields.
        ButterKnife.inject(this, view);
        // basicAction then sets a new listener on this same view, which replaces this one, so back
        // ends up calling onBackPressed.
        view.findViewById(R.id.img_back)
                .setOnClickListener(
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                getActivity().finish();
                            }
                        });
        basicAction();
        lv_apk.setEmptyView(tv_none);
        // With no records, the adapter is never attached and the ListView is hidden, so the empty
        // view is what shows.
        if (downLoadVos != null && downLoadVos.size() != 0)
        {
            lv_apk.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else lv_apk.setVisibility(View.GONE);
    }

    /**
     * Opens SimpleBackActivity on the DOWNLOAD page and passes the game JSON under VOSTR, so
     * onCreateView may start a download for it.
     */
    public static void actionStartWithGame(Context context, String voStr)
    {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.DOWNLOAD.getValue());
        intent.putExtra(VOSTR, voStr);
        context.startActivity(intent);
    }

    /**
     * Opens the same page without a game, so it only lists the existing records.
     */
    public static void actionStart(Context context)
    {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.DOWNLOAD.getValue());
        context.startActivity(intent);
    }

    /**
     * 功能描述:顶部点击事件
     */
    void basicAction()
    {
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getActivity().onBackPressed();
            }
        });
        img_search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SearchFragment.actionStart(null, getActivity());
            }
        });
        img_user_center.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is right-aligned and half the display wide, and its height is the
                // display height minus the status bar. For example, a 1080 by 1920 display with a
                // 72 px status bar gives a dialog of 540 by 1848.
                QuickOptionDialog dialog = new QuickOptionDialog.Builder(getActivity()).create();
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.RIGHT);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                int result = 0;
                // The status bar height is looked up from the platform's dimen resource. When the
                // resource is not found, the height stays 0 and the dialog takes the full display
                // height.
                int resourceId = getResources().getIdentifier("status_bar_height",
                        "dimen", "android");
                if (resourceId > 0)
                {
                    result = getResources().getDimensionPixelSize(resourceId);
                }
                lp.height = (int) (display.getHeight() * 1.0 - result);
                lp.width = (int) (display.getWidth() * 0.5);
                dialogWindow.setAttributes(lp);
                dialog.getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        tv_title.setText("下载中心");
    }

    /**
     * getAppList(获取应用列表).
     */
    private void getAppList()
    {
        appList.clear();
        List<PackageInfo> packages = getActivity().getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++)
        {
            PackageInfo packageInfo = packages.get(i);
            String appName = packageInfo.applicationInfo.loadLabel(
                    getActivity().getPackageManager()).toString();
            appList.add(appName);
        }
    }

    /**
     * 通过下载进度更新下载状态.
     */
    void refresh()
    {
        if (getActivity() != null)
        {
            getAppList();
            for (DownLoadVo down : downLoadVos)
            {
                // 查询下载信息
                DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
                myDownloadQuery.setFilterById(down.getDownloadId());
                downloadManager = (DownloadManager) mContext.getSystemService(
                        Context.DOWNLOAD_SERVICE);
                Cursor myDownload = downloadManager.query(myDownloadQuery);
                if (myDownload.moveToFirst())
                {
                    int sizeIndex = myDownload.getColumnIndex(
                            DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int statusIndex = myDownload.getColumnIndex(
                            DownloadManager.COLUMN_STATUS);
                    long fileSize = myDownload.getLong(sizeIndex);
                    down.setTotalSize(fileSize);
                    // The downloaded byte count is taken from the file's length on disk, not from
                    // the manager's cursor, so a missing file counts as 0.
                    long bytesDL = new File(
                            down.getFilePath() + "/" + down.getFileName()).length();
                    // Speed is the growth since the previous tick, which is about one second. For
                    // example, going from 1,048,576 to 3,145,728 bytes gives 2,097,152 bytes per
                    // tick.
                    long downloadSpeed = bytesDL - down.getPresentSize();
                    down.setDownloadSpeed(downloadSpeed);
                    down.setPresentSize(bytesDL);
                    int status = myDownload.getInt(statusIndex);
                    // Percent of the total, computed in long before the cast. Example: 26,214,400
                    // × 100 / 52,428,800 = 50. It is 0 while the total is unknown (-1 or 0).
                    down.setProgress(fileSize > 0 ? (int) (((bytesDL * 100l)) / fileSize) : 0);
                    // Pending and running both map to STATE_ING. Any other status leaves the
                    // stored state as it was.
                    switch (status)
                    {
                        case DownloadManager.STATUS_FAILED:
                            down.setState(STATE_FAIL);
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            down.setState(STATE_ING);
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:

                            // A successful download is STATE_ED unless its file name, with every
                            // ".apk" removed, equals the label of an installed app. For example,
                            // "Foo.apk" becomes "Foo", and a match makes it STATE_INSTALLED.
                            String appName = down.getFileName()
                                    .replace(".apk", "");
                            down.setState(STATE_ED);
                            for (String app : appList)
                            {
                                if (appName.equals(app))
                                    down.setState(STATE_INSTALLED);
                            }
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            down.setState(STATE_PAUSE);
                            break;
                        case DownloadManager.STATUS_PENDING:
                            down.setState(STATE_ING);
                            break;
                    }
                    // The record is written back by primary key on every tick in which its row is
                    // found.
                    db.update(down, "id=" + down.getId());
                }
                // The cursor is closed whether or not it had a row.
                myDownload.close();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every callback below returns false, and its row argument is not used. Each one works on the
     * DownLoadVo itself.
     */
    DownloadArrAdapter.OperateListener operateListener = new DownloadArrAdapter.OperateListener()
    {
        @Override
        public boolean delete(DownLoadVo downLoadVo, int position)
        {
            /**
             * 删除下载文件
             */
            File f = new File(
                    downLoadVo.getFilePath() + "/" + downLoadVo.getFileName());
            // The file is deleted before anything else. The stored record and the list entry go
            // too, even when DownloadManager had no row left to remove.
            if (f.exists())
                f.delete();
            long down = downLoadVo.getDownloadId();
            // The system job is removed by its download id, and then the stored record is deleted
            // by that same id rather than by its primary key.
            downloadManager.remove(down);
            FinalDb db = FinalDb.create(getActivity());
            db.deleteByWhere(DownLoadVo.class, "downloadId = " + down);
            // The entry is removed both from this fragment's list and through the adapter, and
            // then the view is redrawn.
            downLoadVos.remove(downLoadVo);
            adapter.remove(downLoadVo);
            adapter.notifyDataSetChanged();
            return false;
        }

        @Override
        public boolean cancel(DownLoadVo downLoadVo, int position)
        {
            /**
             * 删除下载文件
             */
            long down = downLoadVo.getDownloadId();
            // The stored record and the list entry go even when DownloadManager had no row left.
            downloadManager.remove(down);
            FinalDb db = FinalDb.create(getActivity());
            db.deleteByWhere(DownLoadVo.class, "downloadId = " + down);
            downLoadVos.remove(downLoadVo);
            adapter.remove(downLoadVo);
            adapter.notifyDataSetChanged();
            return false;
        }

        @Override
        public boolean reload(DownLoadVo downLoadVo, int position)
        {
            /**
             * 删除原来文件 走一遍 下载流程
             */
            long down = downLoadVo.getDownloadId();
            downloadManager = (DownloadManager) mContext.getSystemService(
                    Context.DOWNLOAD_SERVICE);
            int removed = downloadManager.remove(down);
            if (removed > 0)
            {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(downLoadVo.getAndgamdown()));
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE);
                // Unlike a fresh start, the title and destination use the record's stored file
                // name.
                request.setTitle(downLoadVo.getFileName());
                request.setDescription(downLoadVo.getFileName() + "正在下载");
                request.setAllowedOverRoaming(false);
                String savePath = downLoadVo.getFilePath();
                File file = new File(savePath);
                if (!file.exists())
                    file.mkdirs();
                request.setDestinationUri(Uri.fromFile(
                        new File(savePath + "/" + downLoadVo.getFileName())));
                downloadManager = (DownloadManager) mContext.getSystemService(
                        Context.DOWNLOAD_SERVICE);
                long downloadid = downloadManager.enqueue(request);
                // The new job id and a progress of 0 are saved by primary key. The state is not
                // touched here, so the next refresh sets it from the new job.
                downLoadVo.setDownloadId(downloadid);
                downLoadVo.setProgress(0);
                db.update(downLoadVo, "id = " + downLoadVo.getId());
                adapter.notifyDataSetChanged();
            }
            return false;
        }

        @Override
        public boolean install(DownLoadVo downLoadVo, int position)
        {
            /**
             * 安装
             */
            DeviceHelper.installAPK(AppContext.context(),
                    new File(downLoadVo.getFilePath() + "/" + downLoadVo.getFileName()));
            return false;
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
        // Starts polling 300 ms after each resume. onPause stops it, so only one chain runs.
        refreshHandler.postDelayed(onTimeCountingRunnable, 300);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removing the pending callback stops the polling chain until the next onResume.
        refreshHandler.removeCallbacks(onTimeCountingRunnable);
    }

}
