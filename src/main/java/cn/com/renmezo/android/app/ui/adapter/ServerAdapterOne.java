/*
 * Lists game servers in cell_server_one rows through ListBaseAdapterWithHeader. It uses the same
 * layout as ServerAdapter2 but arranges the text differently: the title line joins the game title
 * and server name, and the game title appears again after a label. Tapping a row wraps the
 * server's id and number in a GameVo, turns it into JSON with Gson, and opens the game detail
 * screen with it.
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

public class ServerAdapterOne extends ListBaseAdapterWithHeader<ServerVo> {

	private final KJBitmap kjb = new KJBitmap();

	@Override
	protected View getRealView(int position, View cover, ViewGroup viewGroup) {

		ViewHold hold = null;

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
		// A title T and a server name S give "T S", joined by one space.
		hold.tv_title.setText(vo.getTitle() + " " + vo.getFuwuqiname());
		hold.tv_time.setText("开服时间：" + vo.getTime());
		hold.tv_game_title.setText("游戏名称：" + vo.getTitle());

		hold.lo_whole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the id and the number are copied into the GameVo before it is serialised.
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
