/*
 * Binds the six view fields of PwdChangeFragment to views looked up by id in the given source, and
 * reset sets every one of those fields back to null. PwdChangeFragment calls ButterKnife.inject,
 * which runs inject here.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class PwdChangeFragment$$ViewInjector<T extends PwdChangeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source. The quoted text names the
    // field for that error message.
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'et_old_pwd'");
    target.et_old_pwd = finder.castView(view, R.id.et_old_pwd, "field 'et_old_pwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'");
    target.et_confirm_pwd = finder.castView(view, R.id.et_confirm_pwd, "field 'et_confirm_pwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // The id img_back goes into the field mImgBack, so the message string uses the field name, not
    // the id.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void reset(T target) {
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_confirm_pwd = null;
    target.btn_submit = null;
    target.mImgBack = null;
    target.tv_title = null;
  }
}
