/*
 * Binds the views of the game detail layout to the fields of GameDetaiDetailFragment, and clears
 * them again. inject looks up each id in source through the Finder and casts it where the field is
 * narrower than View. reset nulls the same eighteen fields, so a target is injected, used, then
 * reset.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class GameDetaiDetailFragment$$ViewInjector<T extends GameDetaiDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent instead of leaving the field null. The quoted
   * field name is the label that ButterKnife puts in that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields declared as plain View, such as mRloContent, lo_download, lo_images,
    // description_layout, expandView, lo_news_news and lo_gifts, take the found view directly with
    // no castView step.
    view = finder.findRequiredView(source, R.id.rlo_content, "field 'mRloContent'");
    target.mRloContent = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    // castView converts the found view to the field's declared type, here ImageView, and names the
    // field if the types do not match.
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_huodong, "field 'btn_huodong'");
    target.btn_huodong = finder.castView(view, R.id.btn_huodong, "field 'btn_huodong'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_clicknum, "field 'tv_clicknum'");
    target.tv_clicknum = finder.castView(view, R.id.tv_clicknum, "field 'tv_clicknum'");
    view = finder.findRequiredView(source, R.id.lo_download, "field 'lo_download'");
    target.lo_download = view;
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.lo_gallery, "field 'lo_gallery'");
    target.lo_gallery = finder.castView(view, R.id.lo_gallery, "field 'lo_gallery'");
    view = finder.findRequiredView(source, R.id.lo_images, "field 'lo_images'");
    target.lo_images = view;
    view = finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.description_view, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.description_layout, "field 'description_layout'");
    target.description_layout = view;
    view = finder.findRequiredView(source, R.id.expand_view, "field 'expandView'");
    target.expandView = view;
    view = finder.findRequiredView(source, R.id.lv_news_news, "field 'lv_news_news'");
    target.lv_news_news = finder.castView(view, R.id.lv_news_news, "field 'lv_news_news'");
    view = finder.findRequiredView(source, R.id.lo_news_news, "field 'lo_news_news'");
    target.lo_news_news = view;
    view = finder.findRequiredView(source, R.id.lv_gifts, "field 'lv_gifts'");
    target.lv_gifts = finder.castView(view, R.id.lv_gifts, "field 'lv_gifts'");
    view = finder.findRequiredView(source, R.id.lo_gifts, "field 'lo_gifts'");
    target.lo_gifts = view;
    // The error_layout id backs mEmptyView and is cast to EmptyLayout, the view the fragment uses
    // for its loading and error states.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.error_layout, "field 'mEmptyView'");
  }

  /**
   * Nulls every field set in inject so the fragment keeps no reference to a discarded view
   * hierarchy; it does not touch the views themselves.
   */
  @Override public void reset(T target) {
    target.mRloContent = null;
    target.iv_image = null;
    target.tv_title = null;
    target.btn_huodong = null;
    target.tv_type = null;
    target.tv_clicknum = null;
    target.lo_download = null;
    target.tv_download = null;
    target.lo_gallery = null;
    target.lo_images = null;
    target.descriptionView = null;
    target.description_layout = null;
    target.expandView = null;
    target.lv_news_news = null;
    target.lo_news_news = null;
    target.lv_gifts = null;
    target.lo_gifts = null;
    target.mEmptyView = null;
  }
}
