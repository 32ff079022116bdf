/*
 * Shows a list of NewsVo items with one title per row and opens the news detail for an item when
 * its title is tapped. ArrayAdapter holds the list and supplies getItem and getContext, and
 * getView only builds or reuses the row and binds it.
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
import cn.com.renmezo.android.app.ui.fragment.NewsDetailFragment;
import cn.com.renmezo.vo.vo.NewsVo;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class GameNewsAdapter extends ArrayAdapter<NewsVo> {
	private Context mContext;
	private final KJBitmap kjb = new KJBitmap();

	public GameNewsAdapter(Context context, List<NewsVo> list) {
		super(context, R.layout.cell_news_two, list);
		this.mContext = context;
	}

	public static class ViewHold {
		@InjectView(R.id.tv_title)
		TextView tv_title;

		public ViewHold(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		// A recycled row that carries a holder in its tag is reused. Otherwise a new row is
		// inflated and its holder is stored in the tag, so the title lookup happens once per
		// inflated row.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHold) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_news_two,
					null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		}

		final NewsVo vo = getItem(position);

		vh.tv_title.setText(vo.getTitle());

		// A new listener is set on every bind, so a reused row opens the item it now shows, not
		// the one it held before.
		vh.tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsDetailFragment.actionStart(mContext, "" + vo.getId());
			}
		});
		return convertView;
	}

}
