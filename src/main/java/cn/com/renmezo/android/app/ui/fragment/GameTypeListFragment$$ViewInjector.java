/*
 * Binds GameTypeListFragment's header views to its fields after the parent injector has bound its
 * own, and clears them again on reset. inject finds each view by id through the ButterKnife
 * finder, which requires the view to be present, and casts it to the field's type. reset runs the
 * parent reset, then nulls the same seven fields.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class GameTypeListFragment$$ViewInjector<T extends cn.com.renmezo.android.app.ui.fragment.GameTypeListFragment> extends cn.com.renmezo.android.app.ui.fragment.BaseListrFragmentWithHeader$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The quoted field description is the text the finder uses when the required view is missing.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search'");
    target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
    view = finder.findRequiredView(source, R.id.img_user_center, "field 'img_user_center'");
    target.img_user_center = finder.castView(view, R.id.img_user_center, "field 'img_user_center'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.lo_tv_choose, "field 'lo_tv_choose'");
    target.lo_tv_choose = finder.castView(view, R.id.lo_tv_choose, "field 'lo_tv_choose'");
    view = finder.findRequiredView(source, R.id.lo_none, "field 'lo_none'");
    // lo_none is declared as a plain View, so it is assigned without a cast.
    target.lo_none = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.img_back = null;
    target.tv_title = null;
    target.img_search = null;
    target.img_user_center = null;
    target.tv_type = null;
    target.lo_tv_choose = null;
    target.lo_none = null;
  }
}
