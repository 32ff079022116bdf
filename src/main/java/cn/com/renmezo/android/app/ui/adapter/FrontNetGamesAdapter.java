/*
 * Shows GameVo items as a ranked list, where each row gets its 1-based rank, image, title and a
 * game type whose "&nbsp;" separators are turned into "、". Tapping the download button or the
 * whole row serializes the item to JSON with Gson and opens the game detail screen with it, so the
 * detail screen receives every field of the item, including the rewritten type.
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
import cn.com.renmezo.android.app.ui.fragment.GameDetailFragment;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class FrontNetGamesAdapter extends ArrayAdapter<GameVo> {

    private Context mContext;
    private final KJBitmap kjb = new KJBitmap();

    public FrontNetGamesAdapter(Context context, List<GameVo> modellist) {
        super(context, R.layout.cell_game_one, modellist);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row without a holder tag gets a newly inflated view and holder; otherwise the holder
        // is taken from the tag.
        final ViewHold vh;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_game_one, null);
            vh = new ViewHold(convertView);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        final GameVo vo = getItem(position);
        kjb.display(vh.iv_image, vo.getImg());
        // Rank text is 1-based with a space on each side, e.g. position 0 shows " 1 ".
        vh.tv_position.setText(" " + (position + 1) + " ");
        // The first three ranks get a filled orange circle with white text and later ranks an
        // orange outline with orange text; both branches set the color and the background, so a
        // reused row never keeps the other style.
        if (position < 3) {
            vh.tv_position.setTextColor(mContext.getResources().getColor(R.color.white));
            vh.tv_position.setBackgroundResource(R.drawable.circle_orange);
        } else {
            vh.tv_position.setTextColor(mContext.getResources().getColor(R.color.orange));
            vh.tv_position.setBackgroundResource(R.drawable.circle_orange_border);
        }
        vh.tv_title.setText(vo.getTitle());
        // Rewrites the item itself. Repeating this on later binds changes nothing, since no
        // "&nbsp;" remains. The detail page receives the rewritten type.
        vo.setGamtype(vo.getGamtype().replace("&nbsp;", "、"));
        vh.tv_type.setText("游戏类型:" + vo.getGamtype());
        vh.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is serialized when the button is clicked, so any change made to it
                // after binding is included in the JSON.
                GameDetailFragment.actionStart(mContext, new Gson().toJson(vo));
            }
        });
        vh.lo_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailFragment.actionStart(mContext, new Gson().toJson(vo));
            }
        });
        return convertView;
    }

    /**
     * Holds the row views that ButterKnife finds in the inflated row.
     */
    public static class ViewHold {
        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_position)
        TextView tv_position;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_type)
        TextView tv_type;
        @InjectView(R.id.btn_download)
        Button btn_download;
        @InjectView(R.id.lo_whole)
        View lo_whole;

        public ViewHold(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
