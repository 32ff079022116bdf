/*
 * Shows one news article. It reads the article id from the hosting activity's intent, requests it
 * with SimallApi.getNewsById, and renders the reply into title, time and a WebView. While the
 * request runs, the empty layout shows loading or a network error and the content stays hidden.
 * mChannelHandler parses the reply and calls showView on success; a failed result, a parse
 * exception or an HTTP failure puts the empty layout into its error state instead. Tapping the
 * empty layout resends the request with the same idStr, and the header icons go back, open search
 * or open a side dialog.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.android.app.utils.Toolkit;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.NewsVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 新闻详情页
 *
 */
public class NewsDetailFragment extends BaseFragment {

    /**
     * Intent extra key shared by actionStart, which writes the id, and onCreateView, which reads
     * it.
     */
    public static final String ID = "id";

    @InjectView(R.id.rlo_content) RelativeLayout mRloContent;
    @InjectView(R.id.wv_channel_content) WebView mWvChannelContent;
    @InjectView(R.id.img_search) ImageView img_search;
    @InjectView(R.id.img_user_center) ImageView img_user_center;
    @InjectView(R.id.tv_title) TextView tv_title;
    @InjectView(R.id.tv_news_title) TextView tv_news_title;
    @InjectView(R.id.tv_time) TextView tv_time;
    @InjectView(R.id.error_layout) EmptyLayout mEmptyView;

    @InjectView(R.id.img_back)
    ImageView img_back;

    private String idStr;

    private NewsVo vo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);

        // Read from the activity intent, not from fragment arguments. idStr stays null if the
        // extra is absent, and the request below is still sent with it.
        idStr = getActivity().getIntent().getStringExtra(ID);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any injected field below is used, or those fields are still null.
        ButterKnife.inject(this, view);

        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // A View keeps one click listener, so this replaces the finish listener set just above;
        // tapping back calls onBackPressed.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment.actionStart(null, getActivity());
            }
        });

        img_user_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: on a 1080 by 1920 display with a 72 pixel status bar, the dialog
                // is 1848 high and 540 wide, pinned to the right edge.
                final QuickOptionDialog dialog = new QuickOptionDialog.Builder(getActivity()).create();
                // 获取Dialog布局
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
                // 设置Dialog高度为屏幕高度减去状态栏高度,宽为屏幕的50%
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.RIGHT);
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                int statusBarHeight = 0;
                // The status bar height is looked up by name. If the id is not found (0), it stays
                // 0 and the dialog takes the full screen height.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen","android");
                if(resourceId>0){
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                p.height = (int)( d.getHeight()*1.0 - statusBarHeight); // 高度
                p.width = (int) (d.getWidth() * 0.5); // 宽度
                dialogWindow.setAttributes(p);
                // The transparent background leaves only the dialog's own layout showing.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        mEmptyView.setOnClickListener(emptyLoClickListener);
        // The WebView stays hidden until showView runs after a successful load.
        mWvChannelContent.setVisibility(View.GONE);

        // Connectivity only picks the first state shown. The request below is sent either way, and
        // its handler replaces this state.
        if (DeviceHelper.hasInternet()) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        } else {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        SimallApi.getNewsById(idStr, mChannelHandler);

    }

    public static void actionStart(Context context, String idStr){
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.NEWSDETAIL.getValue());
        intent.putExtra(ID, idStr);
        context.startActivity(intent);
    }

    private AsyncHttpResponseHandler mChannelHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // Drops the reply when the fragment is no longer attached, so no view is touched.
                if (getActivity() == null) {
                    return;
                }
                // Decodes with the platform default charset; the TypeToken keeps the generic type
                // for Gson.
                String string=new String(responseBody);
                Gson gson = new Gson();
                ResultData<NewsVo> resultData = gson.fromJson(string, new TypeToken<ResultData<NewsVo>>() {
                }.getType());
                // A failed result, a parse exception or an HTTP failure all show the network error
                // and leave the content hidden.
                if (!resultData.isSuccess()) {
                    mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    // For this call, getTargetList holds a single NewsVo.
                    vo = resultData.getInfor().getTargetList();
                    if (vo != null) {
                        // Inserts <br> before every "==.html". A null getCont() throws, and the
                        // catch below shows the network error.
                        String contentHtmlStr = vo.getCont().replace("==.html","<br>==.html");

                        // Empty content loads an empty page and leaves the title and time fields
                        // unset, yet showView below still reveals the content.
                        if ("".equals(contentHtmlStr)) {
                            mWvChannelContent.loadData("", "text/html", "UTF-8");
                            final WebSettings settings = mWvChannelContent.getSettings();
                            settings.setUseWideViewPort(true);
                            settings.setLoadWithOverviewMode(true);
                        } else {

                            // The header title gets the raw title, while the article's title and
                            // time pass through Toolkit.nullToStr.
                            tv_title.setText(vo.getTitle());
                            tv_news_title.setText(Toolkit.nullToStr(vo.getTitle()));
                            tv_time.setText(Toolkit.nullToStr(vo.getTime()));

                            mWvChannelContent.getSettings().setDefaultTextEncodingName("UTF-8");
                            //webview内的内容自适应webview大小
                            mWvChannelContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                            // Loads the HTML string directly with no base URL, so relative paths
                            // in the content have nothing to resolve against.
                            mWvChannelContent.loadDataWithBaseURL(
                                    null,
                                    "" + contentHtmlStr,
                                    "text/html", "utf-8",
                                    null);
                            final WebSettings settings = mWvChannelContent.getSettings();
                            settings.setUseWideViewPort(true);
                            settings.setLoadWithOverviewMode(true);
                            // The default font size of 13 applies to text that the content does
                            // not size itself.
                            settings.setDefaultFontSize(13);
                            mWvChannelContent.setScrollContainer(false);

                            // Consuming ACTION_MOVE stops the WebView from scrolling on its own,
                            // together with setScrollContainer(false) above. Returning false for
                            // other actions leaves taps to the WebView.
                            mWvChannelContent.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                        }
                        // Reached for both empty and non-empty content. A null vo skips it,
                        // leaving the empty layout in whatever state it had.
                        showView();
                    }
                }
            } catch (JsonIOException e) {
                mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            } catch (Exception e) {
                e.printStackTrace();
                mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            // An HTTP failure only switches to the error state; tapping the empty layout is the
            // way to reload.
            mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

    };

    /**
     * 显示界面
     */
    protected void showView() {
        // Called only from mChannelHandler after a non-null article arrives.
        mRloContent.setVisibility(View.VISIBLE);
        // The empty layout hides as the content shows; the retry listener shows loading again.
        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        mWvChannelContent.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener emptyLoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows loading again before resending, so each tap fires a new request with the same
            // idStr.
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            SimallApi.getNewsById(idStr, mChannelHandler);
        }
    };


}
