/*
 * Shows each DownLoadVo as a list row whose title suffix, size and speed text, progress bar and
 * single action button depend on the item's download state. getView reuses a tagged row or
 * inflates and tags a new one, then binds the item. It also wires the button so that a click is
 * routed, by the item's state at click time, to one callback of the OperateListener given through
 * setOperateListener. The listener has to be set before any button is clicked, since the click
 * handler calls it directly.
 */
package cn.com.renmezo.android.app.ui.adapter;

import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_ED;
import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_FAIL;
import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_ING;
import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_INSTALLED;
import static cn.com.renmezo.vo.vo.DownloadConstans.STATE_PAUSE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.vo.vo.DownLoadVo;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 下载列表数据Adapter
 */
public class DownloadArrAdapter extends ArrayAdapter<DownLoadVo> {

    private Context mContext;
    private final KJBitmap kjb = new KJBitmap();
    private Gson gson = new Gson();

    public DownloadArrAdapter(Context context, List<DownLoadVo> modellist) {
        super(context, R.layout.cell_download, modellist);
        this.mContext = context;
    }

    //数据操作
    public interface OperateListener {
        //安装
        boolean install(DownLoadVo vo, int position);

        //取消下载
        boolean cancel(DownLoadVo vo, int position);

        //重新下载
        boolean reload(DownLoadVo vo, int position);

        //删除
        boolean delete(DownLoadVo vo, int position);
    }

    /**
     * Read inside the click handler when the button is pressed, not at bind time, so it can be
     * replaced after rows are already shown.
     */
    OperateListener operateListener;

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public DownloadArrAdapter setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
        return this;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold vh;
        // A recycled row that carries no holder tag is treated as if no row were given and is
        // inflated fresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_download, null);
            vh = new ViewHold(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        // Hidden on every bind because rows are reused; only STATE_ING shows it again, so a row
        // that last held a running download does not keep its size and speed line.
        vh.lo_download_info.setVisibility(View.GONE);
        final DownLoadVo vo = getItem(position);
        kjb.display(vh.iv_image, vo.getImg());
        vh.progressBar.setProgress(vo.getProgress());
        switch (vo.getState()) {
            case STATE_ING:
                vh.btn_download.setText("取消");
                vh.lo_download_info.setVisibility(View.VISIBLE);
                vh.tv_title.setText(vo.getFileName() + "（下载中）");
                String totalUnit = "M";
                // Total size in whole megabytes, truncated by the int cast; above 1024 it becomes
                // gigabytes with two decimals, e.g. 1536 MB gives (int)(153600/1024) = 150, then
                // 1.5, shown as "1.5G".
                float total = (int) (vo.getTotalSize() / 1024 / 1024);
                if (total > 1024) {
                    total = (int) (total * 100 / 1024) / 100.0F;
                    totalUnit = "G";
                }
                String presentUnit = "K";
                // The downloaded amount starts in whole kilobytes, moves to whole megabytes above
                // 1024 K, and to gigabytes with two decimals above 1024 M; e.g. 5,000,000 gives
                // 4882 K, then (int)(4882/1024) = 4, shown as "4.0M". Exactly 1024 stays in the
                // smaller unit because the tests are strict.
                float present = (int) (vo.getPresentSize() / 1024);
                if (present > 1024) {
                    present = (int) (present / 1024);
                    presentUnit = "M";
                }
                if (present > 1024) {
                    present = (int) (present * 100 / 1024) / 100.0F;
                    presentUnit = "G";
                }
                vh.tv_size.setText(present + presentUnit + " / " + total + totalUnit);
                String speedUnit = "kb/s";
                // Speed is divided by 1024, truncated and labeled kb/s; above 1024 it is scaled
                // again with two decimals and labeled mb/s, e.g. 2048 becomes "2.0 mb/s".
                float speed = (int) (vo.getDownloadSpeed() / 1024);
                if (speed > 1024) {
                    speed = (int) (speed * 100 / 1024) / 100.0F;
                    speedUnit = "mb/s";
                }
                vh.tv_speed.setText(speed + " " + speedUnit);
                break;
            case STATE_FAIL:
                vh.btn_download.setText("重新下载");
                vh.tv_title.setText(vo.getFileName() + "（下载失败）");
                break;
            case STATE_PAUSE:
                vh.btn_download.setText("取消");
                vh.tv_title.setText(vo.getFileName() + "（暂停中）");
                break;
            case STATE_ED:
                vh.tv_title.setText(vo.getFileName() + "（已完成）");
                // A completed download offers install only while its file still exists at
                // filePath/fileName; if the file is gone the row falls back to reload and the
                // item's own progress is reset to 0.
                File f = new File(vo.getFilePath() + "/" + vo.getFileName());
                if (f.exists()) {
                    vh.btn_download.setText("安装");
                } else {
                    vh.btn_download.setText("重新下载");
                    vo.setProgress(0);
                    vh.progressBar.setProgress(0);
                }
                break;
            case STATE_INSTALLED:
                vh.btn_download.setText("删除");
                vh.tv_title.setText(vo.getFileName() + "（已安装）");
                break;
        }
        // Set again on every bind so that a reused button acts on the current item and position.
        vh.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read again at click time, while the button text comes from the
                // state at bind time, so the two can differ if the item changed after the last
                // bind.
                switch (vo.getState()) {
                    case STATE_ING:
                        operateListener.cancel(vo, position);
                        break;
                    case STATE_FAIL:
                        operateListener.reload(vo, position);
                        break;
                    case STATE_PAUSE:
                        operateListener.cancel(vo, position);
                        break;
                    case STATE_ED:
                        // The file check is repeated here so that a file removed after binding
                        // leads to reload instead of install.
                        File f = new File(vo.getFilePath() + "/" + vo.getFileName());
                        if (f.exists()) {
                            operateListener.install(vo, position);
                        } else {
                            operateListener.reload(vo, position);
                        }
                        break;
                    case STATE_INSTALLED:
                        operateListener.delete(vo, position);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Row views looked up once by ButterKnife and kept in the row's tag.
     */
    public static class ViewHold {
        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_size)
        TextView tv_size;
        @InjectView(R.id.tv_speed)
        TextView tv_speed;
        @InjectView(R.id.lo_download_info)
        View lo_download_info;
        @InjectView(R.id.progressBar)
        ProgressBar progressBar;
        @InjectView(R.id.btn_download)
        Button btn_download;
        @InjectView(R.id.lo_whole)
        View lo_whole;

        public ViewHold(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
