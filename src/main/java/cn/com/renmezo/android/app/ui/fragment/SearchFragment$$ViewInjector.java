/*
 * Copies views from the search screen's layout into the fields of a SearchFragment, and clears
 * them again. inject first lets the parent injector bind the shared list-screen views, then looks
 * up each search-screen view by id in source. reset works the same way: the parent clears its
 * fields first, then the eight fields set here are nulled.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseListFragmentNew$$ViewInjector;

public class SearchFragment$$ViewInjector<T extends SearchFragment> extends BaseListFragmentNew$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // Each lookup uses findRequiredView, which fails when the id is absent from source and
        // names the quoted field in its error. castView then converts the view to the field's
        // declared type. lo_tv_choose and lo_recommmend are declared as plain View, so they are
        // assigned directly without a cast.
        View view;
        view = finder.findRequiredView(source, R.id.lo_tv_choose, "field 'lo_tv_choose'");
        target.lo_tv_choose = view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.img_search, "field 'img_search'");
        target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
        view = finder.findRequiredView(source, R.id.img_user_center, "field 'img_user_center'");
        target.img_user_center = finder.castView(view, R.id.img_user_center, "field 'img_user_center'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
        view = finder.findRequiredView(source, R.id.lo_recommmend, "field 'lo_recommmend'");
        target.lo_recommmend = view;
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.lo_tv_choose = null;
        target.img_back = null;
        target.tv_title = null;
        target.img_search = null;
        target.img_user_center = null;
        target.et_search = null;
        target.iv_search = null;
        target.lo_recommmend = null;
    }
}
