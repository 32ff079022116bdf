/*
 * Binds the twelve widgets of the profile edit layout to fields of the target fragment, and clears
 * them again later. inject finds each view by resource id in source through the Finder and casts
 * it to the field's declared type. The quoted text names the field for the error raised when a
 * required view is missing or has the wrong type. reset sets the same twelve fields to null, so
 * the fragment keeps no view references once its view is gone.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class MyInfoChangeFragment$$ViewInjector<T extends cn.com.renmezo.android.app.ui.fragment.MyInfoChangeFragment> implements ButterKnife.Injector<T> {
  /**
   * One local view variable is reused for each lookup. Every find-then-cast pair stands alone, so
   * their order has no effect on the result.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nicheng, "field 'et_nicheng'");
    target.et_nicheng = finder.castView(view, R.id.et_nicheng, "field 'et_nicheng'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_age, "field 'et_age'");
    target.et_age = finder.castView(view, R.id.et_age, "field 'et_age'");
    view = finder.findRequiredView(source, R.id.cb_man, "field 'cb_man'");
    target.cb_man = finder.castView(view, R.id.cb_man, "field 'cb_man'");
    view = finder.findRequiredView(source, R.id.cb_woman, "field 'cb_woman'");
    target.cb_woman = finder.castView(view, R.id.cb_woman, "field 'cb_woman'");
    view = finder.findRequiredView(source, R.id.et_addrest, "field 'et_addrest'");
    target.et_addrest = finder.castView(view, R.id.et_addrest, "field 'et_addrest'");
    view = finder.findRequiredView(source, R.id.et_about, "field 'et_about'");
    target.et_about = finder.castView(view, R.id.et_about, "field 'et_about'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // The resource id img_back and the field mImgBack have different names; the description string
    // uses the field name.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Must clear exactly the fields that inject sets. A field added to inject but left out here
   * keeps holding its old view.
   */
  @Override public void reset(T target) {
    target.et_nicheng = null;
    target.et_name = null;
    target.et_tel = null;
    target.et_email = null;
    target.et_age = null;
    target.cb_man = null;
    target.cb_woman = null;
    target.et_addrest = null;
    target.et_about = null;
    target.btn_confirm = null;
    target.mImgBack = null;
    target.tv_title = null;
  }
}
