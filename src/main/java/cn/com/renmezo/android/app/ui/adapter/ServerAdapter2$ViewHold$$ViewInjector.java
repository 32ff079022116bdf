/*
 * Binds the six views of a server row into a ServerAdapter2.ViewHold. lo_whole stays a plain View,
 * iv_image is cast to ImageView, the three text ids to TextView, and btn_download to Button. Every
 * lookup is required, so each id must exist in the row layout.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class ServerAdapter2$ViewHold$$ViewInjector<T extends ServerAdapter2.ViewHold> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lo_whole needs no cast because its field is declared as View.
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_game_title, "field 'tv_game_title'");
    target.tv_game_title = finder.castView(view, R.id.tv_game_title, "field 'tv_game_title'");
    // btn_download is cast to Button to match the field type declared in ServerAdapter2.ViewHold.
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download'");
    target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
  }

  /**
   * Releases all six view references held by the holder.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_game_title = null;
    target.btn_download = null;
  }
}
