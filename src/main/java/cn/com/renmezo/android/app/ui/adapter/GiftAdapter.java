/*
 * Lists GiftVo items as title and explanation rows and opens the gift detail for an item when its
 * row is tapped. It implements getRealView for ListBaseAdapterNew and uses that base's inflater
 * helper, getItem and getContext.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.ListBaseAdapterNew;
import cn.com.renmezo.android.app.ui.fragment.GiftDetailFragment;
import cn.com.renmezo.vo.vo.GiftVo;

import org.kymjs.kjframe.KJBitmap;

/**
 * 礼包adapter
 * 
 */
public class GiftAdapter extends ListBaseAdapterNew<GiftVo> {

	private final KJBitmap kjb = new KJBitmap();

	static class ViewHold {
		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.tv_explain)
		TextView tv_explain;
		@InjectView(R.id.lo_whole)
		View lo_whole;

		public ViewHold(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		// A recycled row is reused only when it carries a holder in its tag. Otherwise
		// cell_gift_one is inflated and its holder tagged, so the views are looked up once per
		// row.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHold) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.cell_gift_one, null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		}

		final GiftVo vo = getItem(position);
		vh.tv_title.setText(vo.getGif_title());
		vh.tv_explain.setText(vo.getGif_explain());
		// Set on every bind, so a reused row passes the id and game number of its current item to
		// the detail screen.
		vh.lo_whole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				  GiftDetailFragment.actionStart(getContext(),""+vo.getId(),vo.getGif_gamenum());;
			}
		});

		return convertView;
	}
}
