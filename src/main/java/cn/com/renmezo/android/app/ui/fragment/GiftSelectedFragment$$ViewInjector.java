/*
 * Binds seven views of GiftSelectedFragment's layout to its fields and clears them again. inject
 * looks up each id in the given source through the ButterKnife Finder and casts the view to the
 * field's type. reset sets the same seven fields back to null, so the fragment's fields are only
 * usable between the two calls.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class GiftSelectedFragment$$ViewInjector<T extends GiftSelectedFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.observ_scrollview, "field 'observ_scrollview'");
        target.observ_scrollview = finder.castView(view, R.id.observ_scrollview, "field 'observ_scrollview'");
        view = finder.findRequiredView(source, R.id.lo_more, "field 'mLoMore'");
        // mLoMore is declared as a plain View, so it is assigned without a cast.
        target.mLoMore = view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
        target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
        view = finder.findRequiredView(source, R.id.presents, "field 'presents'");
        target.presents = finder.castView(view, R.id.presents, "field 'presents'");
        view = finder.findRequiredView(source, R.id.lo_moregifts, "field 'lo_moregifts'");
        target.lo_moregifts = finder.castView(view, R.id.lo_moregifts, "field 'lo_moregifts'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.error_layout, "field 'mEmptyView'");
    }

    @Override
    public void reset(final T target) {
        target.observ_scrollview = null;
        target.mLoMore = null;
        target.et_search = null;
        target.btn_search = null;
        target.presents = null;
        target.lo_moregifts = null;
        target.mEmptyView = null;
    }
}
