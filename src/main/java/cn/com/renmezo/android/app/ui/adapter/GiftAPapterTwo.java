/*
 * Renders GiftVo items as rows with a picture, a game title, an explanation and a
 * claimed/remaining line, and opens the gift detail when a row is tapped. It plugs into
 * ListBaseAdapterNew through getRealView and takes its items from getItem and its context from
 * getContext of that base. The shared KJBitmap loads each small picture into its row.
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
import cn.com.renmezo.android.app.ui.fragment.GiftDetailFragment;
import cn.com.renmezo.vo.vo.GiftVo;

import org.kymjs.kjframe.KJBitmap;

public class GiftAPapterTwo extends ListBaseAdapterNew<GiftVo> {

	private final KJBitmap kjb = new KJBitmap();

	static class ViewHold {
		@InjectView(R.id.iv_image)
		ImageView iv_image;
		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.tv_explain)
		TextView tv_explain;
		@InjectView(R.id.tv_remain)
		TextView tv_remain;
		@InjectView(R.id.lo_whole)
		View lo_whole;

		public ViewHold(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		// Reuses the holder stored in a recycled row's tag; a row without one is inflated from
		// cell_gift_two and tagged, so each view is looked up once per row.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHold) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.cell_gift_two, null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		}

		final GiftVo vo = getItem(position);
		kjb.display(vh.iv_image, vo.getGif_smallpic());  
		vh.tv_title.setText(vo.getGif_gamtitle());
		vh.tv_explain.setText(vo.getGif_explain());
		
		
		// got is the claimed count and rate the share that remains, 0 when gif_sum is 0. Integer
		// division truncates: sum 200 with remain 50 gives got 150 and rate 25; sum 3 with remain
		// 2 gives 66.
		int got = vo.getGif_sum()-vo.getGif_remain();
		int rate = vo.getGif_sum() == 0 ? 0 : vo.getGif_remain()*100/vo.getGif_sum();
		vh.tv_remain.setText(got+"人领取   剩余："+rate+"%");
		
		// The listener is replaced on each bind, so a tap passes the id and game number of the
		// item the row shows now.
		vh.lo_whole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				  GiftDetailFragment.actionStart(getContext(),""+vo.getId(),vo.getGif_gamenum());;
			}
		});

		return convertView;
	}
}
