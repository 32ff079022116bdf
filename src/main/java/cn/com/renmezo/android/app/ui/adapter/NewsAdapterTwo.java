/*
 * Lists news items in cell_news_three rows, each with an image loaded by KJBitmap, a title, a time
 * and a coloured category label. The label comes from the typename set through setTypename, so one
 * adapter instance shows a single category. Tapping a row opens the news detail screen for the
 * item's id.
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
import cn.com.renmezo.android.app.ui.fragment.NewsDetailFragment;
import cn.com.renmezo.vo.vo.NewsQryParamVo;
import cn.com.renmezo.vo.vo.NewsVo;

import org.kymjs.kjframe.KJBitmap;

public class NewsAdapterTwo extends ListBaseAdapterNew<NewsVo> {

	private final KJBitmap kjb = new KJBitmap();
	/**
	 * This is the category key compared against the NewsQryParamVo constants. It must be set
	 * before the first row is bound, because a switch on a null String throws
	 * NullPointerException.
	 */
	private String typename;

	/**
	 * Returns this so the setter can be chained after construction.
	 */
	public NewsAdapterTwo setTypename(String typename) {
		this.typename = typename;
		return this;
	}

	@Override
	protected View getRealView(int position, View cover, ViewGroup viewGroup) {
		ViewHold hold = null;
		if (cover == null || cover.getTag() == null) {
			cover = getLayoutInflater(viewGroup.getContext()).inflate(
					R.layout.cell_news_three, null);
			hold = new ViewHold(cover);
			cover.setTag(hold);
		} else {
			hold = (ViewHold) cover.getTag();
		}
		final NewsVo vo = getItem(position);

		kjb.display(hold.iv_image, vo.getImg());
		hold.tv_title.setText("         " + vo.getTitle());

		// The category id decides the label text and colour
		switch (typename) {
		case NewsQryParamVo.NEWS:
			hold.tv_label.setText("资讯");
			hold.tv_label.setBackgroundResource(R.drawable.btn_orange);
			break;
		case NewsQryParamVo.ACTIVITY:
			hold.tv_label.setText("活动");
			hold.tv_label
					.setBackgroundResource(R.drawable.btn_rend_pink_normal);
			break;
		case NewsQryParamVo.GONGLUE:
			hold.tv_label.setText("攻略");
			hold.tv_label.setBackgroundResource(R.drawable.btn_green_normal);
			break;

		// An unmatched typename leaves tv_label with the text and background it already had, which
		// on a recycled row are those of the earlier item.
		default:
			break;
		}

		hold.tv_time.setText(vo.getTime());

		hold.lo_whole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewsDetailFragment.actionStart(getContext(), vo.getId() + "");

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
		@InjectView(R.id.tv_label)
		TextView tv_label;
		@InjectView(R.id.tv_time)
		TextView tv_time;

		public ViewHold(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
