/*
 * Fills the four required views of a MyGiftAdapter row holder: the row container and the title,
 * time and code texts. A missing id fails at inject, the container is kept as an uncast View, and
 * reset nulls all four fields.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class MyGiftAdapter$ViewHold$$ViewInjector<T extends MyGiftAdapter.ViewHold>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lo_whole, "field 'lo_whole'");
    target.lo_whole = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
  }

  @Override public void reset(T target) {
    target.lo_whole = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_code = null;
  }
}
