/*
 * Runs a two-step phone registration screen. Step one collects name and phone and loads an image
 * captcha 500 ms after the view appears. Before an SMS code is sent, it checks the account with
 * isUserExist and then starts a resend countdown; it reveals step two only once the server
 * confirms the SMS code. Step two validates the passwords locally and calls personRegist; on
 * success it stores cookies and the user, broadcasts a user-change intent and finishes the
 * activity. Pressing back while step two is visible returns to step one instead of leaving.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.bean.Constants;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.android.app.utils.StringUtils;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.system.UserVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.protocol.ClientContext;
import cz.msebera.android.httpclient.cookie.Cookie;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.http.HttpConfig;

public class PersonalRegisterFragment extends BaseFragment {

	/**
	 * Key under which callers pass the registration type in the fragment arguments.
	 */
	public static final String REGISTER_TYPE = "register_type";

	/** 整个布局 **/
	@InjectView(R.id.lo_whole)
	View lo_whole;
	/** 顶部标题布局 **/
	@InjectView(R.id.lo_title)
	View lo_title;
	/** 顶部标题 **/
	@InjectView(R.id.tv_title)
	TextView tv_title;
	/** 顶部返回箭头 **/
	@InjectView(R.id.img_back)
	View img_back;

	/** 第一步布局 **/
	@InjectView(R.id.lo_step_one)
	View lo_step_one;

	/** 获取短信验证码按钮 **/
	@InjectView(R.id.btn_send_confirm_code)
	Button mBtnSendConfirmCode;

	/** 图片验证码 **/
	@InjectView(R.id.img_confirm_code)
	ImageView img_confirm_code;

	@InjectView(R.id.et_name)
	EditText et_name;
	@InjectView(R.id.et_phone)
	EditText et_phone;
	/** 短信验证码 **/
	@InjectView(R.id.et_confirmed_code)
	EditText et_confirmed_code;
	/** 图片验证码 **/
	@InjectView(R.id.et_img_code)
	EditText et_img_code;

	/** 下一步按钮按钮 **/
	@InjectView(R.id.btn_next_step)
	Button btn_next_step;

	/** 第二步布局 **/
	@InjectView(R.id.lo_step_two)
	View lo_step_two;
	/** 密码输入框 **/
	@InjectView(R.id.et_pwd)
	EditText mEtpwd;
	/** 确认密码输入框 **/
	@InjectView(R.id.et_confirmedpwd_pwd)
	EditText mEtConfirmedpwd;
	@InjectView(R.id.btn_register)
	Button btn_register;
	/** 同意使用条例 **/
	@InjectView(R.id.cb_agree_code)
	CheckBox mCbAgreeCode;
	@InjectView(R.id.lo_follow_rules)
	View lo_follow_rules;

	/**
	 * These are filled from the inputs by beforeRegister, and phoneStr also by the SMS listener.
	 * They are read later by personRegist and by handleRigistBean, which stores pwdStr on the
	 * saved user.
	 */
	private String nameStr;
	private String phoneStr;
	private String pwdStr;
	private String confirmedpwdStr;

	private String registerType;

	private final KJBitmap kjb = new KJBitmap();

	// 设置button显示时间的Handler
	private int secondCount = 30;
	/**
	 * Main-thread handler that drives the resend countdown; onDestroy removes its pending
	 * runnable.
	 */
	private Handler timeCountHandler = new Handler();
	// 设置button显示时间的Handler
	private Runnable onTimeCountingRunnable = new Runnable() {
		// Each run decrements the counter and reposts itself one second later. Starting from 30,
		// the first run (posted with no delay) shows 29 and the thirtieth shows 0. The run after
		// that restores the label and clickability.
		public void run() {
			if (secondCount > 0) {
				secondCount--;
				mBtnSendConfirmCode.setText(secondCount + "秒后可再次发送");
				timeCountHandler.postDelayed(this, 1000L);
			} else {
				mBtnSendConfirmCode.setText("获取短信验证码");
				mBtnSendConfirmCode.setClickable(true);
				// Resetting to 60 means every countdown after the first in this fragment lasts 60
				// ticks instead of 30.
				secondCount = 60;
				timeCountHandler.removeCallbacks(this);
			}
		}
	};

	/**
	 * After either helper runs, exactly one of the two step layouts is visible.
	 */
	private void showStepOne() {
		lo_step_one.setVisibility(View.VISIBLE);
		lo_step_two.setVisibility(View.GONE);
	}

	private void showStepTwo() {
		lo_step_one.setVisibility(View.GONE);
		lo_step_two.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When no arguments were given, registerType stays null.
		final Bundle args = getArguments();
		if (args != null) {
			registerType = args.getString(REGISTER_TYPE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_personal_register, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before any field access below, since every @InjectView field is null until it
		// does.
		ButterKnife.inject(this, view);

		// The screen starts on step one; step two appears only after telcodeConfirm succeeds.
		lo_step_two.setVisibility(View.GONE);

		btn_next_step.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 校验短信验证码是否正确
				if (et_confirmed_code.length() == 0) {
					Toast.makeText(BaseApplication.context(), "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}

				// Locally only emptiness is checked; whether the SMS code is correct is decided by
				// the server response.
				SimallApi.telcodeConfirm(et_confirmed_code.getText().toString(), new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String json = new String(responseBody);
							Gson gson = new Gson();
							ResultData<Object> resultData = gson.fromJson(json, new TypeToken<ResultData<Object>>() {
							}.getType());

							// A response that parses but reports failure is routed into onFailure
							// with the server's message. Network and business errors therefore end
							// in the same toast.
							if (!resultData.isSuccess()) {
								onFailure(statusCode, headers, responseBody, new RuntimeException(resultData.getMsg()));
							} else {
								showStepTwo();
							}

						} catch (JsonIOException e) {
							onFailure(statusCode, headers, responseBody, new RuntimeException("数据解析错误"));
						} catch (Exception e) {
							// Any other exception, such as a parse failure other than
							// JsonIOException, is passed on unchanged and its message is shown.
							e.printStackTrace();
							onFailure(statusCode, headers, responseBody, e);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						Toast.makeText(BaseApplication.context(), error.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});

		// These listener fields are initialized at construction, so they already exist by the time
		// they are assigned here.
		mBtnSendConfirmCode.setOnClickListener(mBtnSendSmsListener);
		btn_register.setOnClickListener(mBtnRegisterListener);

		tv_title.setText("手机注册");

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		img_confirm_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImgcode();
			}
		});

		// The first captcha loads 500 ms after the view is created; tapping the image fetches a
		// fresh one.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				showImgcode();
				handler.removeCallbacks(this);
			}
		}, 500);

		mCbAgreeCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// btn_register is clickable only while the agreement box is checked, mirroring
				// each toggle.
				btn_register.setClickable(isChecked);
			}
		});

		lo_follow_rules.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * Shared by every SMS request: onStart opens the wait dialog and onFinish closes it whatever
	 * the outcome. All failures end in one fixed toast, because onFailure ignores the error it
	 * receives.
	 */
	private AsyncHttpResponseHandler mSmsHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onStart() {
			super.onStart();
			showWaitDialog("短信发送中");
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				String json = new String(responseBody);
				Gson gson = new Gson();
				ResultData<Object> resultData = gson.fromJson(json, new TypeToken<ResultData<Object>>() {
				}.getType());

				if (!resultData.isSuccess()) {
					onFailure(statusCode, headers, responseBody, new RuntimeException());
				} else {
					Toast.makeText(BaseApplication.context(), "短信已发送，请注意查收", Toast.LENGTH_SHORT).show();
				}

			} catch (JsonIOException e) {
				onFailure(statusCode, headers, responseBody, new RuntimeException("数据解析错误"));
			} catch (Exception e) {
				e.printStackTrace();
				onFailure(statusCode, headers, responseBody, e);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			AppContext.showToast("短信发送失败");
		}

		@Override
		public void onFinish() {
			super.onFinish();
			hideWaitDialog();
		}

	};

	/**
	 * Validates the phone number and image captcha locally, then asks isUserExist before any SMS
	 * is sent.
	 */
	private View.OnClickListener mBtnSendSmsListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (et_phone.length() == 0) {
				Toast.makeText(BaseApplication.context(), "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}

			phoneStr = et_phone.getText().toString();

			// Accepts exactly 11 digits: a leading 1, a second digit from 3, 4, 5, 7 or 8, then
			// nine more. For example, 13812345678 passes, while 12812345678 and the ten-digit
			// 1381234567 fail.
			if (!phoneStr.matches("^[1][34578][0-9]{9}$")) {
				Toast.makeText(BaseApplication.context(), "请核查您输入的手机号", Toast.LENGTH_SHORT).show();
				return;
			}

			if (et_img_code.length() == 0) {
				Toast.makeText(BaseApplication.context(), "请输入图片验证码", Toast.LENGTH_SHORT).show();
				return;
			}

			// phoneStr is a field, so sendSmsCode in this callback uses whatever value it holds
			// when the response arrives.
			SimallApi.isUserExist(phoneStr, et_img_code.getText().toString(), new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						String json = new String(responseBody);
						Gson gson = new Gson();
						ResultData<Object> resultData = gson.fromJson(json, new TypeToken<ResultData<Object>>() {
						}.getType());

						if (!resultData.isSuccess()) {
							onFailure(statusCode, headers, responseBody, new RuntimeException(resultData.getMsg()));
						} else if (mBtnSendConfirmCode.isClickable()) {
							// The isClickable test keeps a second SMS from being sent while a
							// countdown runs. The button is disabled and the countdown started at
							// once, without waiting for mSmsHandler.
							SimallApi.sendSmsCode(phoneStr, mSmsHandler);
							mBtnSendConfirmCode.setClickable(false);

							timeCountHandler.postDelayed(onTimeCountingRunnable, 0);
						}

					} catch (JsonIOException e) {
						onFailure(statusCode, headers, responseBody, new RuntimeException("数据解析错误"));
					} catch (Exception e) {
						e.printStackTrace();
						onFailure(statusCode, headers, responseBody, e);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(BaseApplication.context(), error.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	};

	/**
	 * Checks run in order and stop at the first failure, which gets an error mark and focus. The
	 * order is: connectivity, name, phone presence, phone format (same pattern as the SMS
	 * listener), password, confirmation, then equality. Along the way it copies the inputs into
	 * nameStr, phoneStr, pwdStr and confirmedpwdStr.
	 */
	private boolean beforeRegister() {

		if (!DeviceHelper.hasInternet()) {
			AppContext.showToastShort(R.string.tip_no_internet);
			return false;
		}

		if (et_name.length() == 0) {
			et_name.setError(getResources().getString(R.string.tip_please_input_name));
			et_name.requestFocus();
			return false;
		}

		nameStr = et_name.getText().toString();

		if (et_phone.length() == 0) {
			et_phone.setError(getResources().getString(R.string.tip_please_input_username));
			et_phone.requestFocus();
			return false;
		}

		phoneStr = et_phone.getText().toString();

		if (!phoneStr.matches("^[1][34578][0-9]{9}$")) {
			et_phone.setError(getResources().getString(R.string.tip_please_input_right_username));
			et_phone.requestFocus();
			return false;
		}

		pwdStr = mEtpwd.getText().toString();

		if (StringUtils.isEmpty(pwdStr)) {
			mEtpwd.setError(getResources().getString(R.string.tip_please_input_password));
			mEtpwd.requestFocus();
			return false;
		}

		confirmedpwdStr = mEtConfirmedpwd.getText().toString();

		if (StringUtils.isEmpty(confirmedpwdStr)) {
			mEtConfirmedpwd.setError(getResources().getString(R.string.tip_please_input_password_again));
			mEtConfirmedpwd.requestFocus();
			return false;
		}

		if (!confirmedpwdStr.equals(pwdStr)) {
			mEtConfirmedpwd.setError(getResources().getString(R.string.tip_please_input_password_again_error));
			mEtConfirmedpwd.requestFocus();
			return false;
		}

		return true;
	};

	private View.OnClickListener mBtnRegisterListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!beforeRegister())
				return;

			// The wait dialog opened here is closed by mRegisterHandler.onFinish.
			showWaitDialog("正在注册");
			SimallApi.personRegist(nameStr, pwdStr, phoneStr, mRegisterHandler);
		}

	};

	private AsyncHttpResponseHandler mRegisterHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				String json = new String(responseBody);
				Gson gson = new Gson();
				ResultData<UserVo> resultData = gson.fromJson(json, new TypeToken<ResultData<UserVo>>() {
				}.getType());

				if (!resultData.isSuccess()) {
					onFailure(statusCode, headers, responseBody, new RuntimeException(resultData.getMsg()));
				} else {
					// A success response with no user changes nothing but closes the dialog. With
					// a user, the cookies and user are stored before the activity finishes.
					UserVo user = resultData.getInfor().getTargetList();
					if (user != null) {
						handleRigistBean(user);
						handleRegistSuccess();
					}
				}

			} catch (JsonIOException e) {
				onFailure(statusCode, headers, responseBody, new RuntimeException("数据解析错误"));
			} catch (Exception e) {
				e.printStackTrace();
				onFailure(statusCode, headers, responseBody, e);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			AppContext.showToast("注册失败，原因是：" + error.getMessage());
		}

		@Override
		public void onFinish() {
			super.onFinish();
			hideWaitDialog();
		}

	};

	/**
	 * Joins the client's cookies into one string, so cookies a=1 and b=2 give "a=1;b=2;". The
	 * string is published to the app property "cookie" and to HttpConfig.sCookie. If the client
	 * has no cookie store, this step is skipped.
	 */
	private void handleRigistBean(UserVo user) {
		AsyncHttpClient client = ApiHttpClient.getHttpClient();
		CookieStore cookies = (CookieStore) client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
		if (cookies != null) {
			String tmpCookies = "";
			for (Cookie c : cookies.getCookies()) {
				tmpCookies += (c.getName() + "=" + c.getValue()) + ";";
			}
			// 保存cookie到全局中
			AppContext.getInstance().setProperty("cookie", tmpCookies);
			ApiHttpClient.setCookie(ApiHttpClient.getCookie());
			HttpConfig.sCookie = tmpCookies;
		}

		// The user is saved with the typed password and remember-me set.
		user.setAd_pwd(pwdStr);
		user.setIsRememberMe(true);
		AppContext.getInstance().saveUserInfo(user);
	}

	private void handleRegistSuccess() {
		// The response is asynchronous, so the fragment may already be detached, in which case
		// nothing is reported.
		if (getActivity() == null)
			return;
		Intent data = new Intent();
		getActivity().setResult(Activity.RESULT_OK, data);
		// Other components are told the user changed before the activity closes with RESULT_OK.
		BaseApplication.context().sendBroadcast(new Intent(Constants.INTENT_ACTION_USER_CHANGE));
		getActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops a running countdown so it no longer updates the button after the fragment is
		// destroyed.
		timeCountHandler.removeCallbacks(onTimeCountingRunnable);
	}

	/**
	 * Fetches a new captcha image and then captures the client's cookies the same way
	 * handleRigistBean does. The global cookie values therefore follow the latest captcha request.
	 */
	private void showImgcode() {
		SimallApi.getImgCode(new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The body is taken as encoded image bytes. If decoding fails, the bitmap is null
				// and the view shows no image.
				Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
				img_confirm_code.setImageBitmap(bitmap);
				AsyncHttpClient client = ApiHttpClient.getHttpClient();
				CookieStore cookies = (CookieStore) client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
				if (cookies != null) {
					String tmpCookies = "";
					for (Cookie c : cookies.getCookies()) {
						tmpCookies += (c.getName() + "=" + c.getValue()) + ";";
					}
					// 保存cookie到全局中
					AppContext.getInstance().setProperty("cookie", tmpCookies);
					ApiHttpClient.setCookie(ApiHttpClient.getCookie());
					HttpConfig.sCookie = tmpCookies;
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(BaseApplication.context(), "wrong", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * isShown is true only while step two is visible. Back from step two returns to step one and
	 * consumes the event; otherwise BaseFragment decides.
	 */
	@Override
	public boolean onBackPressed() {
		boolean isIntercepted = false;

		if (lo_step_two.isShown()) {
			showStepOne();
			isIntercepted = true;
		} else {
			isIntercepted = super.onBackPressed();
		}

		return isIntercepted;
	}

}
