/*
 * Listener contract for a send button, which receives the editable input text, and for a separate
 * flag button.
 */
package cn.com.renmezo.android.app.base;

import android.text.Editable;

public interface OnSendClickInterface {

	void onClickSendButton(Editable s);

	void onClickFlagButton();

}
