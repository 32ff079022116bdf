/*
 * Shows a paged list of servers that can be narrowed by platform, game type and time, each chosen
 * from a popup list that opens below the type label. onCreate starts fetching the game types and
 * reads the optional setsta argument. Tapping a filter label builds the popup from a fixed label
 * array or from the fetched type titles. Choosing a row sets patval, times or type, clears the
 * list back to page 1 and calls sendRequestData. sendRequestData copies paging and those fields
 * into a ServerQryParamVo and requests through SimallApi, and parseList decodes the reply.
 * Scrolling the list hides or shows the filter bar.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.ui.adapter.ServerAdapterOne;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.ui.widget.DisapperView;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameTypeVo;
import cn.com.renmezo.vo.vo.ServerQryParamVo;
import cn.com.renmezo.vo.vo.ServerVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * mListView, mAdapter, mHandler, qryParamVo, mCurrentPage and mErrorLayout, used below, come from
 * the base class.
 */
public class ServerListFragment extends BaseListrFragmentWithHeader<ServerVo> {

    /**
     * Handed to the base class through getCacheKeyPrefix.
     */
    private static final String CACHE_KEY_PREFIX = "product_list_";
    @InjectView(R.id.lo_tv_choose)
    DisapperView lo_tv_choose;
    @InjectView(R.id.tv_plate)
    TextView tv_plate;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.lo_none)
    View lo_none;
    /**
     * One popup is shared by all three filters. Each opening replaces it with a new instance, so
     * the last one built is what onClick checks and what a row click dismisses.
     */
    PopupWindow popupWindow;
    ScrollView scrollView;
    /**
     * Raw setsta argument. sendRequestData parses it as an int whenever it is not null.
     */
    String setsta;
    /**
     * Null until getGameTypes succeeds. It then supplies the titles shown by the type filter and
     * the num sent as type.
     */
    private List<GameTypeVo> gameTypeVos;


    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if (firstVisibleItem > lastVisibleItem) {
                // 手动控制tv_choose的隐藏
                lo_tv_choose.goUp();
            } else if (firstVisibleItem < lastVisibleItem) {
                lo_tv_choose.show();
            }
            lastVisibleItem = firstVisibleItem;
        }
    };
    /**
     * Starts at 0, so callbacks at the top of the list leave the bar unchanged.
     */
    int lastVisibleItem = 0;
    /**
     * Filter values read by every request. patval and type go to the query setters even when null,
     * while a null times leaves the time filter unset.
     */
    String patval;
    String type;//全部
    String times;

    /**
     * 初始化筛选条件
     */
    private String[] plateStrs = {"所有平台", "IOS", "安卓"};
    /**
     * Labels double as match keys: the row click handler switches on the tapped text, so renaming
     * a label here needs the same change in that switch.
     */
    private String[] timeStrs = {"不限", "一天之内", "三天之内", "一周之内", "一月之内", "三月之内", "一年之内"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the game-type fetch early, so the list may be ready before the type filter is
        // tapped.
        getGameTypes();
        Bundle bundle = getArguments();
        if (bundle != null) {
            setsta = bundle.getString("setsta");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server_list;
    }

    @Override
    protected ServerAdapterOne getListAdapter() {
        return new ServerAdapterOne();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ResultData<ServerVo[]> parseList(byte[] data) throws Exception {

        String s = new String(data);
        Gson gson = new Gson();
        ResultData<ServerVo[]> resultData = gson.fromJson(s, new TypeToken<ResultData<ServerVo[]>>() {
        }.getType());
        return resultData;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each filter label toggles the shared popup. If a popup is showing, any of the three
        // labels only closes it; otherwise a new popup is built with that label's choices.
        switch (v.getId()) {
            case R.id.tv_plate:
                if (popupWindow == null) {
                    initialPopWindow(Arrays.asList(plateStrs));
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        initialPopWindow(Arrays.asList(plateStrs));

                    }
                }


                break;
            case R.id.tv_time:
                if (popupWindow == null) {
                    initialPopWindow(Arrays.asList(timeStrs));
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        initialPopWindow(Arrays.asList(timeStrs));
                    }
                }
                break;
            case R.id.tv_type:
                // Game types load asynchronously, so taps on this filter only ask for the list again
                // until it has arrived.
                if (gameTypeVos == null) {
                    getGameTypes();
                } else {
                    if (popupWindow == null) {
                        // Popup rows are the game-type titles in list order. The row click handler
                        // maps a title back to its num.
                        List<String> strings=new ArrayList<String>();
                        for(GameTypeVo g:gameTypeVos){
                            strings.add(g.getTitle());
                        }

                        initialPopWindow(strings);
                    } else {
                        if (popupWindow.isShowing()) {

                            popupWindow.dismiss();
                        } else {

                            List<String> strings=new ArrayList<String>();
                            for(GameTypeVo g:gameTypeVos){
                                strings.add(g.getTitle());
                            }

                            initialPopWindow(strings);

                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected ResultData<ServerVo[]> readList(Serializable seri) {
        return super.readList(seri);
    }

    @Override
    protected void sendRequestData() {
        // Builds a fresh query on every call: paging comes from the base qryParamVo, and the
        // filters come from the fields set by popup row clicks.
        ServerQryParamVo serverQryParamVo = new ServerQryParamVo();
        serverQryParamVo.setPage(qryParamVo.getPage());
        serverQryParamVo.setPagesum(qryParamVo.getPagesum());
        // setsta and times must hold decimal digits when present, because Integer.parseInt throws
        // NumberFormatException on anything else.
        if (setsta != null)
            serverQryParamVo.setSetsta(Integer.parseInt(setsta));
        serverQryParamVo.setPatval(patval);
        serverQryParamVo.setType(type);
        if (times != null) {
            serverQryParamVo.setTimes(Integer.parseInt(times));
        }
        // The reply is handled by mHandler from the base class.
        SimallApi.getServers(serverQryParamVo, mHandler);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // 设置ListView的间距的大小
        mListView.setDividerHeight(15);
        // Feeds scroll positions to scrollListener so the filter bar follows the scrolling.
        mListView.setOnScrollListener(scrollListener);
        // The fragment itself is the click listener, and onClick dispatches by view id. A tap on
        // lo_none is handled by super.onClick and then reaches the default branch.
        tv_type.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_plate.setOnClickListener(this);
        lo_none.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ServerVo vo = mAdapter.getItem(position);
        if (vo != null && vo.getId() != 0) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getGameTypes() {
        // Sends a request only while the fragment is attached to an activity; otherwise
        // gameTypeVos keeps its current value.
        if (getActivity() != null) {
            SimallApi.getGameTypeList(new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String s = new String(responseBody);
                        Gson gson = new Gson();
                        // Parses the reply as a ResultData wrapping a list of GameTypeVo. The
                        // usable list is read from getInfor().getTargetList().
                        ResultData<List<GameTypeVo>> resultData = gson.fromJson(s, new TypeToken<ResultData<List<GameTypeVo>>>() {
                        }.getType());
                        if (!resultData.isSuccess()) {
                            // A reply with a failure flag takes the same path as a network failure.
                            onFailure(statusCode, headers, responseBody, new RuntimeException(resultData.getMsg()));
                        } else {
                            gameTypeVos = resultData.getInfor().getTargetList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseBody, e);
                    }
                }

                // Sends nothing more: gameTypeVos stays null, and the next tap on the type filter
                // asks again.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }

            });
        }
    }

    /**
     * Builds a popup the size of the screen that lists strs below tv_type. Picking a row applies
     * that filter and reloads from page 1. Each call inflates a new view and replaces popupWindow.
     */
    private void initialPopWindow(List<String> strs) {
        // 加载popupwindow的布局文件
        View popView = getActivity().getLayoutInflater().inflate(R.layout.popwidow_list_choose, null);
        // 初始化界面控件
        ListView mLvFilterTerms = (ListView) popView.findViewById(R.id.lv);
        scrollView = (ScrollView) popView.findViewById(R.id.sc_container);
        // 设置popupwindow点击其他地方，让其消失
        popView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 把数据传入mOrderAdpter适配器中
        ArrayAdapter<String> mOrderAdpter = new ArrayAdapter<String>(BaseApplication.context(),
                R.layout.popwindow_filter_terms, strs);
        mLvFilterTerms.setAdapter(mOrderAdpter);
        mOrderAdpter.notifyDataSetChanged();

        // 获取屏幕宽高
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        tv_type.getBottom();
        mLvFilterTerms.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // 根据选中item更新界面数据
                String selected = ((TextView) view).getText().toString();
                // The tapped row's text decides the filter: platform and time labels are matched
                // by value, so the text must equal a label exactly.
                switch (selected) {
                    // Platform choices set patval to a fixed code, and the all-platforms choice
                    // clears it.
                    case "所有平台":
                        patval = null;
                        tv_plate.setText("所有平台");
                        break;
                    case "IOS":
                        patval = "3KTWLX0RIEQS";
                        tv_plate.setText("IOS");
                        break;
                    case "安卓":
                        patval = "M5SE696MSW0W";
                        tv_plate.setText("安卓");
                        break;
                    // Time choices send their index in timeStrs as a string. For example, 一周之内 is
                    // index 3, so times becomes "3", and 不限 sends "0".
                    case "不限":
                        times = 0 + "";
                        tv_time.setText("不限");
                        break;
                    case "一天之内":
                        times = 1 + "";
                        tv_time.setText("一天之内");
                        break;
                    case "三天之内":
                        times = 2 + "";
                        tv_time.setText("三天之内");
                        break;
                    case "一周之内":
                        times = 3 + "";
                        tv_time.setText("一周之内");
                        break;
                    case "一月之内":
                        times = 4 + "";
                        tv_time.setText("一月之内");
                        break;
                    case "三月之内":
                        times = 5 + "";
                        tv_time.setText("三月之内");

                        break;
                    case "一年之内":
                        times = 6 + "";
                        tv_time.setText("一年之内");
                        break;
                }
                // Game-type titles are checked after the switch. The first title equal to the
                // tapped text sets type to that entry's num and updates tv_type.
                if (gameTypeVos != null) {
                    for (GameTypeVo vo : gameTypeVos) {
                        if (selected.equals(vo.getTitle())) {
                            type = vo.getNum();
                            tv_type.setText(selected);
                            break;
                        }
                    }
                }
                // Clears the current rows and rewinds both page counters to 1 before requesting,
                // so the new filter starts a fresh list instead of adding to the old one.
                mAdapter.clear();
                qryParamVo.setPage(1);
                mCurrentPage = 1;
                // Shows the loading state while the new request runs.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                sendRequestData();
                // popupWindow is read when the row is clicked, so it refers to the popup built by
                // this call unless another popup has replaced it since.
                popupWindow.dismiss();

            }

        });
        // 新建一个popupwindow
        popupWindow = new PopupWindow(popView, display.getWidth(),
                display.getHeight());

        // popupwindow设置焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every filter anchors its popup under tv_type, including the platform and time filters.
        popupWindow.showAsDropDown(tv_type);

    }

}
