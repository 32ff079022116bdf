/*
 * Binds LoginActivity's injected fields to their layout views by id and routes clicks on the login
 * button to target.onClick. reset clears those fields again. The quoted strings name the field or
 * method that a failed lookup refers to in its error message.
 */
package cn.com.renmezo.android.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.renmezo.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImageBack'");
    target.mImageBack = finder.castView(view, R.id.img_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.text_register, "field 'mTextRegister'");
    // These two fields are declared as plain View, so the found view is assigned without a cast.
    target.mTextRegister = view;
    view = finder.findRequiredView(source, R.id.text_reset_pwd, "field 'mTextResetPwd'");
    target.mTextResetPwd = view;
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps sends a
    // single login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared here, and the click listener stays on the login button.
   */
  @Override public void reset(T target) {
    target.mEtUserName = null;
    target.mImageBack = null;
    target.mEtPassword = null;
    target.mTextRegister = null;
    target.mTextResetPwd = null;
  }
}
