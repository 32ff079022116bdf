/*
 * Binds the message list fragment's back icon and title text to their views, after the base list
 * fragment's own views are bound. On reset it clears both fields, so the fragment keeps no stale
 * view references.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseListFragmentNew$$ViewInjector;

// Generated code from Butter Knife. Do not modify!
public class MyMsgListFragment$$ViewInjector<T extends MyMsgListFragment> extends BaseListFragmentNew$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Cleared after super.reset, in the same order as inject, which binds the base fields first.
    target.img_back = null;
    target.tv_title = null;
  }
}
