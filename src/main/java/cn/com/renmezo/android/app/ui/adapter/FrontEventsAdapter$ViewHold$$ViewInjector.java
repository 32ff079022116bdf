/*
 * Binds the five views of an event row into FrontEventsAdapter.ViewHold and clears them in reset.
 * Each id must exist under the source, and every view except lo_whole is cast to its widget type.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class FrontEventsAdapter$ViewHold$$ViewInjector<T extends FrontEventsAdapter.ViewHold> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // lo_whole is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btn_join'");
    target.btn_join = finder.castView(view, R.id.btn_join, "field 'btn_join'");
  }

  /**
   * Nulls every field set in inject, so the holder keeps no view references.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_time = null;
    target.btn_join = null;
  }
}
