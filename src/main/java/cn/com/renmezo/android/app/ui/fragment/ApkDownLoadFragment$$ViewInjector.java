/*
 * Binds six views of the download page's layout to the matching fields of an ApkDownLoadFragment
 * and clears them again. inject looks each view up by id in source, casts it to the field's type
 * and stores it on the target. reset sets the same six fields back to null.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class ApkDownLoadFragment$$ViewInjector<T extends ApkDownLoadFragment> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView takes the id plus a description of the field, which ButterKnife uses in
        // its error if the layout has no view with that id. castView then converts the found view
        // to the field's declared type.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view = finder.findRequiredView(source, R.id.img_search, "field 'img_search'");
        target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
        view = finder.findRequiredView(source, R.id.img_user_center, "field 'img_user_center'");
        target.img_user_center = finder.castView(view, R.id.img_user_center, "field 'img_user_center'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.lv_apk, "field 'lv_apk'");
        target.lv_apk = finder.castView(view, R.id.lv_apk, "field 'lv_apk'");
        view = finder.findRequiredView(source, R.id.tv_none, "field 'tv_none'");
        target.tv_none = finder.castView(view, R.id.tv_none, "field 'tv_none'");
    }

    @Override
    public void reset(T target)
    {
        // After reset the fragment no longer holds any of the six views, so each one must be
        // injected again before it is used.
        target.img_back = null;
        target.img_search = null;
        target.img_user_center = null;
        target.tv_title = null;
        target.lv_apk = null;
        target.tv_none = null;
    }
}
