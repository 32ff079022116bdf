/*
 * Shows the logged-in user's profile read-only. onCreateView injects the widgets, sets the title
 * and back action, and then requests the profile for the login uid. mHandler parses the reply into
 * mUser, and fillUI writes it into the text views. Unlike the edit page, nothing is shown from the
 * local user first. The views keep their layout text until a good reply arrives, and keep it when
 * the request fails.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.system.UserVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class MyInfoDetailFragment extends BaseFragment {

	@InjectView(R.id.tv_ad_nicheng) TextView tv_ad_nicheng; // 昵称
	@InjectView(R.id.tv_ad_name) TextView  tv_ad_name; // 姓名
	@InjectView(R.id.tv_ad_tel) TextView  tv_ad_tel; // 手机号
	@InjectView(R.id.tv_ad_email) TextView  tv_ad_email; // 邮箱
	@InjectView(R.id.tv_ad_age) TextView  tv_ad_age; // 年龄
	@InjectView(R.id.tv_ad_xingbie) TextView  tv_ad_xingbie; // 性别
	@InjectView(R.id.tv_ad_addrest) TextView  tv_ad_addrest; // 地址
	@InjectView(R.id.tv_ad_about) TextView  tv_ad_about; // 属于
	@InjectView(R.id.img_back) ImageView  mImgBack; // 返回键
	@InjectView(R.id.tv_title) TextView  tv_title; // 标题

	/**
	 * Stays null until a successful reply. fillUI dereferences it, so fillUI must only run after
	 * mHandler has set it.
	 */
	private UserVo mUser;

	/**
	 * Same parsing and failure rules as the edit page. Every failure calls onFailure, which shows
	 * the network-error toast; that includes a false success flag and a null target.
	 */
	private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			try {
				String json = new String(responseBody);
				Gson gson = new Gson();
				Type type = new TypeToken<ResultData<UserVo>>() {
				}.getType();
				ResultData<UserVo> resultData = gson.fromJson(json, type);
				if (!resultData.isSuccess()) {
					onFailure(statusCode, headers, responseBody,
							new RuntimeException(resultData.getMsg()));
				} else {
					// If getInfor() returns null, this throws and the generic catch reports the
					// failure.
					mUser = resultData.getInfor().getTargetList();
					if (mUser != null) {
						fillUI();
					} else {
						onFailure(statusCode, headers, responseBody,
								new RuntimeException("数据解析错误"));
					}
				}
			} catch (JsonIOException e) {
				onFailure(statusCode, headers, responseBody,
						new RuntimeException("数据解析错误"));
			} catch (Exception e) {
				e.printStackTrace();
				onFailure(statusCode, headers, responseBody, e);
			}
		};

		// 获取失败时提示网络出错
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			AppContext.showToastShort(R.string.error_view_network_error);
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.fragment_my_info_detail, container, false);
		//初始化试图
		initView(view);
		// 初始化用户数据
		initData();
		return view;
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled here; the back icon uses its own listener from initView.
		switch (v.getId()) {

		default:
			break;
		}
	}

	// 初始化界面
	public void initView(View view) {
		// 注入所有控件
		ButterKnife.inject(this, view);
		
		// 设置返回键事件
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		// 设置文字标题
		tv_title.setText("个人资料");
	}

	// 初始化数据
	@Override
	public void initData() {
		sendRequiredData();
	}

	public void fillUI() {
		tv_ad_nicheng.setText(mUser.getAd_nicheng()); // 昵称
		// Gender 1 shows 男, and any other value, 0 included, shows 女.
		tv_ad_xingbie.setText(1==mUser.getAd_xingbie()?"男":"女"); // 性别
		tv_ad_name.setText(mUser.getAd_name());// 姓名
		tv_ad_tel.setText(mUser.getAd_tel()); // 手机号
		tv_ad_email.setText(mUser.getAd_email()); // 邮件地址
		// Appending "" turns the int age into text, because setText with an int would be read as a
		// string resource id.
		tv_ad_age.setText(mUser.getAd_age() + ""); // 年龄
		tv_ad_addrest.setText(mUser.getAd_addrest()); // 地址
		tv_ad_about.setText(mUser.getAd_about()); // 备注信息
	}

	public void sendRequiredData() {
		// The reply is handled by mHandler, which fills the views only when the success flag is
		// true and the target is non-null.
		SimallApi.getMyInformation(AppContext.getInstance().getLoginUid(),
				mHandler);
	}
}
