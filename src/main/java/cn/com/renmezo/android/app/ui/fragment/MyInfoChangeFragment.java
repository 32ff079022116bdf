/*
 * Lets the logged-in user edit their profile and save it to the server. onCreateView injects the
 * widgets, fills them from the locally stored login user, and then asks the server for that uid's
 * profile. A good reply replaces mUser and fills the widgets again. mUser is the shared state: the
 * gender checkboxes write 1 or 0 into it, beforePush copies the text fields into it, and the
 * confirm button sends it with modifyUserInfo. After a successful save, the same object is stored
 * locally with remember-me on and no password, and the page goes back.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.system.UserVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class MyInfoChangeFragment extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener {

	@InjectView(R.id.et_nicheng) EditText et_nicheng; //昵称
	@InjectView(R.id.et_name) EditText et_name; // 姓名
	@InjectView(R.id.et_tel) EditText et_tel; // 手机号
	@InjectView(R.id.et_email) EditText et_email; // 邮箱
	@InjectView(R.id.et_age) EditText et_age; // 年龄
	@InjectView(R.id.cb_man) CheckBox cb_man; // 性别 男
	@InjectView(R.id.cb_woman) CheckBox cb_woman; // 性别 女
	@InjectView(R.id.et_addrest) EditText et_addrest; // 地址
	@InjectView(R.id.et_about) EditText et_about; // 属于，备注
	@InjectView(R.id.btn_confirm) Button btn_confirm; // 确定按钮
	@InjectView(R.id.img_back)  ImageView mImgBack; // 返回
	@InjectView(R.id.tv_title)  TextView tv_title; // 页面名称

	/**
	 * Written by the gender listener, by beforePush and by the fetch reply. The object sent on
	 * confirm is whatever it holds at that moment.
	 */
	private UserVo mUser; // 当前用户对象（全局）

	/**
	 * Loads the profile for the login uid. Every failure path ends in onFailure, which shows the
	 * network-error toast and keeps the fields as they are. That includes a false success flag, a
	 * null target and any parse exception.
	 */
	private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			try {
				// new String uses the platform default charset. A null body throws here and ends
				// up in the generic catch.
				String json = new String(responseBody);
				Gson gson = new Gson();
				Type type = new TypeToken<ResultData<UserVo>>() {
				}.getType();
				ResultData<UserVo> resultData = gson.fromJson(json, type);
				// The server message goes into the exception, but onFailure never reads it, so the
				// user sees only the network-error toast.
				if (!resultData.isSuccess()) {
					onFailure(statusCode, headers, responseBody,
							new RuntimeException(resultData.getMsg()));
				} else {
					// If getInfor() returns null, this throws and the generic catch reports the
					// failure. The fetched object replaces mUser, so fillUI overwrites anything
					// typed before the reply arrives.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_my_info_change, container, false);
		initView(view);
		// 加载数据
		initData();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确定按钮
		case R.id.btn_confirm:
			// 推送前初始化对象
			beforePush();
			// 请求接口推送修改信息
			SimallApi.modifyUserInfo(mUser, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					super.onStart();
					showWaitDialog("修改保存中");
				}

				@Override
				public void onFinish() {
					super.onFinish();
					hideWaitDialog();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					try {
						String json = new String(responseBody);
						Gson gson = new Gson();
						Type type = new TypeToken<ResultData<Object>>() {
						}.getType();
						ResultData<Object> resultData = gson.fromJson(json, type);
						if (!resultData.isSuccess()) {
							onFailure(statusCode, headers, responseBody,
									new RuntimeException(resultData.getMsg()));
						} else {
							// 设置用户信息的全局变量。自动登录为true
							mUser.setIsRememberMe(true);
							// 用户保存用户信息的的password值一定是空val
							mUser.setAd_pwd(null);
							AppContext.getInstance().saveUserInfo(mUser);
							Toast.makeText(BaseApplication.context(), "修改成功",Toast.LENGTH_SHORT).show();
							// The reply may arrive after the fragment has left its activity. By
							// then the user is already saved and the toast shown; only the back
							// step is skipped.
							if (getActivity() == null)
								return;
							getActivity().onBackPressed();
						}
					} catch (Exception e) {
						e.printStackTrace();
						onFailure(statusCode, headers, responseBody, e);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// Every failure path, including a false success flag, ends here with the same
					// toast, and the server message is dropped.
					Toast.makeText(BaseApplication.context(), "修改失败",
							Toast.LENGTH_SHORT).show();
				}

			});
			break;

		default:
			break;
		}
	}

	/**
	 * Makes the two boxes act as one choice. Example: with cb_man checked, checking cb_woman calls
	 * cb_man.setChecked(false), which calls back here with isChecked false and does nothing;
	 * gender then becomes 0. Unchecking a box on its own changes nothing, so both can be unchecked
	 * while mUser keeps its last value.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		// 性别多选框
		case R.id.cb_man:
			// 获取性别多选框状态
			if (isChecked) {
				cb_woman.setChecked(false);
				// 修改用户对象的（Ad_xingbie）
				mUser.setAd_xingbie(1);
			}

			break;
		case R.id.cb_woman:
			// 获取性别多选框状态
			if (isChecked) {
				cb_man.setChecked(false);
				// 修改用户对象的（Ad_xingbie）
				mUser.setAd_xingbie(0);
			}
			break;
		default:
			break;
		}
	}

	// 初始化页面控件
	public void initView(View view) {
		//注入所有控件
		ButterKnife.inject(this, view);

		// 设置多选框监听
		cb_man.setOnCheckedChangeListener(this);
		// Listeners are set before initData runs, so the setChecked calls in fillUI also pass
		// through onCheckedChanged and write the same gender back into mUser.
		cb_woman.setOnCheckedChangeListener(this);

		// 设置确定按钮事件
		btn_confirm.setOnClickListener(this);

		// 设置返回图标事件
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		// 设置页面标题
		tv_title.setText("修改资料");
	}

	@Override
	public void initData() {
		// 获取全局user对象
		mUser = AppContext.getInstance().getLoginUser();
		// fillUI reads mUser straight away, so getLoginUser must return a user here; the server
		// copy arrives later through mHandler.
		fillUI();
		sendRequiredData();

	}

	// 界面赋值
	public void fillUI() {
		et_nicheng.setText(mUser.getAd_nicheng()); // 昵称
		et_name.setText(mUser.getAd_name()); // 姓名
		et_tel.setText(mUser.getAd_tel()); // 手机号
		et_email.setText(mUser.getAd_email());// email
		// Appending to "" turns the int into text, because setText with a bare int would look it
		// up as a string resource id.
		et_age.setText(mUser.getAd_age() + ""); // 年龄
		// Any value other than 1, such as 0, checks the woman box.
		if (1 == mUser.getAd_xingbie()) {
			cb_man.setChecked(true);
			cb_woman.setChecked(false);
		} else {
			cb_man.setChecked(false);
			cb_woman.setChecked(true);
		}
		et_addrest.setText(mUser.getAd_addrest());
		et_about.setText(mUser.getAd_about());
	}

	// 从网络获取个人信息
	public void sendRequiredData() {
		SimallApi.getMyInformation(AppContext.getInstance().getLoginUid(),mHandler);
	}

	// 推送前预处理
	private boolean beforePush() {
		// Each text field overwrites its value in mUser: text is copied as typed, and an empty
		// field becomes "", so a cleared field is sent as an empty value. Gender is not read here,
		// because the checkbox listener has already set it.
		if(et_nicheng.length()!=0){
			mUser.setAd_nicheng(et_nicheng.getText().toString());
		}else{
			mUser.setAd_nicheng("");
		}
		if(et_name.length()!=0){
			mUser.setAd_name(et_name.getText().toString());
		}else{
			mUser.setAd_name("");
		}
		if(et_tel.length()!=0){
			mUser.setAd_tel(et_tel.getText().toString());
		}else{
			mUser.setAd_tel("");
		}
		if(et_email.length()!=0){
			mUser.setAd_email(et_email.getText().toString());
		}else{
			mUser.setAd_email("");
		}
		if(et_age.length()!=0){
			// parseInt throws NumberFormatException on non-digit text such as "2a". The exception
			// leaves onClick, so no request is sent.
			mUser.setAd_age(Integer.parseInt(et_age.getText().toString()));
		}else{
			// An empty age is sent as 0, which fillUI later shows as "0".
			mUser.setAd_age(0);
		}
		if(et_addrest.length()!=0){
			mUser.setAd_addrest(et_addrest.getText().toString());
		}else{
			mUser.setAd_addrest("");
		}
		if(et_about.length()!=0){
			mUser.setAd_about(et_about.getText().toString());
		}else{
			mUser.setAd_about("");
		}

		return true;
	}
}
