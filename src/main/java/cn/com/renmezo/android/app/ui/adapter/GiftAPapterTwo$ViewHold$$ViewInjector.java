package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

/**
 * Fills the five views of a GiftAPapterTwo row holder: the whole-row container, image, title,
 * explanation and remaining-share text. Each id is required, so a layout missing any of them fails
 * at inject. lo_whole is kept as a plain View and is not cast, and reset nulls all five fields.
 */
public class GiftAPapterTwo$ViewHold$$ViewInjector<T extends GiftAPapterTwo.ViewHold>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tv_explain'");
    target.tv_explain = finder.castView(view, R.id.tv_explain, "field 'tv_explain'");
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'tv_remain'");
    target.tv_remain = finder.castView(view, R.id.tv_remain, "field 'tv_remain'");
  }

  @Override public void reset(T target) {
    target.lo_whole = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_explain = null;
    target.tv_remain = null;
  }
}
