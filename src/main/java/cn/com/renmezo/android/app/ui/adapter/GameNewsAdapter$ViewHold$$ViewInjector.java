/*
 * Binds the one required title TextView of a GameNewsAdapter row holder from the given source,
 * failing through the finder if that id is absent, and reset clears it again.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class GameNewsAdapter$ViewHold$$ViewInjector<T extends GameNewsAdapter.ViewHold>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void reset(T target) {
    target.tv_title = null;
  }
}
