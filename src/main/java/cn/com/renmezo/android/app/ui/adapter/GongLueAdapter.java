/*
 * Lists NewsVo items by title on top of ListBaseAdapterNew and opens the news detail for an item
 * when its title is tapped. getRealView reuses a row through the holder in its tag or inflates
 * cell_gonglue_one, then binds the title and a new listener.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.ListBaseAdapterNew;
import cn.com.renmezo.android.app.ui.fragment.NewsDetailFragment;
import cn.com.renmezo.vo.vo.NewsVo;

import org.kymjs.kjframe.KJBitmap;

public class GongLueAdapter extends ListBaseAdapterNew<NewsVo> {

	private final KJBitmap kjb = new KJBitmap();

	static class ViewHold {
		@InjectView(R.id.tv_title)
		TextView tv_title;

		public ViewHold(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHold) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.cell_gonglue_one, null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		}

		final NewsVo vo = getItem(position);
		vh.tv_title.setText(vo.getTitle());
		// Set on every bind, so a reused row opens the item it currently shows rather than an
		// earlier one.
		vh.tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsDetailFragment.actionStart(mContext, "" + vo.getId());
			}
		});
		return convertView;
	}

}
