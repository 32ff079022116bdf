/*
 * Shows message rows, inflating each from cell_message once and then recycling it. Each row's
 * title shows the message date in brackets before the title, and tapping the row opens the message
 * detail screen with the message id.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.ListBaseAdapterNew;
import cn.com.renmezo.android.app.ui.fragment.MsgDetailFragment;
import cn.com.renmezo.vo.vo.MessageVo;

public class MyMsgAdapter extends ListBaseAdapterNew<MessageVo> {

	@Override
	protected View getRealView(int position, View cover, ViewGroup viewGroup) {

		ViewHold hold = null;
		
		// A recycled view without a tag holds no ViewHold, so it is inflated fresh rather than
		// cast.
		if (cover == null || cover.getTag() == null) {
			cover = getLayoutInflater(viewGroup.getContext()).inflate(
					R.layout.cell_message, null);
			hold = new ViewHold(cover);
			cover.setTag(hold);
		} else {
			hold = (ViewHold) cover.getTag();
		}

		final MessageVo vo = getItem(position);

		// Keeps the date part (yyyy-MM-dd) of the time; a time shorter than 10 characters throws
		// StringIndexOutOfBoundsException.
		String time=vo.getTime().substring(0,10);

		// For a time beginning with date D and a title T, the row reads "[D]T" with no space
		// between them.
		hold.tv_title.setText("["+time+"]"+vo.getTitle());
	
		hold.lo_whole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MsgDetailFragment.actionStart(getContext(), vo.getId() + "");
			}
		});

		return cover;
	}

	static class ViewHold {
		@InjectView(R.id.lo_whole)
		View lo_whole;
		@InjectView(R.id.tv_title)
		TextView tv_title;

		public ViewHold(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
