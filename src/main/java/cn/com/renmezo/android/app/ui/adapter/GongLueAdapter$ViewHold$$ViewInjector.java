/*
 * Binds the single required title view of a GongLueAdapter row holder from the source, failing if
 * the id is absent, and reset clears it.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class GongLueAdapter$ViewHold$$ViewInjector<T extends GongLueAdapter.ViewHold>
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
