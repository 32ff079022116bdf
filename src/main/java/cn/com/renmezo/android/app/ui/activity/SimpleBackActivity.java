/*
 * Hosts one fragment, chosen by the SimpleBackPage whose value is in the BUNDLE_KEY_PAGE extra.
 * initView resolves the page and sets its title. Unless a tagged fragment already exists, it then
 * creates the page's fragment class and puts it in container.
 */
package cn.com.renmezo.android.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseActivity;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.bean.SimpleBackPage;

/**
 * 显示BUNDLE_KEY_PAGE所指SimpleBackPage的页面；Intent的extras作为Fragment的参数，返回键先交给Fragment
 */
public class SimpleBackActivity extends BaseActivity {

	public final static String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";

	private static final String TAG = "FLAG_TAG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 各页面有自己的标题栏
		getSupportActionBar().hide();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple_fragment;
	}

	@Override
	public void initView() {
		// A missing extra reads as 0, and a value with no matching page stops the Activity with an
		// exception.
		SimpleBackPage page = SimpleBackPage.getPageByValue(getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0));
		if (page == null) {
			throw new IllegalArgumentException("can not find page by value:"
					+ getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0));
		}
		setTitle(page.getTitle());
		// After the Activity is recreated, the fragment manager restores the tagged fragment, so
		// adding a new one here would stack a duplicate.
		if (getSupportFragmentManager().findFragmentByTag(TAG) != null) {
			return;
		}
		try {
			Fragment fragment = (Fragment) page.getClz().newInstance();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, fragment, TAG).commit();
		} catch (Exception e) {
			throw new IllegalArgumentException("generate fragment error. by value:" + page.getValue(), e);
		}
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
		// The fragment takes over back handling only by returning true; otherwise the Activity
		// goes back as usual.
		if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}
}
