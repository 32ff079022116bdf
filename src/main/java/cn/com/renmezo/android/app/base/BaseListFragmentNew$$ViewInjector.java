/*
 * Butter Knife injector for BaseListFragmentNew. inject looks up the listview and error_layout
 * views in source and assigns them to mListView and mErrorLayout; reset sets both fields back to
 * null.
 */
package cn.com.renmezo.android.app.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class BaseListFragmentNew$$ViewInjector<T extends cn.com.renmezo.android.app.base.BaseListFragmentNew> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted field name goes into
    // the error message.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mErrorLayout = null;
  }
}
