/*
 * Butter Knife injector for BaseListrFragmentWithHeader that adds no bindings of its own; inject
 * and reset pass straight to the parent injector, which binds and clears mListView and
 * mErrorLayout.
 */
package cn.com.renmezo.android.app.ui.fragment;

import butterknife.ButterKnife;

import cn.com.renmezo.android.app.base.BaseListFragmentNew$$ViewInjector;

public class BaseListrFragmentWithHeader$$ViewInjector<T extends cn.com.renmezo.android.app.ui.fragment.BaseListrFragmentWithHeader> extends BaseListFragmentNew$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
  }

  @Override public void reset(T target) {
    super.reset(target);
  }
}
