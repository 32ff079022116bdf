/*
 * Binds nine views of the news detail layout to the fragment's fields by id and sets each one back
 * to null on reset. Unlike the list injector, it has no base class binding to call first.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

// Generated code from Butter Knife. Do not modify!
public class NewsDetailFragment$$ViewInjector<T extends NewsDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails when the id is missing from the layout, and its error message reports
    // the quoted field name. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rlo_content, "field 'mRloContent'");
    target.mRloContent = finder.castView(view, R.id.rlo_content, "field 'mRloContent'");
    view = finder.findRequiredView(source, R.id.wv_channel_content, "field 'mWvChannelContent'");
    target.mWvChannelContent = finder.castView(view, R.id.wv_channel_content, "field 'mWvChannelContent'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search'");
    target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
    view = finder.findRequiredView(source, R.id.img_user_center, "field 'img_user_center'");
    target.img_user_center = finder.castView(view, R.id.img_user_center, "field 'img_user_center'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tv_news_title'");
    target.tv_news_title = finder.castView(view, R.id.tv_news_title, "field 'tv_news_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The error_layout view is bound to mEmptyView, the field the fragment uses for its loading
    // and error states.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.error_layout, "field 'mEmptyView'");
  }

  @Override public void reset(T target) {
    // Setting every field to null drops the view references, so the fragment must not touch these
    // fields after reset until inject runs again.
    target.mRloContent = null;
    target.mWvChannelContent = null;
    target.img_back = null;
    target.img_search = null;
    target.img_user_center = null;
    target.tv_title = null;
    target.tv_news_title = null;
    target.tv_time = null;
    target.mEmptyView = null;
  }
}
