/*
 * Binds the ten widgets of the profile detail layout to fields of the target fragment, and clears
 * them again later. inject finds each view by resource id in source and casts it to the field's
 * type. The field name goes into the message used when a required view is missing or has the wrong
 * type. reset sets all ten fields back to null.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class MyInfoDetailFragment$$ViewInjector<T extends cn.com.renmezo.android.app.ui.fragment.MyInfoDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * Each find-then-cast pair is independent; the shared view variable only holds the current
   * lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ad_nicheng, "field 'tv_ad_nicheng'");
    target.tv_ad_nicheng = finder.castView(view, R.id.tv_ad_nicheng, "field 'tv_ad_nicheng'");
    view = finder.findRequiredView(source, R.id.tv_ad_name, "field 'tv_ad_name'");
    target.tv_ad_name = finder.castView(view, R.id.tv_ad_name, "field 'tv_ad_name'");
    view = finder.findRequiredView(source, R.id.tv_ad_tel, "field 'tv_ad_tel'");
    target.tv_ad_tel = finder.castView(view, R.id.tv_ad_tel, "field 'tv_ad_tel'");
    view = finder.findRequiredView(source, R.id.tv_ad_email, "field 'tv_ad_email'");
    target.tv_ad_email = finder.castView(view, R.id.tv_ad_email, "field 'tv_ad_email'");
    view = finder.findRequiredView(source, R.id.tv_ad_age, "field 'tv_ad_age'");
    target.tv_ad_age = finder.castView(view, R.id.tv_ad_age, "field 'tv_ad_age'");
    view = finder.findRequiredView(source, R.id.tv_ad_xingbie, "field 'tv_ad_xingbie'");
    target.tv_ad_xingbie = finder.castView(view, R.id.tv_ad_xingbie, "field 'tv_ad_xingbie'");
    view = finder.findRequiredView(source, R.id.tv_ad_addrest, "field 'tv_ad_addrest'");
    target.tv_ad_addrest = finder.castView(view, R.id.tv_ad_addrest, "field 'tv_ad_addrest'");
    view = finder.findRequiredView(source, R.id.tv_ad_about, "field 'tv_ad_about'");
    target.tv_ad_about = finder.castView(view, R.id.tv_ad_about, "field 'tv_ad_about'");
    // The layout id img_back maps to the field mImgBack, and the message carries the field name.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears the same ten fields that inject sets, so no view outlives the fragment's view through
   * these references.
   */
  @Override public void reset(T target) {
    target.tv_ad_nicheng = null;
    target.tv_ad_name = null;
    target.tv_ad_tel = null;
    target.tv_ad_email = null;
    target.tv_ad_age = null;
    target.tv_ad_xingbie = null;
    target.tv_ad_addrest = null;
    target.tv_ad_about = null;
    target.mImgBack = null;
    target.tv_title = null;
  }
}
