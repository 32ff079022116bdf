/*
 * Binds and releases the view fields of ServerListFragment for the ButterKnife view-injection
 * library, on top of what the base fragment's injector binds. inject looks up each required view
 * by id in source and stores it in the matching target field. reset clears the same fields, so the
 * fragment keeps no views once its layout is gone.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.widget.DisapperView;

public class ServerListFragment$$ViewInjector<T extends cn.com.renmezo.android.app.ui.fragment.ServerListFragment>
        extends cn.com.renmezo.android.app.ui.fragment.BaseListrFragmentWithHeader$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base injector binds its own fields first. findRequiredView throws, with the given
        // field description, when the layout has no view with that id.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lo_tv_choose, "field 'lo_tv_choose'");
        target.lo_tv_choose = finder.castView(view, R.id.lo_tv_choose, "field 'lo_tv_choose'");
        view = finder.findRequiredView(source, R.id.tv_plate, "field 'tv_plate'");
        target.tv_plate = finder.castView(view, R.id.tv_plate, "field 'tv_plate'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.lo_none, "field 'lo_none'");
        // lo_none is stored as a plain View, so it needs no cast.
        target.lo_none = view;
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.lo_tv_choose = null;
        target.tv_plate = null;
        target.tv_type = null;
        target.tv_time = null;
        target.lo_none = null;
    }
}
