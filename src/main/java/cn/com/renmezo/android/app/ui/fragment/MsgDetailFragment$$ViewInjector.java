/*
 * Binds the nine annotated view fields of MsgDetailFragment to views found in a layout source, and
 * clears them again. inject looks up each id through the ButterKnife Finder and casts the found
 * view to the field's type. reset sets the same nine fields back to null, so the two methods must
 * name the same fields. MsgDetailFragment calls ButterKnife.inject with its inflated view before
 * it touches any of these fields.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;

public class MsgDetailFragment$$ViewInjector<T extends MsgDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is missing from source, and the quoted field name goes into
   * that error message. castView then casts the view to the field's declared type, such as WebView
   * for wv_channel_content.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.error_layout, "field 'mEmptyView'");
  }

  /**
   * Drops every reference that inject set, so the fragment holds no views after its layout is
   * gone.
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
    target.mEmptyView = null;
  }
}
