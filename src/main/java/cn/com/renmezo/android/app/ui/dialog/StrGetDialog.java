/*
 * Shows a dialog that asks for one line of free text and passes it to a caller once it is
 * non-empty. The Builder holds a title and an InfoGetListener. create() inflates the layout, sets
 * the title and wires the buttons. Confirm reads the text field at click time and refuses empty
 * input with a toast. Otherwise it dismisses and then calls the listener; cancel only dismisses.
 */
package cn.com.renmezo.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseApplication;

import org.kymjs.kjframe.KJBitmap;

public class StrGetDialog extends Dialog {

	private String purchaseNumStr;

	public StrGetDialog(Context context) {
		super(context);
	}

	public String getPurchaseNumStr() {
		return purchaseNumStr;
	}

	public void setPurchaseNumStr(String purchaseNumStr) {
		this.purchaseNumStr = purchaseNumStr;
	}

	public StrGetDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String titleStr;
		private final KJBitmap kjb = new KJBitmap();
		private View contentView;
		/**
		 * Called on every non-empty confirm without a null check, so it has to be set before a
		 * created dialog is confirmed.
		 */
		private InfoGetListener infoGetListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setInfoGetListener(InfoGetListener infoGetListener) {
			this.infoGetListener = infoGetListener;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setTiltlStr(String tiltleStr) {
			this.titleStr = tiltleStr;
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

		public StrGetDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final StrGetDialog dialog = new StrGetDialog(context,
					R.style.dialog_common);
			View layout = inflater.inflate(R.layout.dialog_str_get, null);
			// The inflated layout replaces any view passed to setContentView.
			contentView = layout;
			final TextView mTvTitle = (TextView) layout
					.findViewById(R.id.tv_num_modify_title);
			mTvTitle.setText(titleStr);
			final Button mPositiveBtn = (Button) layout
					.findViewById(R.id.btn_positive);
			mPositiveBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The field is looked up on each click, so the text is whatever the user has
					// typed at that moment.
					String infoStr = ((EditText) layout
							.findViewById(R.id.et_info_str)).getText()
							.toString();
					// Only an exactly empty string is refused: a single space " " passes through
					// to the listener unchanged.
					if ("".equals(infoStr)) {
						Toast.makeText(BaseApplication.context(), "所填内容不能为空",
								Toast.LENGTH_LONG).show();
					} else {
						// Dismissal happens first, then the listener receives the text.
						positiveButtonClickListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
						infoGetListener.infoGet(infoStr);
					}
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
