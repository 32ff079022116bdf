/*
 * Binds the fragment's filter header views and empty-state view to its fields for Butter Knife,
 * and clears them again on reset. Both methods call the superclass first, so the base list
 * fragment's own views are bound before these and released before these are nulled.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.widget.DisapperView;

public class ServerListFragment2$$ViewInjector<T extends ServerListFragment2> extends BaseListrFragmentWithHeader$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Butter Knife's findRequiredView throws when the id is absent from the layout, so each of
    // these ids must exist in the inflated layout; castView then casts to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.lo_tv_choose, "field 'lo_tv_choose'");
    target.lo_tv_choose = finder.castView(view, R.id.lo_tv_choose, "field 'lo_tv_choose'");
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tv_plate'");
    target.tv_plate = finder.castView(view, R.id.tv_plate, "field 'tv_plate'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.lo_none, "field 'lo_none'");
    // lo_none is a plain View field, so it is assigned directly without a cast.
    target.lo_none = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.lo_tv_choose = null;
    target.tv_plate = null;
    target.tv_type = null;
    target.tv_time = null;
    target.lo_none = null;
  }
}
