/*
 * Fills the row container, title and explanation fields of a GiftAdapter row holder from the
 * source, failing when any id is absent. The container stays an uncast View, and reset nulls all
 * three fields.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class GiftAdapter$ViewHold$$ViewInjector<T extends GiftAdapter.ViewHold> implements ButterKnife.Injector<T> {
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
