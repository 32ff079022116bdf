/*
 * Binds each view field of ResetPwdFragment to its layout id and clears those fields again. The
 * two methods work as a pair: inject fills the fields from a source view, and reset sets the same
 * eleven fields back to null so the fragment keeps no references to views once they are released.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.renmezo.R;

public class ResetPwdFragment$$ViewInjector<T extends ResetPwdFragment> implements ButterKnife.Injector<T> {
    /**
     * Looks up each id in source with findRequiredView, which fails with the quoted field
     * description if the id is absent. It then casts the view to the field's declared type through
     * castView. The two step layouts are stored as plain View, so no cast is applied to them.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_step_one, "field 'mLoStepOne'");
        target.mLoStepOne = view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_confirmed_code, "field 'et_confirmed_code'");
        target.et_confirmed_code = finder.castView(view, R.id.et_confirmed_code, "field 'et_confirmed_code'");
        view = finder.findRequiredView(source, R.id.btn_send_confirm_code, "field 'btn_send_confirm_code'");
        target.btn_send_confirm_code = finder.castView(view, R.id.btn_send_confirm_code, "field 'btn_send_confirm_code'");
        view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep'");
        target.mBtnNextStep = finder.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'");
        view = finder.findRequiredView(source, R.id.layout_step_two, "field 'mLoStepTwo'");
        target.mLoStepTwo = view;
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtpwd'");
        target.mEtpwd = finder.castView(view, R.id.et_pwd, "field 'mEtpwd'");
        view = finder.findRequiredView(source, R.id.et_confirmedpwd_pwd, "field 'mEtConfirmedpwd'");
        target.mEtConfirmedpwd = finder.castView(view, R.id.et_confirmedpwd_pwd, "field 'mEtConfirmedpwd'");
        view = finder.findRequiredView(source, R.id.btn_reset_pwd, "field 'mBtnResetPwd'");
        target.mBtnResetPwd = finder.castView(view, R.id.btn_reset_pwd, "field 'mBtnResetPwd'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
        target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    /**
     * Nulls every field that inject assigned, mirroring it one for one. A field added to inject
     * must also be cleared here, or the fragment will keep holding that view.
     */
    @Override public void reset(T target) {
        target.mLoStepOne = null;
        target.mEtPhone = null;
        target.et_confirmed_code = null;
        target.btn_send_confirm_code = null;
        target.mBtnNextStep = null;
        target.mLoStepTwo = null;
        target.mEtpwd = null;
        target.mEtConfirmedpwd = null;
        target.mBtnResetPwd = null;
        target.mImgBack = null;
        target.tv_title = null;
    }
}
