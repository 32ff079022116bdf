/*
 * Drives a two-step password reset screen: step one takes a phone number and an SMS code, and step
 * two takes a new password twice. The send-code click checks the number's format, then asks the
 * server whether the user exists. If so, it saves the client's cookies, starts a resend countdown
 * and requests the SMS. The next-step click confirms the code and swaps the step layouts. The
 * reset click validates both passwords, posts the new one and, on success, returns the phone and
 * password to the hosting activity before finishing it. phoneStr, pwdStr and the countdown state
 * are shared between these listeners and callbacks.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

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

public class ResetPwdFragment extends BaseFragment {

    /**
     * Step-one container; it is hidden only after the server accepts the confirmation code.
     */
    @InjectView(R.id.layout_step_one)
    View mLoStepOne;

    @InjectView(R.id.et_phone)
    EditText mEtPhone;

    @InjectView(R.id.et_confirmed_code)
    EditText et_confirmed_code;

    @InjectView(R.id.btn_send_confirm_code)
    Button btn_send_confirm_code;

    @InjectView(R.id.btn_next_step)
    Button mBtnNextStep;
    /**
     * Step-two container, shown in place of step one once the code is confirmed.
     */
    @InjectView(R.id.layout_step_two)
    View mLoStepTwo;
    @InjectView(R.id.et_pwd)
    EditText mEtpwd;
    @InjectView(R.id.et_confirmedpwd_pwd)
    EditText mEtConfirmedpwd;
    @InjectView(R.id.btn_reset_pwd)
    Button mBtnResetPwd;

    /**
     * Assigned only when a send-code click passes the format check, so it stays null if no valid
     * number was submitted in this view.
     */
    private String phoneStr;
    /**
     * Filled by beforeResetPwd and sent to the server, then returned to the activity on success.
     */
    private String pwdStr;
    private String confirmedpwdStr;
    @InjectView(R.id.img_back)
    ImageView mImgBack;
    @InjectView(R.id.tv_title)
    TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any field below is touched, because every listener and setText call
        // reads injected views.
        ButterKnife.inject(this, view);
        // Prefills the phone field from the stored "user.ad_tel" property. The user can still edit
        // it before requesting a code.
        mEtPhone.setText(AppContext.getInstance().getProperty("user.ad_tel"));
        btn_send_confirm_code.setOnClickListener(mBtnSendSmsListener);
        mBtnNextStep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the typed code as is, with no empty check. Only a server success switches
                // to step two, and any refusal shows the server's message as a toast.
                SimallApi.telcodeConfirm(et_confirmed_code.getText().toString(), new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        try {
                            String json = new String(responseBody);

                            Gson gson = new Gson();
                            ResultData<Object> responseData = gson.fromJson(json, new TypeToken<ResultData<Object>>() {
                            }.getType());
                            // A parseable reply with isSuccess false is routed to onFailure, so
                            // server rejections and transport errors share one toast path.
                            if (!responseData.isSuccess()) {
                                onFailure(statusCode, headers, responseBody, new RuntimeException(responseData.getMsg()));
                            } else {
                                mLoStepOne.setVisibility(View.GONE);
                                mLoStepTwo.setVisibility(View.VISIBLE);
                            }
                        } catch (JsonIOException e) {
                            // A JsonIOException is replaced by a fixed parse-error message. Any
                            // other exception is passed on unchanged, so its own message is shown.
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
        });
        mBtnResetPwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is sent and no dialog appears unless validation passes. When it does
                // pass, the wait dialog is closed later by mResetPwdHandler.onFinish.
                if (beforeResetPwd()) {
                    showWaitDialog("重置密码中");
                    SimallApi.resetPwd(pwdStr, mResetPwdHandler);
                }

            }
        });
        mImgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });
        tv_title.setText("忘记密码");

    }

    /**
     * Checks connectivity first, then the password, then the confirmation, stopping at the first
     * problem. It sets an error on and focuses the offending field. For example, "abc" and "abd"
     * fail the equality test, so the error lands on the confirmation field. It also stores pwdStr
     * and confirmedpwdStr as a side effect for the request.
     */
    private boolean beforeResetPwd() {
        boolean ok = false;

        if (!DeviceHelper.hasInternet()) {
            AppContext.showToastShort(R.string.tip_no_internet);
        } else {
            pwdStr = mEtpwd.getText().toString();
            if (StringUtils.isEmpty(pwdStr)) {
                mEtpwd.setError(getResources().getString(R.string.tip_please_input_password));
                mEtpwd.requestFocus();
            } else {
                confirmedpwdStr = mEtConfirmedpwd.getText().toString();
                if (StringUtils.isEmpty(confirmedpwdStr)) {
                    mEtConfirmedpwd.setError(getResources().getString(R.string.tip_please_input_password_again));
                    mEtConfirmedpwd.requestFocus();
                } else if (!confirmedpwdStr.equals(pwdStr)) {
                    mEtConfirmedpwd.setError(getResources().getString(R.string.tip_please_input_password_again_error));
                    mEtConfirmedpwd.requestFocus();
                } else {
                    ok = true;
                }
            }
        }
        return ok;
    }

    /**
     * Ticks the resend countdown once a second. Starting from 10, the first run, posted with zero
     * delay, shows 9. The label then counts down to 0, and one second later the run that finds 0
     * restores the label and clickability and resets the count to 10 for the next round.
     */
    private Runnable onTimeCountingRunnable = new Runnable() {

        @Override
        public void run() {
            if (secondCount > 0) {
                secondCount--;
                btn_send_confirm_code.setText(secondCount + "秒后可再次发送");
                timeCountHandler.postDelayed(this, 1000);
            } else {
                btn_send_confirm_code.setText("获取短信验证码");
                btn_send_confirm_code.setClickable(true);
                secondCount = 10;
                // Stops the self-reposting chain so that a later postDelayed starts a fresh
                // countdown.
                timeCountHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * Checks emptiness first, then the pattern, and only then calls the server. A malformed number
     * therefore never triggers a network request.
     */
    private android.view.View.OnClickListener mBtnSendSmsListener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (mEtPhone.length() == 0) {
                mEtPhone.setError(getResources().getString(R.string.tip_please_input_username));
                mEtPhone.requestFocus();
            } else {
                phoneStr = mEtPhone.getText().toString();
                // Requires exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more
                // digits. For example, "13812345678" passes and "12812345678" fails.
                if (!phoneStr.matches("^[1][34578][0-9]{9}$")) {
                    mEtPhone.setError(getResources().getString(R.string.tip_please_input_right_username));
                    mEtPhone.requestFocus();
                } else {
                    SimallApi.isUserExist(mEtPhone.getText().toString(), new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                            try {
                                String json = new String(responseBody);
                                Gson gson = new Gson();
                                ResultData<Object> resultData = gson.fromJson(json, new TypeToken<ResultData<Object>>() {
                                }.getType());
                                if (!resultData.isSuccess()) {
                                    onFailure(statusCode, headers, responseBody, new RuntimeException(resultData.getMsg()));
                                } else if (btn_send_confirm_code.isClickable()) {
                                    // Reads the cookie store from the shared client's context,
                                    // which can be absent; in that case the cookie copy is skipped
                                    // but the SMS is still sent.
                                    AsyncHttpClient client = ApiHttpClient.getHttpClient();
                                    CookieStore cookieStore = (CookieStore) client.getHttpContext().getAttribute(
                                            ClientContext.COOKIE_STORE);
                                    if (cookieStore != null) {
                                        List<Cookie> cookies = cookieStore.getCookies();
                                        // Joins all cookies as name=value pairs, each ending in a
                                        // semicolon. For example, cookies a=1 and b=2 give
                                        // "a=1;b=2;", which is saved as the "cookie" property and
                                        // set as the kjframe HttpConfig cookie.
                                        String tmpcoockies = "";
                                        for (Cookie cookie : cookies) {
                                            tmpcoockies += (cookie.getName() + "=" + cookie.getValue() + ";");
                                        }
                                        // 保存cookie
                                        AppContext.getInstance().setProperty("cookie", tmpcoockies);
                                        ApiHttpClient.setCookie(ApiHttpClient.getCookie());
                                        HttpConfig.sCookie = tmpcoockies;
                                    }
                                    // Disables the button and starts the countdown before the SMS
                                    // reply arrives. A failed send therefore still locks the
                                    // button until the countdown ends.
                                    btn_send_confirm_code.setClickable(false);
                                    timeCountHandler.postDelayed(onTimeCountingRunnable, 0);
                                    // SMS
                                    SimallApi.sendSms(mEtPhone.getText().toString(), new AsyncHttpResponseHandler() {

                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                            try {
                                                String json = new String(responseBody);
                                                Gson gson = new Gson();
                                                ResultData<Object> responseData = gson.fromJson(json, new TypeToken<ResultData<Object>>() {
                                                }.getType());
                                                if (!responseData.isSuccess()) {
                                                    onFailure(statusCode, headers, responseBody, new RuntimeException(responseData.getMsg()));
                                                } else {
                                                    Toast.makeText(BaseApplication.context(), "短信发送成功，请注意查收", Toast.LENGTH_SHORT).show();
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
            }
        }
    };
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the countdown's label updates run there.
     */
    private Handler timeCountHandler = new Handler();
    /**
     * Countdown value in seconds. The runnable resets it to 10 when it reaches 0.
     */
    private int secondCount = 10;
    /**
     * Shared reply handler for the reset request. It parses the reply like the other handlers and
     * calls handleResetPwdSuccess only when the server reports success.
     */
    private AsyncHttpResponseHandler mResetPwdHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String json = new String(responseBody);

                Gson gson = new Gson();
                ResultData<Object> responseData = gson.fromJson(json, new TypeToken<ResultData<Object>>() {
                }.getType());
                if (!responseData.isSuccess()) {
                    onFailure(statusCode, headers, responseBody, new RuntimeException(responseData.getMsg()));
                } else {
                    // On success the server's own message is shown, not a fixed text.
                    Toast.makeText(BaseApplication.context(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
                    handleResetPwdSuccess();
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

        // Runs after either outcome, so the wait dialog opened in the reset click is always
        // closed.
        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * Returns early if the fragment is no longer attached, since there is then no activity to
     * receive the result. Otherwise it hands the phone and new password back as RESULT_OK extras,
     * broadcasts a user-change action and finishes the activity.
     */
    private void handleResetPwdSuccess() {
        if (getActivity() == null)
            return;
        Intent intent = new Intent();
        intent.putExtra("phoneStr", phoneStr);
        intent.putExtra("pwdStr", pwdStr);
        getActivity().setResult(Activity.RESULT_OK, intent);
        BaseApplication.context().sendBroadcast(new Intent(Constants.INTENT_ACTION_USER_CHANGE));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeCountHandler.removeCallbacks(onTimeCountingRunnable);
    }
}
