/*
 * Shows a modal dialog for editing a whole-number quantity with minus and plus buttons, and
 * returns the confirmed text to a caller. A caller fills the nested Builder with a title, a
 * starting number and an InfoGetListener, then calls create(). create() inflates the layout, wires
 * each button and returns a dialog ready to show. The minus, plus and confirm handlers all read
 * the field's current text. Confirm closes the dialog and calls the listener only when that text
 * is non-empty, while cancel only closes it.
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

/**
 * The Builder never sets or reads purchaseNumStr; results reach callers only through the listener.
 */
public class NumModifyDialog extends Dialog{
	
	private String purchaseNumStr;
	
	public NumModifyDialog(Context context) {
		super(context);
	}

	public String getPurchaseNumStr() {
		return purchaseNumStr;
	}

	public void setPurchaseNumStr(String purchaseNumStr) {
		this.purchaseNumStr = purchaseNumStr;
	}
	
	/**
	 * Builder.create() uses this constructor so the dialog takes the given theme resource.
	 */
	public NumModifyDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String numStr;
		private String titleStr;
		private final KJBitmap kjb = new KJBitmap();
		private View contentView;
		/**
		 * Receives the confirmed text. create() calls it without a null check, so it has to be set
		 * before the confirm button is pressed on non-empty input.
		 */
		private InfoGetListener infoGetListener;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setInfoGetListener(InfoGetListener infoGetListener){
			this.infoGetListener=infoGetListener;
			return this;
		}

		
		public Builder setContentView(View v){
			this.contentView=v;
			return this;
		}
		
		public Builder setNumStr(String numStr){
			this.numStr = numStr;
			return this;
		}
		public Builder setTiltlStr(String tiltleStr){
			this.titleStr = tiltleStr;
			return this;
		}
		/**
		 * Shared by the confirm and cancel handlers; it dismisses the dialog and never reads the
		 * button code it is passed.
		 */
		private OnClickListener positiveButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            }

        };

		/**
		 * Each call inflates a fresh layout and builds a new dialog from the builder's current
		 * values, so later setter calls affect only dialogs created afterwards.
		 */
		public NumModifyDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final NumModifyDialog dialog = new NumModifyDialog(context,
					R.style.dialog_common);
			View layout = inflater.inflate(R.layout.dialog_num_modify, null);
			// Replaces any view given to setContentView; the dialog always shows this inflated
			// layout.
			contentView=layout;
			final EditText mEtNum = (EditText) layout.findViewById(R.id.et_purchase_num);
			mEtNum.setText(numStr);
			final TextView mTvTitle=(TextView)layout.findViewById(R.id.tv_num_modify_title);
			mTvTitle.setText(titleStr);
			
			final Button mMinusBtn=(Button)layout.findViewById(R.id.btn_producnt_num_minus);
			mMinusBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String numStr = mEtNum.getText().toString();
					// Empty text leaves the field unchanged, so parseInt is not handed an empty
					// string.
					if("".equals(numStr)){
						return;
					}
					int num = Integer.parseInt(numStr);
					// One step down stops at 1: a value of 1 stays 1, while 5 becomes 4.
					if(num==1){
						mEtNum.setText(num+"");
					}else{
						num--;
						mEtNum.setText(num+"");
					}
					// Keeps focus in the field with the cursor after the last digit, so typing
					// continues at the end.
					mEtNum.requestFocus();
					mEtNum.setSelection(mEtNum.length());
				}
			});
			
			Button mPlusBtn=(Button)layout.findViewById(R.id.btn_producnt_num_plus);
			mPlusBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String numStr = mEtNum.getText().toString();
					// As with minus, an empty field is left alone. Otherwise 9 becomes 10 and the
					// cursor moves to position 2.
					if("".equals(numStr)){
						return;
					}
					int num = Integer.parseInt(mEtNum.getText().toString());
					num++;
					mEtNum.setText(num+"");
					mEtNum.setSelection(mEtNum.length());
					mEtNum.requestFocus();
				}
			});

			final Button mPositiveBtn = (Button) layout.findViewById(R.id.btn_positive);
			mPositiveBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String numStr = mEtNum.getText().toString();
					// Empty input shows a short toast and keeps the dialog open; the listener is
					// not called.
					if("".equals(numStr)){
						Toast.makeText(BaseApplication.context(), "请选择购买数量", Toast.LENGTH_SHORT).show();
						
					}else{
						// The dialog is dismissed before the text is read. The views stay in the
						// layout, so the next line still sees the typed number.
						positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						String confirmedNum=((EditText) layout.findViewById(R.id.et_purchase_num)).getText().toString();
						infoGetListener.infoGet(confirmedNum);
					}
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
	 * Callback for the confirmed quantity text; create() ignores its return value.
	 */
	public interface InfoGetListener{
		public String infoGet(String info);
	}
}
