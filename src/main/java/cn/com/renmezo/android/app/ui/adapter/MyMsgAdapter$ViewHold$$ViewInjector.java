/*
 * Binds the two views of a message row, lo_whole and tv_title, into a MyMsgAdapter.ViewHold by id;
 * inject fills them from a row view, and reset clears them.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class MyMsgAdapter$ViewHold$$ViewInjector<T extends MyMsgAdapter.ViewHold> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears both fields so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.tv_title = null;
  }
}
