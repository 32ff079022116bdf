/*
 * Builds list rows for game items, reusing row views through a holder kept as the view's tag.
 * getRealView inflates the game cell layout when there is nothing to reuse, lets ButterKnife bind
 * a ViewHold and stores it as the tag. Later calls read the holder back from a tagged convertView.
 * Each row shows an image, title, type line and about text, and both the download button and the
 * whole row open the game detail screen with the item serialized to JSON.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.ListBaseAdapterWithHeader;
import cn.com.renmezo.android.app.ui.fragment.GameDetailFragment;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;

import org.kymjs.kjframe.KJBitmap;

public class SimpGameAdapter2 extends ListBaseAdapterWithHeader<GameVo> {

    /**
     * One image loader for all rows of this adapter; display fetches the URL from getImg() into
     * the row's ImageView.
     */
    private final KJBitmap kjb = new KJBitmap();

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHold vh = null;
        // An untagged view carries no holder, so it is handled like a missing view and a fresh one
        // is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_game_two, null);
            vh = new ViewHold(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        // vo is final because the listeners below capture it. Each bind sets new listeners, which
        // replace the old ones, so a recycled row opens the item it now shows.
        final GameVo vo = getItem(position);
        kjb.display(vh.iv_image, vo.getImg());
        vh.tv_title.setText(vo.getTitle());
        // getGamtype() must not be null here. Every "&nbsp;" becomes "、", so "A&nbsp;B" shows as
        // "A、B".
        vh.tv_type.setText("游戏类型：" + vo.getGamtype().replace("&nbsp;","、"));
        vh.tv_abour.setText(vo.getGamabout());
        vh.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole GameVo goes to the detail screen as a Gson JSON string, not just an
                // id.
                GameDetailFragment.actionStart(getContext(), new Gson().toJson(vo));
            }
        });
        vh.lo_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailFragment.actionStart(getContext(), new Gson().toJson(vo));
            }
        });
        return convertView;
    }

    /**
     * The fields are package-private so the separate injector class can assign them.
     */
    static class ViewHold {
        @InjectView(R.id.lo_whole)
        View lo_whole;
        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_type)
        TextView tv_type;
        @InjectView(R.id.tv_abour)
        TextView tv_abour;
        @InjectView(R.id.btn_download)
        Button btn_download;

        /**
         * Binding happens in the constructor, so the holder is complete before getRealView tags
         * the view with it.
         */
        public ViewHold(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
