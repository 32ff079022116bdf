/*
 * Shows one gift pack fetched by id and lets a logged-in user take an activation code from it.
 * onViewCreated reads the id, shows the loading state and calls getGiftById. mGiftHandler then
 * either fills the views through show or switches to the error state, and a tap on that state
 * retries. Tapping take opens login, or disables the button and posts takeGift. mTakeHandler
 * toasts the server message, shows the code on success and reloads the gift, so the counts and the
 * button follow the new remainder.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.utils.UIHelper;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GiftVo;
import cn.com.renmezo.vo.vo.MyGiftVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.kymjs.kjframe.KJBitmap;

/**
 * 礼包详情：按id取礼包显示；领取按钮领一个激活码（未登录先去登录）
 */
public class GiftDetailFragment extends BaseFragment {

	/**
	 * Key under which the gift id is put into the intent by actionStart and read back from the
	 * arguments by onViewCreated.
	 */
	public static final String ID = "id";

	private final KJBitmap kjb = new KJBitmap();
	private String idStr;
	private ImageView iv_image;
	private TextView tv_gift_title, tv_time, tv_content, tv_remain, tv_code;
	private Button btn_take;
	private EmptyLayout mEmptyView;

	/** gamenum: the gift's game, as the callers pass it; the page needs only the id */
	public static void actionStart(Context context, String idStr, String gamenum) {
		Intent intent = new Intent(context, SimpleBackActivity.class);
		// The page to host is passed as its SimpleBackPage value, and the id goes in under ID, the
		// same key onViewCreated reads.
		intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.GIFTDETAIL.getValue());
		intent.putExtra(ID, idStr);
		context.startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gift_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A missing arguments bundle leaves idStr null, and the request below is still sent with
		// that null id.
		idStr = getArguments() == null ? null : getArguments().getString(ID);
		iv_image = (ImageView) view.findViewById(R.id.iv_image);
		tv_gift_title = (TextView) view.findViewById(R.id.tv_gift_title);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_remain = (TextView) view.findViewById(R.id.tv_remain);
		tv_code = (TextView) view.findViewById(R.id.tv_code);
		btn_take = (Button) view.findViewById(R.id.btn_take);
		mEmptyView = (EmptyLayout) view.findViewById(R.id.error_layout);
		((TextView) view.findViewById(R.id.tv_title)).setText(R.string.actionbar_gift_detail);
		view.findViewById(R.id.img_back).setOnClickListener(this);
		btn_take.setOnClickListener(this);
		mEmptyView.setOnClickListener(this);
		// The loading state goes up first, so the empty layout covers the page until mGiftHandler
		// replaces it with the content or the error state.
		mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
		SimallApi.getGiftById(idStr, mGiftHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			getActivity().onBackPressed();
			break;
		case R.id.error_layout:
			// Only the error state retries, so taps while loading or after the content shows never
			// start a duplicate request.
			if (mEmptyView.getErrorState() == EmptyLayout.NETWORK_ERROR) {
				mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
				SimallApi.getGiftById(idStr, mGiftHandler);
			}
			break;
		case R.id.btn_take:
			// Without a login no take request is sent, and the button stays enabled so the user
			// can try again after logging in.
			if (!AppContext.getInstance().isLogin()) {
				UIHelper.showLoginActivity(getActivity());
				return;
			}
			// The button stays disabled until an answer arrives, so a second tap cannot send
			// another take. onFailure re-enables it, and after a reply the reloaded gift's show
			// call sets it from the new remainder.
			btn_take.setEnabled(false);
			SimallApi.takeGift(idStr, mTakeHandler);
			break;
		}
	}

	private void show(GiftVo vo) {
		kjb.display(iv_image, vo.getGif_bigpic());
		tv_gift_title.setText(vo.getGif_title());
		tv_time.setText("有效期：" + vo.getGif_begintim() + " 至 " + vo.getGif_endtime());
		tv_content.setText(Html.fromHtml(vo.getGif_content() == null ? "" : vo.getGif_content()));
		// gif_remain是剩余数，同礼包列表
		int left = vo.getGif_remain();
		// The taken count is the total minus the remainder. With gif_sum 100 and gif_remain 30,
		// the line reads 70 taken and 30/100 left.
		tv_remain.setText((vo.getGif_sum() - left) + "人领取   剩余：" + left + "/" + vo.getGif_sum());
		// With nothing left the button is disabled and relabelled, so no take can be requested for
		// an empty gift.
		btn_take.setEnabled(left > 0);
		btn_take.setText(left > 0 ? R.string.gift_take : R.string.gift_none_left);
	}

	private final AsyncHttpResponseHandler mGiftHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// getActivity() is null once the fragment is detached, so a late answer is dropped
			// rather than applied to a page no longer shown.
			if (getActivity() == null)
				return;
			ResultData<GiftVo> resultData = new Gson().fromJson(new String(responseBody),
					new TypeToken<ResultData<GiftVo>>() {}.getType());
			// A result the server marks unsuccessful gets the same error state as a network
			// failure, so a tap on the layout retries it.
			if (!resultData.isSuccess()) {
				mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
				return;
			}
			show(resultData.getInfor().getTargetList());
			mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (getActivity() != null)
				mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
	};

	private final AsyncHttpResponseHandler mTakeHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (getActivity() == null)
				return;
			ResultData<MyGiftVo> resultData = new Gson().fromJson(new String(responseBody),
					new TypeToken<ResultData<MyGiftVo>>() {}.getType());
			// The server's message is toasted whether the take worked or not, through the
			// application context rather than the activity.
			Toast.makeText(BaseApplication.context(), resultData.getMsg(), Toast.LENGTH_SHORT).show();
			if (resultData.isSuccess()) {
				// The code line stays hidden until a successful take fills it with getDuihuanm.
				tv_code.setText("激活码：" + resultData.getInfor().getTargetList().getDuihuanm());
				tv_code.setVisibility(View.VISIBLE);
			}
			// 剩余数随之刷新
			SimallApi.getGiftById(idStr, mGiftHandler);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (getActivity() == null)
				return;
			// On a transport failure the button is re-enabled here, and the gift is not reloaded.
			btn_take.setEnabled(true);
			AppContext.showToastShort(R.string.error_view_network_error);
		}
	};
}
