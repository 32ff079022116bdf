/*
 * Shows a dialog with a title and a block of read-only text, with confirm and cancel buttons. The
 * Builder collects the title, the text and an optional InfoGetListener. create() inflates the
 * layout, fills both labels and wires the buttons. Confirm hands the shown text back to the
 * listener, if one is set, before dismissing; cancel only dismisses.
 */
package cn.com.renmezo.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.renmezo.R;

import org.kymjs.kjframe.KJBitmap;

public class StrShowDialog extends Dialog{

	private String purchaseNumStr;

	public StrShowDialog(Context context) {
		super(context);
	}

	public String getPurchaseNumStr() {
		return purchaseNumStr;
	}

	public void setPurchaseNumStr(String purchaseNumStr) {
		this.purchaseNumStr = purchaseNumStr;
	}

	public StrShowDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String titleStr;
		private final KJBitmap kjb = new KJBitmap();
		private View contentView;
		private InfoGetListener infoGetListener;
		/**
		 * Shown in the text label and also the value given to the listener on confirm.
		 */
		String strShow;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}
		
		public Builder setStrShow(String strShow) {
			this.strShow = strShow;
			return this;
		}

		public Builder setTiltlStr(String tiltleStr) {
			this.titleStr = tiltleStr;
			return this;
		}

		public Builder setInfoGetListener(InfoGetListener infoGetListener) {
			this.infoGetListener = infoGetListener;
			return this;
		}

		/**
		 * Dismisses the given dialog for both buttons; the button code is not read.
		 */
		private OnClickListener positiveButtonClickListener = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		public StrShowDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final StrShowDialog dialog = new StrShowDialog(context,
					R.style.dialog_common);
			View layout = inflater.inflate(R.layout.dialog_str_show, null);
			// The inflated layout replaces any view passed to setContentView.
			contentView = layout;
			final TextView mTvTitle = (TextView) layout
					.findViewById(R.id.tv_num_modify_title);
			mTvTitle.setText(titleStr);
			final TextView mTvStr = (TextView) layout
					.findViewById(R.id.tv_info_str);
			mTvStr.setText(strShow);
			final Button mPositiveBtn = (Button) layout
					.findViewById(R.id.btn_positive);
			mPositiveBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a listener, confirm just closes the dialog.
					if(infoGetListener!=null){
						infoGetListener.infoGet(strShow);
					}
					// Dismissal follows the callback, so the listener runs while the dialog is
					// still on screen.
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
				}
			});

			Button mNegtiveBtn = (Button) layout.findViewById(R.id.btn_negtive);
			mNegtiveBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}

	}

	/**
	 * The dialog ignores the String that infoGet returns.
	 */
	public interface InfoGetListener {
		public String infoGet(String info);
	}
}
