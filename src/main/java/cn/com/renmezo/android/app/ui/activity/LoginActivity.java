/*
 * Login screen that fills in the saved credentials, checks the input, and sends SimallApi.login
 * with mHandler. On a successful ResultData it copies the HTTP client's cookies into the app
 * properties and HttpConfig, then saves the user. It then broadcasts a user change, returns
 * RESULT_OK and finishes. Register and reset-password open SimpleBackActivity pages for a result.
 * A successful registration counts as a login, and a password reset refills the fields.
 */
package cn.com.renmezo.android.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.base.BaseActivity;
import cn.com.renmezo.android.app.bean.Constants;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.system.UserVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.protocol.ClientContext;
import cz.msebera.android.httpclient.cookie.Cookie;

import org.kymjs.kjframe.http.HttpConfig;

public class LoginActivity extends BaseActivity {

	public static final int	REQUEST_CODE_INIT	= 0;

	private static final String BUNDLE_KEY_REQUEST_CODE = "BUNDLE_KEY_REQUEST_CODE";

	/**
	 * This is always REQUEST_CODE_INIT (0), and handleLoginSuccess passes it back to the caller
	 * under BUNDLE_KEY_REQUEST_CODE.
	 */
	private final int requestCode = REQUEST_CODE_INIT;

	/**
	 * These are set only in handleLogin, just before the request, and mPassword is what
	 * handleLoginBean stores with the user.
	 */
	private String mUserName = "";
	private String mPassword = "";

	@InjectView(R.id.et_username)
	EditText mEtUserName;
	@InjectView(R.id.img_back)
	ImageView mImageBack;
	@InjectView(R.id.et_password)
	EditText mEtPassword;
	@InjectView(R.id.text_register)
	View mTextRegister;
	@InjectView(R.id.text_reset_pwd)
	View mTextResetPwd;


	//通讯录联系人
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
	}


	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_login;
	}

	@Override
	public void initView()
	{
		// The login button's listener comes from the injector, and these two views reach the same
		// onClick through this activity as listener.
		mTextRegister.setOnClickListener(this);
		mTextResetPwd.setOnClickListener(this);
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getActionBarTitle() {
		return R.string.login;
	}

	@Override
	public void initData()
	{
		// The fields start with the username and password saved by an earlier login.
		mEtUserName.setText(AppContext.getInstance().getProperty("user.ad_username"));
		mEtPassword.setText(AppContext.getInstance().getProperty("user.ad_pwd"));
		/**
		 * 倒退
		 */
		mImageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	@OnClick(R.id.btn_login)
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
		// One method serves all three ids, since register and reset are wired in initView and
		// btn_login through @OnClick.
		switch (id)
		{
		case R.id.text_register: // 注册
			intent = new Intent(this, SimpleBackActivity.class);
			intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.REGISTER.getValue());
			startActivityForResult(intent, REGIST);
			break;
		case R.id.text_reset_pwd: // 重设密码
			intent = new Intent(this, SimpleBackActivity.class);
			intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.RESETPWD.getValue());
			startActivityForResult(intent, RESTPWD);
			break;
		case R.id.btn_login: // 登录
			handleLogin();
			getPhoneContacts();
			break;
		default:
			break;
		}
	}

	private void getPhoneContacts() {
	}

	public static final int REGIST = 1;
	public static final int RESTPWD = 2;

	private void handleLogin() {
		// cannotLogin reports only the first failed check, in this order: network, username,
		// password.
		if (!cannotLogin()) {
			mUserName = mEtUserName.getText().toString();
			mPassword = mEtPassword.getText().toString();
			showWaitDialog(R.string.progress_login);
			// The reply comes back asynchronously in mHandler, and the wait dialog is hidden in
			// its onFinish.
			SimallApi.login(mUserName, mPassword, mHandler);

		}
	}


	//登录成功，保存cookie和用户信息
	private void handleLoginBean(UserVo userVo) {
		AsyncHttpClient client = ApiHttpClient.getHttpClient();
		// The cookie store is read from the shared client's HttpContext and may be absent, in
		// which case cookie saving is skipped.
		CookieStore cookies = (CookieStore)
				client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
		if (cookies != null) {
			String tmpcookies = "";
			for (Cookie c : cookies.getCookies()) {
				// Each cookie adds "name=value;", so JSESSIONID=a and lang=zh give
				// "JSESSIONID=a;lang=zh;" with a trailing semicolon.
				tmpcookies += (c.getName() + "=" + c.getValue()) + ";";
			}
			AppContext.getInstance().setProperty("cookie", tmpcookies);
			ApiHttpClient.setCookie(ApiHttpClient.getCookie());
			HttpConfig.sCookie = tmpcookies;

		}
		userVo.setAd_pwd(mPassword);
		userVo.setIsRememberMe(true);
		// Umeng profile sign-in is keyed by the user's ad_id turned into a string.
		MobclickAgent.onProfileSignIn(userVo.getAd_id() + "");
		AppContext.getInstance().saveUserInfo(userVo);
		hideWaitDialog();
		handleLoginSuccess();

	}

	private void handleLoginSuccess() {
		Intent data = new Intent();
		data.putExtra(BUNDLE_KEY_REQUEST_CODE, requestCode);
		// The result is set before finish so that the calling activity receives RESULT_OK and the
		// extra.
		setResult(Activity.RESULT_OK, data);
		sendBroadcast(new Intent(Constants.INTENT_ACTION_USER_CHANGE));
		finish();
	}

	private AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
			try {
				// The bytes are decoded with the platform's default charset.
				String json = new String(bytes);
				Gson gson = new Gson();
				ResultData<UserVo> resultData = gson.fromJson(json,
						new TypeToken<ResultData<UserVo>>() {
						}.getType());
				// A server-side rejection is sent through onFailure, so its message appears in the
				// failure toast.
				if (!resultData.isSuccess()) {
					onFailure(statusCode, headers, bytes,
							new RuntimeException(resultData.getMsg()));
				} else {
					// A successful reply with a null user shows no toast and does not finish, and
					// only the dialog is hidden.
					UserVo userVo = resultData.getInfor().getTargetList();
					if (userVo != null) {
						handleLoginBean(userVo);
					}
				}
			} catch (JsonIOException ex) {
				onFailure(statusCode, headers, bytes, new RuntimeException("数据解析错误"));
			} catch (Exception ex) {
				ex.printStackTrace();
				onFailure(statusCode, headers, bytes, ex);
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// A null message shows up as the text "null" after the prefix.
			AppContext.showToast("登录失败，原因是：" + error.getMessage());
		}

		@Override
		public void onFinish() {
			// onFinish runs after both success and failure, so the dialog is always dismissed.
			super.onFinish();
			hideWaitDialog();
		}

	};

	private boolean cannotLogin() {
		if (!DeviceHelper.hasInternet()) {
			AppContext.showToastShort(R.string.tip_no_internet);
			return true;
		}

		// length() counts characters, so a name made only of spaces passes this check.
		if (mEtUserName.length() == 0) {
			mEtUserName.setError(getResources().getString(R.string.tip_please_input_username));
			mEtUserName.requestFocus();
			return true;
		}

		if (mEtPassword.length() == 0) {
			mEtPassword.setError(getResources().getString(R.string.tip_please_input_password));
			mEtPassword.requestFocus();
			return true;
		}


		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REGIST:
				// A successful registration is treated as logged in without reading the returned
				// data.
				if (resultCode == Activity.RESULT_OK) {
					handleLoginSuccess();
				}
				break;
			case RESTPWD:
				if (resultCode == Activity.RESULT_OK) {
					// Any RESULT_OK from the reset page is expected to carry data holding the
					// phoneStr and pwdStr extras, which refill the form.
					mEtUserName.setText(data.getStringExtra("phoneStr"));
					mEtPassword.setText(data.getStringExtra("pwdStr"));
				}
				break;
			default:
				break;
		}
	}
}
