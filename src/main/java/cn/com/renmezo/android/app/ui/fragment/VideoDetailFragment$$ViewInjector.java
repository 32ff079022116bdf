/*
 * Binds the views of the video detail layout to the matching fields of a VideoDetailFragment, and
 * clears those fields again later. inject runs the same two steps for each field: findRequiredView
 * looks up the id in source, then castView casts the result to the field's declared type. reset
 * sets the same eleven fields back to null, so the fragment keeps no references to the old view
 * tree. VideoDetailFragment calls ButterKnife.inject in onViewCreated, and that call must happen
 * before any of these fields are read.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class VideoDetailFragment$$ViewInjector<T extends VideoDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: an id missing from source stops the binding with an exception that
   * names the field in the quoted description, instead of leaving that field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.lo_video, "field 'lo_video'");
    // The lo_video field is declared as a plain View, so the found view is assigned directly with
    // no cast.
    target.lo_video = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.error_layout, "field 'mEmptyView'");
  }

  /**
   * Nulls exactly the fields that inject assigns, in the same order, so a field added to inject
   * also needs a line here.
   */
  @Override public void reset(T target) {
    target.mRloContent = null;
    target.mWvChannelContent = null;
    target.img_back = null;
    target.img_search = null;
    target.img_user_center = null;
    target.tv_title = null;
    target.tv_news_title = null;
    target.tv_time = null;
    target.lo_video = null;
    target.iv_image = null;
    target.mEmptyView = null;
  }
}
