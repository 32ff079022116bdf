/*
 * Lists game servers in cell_server_one rows, built on the header support of
 * ListBaseAdapterWithHeader, and shows the picture, server name, opening time and title of each
 * ServerVo. Tapping a row builds a GameVo from the server's id and number, turns it into JSON with
 * Gson, and opens the game detail screen with that string.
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
import cn.com.renmezo.vo.vo.ServerVo;

import com.google.gson.Gson;

import org.kymjs.kjframe.KJBitmap;

public class ServerAdapter2 extends ListBaseAdapterWithHeader<ServerVo> {

	private final KJBitmap kjb = new KJBitmap();

	@Override
	protected View getRealView(int position, View cover, ViewGroup viewGroup) {

		ViewHold hold = null;

		// Rows without a ViewHold tag are inflated fresh; tagged rows are reused, and their image
		// and text are overwritten below.
		if (cover == null || cover.getTag() == null) {
			cover = getLayoutInflater(viewGroup.getContext()).inflate(
					R.layout.cell_server_one, null);
			hold = new ViewHold(cover);
			cover.setTag(hold);
		} else {
			hold = (ViewHold) cover.getTag();
		}

		final ServerVo vo = getItem(position);

		kjb.display(hold.iv_image, vo.getPicimg());
		hold.tv_game_title.setText(vo.getFuwuqiname());
		// The time follows a fixed label with no separator, so a time value V shows as the label
		// directly followed by V.
		hold.tv_time.setText("开服时间：" + vo.getTime());
		hold.tv_title.setText(vo.getTitle());

		hold.lo_whole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameVo gameVo=new GameVo();
				gameVo.setId(vo .getId());
				gameVo.setGamnum(vo.getNum());
				GameDetailFragment.actionStart(getContext(),new Gson().toJson(gameVo));
			}
		});

		return cover;
	}

	static class ViewHold {
		@InjectView(R.id.lo_whole)
		View lo_whole;
		@InjectView(R.id.iv_image)
		ImageView iv_image;
		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.tv_time)
		TextView tv_time;
		@InjectView(R.id.tv_game_title)
		TextView tv_game_title;
		@InjectView(R.id.btn_download)
		Button btn_download;

		public ViewHold(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
