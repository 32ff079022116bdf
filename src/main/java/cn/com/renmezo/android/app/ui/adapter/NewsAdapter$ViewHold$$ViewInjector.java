/*
 * Binds the four views of a news row into a NewsAdapter.ViewHold: lo_whole as a plain View, and
 * tv_title, tv_content and tv_time cast to their field types. findRequiredView fails when an id is
 * missing from the row, so the layout must contain all four.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class NewsAdapter$ViewHold$$ViewInjector<T extends NewsAdapter.ViewHold> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Drops all four view references from the holder.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
