/*
 * Binds the register screen's views to the fields of a PersonalRegisterFragment and releases them
 * again. inject looks up each view by resource id through the ButterKnife finder and casts it when
 * the field's type is narrower than View. reset clears the same eighteen fields. The two methods
 * must stay in step with the fragment's @InjectView fields, so every field set in inject is also
 * nulled in reset.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

/**
 * The type parameter is bounded by the fragment, so the injector serves any subclass that inherits
 * these fields. It writes package-private fields directly, so it must live in the fragment's
 * package.
 */
public class PersonalRegisterFragment$$ViewInjector<T extends PersonalRegisterFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView passes its quoted description into ButterKnife's error when the id is
   * missing. A layout that lacks any of these ids therefore fails here instead of leaving a field
   * null.
   */
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.lo_title, "field 'lo_title'");
    target.lo_title = view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView is used only for fields typed narrower than View. lo_whole, lo_title, img_back,
    // lo_step_one, lo_step_two and lo_follow_rules keep the plain View.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lo_step_one, "field 'lo_step_one'");
    target.lo_step_one = view;
    view = finder.findRequiredView(source, R.id.lo_step_two, "field 'lo_step_two'");
    target.lo_step_two = view;
    view = finder.findRequiredView(source, R.id.img_confirm_code, "field 'img_confirm_code'");
    target.img_confirm_code = finder.castView(view, R.id.img_confirm_code, "field 'img_confirm_code'");
    view = finder.findRequiredView(source, R.id.et_img_code, "field 'et_img_code'");
    target.et_img_code = finder.castView(view, R.id.et_img_code, "field 'et_img_code'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_confirmed_code, "field 'et_confirmed_code'");
    target.et_confirmed_code = finder.castView(view, R.id.et_confirmed_code, "field 'et_confirmed_code'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step, "field 'btn_next_step'");
    // From here on, the descriptions name the Java field (mBtnSendConfirmCode, mEtpwd, ...) rather
    // than the resource id.
    view = finder.findRequiredView(source, R.id.btn_send_confirm_code, "field 'mBtnSendConfirmCode'");
    target.mBtnSendConfirmCode = finder.castView(view, R.id.btn_send_confirm_code, "field 'mBtnSendConfirmCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtpwd'");
    target.mEtpwd = finder.castView(view, R.id.et_pwd, "field 'mEtpwd'");
    view = finder.findRequiredView(source, R.id.et_confirmedpwd_pwd, "field 'mEtConfirmedpwd'");
    target.mEtConfirmedpwd = finder.castView(view, R.id.et_confirmedpwd_pwd, "field 'mEtConfirmedpwd'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view = finder.findRequiredView(source, R.id.cb_agree_code, "field 'mCbAgreeCode'");
    target.mCbAgreeCode = finder.castView(view, R.id.cb_agree_code, "field 'mCbAgreeCode'");
    view = finder.findRequiredView(source, R.id.lo_follow_rules, "field 'lo_follow_rules'");
    target.lo_follow_rules = view;
  }

  /**
   * Drops every view reference so the fragment holds nothing from a destroyed layout. The fields
   * stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.lo_title = null;
    target.img_back = null;
    target.tv_title = null;
    target.lo_step_one = null;
    target.lo_step_two = null;
    target.img_confirm_code = null;
    target.et_img_code = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_confirmed_code = null;
    target.btn_next_step = null;
    target.mBtnSendConfirmCode = null;
    target.mEtpwd = null;
    target.mEtConfirmedpwd = null;
    target.btn_register = null;
    target.mCbAgreeCode = null;
    target.lo_follow_rules = null;
  }
}
