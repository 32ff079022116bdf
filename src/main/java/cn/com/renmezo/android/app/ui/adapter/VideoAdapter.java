/*
 * Renders video list rows from VideoVo items, reusing views through a ViewHold kept in the row
 * tag. getRealView inflates the video cell layout when convertView is null or untagged, loads the
 * thumbnail with KJBitmap, and sets the title and time. Tapping the row starts the video detail
 * screen with the item's id in string form.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.ListBaseAdapterNew;
import cn.com.renmezo.android.app.ui.fragment.VideoDetailFragment;
import cn.com.renmezo.vo.vo.VideoVo;

import org.kymjs.kjframe.KJBitmap;

public class VideoAdapter extends ListBaseAdapterNew<VideoVo> {

    /**
     * Shared image loader that puts each row's getVo_img() URL into its ImageView.
     */
    private final KJBitmap kjb = new KJBitmap();

    @Override
    protected View getRealView(int position, View convertView,
                               ViewGroup parent) {
        ViewHold vh = null;
        // Without a tag there is no holder to reuse, so the layout is inflated anew.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_video_one, null);
            vh = new ViewHold(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        // Captured by the listener below. Each bind replaces the row's listener, so a recycled row
        // opens the video it now shows.
        final VideoVo vo = getItem(position);
        kjb.display(vh.iv_image, vo.getVo_img());
        // The title is shown after a run of leading spaces.
        vh.tv_title.setText("         " + vo.getVo_title());
        vh.tv_time.setText(vo.getVo_time());
        vh.lo_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string passes the id as text, so an id of 42 arrives
                // as "42".
                VideoDetailFragment.actionStart(getContext(), vo.getId() +"");
            }
        });
        return convertView;
    }

    /**
     * Package-private fields are what the injector class assigns.
     */
    static class ViewHold {
        @InjectView(R.id.lo_whole)
        View lo_whole;
        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_label)
        TextView tv_label;
        @InjectView(R.id.tv_time)
        TextView tv_time;

        /**
         * Binds the five fields before getRealView stores the holder as the view's tag.
         */
        public ViewHold(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
