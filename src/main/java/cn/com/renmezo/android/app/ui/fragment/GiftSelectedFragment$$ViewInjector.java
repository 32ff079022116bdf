package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.ui.widget.AutoNextLineLinearlayout;
import cn.com.renmezo.android.app.ui.widget.ObserveScrollView;

public class GiftSelectedFragment$$ViewInjector<T extends GiftSelectedFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        final View view0 = ((View) finder.findRequiredView(source, R.id.observ_scrollview, "field 'observ_scrollview'"));
        target.observ_scrollview = (ObserveScrollView) finder.castView(view0, R.id.observ_scrollview, "field 'observ_scrollview'");
        // mLoMore is declared as a plain View, so no castView is needed.
        final View view1 = ((View) finder.findRequiredView(source, R.id.lo_more, "field 'mLoMore'"));
        target.mLoMore = view1;
        final View view2 = ((View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'"));
        target.et_search = (EditText) finder.castView(view2, R.id.et_search, "field 'et_search'");
        final View view3 = ((View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'"));
        target.btn_search = (Button) finder.castView(view3, R.id.btn_search, "field 'btn_search'");
        final View view4 = ((View) finder.findRequiredView(source, R.id.presents, "field 'presents'"));
        target.presents = (AutoNextLineLinearlayout) finder.castView(view4, R.id.presents, "field 'presents'");
        final View view5 = ((View) finder.findRequiredView(source, R.id.lo_moregifts, "field 'lo_moregifts'"));
        target.lo_moregifts = (LinearLayout) finder.castView(view5, R.id.lo_moregifts, "field 'lo_moregifts'");
        final View view6 = ((View) finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyView'"));
        target.mEmptyView = (EmptyLayout) finder.castView(view6, R.id.error_layout, "field 'mEmptyView'");
    }

    /**
     * Clears every field that inject set. After this the fragment's views must not be used through
     * these fields.
     */
    @Override
    public void reset(final T target) {
        target.observ_scrollview = null;
        target.mLoMore = null;
        target.et_search = null;
        target.btn_search = null;
        target.presents = null;
        target.lo_moregifts = null;
        target.mEmptyView = null;
    }
}
