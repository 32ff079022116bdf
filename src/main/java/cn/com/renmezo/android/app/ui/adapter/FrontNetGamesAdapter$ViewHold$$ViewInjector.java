/*
 * Binds the six views of a ranked game row into FrontNetGamesAdapter.ViewHold and clears them in
 * reset. Each id is required under the source, and every field except lo_whole is cast to its
 * declared widget type.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

/**
 * Its field names and widget types have to agree with the annotated fields of ViewHold.
 */
public class FrontNetGamesAdapter$ViewHold$$ViewInjector<T extends FrontNetGamesAdapter.ViewHold> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download'");
    target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
  }

  /**
   * Nulls the same six fields that inject set, so the holder releases its views.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.iv_image = null;
    target.tv_position = null;
    target.tv_title = null;
    target.tv_type = null;
    target.btn_download = null;
  }
}
