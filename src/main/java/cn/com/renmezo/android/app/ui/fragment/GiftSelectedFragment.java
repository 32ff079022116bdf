/*
 * Shows a gift screen with a search box, a top block of gifts and a lower list that grows page by
 * page as the user scrolls. onViewCreated binds the views, then starts two requests through
 * SimallApi.getGifts: getGifts fills presents with page 1, and getMoreGifts appends later pages to
 * lo_moregifts. The scroll listener, getMoreGifts and its callbacks share currentPage and state,
 * and changeByState turns state into the footer's text and spinner. The empty layout reflects only
 * the top block, and tapping it sends both requests again. The search button opens SearchFragment
 * with the trimmed text.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.ui.widget.AutoNextLineLinearlayout;
import cn.com.renmezo.android.app.ui.widget.ObserveScrollView;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GiftQryParamVo;
import cn.com.renmezo.vo.vo.GiftVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.kymjs.kjframe.KJBitmap;

public class GiftSelectedFragment extends BaseFragment {

    /**
     * These annotated fields are set by ButterKnife.inject in onViewCreated and stay null until
     * then.
     */
    @InjectView(R.id.observ_scrollview)
    ObserveScrollView observ_scrollview;
    @InjectView(R.id.lo_more)
    View mLoMore;
    /**
     * Footer state, one of the constants below. It starts at STATE_HIDE, which the scroll listener
     * accepts, so the first scroll to the bottom can load. STATE_LOAD_MORE and STATE_NO_MORE block
     * further loads.
     */
    protected int state = STATE_HIDE;
    public static final int STATE_LOAD_MORE = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_NORMAL = 3;
    public static final int STATE_HIDE = 4;
    public static final int STATE_OTHER = 5;
    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.btn_search)
    Button btn_search;
    @InjectView(R.id.presents)
    AutoNextLineLinearlayout presents;
    @InjectView(R.id.lo_moregifts)
    LinearLayout lo_moregifts;
    @InjectView(R.id.error_layout) EmptyLayout mEmptyView;
    private ObserveScrollView.ScrollViewListener scrollViewListener = new ObserveScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(final ObserveScrollView scrollView,
                                    final int x, final int y, final int oldx, final int oldy) {
            final int measuredHeight = scrollView.getMeasuredHeight();
            final View view = scrollView.getChildAt(0);
            int d = view.getBottom();
            // bottom-(scrollView.getHeight()+scrollY)<=0说明滚条到底部了
            d = d - (scrollView.getHeight() + scrollView.getScrollY());
            if (d <= 0) {
                // A single gesture fires many scroll callbacks, and this guard lets only one
                // request out. It also stops requests once a short page has ended the list.
                if (state != STATE_LOAD_MORE && state != STATE_NO_MORE) {
                    state = STATE_LOAD_MORE;
                    changeByState(state);
                    getMoreGifts();
                }
            }
        }
    };
    /**
     * One image loader, shared by the cells of both lists.
     */
    KJBitmap kjb = new KJBitmap();
    GiftQryParamVo giftQryParamVo = new GiftQryParamVo();
    /**
     * Number of the last page that getMoreGifts asked for. It starts at 1 because getGifts shows
     * page 1 in presents, so the first getMoreGifts call asks for page 2 and the two lists do not
     * show the same gifts.
     */
    int currentPage = 1;

    public GiftSelectedFragment() {
        // Required empty public constructor
    }

    /**
     * Makes the footer visible, then sets its text and spinner from the given value. STATE_HIDE
     * hides the footer again, and any other value leaves it visible with its previous text. It
     * does not write the state field; callers set that themselves.
     */
    private void changeByState(final int stateLoadMore) {
        mLoMore.setVisibility(View.VISIBLE);
        final TextView textView = (TextView) mLoMore.findViewById(R.id.text);
        final ProgressBar progressBar = (ProgressBar) mLoMore.findViewById(R.id.progressbar);
        switch (stateLoadMore) {
            case STATE_LOAD_MORE:
                textView.setText("加载中...");
                textView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case STATE_NORMAL:
                textView.setText("查看更多");
                textView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            case STATE_NO_MORE:
                textView.setText("已无更多");
                textView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            case STATE_HIDE:
                mLoMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }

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
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_gift_selected, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run first, since every field used below is null until it does.
        ButterKnife.inject(this, view);

        // This only picks how the empty layout first looks. Both requests below are sent whether
        // or not a connection is reported.
        if (DeviceHelper.hasInternet()) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        } else {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        mEmptyView.setOnClickListener(emptyLoClickListener);


        // Search taps reach this fragment's onClick.
        btn_search.setOnClickListener(this);
        observ_scrollview.setScrollViewListener(scrollViewListener);
        // Both requests start at once and may finish in either order. getGifts drives the empty
        // layout, and getMoreGifts drives the footer and currentPage.
        getGifts();
        getMoreGifts();
    }
    /**
     * Requests the next page of 8 gifts with object 1 and adds one cell per gift to lo_moregifts.
     * currentPage rises before sending, so every call asks for the page after the last one
     * requested; a failure steps it back, so the next scroll to the bottom asks for that page again.
     */
    private void getMoreGifts() {
        GiftQryParamVo qryParamVo = new GiftQryParamVo();
        currentPage++;
        qryParamVo.setPage(currentPage);
        qryParamVo.setObject(1);
        qryParamVo.setPagesum(8);
        SimallApi.getGifts(qryParamVo,
            new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
                    // A detached fragment has no activity to inflate with, so the reply is
                    // dropped. In that case currentPage keeps its raised value.
                    if (getActivity() == null)
                        return;
                    try {
                        final String json = new String(responseBody);
                        final Gson gson = new Gson();
                        final ResultData<GiftVo[]> resultData = gson.fromJson(json,
                                new TypeToken<ResultData<GiftVo[]>>() {}.getType());
                        // A server-side failure takes the same path as a failed request, stepping
                        // currentPage back.
                        if (!resultData.isSuccess()) {
                            this.onFailure(statusCode, headers, responseBody,
                                    new RuntimeException(resultData.getMsg()));
                            return;
                        }
                        final GiftVo[] vos = resultData.getInfor().getTargetList();
                        if (vos != null && vos.length > 0) {
                            for (int i = 0; i < vos.length; i++) {
                                // The cell is inflated with lo_moregifts as parent only for its
                                // layout params. It is attached later by addView.
                                final RelativeLayout cell = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.cell_gift_two, lo_moregifts, false);
                                final ImageView img_image = (ImageView) cell.findViewById(R.id.iv_image);
                                kjb.display(img_image, vos[i].getGif_smallpic());
                                final TextView tv_title = (TextView) cell.findViewById(R.id.tv_title);
                                tv_title.setText(vos[i].getGif_gamtitle());
                                final TextView tv_explain = (TextView) cell.findViewById(R.id.tv_explain);
                                tv_explain.setText(vos[i].getGif_explain());
                                // id and vo are held in finals so that each cell's click listener
                                // opens its own gift.
                                final int id = vos[i].getId();
                                final GiftVo vo = vos[i];
                                final TextView tv_remain = (TextView) cell.findViewById(R.id.tv_remain);
                                // Example: gif_sum 100 and gif_remain 30 give got 70 and rate 30; a
                                // gif_sum of 0 gives rate 0. Integer division truncates, so 2 of 3 gives 66.
                                final int got = vo.getGif_sum() - vo.getGif_remain();
                                final int rate = vo.getGif_sum() == 0 ? 0 : vo.getGif_remain() * 100 / (vo.getGif_sum());
                                tv_remain.setText(got + "人领取   " + "剩余：" + rate + "%");
                                final View lo_whole = cell.findViewById(R.id.lo_whole);
                                lo_whole.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        GiftDetailFragment.actionStart(getActivity(), id + "", vo.getGif_gamenum());
                                    }
                                });
                                lo_moregifts.addView(cell);
                            }
                        }
                        // Moving off STATE_LOAD_MORE lets the next scroll to the bottom request
                        // another page; a short page means there is none.
                        state = (vos == null || vos.length < 8) ? STATE_NO_MORE : STATE_NORMAL;
                        changeByState(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseBody, e);
                    }

                }
                @Override
                public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
                    if(getActivity() == null)
                        return;
                    currentPage--;
                    // STATE_NORMAL clears the scroll listener's guard. Without it the footer would
                    // stay in loading and no further page would ever be requested.
                    state = STATE_NORMAL;
                    changeByState(state);
                }
            });
    }

    /**
     * Requests page 1 of 8 gifts with object 1 into presents, replacing what it held. On success,
     * showView updates the empty layout.
     */
    private void getGifts() {
        GiftQryParamVo qryParamVo = new GiftQryParamVo();
        qryParamVo.setPage(1);
        qryParamVo.setObject(1);
        qryParamVo.setPagesum(8);
        SimallApi.getGifts(qryParamVo,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
                        if (getActivity() == null)
                            return;
                        try {
                            final String json = new String(responseBody);
                            final Gson gson = new Gson();
                            final ResultData<GiftVo[]> resultData = gson.fromJson(json,
                                    new TypeToken<ResultData<GiftVo[]>>() {}.getType());
                            // A server-side failure shows the network error, like a failed
                            // request.
                            if (!resultData.isSuccess()) {
                                this.onFailure(statusCode, headers, responseBody,
                                        new RuntimeException(resultData.getMsg()));
                                return;
                            }
                            final GiftVo[] vos = resultData.getInfor().getTargetList();
                            // presents is cleared only after a reply passes the checks above, so a
                            // bad reply keeps the old cells on screen.
                            presents.removeAllViews();
                            if (vos != null && vos.length > 0) {
                                for (int i = 0; i < vos.length; i++) {
                                    final RelativeLayout cell = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.cell_gift_blue, presents, false);
                                    final ImageView img_image = (ImageView) cell.findViewById(R.id.iv_image);
                                    kjb.display(img_image, vos[i].getGif_smallpic());
                                    final TextView tv_title = (TextView) cell.findViewById(R.id.tv_title);
                                    tv_title.setText(vos[i].getGif_gamtitle());
                                    final int id = vos[i].getId();
                                    final GiftVo vo = vos[i];
                                    final View lo_whole = cell.findViewById(R.id.lo_whole);
                                    lo_whole.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            GiftDetailFragment.actionStart(getActivity(), id + "", vo.getGif_gamenum());
                                        }
                                    });
                                    presents.addView(cell);
                                }
                            }
                            // This runs even when the list is empty, so the empty layout hides and
                            // presents is left blank.
                            showView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, responseBody, e);
                        }
                    }

                    @Override
                    public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
                        if(getActivity() == null)
                            return;
                        // Shows the network error; tapping it loads again.
                        mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                });
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
                case R.id.btn_search:
                    // A length of 0 catches an empty box. Whitespace-only input, such as three
                    // spaces, passes this check and is caught after the trim below.
                    if (et_search.length() == 0) {
                        Toast.makeText(BaseApplication.context(), "您尚未输入搜索信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String str = et_search.getText().toString();
                    str = str.trim();
                    if ("".equals(str)) {
                        Toast.makeText(BaseApplication.context(), "请输入搜索信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // SearchFragment receives the trimmed text, not the raw input.
                    SearchFragment.actionStart(str, getActivity());
                    break;
        }
    }
    /**
     * Hides the empty layout once getGifts has loaded successfully.
     */
    protected void showView() {
        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);

    }
    /**
     * The listener is built when the fragment is constructed, so it exists before onViewCreated
     * attaches it. Each tap sends both requests again. Because getMoreGifts raises currentPage, a
     * retry after a successful bottom page asks for the next page, while a retry after a failed
     * one asks for the same page.
     */
    private View.OnClickListener emptyLoClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            getGifts();
            getMoreGifts();
        }
    };


}
