/*
 * Shows one game's details on a page hosted by SimpleBackActivity. onCreateView reads the game or
 * its id from the activity's intent into vo and idStr. onViewCreated then injects the views, shows
 * a loading or error state and calls SimallApi.getGameById, whose response mHandler parses to fill
 * the header, gallery and collapsible description. getGifts and getNewsNews each fetch a short
 * list keyed by vo's gamnum and hide their section on any failure; they start at view creation
 * when the intent carried a game, otherwise once the first detail response sets vo. Tapping the
 * error layout repeats the detail request, and tapping the download row hands vo as JSON to
 * ApkDownLoadFragment.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.adapter.GameNewsAdapter;
import cn.com.renmezo.android.app.ui.adapter.GiftArrAdapter;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.android.app.utils.ListViewUtils;
import cn.com.renmezo.android.app.utils.Toolkit;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameVo;
import cn.com.renmezo.vo.vo.GiftQryParamVo;
import cn.com.renmezo.vo.vo.GiftVo;
import cn.com.renmezo.vo.vo.NewsQryParamVo;
import cn.com.renmezo.vo.vo.NewsVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 游戏详情
 */
public class GameDetaiDetailFragment extends BaseFragment {
    /**
     * Loads remote images into ImageViews, both the cover in iv_image and each gallery cell built
     * in mHandler.
     */
    KJBitmap kjb = new KJBitmap();
    /**
     * The injected fields below are set by the generated ViewInjector in onViewCreated and stay
     * null until then.
     */
    @InjectView(R.id.rlo_content)
    View mRloContent;


    @InjectView(R.id.iv_image)
    ImageView iv_image;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.btn_huodong)
    Button btn_huodong;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.tv_clicknum)
    TextView tv_clicknum;
    @InjectView(R.id.lo_download)
    View lo_download;
    @InjectView(R.id.tv_download)
    TextView tv_download;


    @InjectView(R.id.lo_gallery)
    LinearLayout lo_gallery;
    @InjectView(R.id.lo_images)
    View lo_images;

    @InjectView(R.id.description_view)
    TextView descriptionView;
    @InjectView(R.id.description_layout)
    View description_layout;
    @InjectView(R.id.expand_view)
    View expandView;

    @InjectView(R.id.lv_news_news)
    ListView lv_news_news;
    @InjectView(R.id.lo_news_news)
    View lo_news_news;

    @InjectView(R.id.lv_gifts)
    ListView lv_gifts;
    @InjectView(R.id.lo_gifts)
    View lo_gifts;


    @InjectView(R.id.error_layout)
    EmptyLayout mEmptyView;


    /**
     * Collapsed height of the description in lines. It sets the starting height and the collapse
     * target, and the arrow shows only when the text needs more lines than this.
     */
    private int maxDescripLine = 3;

    /**
     * Starts as the game parsed from the intent, so the gift and news queries have a gamnum before
     * the detail response arrives; null when the intent has only the id. A successful response
     * replaces it with the server copy.
     */
    private GameVo vo;
    /**
     * Receives the game detail response, both on first load and on every retry from the error
     * layout.
     */
    private AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The response can arrive after the fragment has left its activity, and then the
            // inflater and views below must not be used.
            if (getActivity() == null) {
                return;
            }
            try {
                String res = new String(responseBody);
                Gson gson = new Gson();
                // The TypeToken keeps the generic type so Gson builds a ResultData<GameVo>; the
                // game itself sits at getInfor().getTargetList().
                java.lang.reflect.Type type = new TypeToken<ResultData<GameVo>>() {
                }.getType();
                ResultData<GameVo> resultData = gson.fromJson(res, type);

                if (!resultData.isSuccess()) {
                    // A failure reported by the server shows the error layout, whose click
                    // listener retries the request.
                    mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
                    return;
                } else {
                    // first is read before vo is overwritten, so it is true only when the intent
                    // carried no game. The gift and news queries skipped in onViewCreated then
                    // start here, and later responses find vo set and do not start them again.
                    boolean first = vo == null;
                    vo = resultData.getInfor().getTargetList();
                    if (first) {
                        getGifts();
                        getNewsNews();
                    }
                    kjb.display(iv_image, vo.getImg());
                    tv_title.setText(vo.getTitle());
                    // Each &nbsp; in gamtype is shown as the separator 、.
                    tv_type.setText("游戏类型:" + vo.getGamtype().replace("&nbsp;", "、"));
                    if(vo.getHuodong()==0){
                        btn_huodong.setVisibility(View.GONE);
                    }
                    tv_clicknum.setText("下载次数：" + vo.getClicksum());
                    // imgary holds image URLs separated by commas, and each entry becomes one
                    // gallery cell: "a.jpg,b.jpg" gives two cells.
                    String[] images = vo.getImgary().split(",");

                    // With no Android download link the row reads 暂无下载 and is disabled, so its
                    // click never reaches onClick.
                    if ("".equals(Toolkit.nullToStr(vo.getAndgamdown()))) {
                        tv_download.setText("暂无下载");
                        lo_download.setEnabled(false);
                    }
                    LayoutInflater mInflater = LayoutInflater.from(getActivity());
                    for (String imageurl : images) {
                        // Inflating against lo_gallery with attachToRoot false gives the cell
                        // layout params from the gallery; addView below attaches it.
                        View view = mInflater.inflate(R.layout.cell_image_one, lo_gallery, false);
                        ImageView img = (ImageView) view.findViewById(R.id.iv_image);
                        kjb.display(img, imageurl);
                        lo_gallery.addView(view);
                    }
                    lo_images.setVisibility(View.VISIBLE);

                    descriptionView.setText(vo.getGamabout());
                    // The height is fixed at maxDescripLine lines before layout, so the
                    // description starts collapsed.
                    descriptionView.setHeight(descriptionView.getLineHeight() * maxDescripLine);
                    // getLineCount is only meaningful after the text is laid out, and post defers
                    // the check until then. With 5 lines the arrow shows; with 3 it is hidden.
                    descriptionView.post(new Runnable() {
                        @Override
                        public void run() {
                            expandView.setVisibility(descriptionView.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
                        }
                    });
                    // toggles the description between its collapsed and full height
                    description_layout.setOnClickListener(new View.OnClickListener() {
                        // Each listener starts collapsed, and a new listener replaces the old one
                        // on each successful response.
                        boolean isExpand;

                        @Override
                        public void onClick(View v) {
                            isExpand = !isExpand;
                            // Stops any running height animation, so a quick second tap starts
                            // from the height reached so far.
                            descriptionView.clearAnimation();
                            final int startValue = descriptionView.getHeight();
                            final int endValue;
                            final int durationMillis = 350;

                            if (isExpand) {
                                // endValue is a change in height, not a target. With line height
                                // 40, 7 lines and a start of 120, it is 40*7-120 = 160, so the
                                // view grows from 120 to 280.
                                endValue = descriptionView.getLineHeight() * descriptionView.getLineCount() - startValue;
                                // Turns the arrow 180 degrees about its centre; setFillAfter keeps
                                // it turned after the animation ends.
                                RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(durationMillis);
                                animation.setFillAfter(true);
                                expandView.startAnimation(animation);
                            } else {
                                // Collapsing moves back to maxDescripLine lines: from 280 with
                                // line height 40, endValue is 120-280 = -160.
                                endValue = descriptionView.getLineHeight() * maxDescripLine - startValue;
                                RotateAnimation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(durationMillis);
                                animation.setFillAfter(true);
                                expandView.startAnimation(animation);
                            }

                            // Sets the height on each frame as startValue + endValue *
                            // interpolatedTime, with time running from 0 to 1 over 350 ms. Halfway
                            // through the expand example the height is 120 + 160*0.5 = 200.
                            Animation animation = new Animation() {
                                @Override
                                protected void applyTransformation(float interpolatedTime, Transformation t) {
                                    descriptionView.setHeight((int) (startValue + endValue * interpolatedTime));
                                }
                            };
                            animation.setDuration(durationMillis);
                            descriptionView.startAnimation(animation);
                        }
                    });

                    // Content is revealed only after every view above is filled, so the page never
                    // appears half populated.
                    showView();
                }

            } catch (JsonIOException e) {
                mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            } catch (Exception e) {
                e.printStackTrace();
                mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

        }

        // A network or HTTP failure shows the error layout; tapping it calls getGameById again.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    /**
     * Switches the layout to loading, then resends the detail request for idStr to the same
     * mHandler.
     */
    private View.OnClickListener emptyLoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            SimallApi.getGameById(idStr, mHandler);
        }
    };
    /**
     * Game id sent with the detail request. It is set in onCreateView from either the game in the
     * intent or the id extra.
     */
    private String idStr;

    /**
     * Opens this page inside SimpleBackActivity, which picks it through
     * SimpleBackPage.GAMEDETAILDETAIL. Only the id is passed, so vo starts null.
     */
    public static void actionStart(Context context, String idStr) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.GAMEDETAILDETAIL.getValue());
        intent.putExtra("id", idStr);
        context.startActivity(intent);
    }

    /**
     * lo_download is the only view that onViewCreated registers with this listener. The current vo
     * is serialized to JSON for the download page.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lo_download:
                ApkDownLoadFragment.actionStartWithGame(getActivity(), new Gson().toJson(vo));
                break;
            default:
                break;
        }
    }

    /**
     * Key of the id extra; actionStart writes the same literal "id".
     */
    public static final String ID = "id";

    public GameDetaiDetailFragment() {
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
        // The game is read from the hosting activity's intent, not from fragment arguments.
        View view = inflater.inflate(R.layout.fragment_game_detail_detail, container, false);
        // The extra holds a GameVo as JSON. idStr holds that JSON only until the next lines
        // replace it with the numeric id. actionStart passes the id alone, and vo then stays null
        // until the detail response arrives.
        idStr = getActivity().getIntent().getStringExtra("GameVoStr");
        // Gson's fromJson returns null for a null string, so a missing GameVoStr extra leaves vo
        // null.
        vo = new Gson().fromJson(idStr, GameVo.class);
        // A game with id 42 gives idStr "42".
        idStr = vo == null ? getActivity().getIntent().getStringExtra(ID) : "" + vo.getId();
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because the listeners, the empty layout and the response
        // handlers below all use injected fields.
        ButterKnife.inject(this, view);
        mEmptyView.setOnClickListener(emptyLoClickListener);
        lo_download.setOnClickListener(this);

        // Connectivity only chooses the initial state; the request is sent either way, and its
        // response or failure sets the layout afterwards.
        if (DeviceHelper.hasInternet()) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        } else {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        SimallApi.getGameById(idStr, mHandler);

        // Both queries read vo.getGamnum(); without a game from the intent they wait for the
        // detail response.
        if (vo != null) {
            this.getGifts();
            this.getNewsNews();
        }

    }


    /**
     * Requests page 1 with up to 6 news items for vo's gamnum, so vo must be non-null, which both
     * callers check. A non-empty result shows the section and binds a GameNewsAdapter to
     * lv_news_news.
     */
    private void getNewsNews() {
        NewsQryParamVo qryParamVo = new NewsQryParamVo();
        qryParamVo.setPage(1);
        qryParamVo.setPagesum(6);
        qryParamVo.setGamnum(vo.getGamnum());

        SimallApi.getGameAboutNewses(qryParamVo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (getActivity() == null) {
                        return;
                    }
                    String res = new String(responseBody);
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<ResultData<Object>>() {
                    }.getType();
                    ResultData<Object> data = gson.fromJson(res, type);
                    type = new TypeToken<ResultData<List<NewsVo>>>() {
                    }.getType();
                    ResultData<List<NewsVo>> resultData = gson.fromJson(res, type);

                    if (!resultData.isSuccess()) {
                        // A server-reported failure is routed to onFailure, which hides the section.
                        onFailure(statusCode, headers, responseBody, new RuntimeException(resultData.getMsg()));
                        return;
                    } else {
                        // A missing or empty list hides the section rather than showing an empty
                        // list.
                        if (resultData.getInfor().getTargetList() == null || resultData.getInfor().getTargetList().size() == 0) {
                            lo_news_news.setVisibility(View.GONE);
                            return;
                        }
                        lo_news_news.setVisibility(View.VISIBLE);
                        GameNewsAdapter adapter = new GameNewsAdapter(GameDetaiDetailFragment.this.getActivity(), resultData.getInfor().getTargetList());
                        lv_news_news.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        ListViewUtils.fixProperListViewHeight(lv_news_news);
                    }

                } catch (JsonIOException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, new RuntimeException("数据解析错误"));
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure hides the section. This includes server-reported failures and
                // parse errors caught in onSuccess.
                if (getActivity() == null) {
                    return;
                }
                lo_news_news.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests page 1 with up to 2 gifts for vo's gamnum, so vo must be non-null. A non-empty
     * result shows lo_gifts and binds a GiftArrAdapter to lv_gifts.
     */
    private void getGifts() {
        GiftQryParamVo giftQryParamVo = new GiftQryParamVo();
        giftQryParamVo.setPage(1);
        giftQryParamVo.setPagesum(2);
        giftQryParamVo.setGmnum(vo.getGamnum());
        giftQryParamVo.setPagesum(2);
        SimallApi.getGameAboutGifts(giftQryParamVo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    String res = new String(responseBody);
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<ResultData<Object>>() {
                    }.getType();
                    ResultData<Object> data = gson.fromJson(res, type);
                    type = new TypeToken<ResultData<List<GiftVo>>>() {
                    }.getType();
                    ResultData<List<GiftVo>> resultData = gson.fromJson(res, type);

                    // A failure reported by the server is passed to onFailure, which hides the
                    // gifts section.
                    if (!resultData.isSuccess()) {
                        onFailure(statusCode, headers, responseBody, new RuntimeException(resultData.getMsg()));
                        return;
                    } else {
                        // A missing or empty gift list hides the section instead of showing an
                        // empty one.
                        if (resultData.getInfor().getTargetList() == null || resultData.getInfor().getTargetList().size() == 0) {
                            lo_gifts.setVisibility(View.GONE);
                            return;
                        }
                        lo_gifts.setVisibility(View.VISIBLE);
                        GiftArrAdapter adapter = new GiftArrAdapter(GameDetaiDetailFragment.this.getActivity(), resultData.getInfor().getTargetList());
                        lv_gifts.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        ListViewUtils.fixProperListViewHeight(lv_gifts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Hides the section, as for news, also for parse errors caught in onSuccess.
                if (getActivity() == null) {
                    return;
                }
                lo_gifts.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reveals the content container and hides the loading and error layout. Only a successful
     * detail response calls it.
     */
    protected void showView() {
        mRloContent.setVisibility(View.VISIBLE);
        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    int index = 1;

    private void showImage() {

    }


}
