/*
 * Shows a password-change form with old, new and confirmation fields, checks it locally, then
 * sends the new password to the server. onViewCreated binds the views and wires the buttons. A
 * submit click runs beforeResetPwd, and only when that returns true does SimallApi.changePwd run
 * with mResetPwdHandler. That handler disables the button while the request is in flight and
 * parses the JSON ResultData. On success it stores the new password under "user.ad_pwd" and closes
 * the host activity. actionStart opens this page inside SimpleBackActivity.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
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

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.protocol.ClientContext;
import cz.msebera.android.httpclient.cookie.Cookie;

import org.kymjs.kjframe.http.HttpConfig;

public class PwdChangeFragment extends BaseFragment {

	@InjectView(R.id.et_old_pwd)
	EditText et_old_pwd;
    @InjectView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @InjectView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @InjectView(R.id.btn_submit)
    Button btn_submit;
    @InjectView(R.id.img_back)
    ImageView mImgBack;
    @InjectView(R.id.tv_title)
    TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pwd_change, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Injection must come before the listener setup below, because the view fields are null
        // until it runs.
        ButterKnife.inject(this, view);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beforeResetPwd()) {
                    // Only the new password goes to the server. The old one is checked on the
                    // device alone, in beforeResetPwd.
                    SimallApi.changePwd(et_new_pwd.getText().toString(), mResetPwdHandler);
                }
            }
        });

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity rather than popping only this fragment.
                getActivity().finish();
            }
        });

        tv_title.setText("修改密码");

    }

    /**
     * The checks run in order and stop at the first failure, so only one error shows at a time,
     * and the result is true only when every check passes. For example, with a network but an
     * empty old field, the old field gets an error, false is returned and no request is sent.
     */
    private boolean beforeResetPwd() {
        boolean flag = false;
        if (!DeviceHelper.hasInternet()) {
            AppContext.showToastShort(R.string.tip_no_internet);
        } else if (et_old_pwd.length() == 0) {
            et_old_pwd.setError("请输入旧密码");
        } else if (!AppContext.getInstance().getProperty("user.ad_pwd").equals(et_old_pwd.getText().toString())) {
            et_old_pwd.setError("与原密码不匹配");
        } else if (et_new_pwd.length() == 0) {
            et_new_pwd.setError("请输入新密码");
        } else {
            String newPwd = et_new_pwd.getText().toString();
            if (et_confirm_pwd.length() == 0) {
                et_confirm_pwd.setError("请再次输入新密码");
            } else if (!newPwd.equals(et_confirm_pwd.getText().toString())) {
                // A mismatch is reported by toast, not as an error on a field.
                Toast.makeText(BaseApplication.context(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * This single handler is reused for every submit. It is built when the fragment is
     * constructed, but its callbacks touch views only after injection.
     */
    private AsyncHttpResponseHandler mResetPwdHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String entity = new String(responseBody);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type ResultData<Object>
                // available to Gson at runtime.
                ResultData<Object> resultData = gson.fromJson(entity, new TypeToken<ResultData<Object>>() {
                }.getType());
                if (!resultData.isSuccess()) {
                    // A server-side refusal is sent through onFailure, so the user sees the
                    // server's message by the same toast used for HTTP errors.
                    onFailure(statusCode, headers, responseBody, new RuntimeException(resultData.getMsg()));
                } else {
                    Toast.makeText(BaseApplication.context(), "密码重置成功", Toast.LENGTH_SHORT).show();
                    // The new password is saved so that the next change compares against it. The
                    // toast and this save still happen even if the activity is gone.
                    AppContext.getInstance().setProperty("user.ad_pwd", et_new_pwd.getText().toString());
                    // The fragment may have been detached while the request was pending, in which
                    // case there is no activity to finish.
                    if (getActivity() == null)
                        return;
                    getActivity().finish();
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
            AppContext.showToast(error.getMessage());
        }

        @Override
        public void onStart() {
            super.onStart();
            // Disabling here and re-enabling in onFinish stops a second submit while a request is
            // in flight.
            btn_submit.setEnabled(false);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish runs after both success and failure, so the button is always re-enabled.
            btn_submit.setEnabled(true);
        }
    };

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // The page value tells SimpleBackActivity which fragment to host.
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.PWDCHANGE.getValue());
        context.startActivity(intent);
    }

    private void handleResetPwdBean(UserVo userVo) {
        // 保存cookie
        AsyncHttpClient client = ApiHttpClient.getHttpClient();
        CookieStore cookieStore = (CookieStore) client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
        if (cookieStore != null) {
            String tmpcookies = "";
            for (Cookie c : cookieStore.getCookies()) {
                tmpcookies += (c.getName() + "=" + c.getValue()) + ";";
            }
            // 保存cookie到本地
            AppContext.getInstance().setProperty("cookie", tmpcookies);
            ApiHttpClient.setCookie(ApiHttpClient.getCookie());
            HttpConfig.sCookie = tmpcookies;
        }

        //保存登录信息
        userVo.setPwd(et_new_pwd.getText().toString());
        userVo.setIsRememberMe(true);
        AppContext.getInstance().saveUserInfo(userVo);
    }

    private void handleResetPwdSuccess() {
        Intent data = new Intent();
        data.putExtra("phoneStr", AppContext.getInstance().getProperty("user.mobile"));
        data.putExtra("pwdStr", et_new_pwd.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, data);

        // 发送通知广播
        BaseApplication.context().sendBroadcast(new Intent(Constants.INTENT_ACTION_USER_CHANGE));
        getActivity().finish();
    }

}
