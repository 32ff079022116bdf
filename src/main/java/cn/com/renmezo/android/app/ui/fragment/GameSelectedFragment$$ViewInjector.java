/*
 * Binds the three views of GameSelectedFragment. inject looks up game_types, game_hot and
 * error_layout by id in source and casts each one into the matching field of target, and
 * findRequiredView fails when an id is absent. reset sets all three fields back to null.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class GameSelectedFragment$$ViewInjector<T extends cn.com.renmezo.android.app.ui.fragment.GameSelectedFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_types, "field 'game_types'");
    target.game_types = finder.castView(view, R.id.game_types, "field 'game_types'");
    view = finder.findRequiredView(source, R.id.game_hot, "field 'game_hot'");
    target.game_hot = finder.castView(view, R.id.game_hot, "field 'game_hot'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.error_layout, "field 'mEmptyView'");
  }

  @Override public void reset(T target) {
    target.game_types = null;
    target.game_hot = null;
    target.mEmptyView = null;
  }
}
