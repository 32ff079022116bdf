/*
 * Attaches the six views of a SimpleGameAdapter.ViewHold by looking up their ids in a source
 * through the Finder, and detaches them on reset. The ids and field names match those declared on
 * the holder.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class SimpleGameAdapter$ViewHold$$ViewInjector<T extends SimpleGameAdapter.ViewHold> implements ButterKnife.Injector<T> {

  /**
   * Every lookup goes through findRequiredView, which reports the named field if its id is
   * missing. castView gives the typed ImageView, TextView or Button, while lo_whole is kept as a
   * plain View.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_abour, "field 'tv_abour'");
    target.tv_abour = finder.castView(view, R.id.tv_abour, "field 'tv_abour'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download'");
    target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
  }

  /**
   * Clears the six fields set by inject so the holder no longer keeps the views.
   */
  @Override public void reset(T target) {
    target.lo_whole = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_abour = null;
    target.btn_download = null;
  }
}
