/*
 * Shows a paged list of servers fetched from the server API, with a header of three filters
 * (platform, game type, time range). Each filter header opens a shared full-screen popup list.
 * Picking an item stores the filter value in a field, resets paging to page 1 and re-requests the
 * list through sendRequestData, which builds the query from those fields. Game type titles come
 * from a separate request started in onCreate and cached in gameTypeVos. A scroll listener hides
 * the filter bar when the list scrolls down and shows it when it scrolls up.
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
import cn.com.renmezo.android.app.ui.adapter.ServerAdapter2;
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

public class ServerListFragment2 extends BaseListrFragmentWithHeader<ServerVo> {
    /**
     * Returned through getCacheKeyPrefix for the base class's list caching.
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
     * Null until getGameTypes succeeds; its titles fill the type popup and each entry's num
     * becomes the type filter when its title is picked.
     */
    private List<GameTypeVo> gameTypeVos;
    /**
     * setsta comes from the fragment arguments; patval, type and times are set from popup choices
     * and are passed to the query as they stand, null until chosen. setsta and times must hold
     * decimal integers, because sendRequestData parses them.
     */
    String setsta,patval,type,times;
    private AbsListView.OnScrollListener scrollListener=new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Compares the first visible row with the one from the previous callback: moving down
            // (say from 3 to 5) calls goUp, moving back up calls show, and an unchanged row leaves
            // the bar alone.
            if (firstVisibleItem>lastVisibleItem){
                lo_tv_choose.goUp();
            }else if (firstVisibleItem<lastVisibleItem){
                lo_tv_choose.show();
            }
            lastVisibleItem=firstVisibleItem;
        }
    };
    /**
     * Starts at 0, so the initial callback at the top of the list neither hides nor shows the bar.
     */
    int lastVisibleItem = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this response arrives, gameTypeVos stays null and a click on the type header asks
        // for it again.
        getGameTypes();
        // The "setsta" argument is read once; without arguments setsta stays null and no setsta is
        // put on the query.
        Bundle bundle=getArguments();
        if (null!=bundle){
            setsta=bundle.getString("setsta");
        }
    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_server_list;
    }
    @Override
    protected ServerAdapter2 getListAdapter() {
        return new ServerAdapter2();
    }
    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ResultData<ServerVo[]> parseList(byte[] bs) throws Exception {
        // Decodes with the platform default charset and expects a ResultData whose payload is a
        // ServerVo array.
        String json = new String(bs);
        Gson gson = new Gson();
        ResultData<ServerVo[]> result = gson.fromJson(json, new TypeToken<ResultData<ServerVo[]>>() {
        }.getType());
        return result;
    }


    /**
     * These labels are both displayed in the popup and matched by exact text in the popup's item
     * handler, so a changed label needs the matching case changed too.
     */
    private String[] plateStrs = {"所有平台","IOS","安卓"};
    private String[] timeStrs = {"不限","一天之内","三天之内","一周之内","一月之内","三月之内","一年之内"};
    /**
     * One popup is shared by all three headers and rebuilt each time one opens.
     */
    PopupWindow popupWindow;
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each header does the same thing: dismiss the popup if it is showing, otherwise build a
        // new one from that header's list. Because the popup is shared, tapping any header while a
        // popup is showing only closes it.
        switch (view.getId()){
            case R.id.tv_plate:
                if(popupWindow==null){
                    initialPopWindow(Arrays.asList(plateStrs));
                }else if(popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else {
                    initialPopWindow(Arrays.asList(plateStrs));
                }
                break;
            case R.id.tv_type:
                // Until the game types have arrived a tap only asks for them again.
                if (gameTypeVos==null){
                    getGameTypes();
                }else {
                    if(popupWindow==null){
                        // Titles are listed in gameTypeVos order; the selection is later mapped
                        // back by title text, not by position.
                        List<String> strings=new ArrayList<>();
                        for (GameTypeVo g:gameTypeVos){
                            strings.add(g.getTitle());
                        }
                        initialPopWindow(strings);
                    }else if(popupWindow!=null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }else {
                        List<String> strings=new ArrayList<>();
                        for (GameTypeVo g:gameTypeVos){
                            strings.add(g.getTitle());
                        }
                        initialPopWindow(strings);
                    }
                }
                break;
            case R.id.tv_time:
                if(popupWindow==null){
                    initialPopWindow(Arrays.asList(timeStrs));
                }else if(popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else {
                    initialPopWindow(Arrays.asList(timeStrs));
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
        // A fresh query object per request; page and page size are copied from the base class's
        // qryParamVo, so the base class's paging carries through.
        ServerQryParamVo qpvo=new ServerQryParamVo();
        qpvo.setPage(qryParamVo.getPage());
        qpvo.setPagesum(qryParamVo.getPagesum());
        if (null!=setsta){
            // Integer.parseInt throws NumberFormatException if the argument is not a decimal
            // integer.
            qpvo.setSetsta(Integer.parseInt(setsta));
        }
        qpvo.setPatval(patval);
        qpvo.setType(type);
        if (times!=null){
            qpvo.setTimes(Integer.parseInt(times));
        }
        // The response goes to the base class's mHandler, which is expected to hand the body to
        // parseList.
        SimallApi.getServers(qpvo, mHandler);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The scroll listener installed here drives the hiding and showing of lo_tv_choose.
        mListView.setDividerHeight(15);
        mListView.setOnScrollListener(scrollListener);
        tv_type.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_plate.setOnClickListener(this);
        // lo_none matches no case in this class's onClick, so its click is handled only by
        // super.onClick.
        lo_none.setOnClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ServerVo vo = mAdapter.getItem(position);
        if(vo != null && vo.getId() != 0) {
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

    // 加载游戏类型列表，失败时等下次点类型再请求
    private void getGameTypes(){
        // Skipped when the fragment is not attached, leaving gameTypeVos null until the next tap
        // on the type header.
        if(getActivity() != null) {
            SimallApi.getGameTypeList(new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    try {
                        String json = new String(bytes);
                        Gson gson = new Gson();
                        ResultData<List<GameTypeVo>> resultData = gson.fromJson(json, new TypeToken<ResultData<List<GameTypeVo>>>() {
                        }.getType());
                        // An unsuccessful result body is routed to onFailure, as a network error is.
                        if (!resultData.isSuccess()) {
                            onFailure(statusCode, headers, bytes,new RuntimeException(resultData.getMsg()));
                        } else {
                            // A missing infor makes this throw, which the catch below routes to
                            // onFailure like any parse error.
                            gameTypeVos=resultData.getInfor().getTargetList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, bytes, e);
                    }
                }
                // Nothing is sent again here; the next tap on the type header asks again.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                }
            });
        }
    }
   private void initialPopWindow(List<String> strs){
       // 获取自定义布局文件popwidow_list_choose.xml的视图
       View popView = getActivity().getLayoutInflater().inflate(R.layout.popwidow_list_choose, null);
       ListView mLvFilterTerms = (ListView) popView.findViewById(R.id.lv);
       scrollView= (ScrollView) popView.findViewById(R.id.sc_container);
       popView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               popupWindow.dismiss();
           }
       });
       // The handler below casts each row to TextView, so the popwindow_filter_terms row layout
       // must have a TextView as its root.
       ArrayAdapter<String> mOrderAdpter = new ArrayAdapter<String>(BaseApplication.context(), R.layout.popwindow_filter_terms, strs);
       mLvFilterTerms.setAdapter(mOrderAdpter);
       mOrderAdpter.notifyDataSetChanged();
       WindowManager windowManager = getActivity().getWindowManager();
       Display display = windowManager.getDefaultDisplay();
       tv_type.getBottom();
       mLvFilterTerms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The choice is identified by its displayed text rather than its position, which
               // lets one handler serve the platform, time and type lists.
               String str = ((TextView) view).getText().toString();
               switch (str){
                   case "所有平台":
                       // Choosing all platforms sets patval back to null; the other two platforms
                       // each set a fixed code.
                       patval=null;
                       tv_plate.setText("所有平台");
                       break;
                   case "IOS":
                       patval="3KTWLX0RIEQS";
                       tv_plate.setText("IOS");
                       break;
                   case "安卓":
                       patval="M5SE696MSW0W";
                       tv_plate.setText("安卓");
                       break;
                   case "不限":
                       // times holds the label's index in timeStrs as a string: for example,
                       // "三天之内" is at index 2 and gives "2".
                       times="0";
                       tv_time.setText("不限");
                       break;
                   case "一天之内":
                       times="1";
                       tv_time.setText("一天之内");
                       break;
                   case "三天之内":
                       times="2";
                       tv_time.setText("三天之内");
                       break;
                   case "一周之内":
                       times="3";
                       tv_time.setText("一周之内");
                       break;
                   case "一月之内":
                       times="4";
                       tv_time.setText("一月之内");
                       break;
                   case "三月之内":
                       times="5";
                       tv_time.setText("三月之内");
                       break;
                   case "一年之内":
                       times="6";
                       tv_time.setText("一年之内");
                       break;
                   default:
                       break;
               }
               // After the switch, the text is also checked against the game type titles, so a
               // title equal to a platform or time label would set both filters.
               if (gameTypeVos != null) {
                   for (GameTypeVo vo:gameTypeVos){
                       if (str.equals(vo.getTitle())){
                           type=vo.getNum();
                           tv_type.setText(str);
                           break;
                       }
                   }
               }
               // A new filter restarts from page 1: the adapter is emptied, both page counters are
               // reset, the loading state is shown and the list is requested again. Filters chosen
               // earlier remain in their fields and are combined with this one.
               mAdapter.clear();
               qryParamVo.setPage(1);
               mCurrentPage = 1;
               mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
               sendRequestData();
               popupWindow.dismiss();
           }
       });
       // The popup is sized to the whole display and anchored below tv_type for all three headers.
       popupWindow = new PopupWindow(popView, display.getWidth(), display.getHeight());
       popupWindow.setOutsideTouchable(true);
       popupWindow.setFocusable(true);
       // Together with setOutsideTouchable and setFocusable, a background drawable lets outside
       // touches and the back key dismiss the popup.
       popupWindow.setBackgroundDrawable(new BitmapDrawable());
       popupWindow.showAsDropDown(tv_type);
    }
    ScrollView scrollView;
}
