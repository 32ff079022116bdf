/*
 * Binds the eight views of a download list row into a DownloadArrAdapter.ViewHold and clears them
 * again. inject looks up each id under the given source, requires that view to be present and
 * casts it to the field's type, while reset nulls the same fields.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

/**
 * ButterKnife.Injector for ViewHold, so the field names and widget types used here must match the
 * holder's annotated fields.
 */
public class DownloadArrAdapter$ViewHold$$ViewInjector<T extends DownloadArrAdapter.ViewHold> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // lo_whole and lo_download_info are plain View fields, so they are assigned directly without
    // castView; the other six views are cast to their widget types.
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tv_speed'");
    target.tv_speed = finder.castView(view, R.id.tv_speed, "field 'tv_speed'");
    view = finder.findRequiredView(source, R.id.lo_download_info, "field 'lo_download_info'");
    target.lo_download_info = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download'");
    target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
  }

  /**
   * Drops every view reference the holder gained in inject, so the holder no longer keeps the
   * row's views.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_size = null;
    target.tv_speed = null;
    target.lo_download_info = null;
    target.progressBar = null;
    target.btn_download = null;
  }
}
