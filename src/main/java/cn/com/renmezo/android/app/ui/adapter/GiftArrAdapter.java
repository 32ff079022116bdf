/*
 * Array-backed adapter that shows GiftVo items from the list given to it as title and explanation
 * rows, each opening the gift detail for its item when tapped. ArrayAdapter holds the list and
 * supplies getItem and getContext, and getView only builds or reuses the row and binds it.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.fragment.GiftDetailFragment;
import cn.com.renmezo.vo.vo.GiftVo;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class GiftArrAdapter extends ArrayAdapter<GiftVo> {
	private Context mContext;
	private final KJBitmap kjb = new KJBitmap();

	public GiftArrAdapter(Context context, List<GiftVo> list) {
		super(context, R.layout.cell_gift_one, list);
		this.mContext = context;
	}

	public static class ViewHold {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		// A recycled row is reused only when it holds a holder in its tag; otherwise cell_gift_one
		// is inflated and the new holder is tagged onto it.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHold) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_gift_one,
					null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		}

		final GiftVo vo = getItem(position);

		vh.tv_title.setText(vo.getGif_title());
		vh.tv_explain.setText(vo.getGif_explain());
		// The listener is replaced on every bind, so a reused row opens the item it now shows.
		vh.lo_whole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GiftDetailFragment.actionStart(getContext(),""+vo.getId(),vo.getGif_gamenum());
				
			}
		});
		return convertView;
	}

}
