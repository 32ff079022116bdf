/*
 * Binds the required row container, title and explanation views of a GiftArrAdapter row holder,
 * failing on a missing id. reset clears all three fields so the holder no longer refers to the
 * views.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class GiftArrAdapter$ViewHold$$ViewInjector<T extends GiftArrAdapter.ViewHold>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tv_explain'");
    target.tv_explain = finder.castView(view, R.id.tv_explain, "field 'tv_explain'");
  }

  @Override public void reset(T target) {
    target.lo_whole = null;
    target.tv_title = null;
    target.tv_explain = null;
  }
}
