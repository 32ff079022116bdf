/*
 * Produces game list rows from GameVo items on top of ListBaseAdapterNew, reusing views through a
 * ViewHold stored in the row tag. When convertView is null or untagged, the game cell layout is
 * inflated and bound through ButterKnife; otherwise the stored holder is reused. The row gets an
 * image, title, game type and about text. A click on the download button or anywhere on the row
 * starts the game detail screen with the item as JSON.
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
import cn.com.renmezo.android.app.base.ListBaseAdapterNew;
import cn.com.renmezo.android.app.ui.fragment.GameDetailFragment;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;

import org.kymjs.kjframe.KJBitmap;

public class SimpleGameAdapter extends ListBaseAdapterNew<GameVo> {

    /**
     * A single KJBitmap serves every row; display loads the getImg() URL into the holder's
     * ImageView.
     */
    private final KJBitmap kjb = new KJBitmap();
	
	@Override
	protected View getRealView(int position, View convertView,
			ViewGroup parent) {
        ViewHold vh = null;
        // A view with no tag has no holder to reuse, so it gets the same treatment as a null
        // convertView.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.cell_game_two, null);
            vh = new ViewHold(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        // Declared final for capture by the listeners. Setting a listener replaces the earlier
        // one, so a reused row opens its current item.
        final GameVo vo = getItem(position);
        kjb.display(vh.iv_image, vo.getImg());
        vh.tv_title.setText(vo.getTitle());
        // Throws if getGamtype() is null. Each "&nbsp;" is shown as "、", so "A&nbsp;B" reads
        // "A、B".
        vh.tv_type.setText("游戏类型：" + vo.getGamtype().replace("&nbsp;","、"));
        vh.tv_abour.setText(vo.getGamabout());
        vh.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gson serializes the full GameVo, and that string is what the detail screen
                // receives.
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
     * Package-private fields let the injector class write them directly.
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
         * Injection runs here, so the holder's views are set before getRealView tags the row with
         * it.
         */
        public ViewHold(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
