/*
 * Extends the base list injector. inject first lets the parent bind its fields, then binds
 * img_back and tv_title from the MyGiftListFragment layout. reset clears the parent's fields and
 * then nulls these two, so inject and reset cover the same fields.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseListFragmentNew$$ViewInjector;

public class MyGiftListFragment$$ViewInjector<T extends MyGiftListFragment> extends BaseListFragmentNew$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.img_back = null;
    target.tv_title = null;
  }
}
