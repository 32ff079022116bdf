/*
 * Shows one video's detail page: a title, a time, a cover image that opens the player, and HTML
 * content in a WebView. actionStart opens SimpleBackActivity with the video id, and onCreateView
 * reads that id from the activity's intent. onViewCreated binds the views and sets up the toolbar
 * listeners, then sends SimallApi.getVideoById with mChannelHandler. That handler fills the views
 * and calls showView, or sets an error state on mEmptyView. A tap on the empty view sends the same
 * request again through the same handler, so idStr and vo are shared between the first load and
 * every retry.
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
import cn.com.renmezo.android.app.ui.activity.VideoPlayActivity;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.android.app.utils.Toolkit;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.VideoVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.kymjs.kjframe.KJBitmap;

public class VideoDetailFragment extends BaseFragment {
    public static final String ID = "id";



    @InjectView(R.id.rlo_content)
    RelativeLayout mRloContent;
    @InjectView(R.id.wv_channel_content)
    WebView mWvChannelContent;

    @InjectView(R.id.img_back)
    ImageView img_back;

    @InjectView(R.id.img_search)
    ImageView img_search;

    @InjectView(R.id.img_user_center)
    ImageView img_user_center;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.tv_news_title)
    TextView tv_news_title;

    @InjectView(R.id.tv_time)
    TextView tv_time;

    @InjectView(R.id.lo_video)
    View lo_video;

    @InjectView(R.id.iv_image)
    ImageView iv_image;

    @InjectView(R.id.error_layout)
    EmptyLayout mEmptyView;
    private String idStr;
    private VideoVo vo;


    /**
     * The page shown is chosen by the VIDEODETAIL value in the intent, and the id travels as the
     * ID extra. The id goes on the activity intent, not into fragment arguments, because
     * onCreateView reads it back from getActivity().getIntent().
     */
    public static void actionStart(Context context, String idStr) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.VIDEODETAIL.getValue());
        intent.putExtra(ID, idStr);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail, container, false);
        // idStr is set here, before onViewCreated sends the first request with it.
        idStr = this.getActivity().getIntent().getStringExtra(ID);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is used below; until then those fields are null.
        ButterKnife.inject(this, view);
        // setOnClickListener keeps only the last listener set on a view, so the listener on
        // img_back is replaced two statements later, and a tap calls onBackPressed instead of
        // finish.
        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailFragment.this.getActivity().finish();
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailFragment.this.getActivity().onBackPressed();
            }
        });
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment.actionStart(null, VideoDetailFragment.this.getActivity());
            }
        });
        img_user_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a side panel: the dialog is pinned to the right edge, takes half the
                // screen width, and is as tall as the screen minus the status bar.
                QuickOptionDialog dialog = new QuickOptionDialog.Builder(VideoDetailFragment.this.getActivity()).create();
                WindowManager m = VideoDetailFragment.this.getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.RIGHT);
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                int statusBarHeight = 0;
                // getIdentifier returns 0 when the system has no status_bar_height resource;
                // statusBarHeight then stays 0 and the dialog gets the full display height.
                int resourceId = getResources().getIdentifier(
                        "status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = getResources()
                            .getDimensionPixelSize(resourceId);
                }
                // For example, a 1080 by 1920 display with a 72 px status bar gives a dialog 1848
                // px high and 540 px wide.
                p.height = (int) (d.getHeight() * 1.0 - statusBarHeight); // 高度设置为屏幕
                p.width = (int) (d.getWidth() * 0.5);
                //背景设置为透明
                dialogWindow.setAttributes(p);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        tv_title.setText("详细内容");
        mEmptyView.setOnClickListener(emptyLoClickListener);
        // The WebView stays hidden until showView makes it visible after a successful load.
        mWvChannelContent.setVisibility(View.GONE);
        // Loading is shown when a connection exists and the network error otherwise; the request
        // is sent either way.
        if (DeviceHelper.hasInternet()) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        } else {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        SimallApi.getVideoById(idStr, mChannelHandler);
    }

    /**
     * One handler serves both the first request and every retry from emptyLoClickListener.
     */
    private AsyncHttpResponseHandler mChannelHandler = new AsyncHttpResponseHandler() {


        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            try {
                // A response that arrives after the fragment has left its activity is dropped, so
                // the views below are not touched then.
                if (VideoDetailFragment.this.getActivity() != null) {
                    // The bytes are decoded with the platform's default charset.
                    String resp = new String(bytes);
                    Gson g = new Gson();
                    ResultData<VideoVo> resultData = g.fromJson(resp, new TypeToken<ResultData<VideoVo>>() {
                    }.getType());
                    // A failed result shows the network error. If the result succeeds but vo is
                    // null, the empty view shows no data, and a tap asks again.
                    if (!resultData.isSuccess()) {
                        mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
                    } else {
                        // vo is stored in a field so the lo_video listener reads it when tapped. A
                        // null from getInfor() throws here and ends in the catch below.
                        vo = resultData.getInfor().getTargetList();
                        if (vo != null) {
                            tv_news_title.setText(Toolkit.nullToStr(vo.getVo_title()));
                            tv_time.setText(Toolkit.nullToStr(vo.getVo_time()));
                            KJBitmap kjb = new KJBitmap();
                            kjb.display(iv_image, vo.getVo_img());
                            lo_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Starts the player with the video's getVo_void() value.
                                    VideoPlayActivity.actionStart(getActivity(), vo.getVo_void());
                                }
                            });
                            String mVideoContentData = vo.getVo_content();
                            // Puts a line break before each "==.html", so "a==.html" becomes
                            // "a<br>==.html". A null content throws here and ends in the catch
                            // below with the network error.
                            String contentHtmlStr = mVideoContentData.replace("==.html", "<br>==.html");
                            // Empty content loads an empty page with the same viewport settings
                            // and no touch listener; both branches still call showView.
                            if (!"".equals(contentHtmlStr)) {
                                mWvChannelContent.getSettings().setDefaultTextEncodingName("UTF-8");
                                // With a null base URL, relative links in the HTML have no base to
                                // resolve against.
                                mWvChannelContent.loadDataWithBaseURL(null, ""
                                        + contentHtmlStr, "text/html", "utf-8", null);
                                WebSettings webSettings = mWvChannelContent.getSettings();
                                webSettings.setUseWideViewPort(true);
                                webSettings.setLoadWithOverviewMode(true);
                                webSettings.setDefaultFontSize(20);
                                mWvChannelContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                mWvChannelContent.setScrollContainer(false);
                                // Consume move events so the content does not scroll by itself
                                mWvChannelContent.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // Returning true only for ACTION_MOVE leaves taps and
                                        // other events to the WebView, so links can still be
                                        // clicked.
                                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                mWvChannelContent.loadData("", "text/html", "UTF-8");
                                WebSettings webSettings = mWvChannelContent.getSettings();
                                webSettings.setUseWideViewPort(true);
                                webSettings.setLoadWithOverviewMode(true);
                            }
                            showView();
                        } else {
                            mEmptyView.setErrorType(EmptyLayout.NODATA);
                        }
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
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // Every failure status, including a timeout, shows the network error, unless the
            // fragment has left its activity.
            if (VideoDetailFragment.this.getActivity() != null) {
                mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    };

    /**
     * Set on mEmptyView in onViewCreated, so any tap on the empty or error layout triggers a
     * reload.
     */
    private View.OnClickListener emptyLoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Retry shows loading again and resends the same request with the same handler.
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            SimallApi.getVideoById(idStr, mChannelHandler);
        }
    };


    /**
     * Called only after a successful parse with a non-null vo, whether or not the content is
     * empty.
     */
    protected void showView() {
        mRloContent.setVisibility(View.VISIBLE);
        // The empty layout is hidden at the same time the content is shown.
        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        mWvChannelContent.setVisibility(View.VISIBLE);
    }
}
