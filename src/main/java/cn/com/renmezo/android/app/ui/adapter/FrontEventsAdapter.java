/*
 * Shows NewsVo items as event rows with an image, a title and a time, reusing row views through a
 * tagged ViewHold. The join button and the whole row both open the news detail screen for the
 * item's id, passed as a string.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.fragment.NewsDetailFragment;
import cn.com.renmezo.vo.vo.NewsVo;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 首页——活动数据Adapter
 */
public class FrontEventsAdapter extends ArrayAdapter<NewsVo> {

    /**
     * Kept so the click handlers can start the detail screen.
     */
    private Context mContext;
    /**
     * One image loader per adapter, shared by all of its rows.
     */
    private final KJBitmap kjb = new KJBitmap();

    public FrontEventsAdapter(Context context, List<NewsVo> modellist) {
        super(context, R.layout.cell_events_one, modellist);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FrontEventsAdapter.ViewHold vh;
        // Rows that lack a holder tag are inflated anew and tagged, so later binds can reuse the
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_events_one, null);
            vh = new FrontEventsAdapter.ViewHold(convertView);
            convertView.setTag(vh);
        } else {
            vh = (FrontEventsAdapter.ViewHold) convertView.getTag();
        }
        // Captured as final so the click listeners below open the item bound in this call; both
        // listeners are replaced on every bind, so a reused row never opens its previous item.
        final NewsVo vo = getItem(position);
        kjb.display(vh.iv_image, vo.getImg());
        vh.tv_title.setText(vo.getTitle());
        vh.tv_time.setText(vo.getTime());
        vh.btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefixing "" converts the id to a String for actionStart.
                NewsDetailFragment.actionStart(mContext, "" + vo.getId());
            }
        });
        vh.lo_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailFragment.actionStart(mContext, "" + vo.getId());
            }
        });
        return convertView;
    }

    /**
     * Holds the row views that ButterKnife finds when the row is first inflated.
     */
    public static class ViewHold {
        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_time)
        TextView tv_time;
        @InjectView(R.id.btn_join)
        Button btn_join;
        @InjectView(R.id.lo_whole)
        View lo_whole;

        public ViewHold(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
