/*
 * Fills news rows from cell_gameaboutnews with the title, time and trimmed summary of each NewsVo,
 * reusing a row's tagged ViewHold when one exists. Tapping a row opens the news detail screen for
 * that item's id.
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

public class NewsAdapter extends ListBaseAdapterNew<NewsVo> {

	private final KJBitmap kjb = new KJBitmap();

	@Override
	protected View getRealView(int position, View cover, ViewGroup viewGroup) {

		ViewHold hold = null;
		// The holder is built once per inflated row and stored as its tag, so later passes skip
		// the id lookups.
		if (cover == null || cover.getTag() == null) {
			cover = getLayoutInflater(viewGroup.getContext()).inflate(
					R.layout.cell_gameaboutnews, null);
			hold = new ViewHold(cover);
			cover.setTag(hold);
		} else {
			hold = (ViewHold) cover.getTag();
		}
		final NewsVo vo = getItem(position);

		hold.tv_title.setText(vo.getTitle());
        hold.lo_whole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mContext is not declared here and comes from the base adapter; the id becomes a
				// string through concatenation.
				NewsDetailFragment.actionStart(mContext, vo.getId() + "");
			}
		});
		hold.tv_time.setText(vo.getTime());
		// trim removes leading and trailing whitespace from the summary before it is shown.
		hold.tv_content.setText(vo.getAbour().trim());

		return cover;

	}

	static class ViewHold {
		@InjectView(R.id.lo_whole)
		View lo_whole;
		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.tv_content)
		TextView tv_content;
		@InjectView(R.id.tv_time)
		TextView tv_time;

		public ViewHold(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
