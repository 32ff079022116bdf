/*
 * Shows a yes/no confirmation dialog with one line of text and reports a confirm back to the
 * caller. The Builder keeps the text and an optional OperateListener. create() inflates the
 * layout, puts the text in its label and wires the two buttons. Confirm passes the same text to
 * the listener, if one is set, and then dismisses; cancel only dismisses.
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

public class OperationConfirmDialog extends Dialog{
	
	private String purchaseNumStr;
	
	public OperationConfirmDialog(Context context) {
		super(context);
	}

	public String getPurchaseNumStr() {
		return purchaseNumStr;
	}

	public void setPurchaseNumStr(String purchaseNumStr) {
		this.purchaseNumStr = purchaseNumStr;
	}
	
	public OperationConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private final KJBitmap kjb = new KJBitmap();
		/**
		 * Both displayed in the label and handed back to the listener on confirm, so the listener
		 * receives the exact prompt that was accepted.
		 */
		String strShow;
		private OperateListener operateListener;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setStrShow(String strShow){
			this.strShow=strShow;
			return this;
		}
		
		public Builder setOperateListener(OperateListener operateListener){
			this.operateListener=operateListener;
			return this;
		}
		/**
		 * Dismisses whichever dialog it is given; the button code passed in is not read.
		 */
		private OnClickListener positiveButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            }

        };

		public OperationConfirmDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final OperationConfirmDialog dialog = new OperationConfirmDialog(context,
					R.style.dialog_common);
			View layout = inflater.inflate(R.layout.dialog_operation_confirm, null);
			TextView mTvStr = (TextView) layout.findViewById(R.id.tv_info_str);
			mTvStr.setText(strShow);
			final Button mPositiveBtn = (Button) layout.findViewById(R.id.btn_positive);
			mPositiveBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener is optional: without one, confirm just closes the dialog like
					// cancel does.
					if(operateListener!=null){
						operateListener.operatPositive(strShow);
					}
					// Dismissal comes after the callback, so the listener runs while the dialog is
					// still showing.
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			
			Button mNegtiveBtn=(Button)layout.findViewById(R.id.btn_negtive);
			mNegtiveBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					
				}
			});
			
			dialog.setContentView(layout);
			return dialog;
		}
		
		
	}
	
	
	/**
	 * The dialog ignores the String that operatPositive returns.
	 */
	public interface OperateListener{
		public String operatPositive(String str);
	}
}
