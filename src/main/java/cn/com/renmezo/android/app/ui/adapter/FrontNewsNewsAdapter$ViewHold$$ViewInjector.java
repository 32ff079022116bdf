/*
 * Binds the four views of a news row into FrontNewsNewsAdapter.ViewHold and clears them in reset.
 * Each id must exist under the source, and the text and image views are cast to their field types.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class FrontNewsNewsAdapter$ViewHold$$ViewInjector<T extends FrontNewsNewsAdapter.ViewHold> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // lo_whole stays a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Nulls the four fields set by inject.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
