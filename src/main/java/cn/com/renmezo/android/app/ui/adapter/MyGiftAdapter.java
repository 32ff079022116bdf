/*
 * Lists MyGiftVo items with a title, an end-time text and an activation code, and copies the code
 * to the clipboard when it is tapped. getRealView reuses the tagged holder or inflates
 * cell_my_gift, then binds the item.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.base.ListBaseAdapterNew;
import cn.com.renmezo.vo.vo.MyGiftVo;

import java.util.Calendar;

public class MyGiftAdapter extends ListBaseAdapterNew<MyGiftVo> {

	static class ViewHold {
		@InjectView(R.id.lo_whole)
		View lo_whole;
		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.tv_time)
		TextView tv_time;
		@InjectView(R.id.tv_code)
		TextView tv_code;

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
					R.layout.cell_my_gift, null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		}

		final MyGiftVo vo = getItem(position);
		vh.tv_title.setText(vo.getTitle());
		// The trimmed end time is written back into the item, so it stays trimmed for later binds
		// and for anything else reading the list.
		vo.setEndtime(vo.getEndtime().trim());
		// a plain number is the count of days from today
		if(vo.getEndtime().matches("^[1-9]\\d*|0$")){
			// matches() needs the whole text to fit, so only 0 or a number with no leading zero
			// qualifies. "7" becomes today plus seven days, printed year-month-day with MONTH
			// raised by one because Calendar months start at 0, while "07" is shown as it is.
			// Digits beyond int range make parseInt throw.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, Integer.parseInt(vo.getEndtime()));
            vh.tv_time.setText("有效期至："+cal.get(Calendar.YEAR) + "-"+(cal.get(Calendar.MONTH) + 1) + "-"+cal.get(Calendar.DATE));
        }else{
        	vh.tv_time.setText(vo.getEndtime());
        }
		
		vh.tv_code.setText("激活码："+vo.getDuihuanm());
		vh.tv_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); 
				// The copied code is trimmed, although the shown text uses the untrimmed value.
				cmb.setText(vo.getDuihuanm().trim());
				Toast.makeText(BaseApplication.context(),
						"激活码已复制至剪切板", Toast.LENGTH_SHORT).show();
			}
		});
		
		return convertView;
	}
}
