/*
 * Shows a searchable game list inside SimpleBackActivity. actionStart puts the query under STR in
 * the launch intent; onCreate reads it back into str and starts an asynchronous fetch of game
 * types. initView wires the header, the search box, the scroll listener and the text listener.
 * Submitting a search, through the iv_search button or Enter typed into et_search, resets paging
 * and calls sendRequestData, which sends the query with the base class's mHandler; parseList turns
 * JSON bytes into ResultData of GameVo. Tapping et_search toggles lo_recommmend, a panel of hot
 * and new games that the back key also closes.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.MainActivity;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.adapter.MyLineChangeAdapter;
import cn.com.renmezo.android.app.ui.adapter.SimpleGameAdapter;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.ui.widget.CustomListView;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameTypeVo;
import cn.com.renmezo.vo.vo.GameVo;
import cn.com.renmezo.vo.vo.SearchQryParamVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SearchFragment extends BaseListFragmentNew<GameVo> {

    public final static String BUNDLE_PRODUCT = "BUNDLE_PRODUCT";

    private static final String CACHE_KEY_PREFIX = "product_list_";

    /**
     * Intent extra key for the initial query text, written by actionStart and read in onCreate.
     */
    public final static String STR = "str";

    @InjectView(R.id.et_search)
    EditText et_search;

    @InjectView(R.id.img_back)
    ImageView img_back;

    @InjectView(R.id.img_search)
    ImageView img_search;

    @InjectView(R.id.img_user_center)
    ImageView img_user_center;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.iv_search)
    ImageView iv_search;

    @InjectView(R.id.lo_recommmend)
    View lo_recommmend;

    @InjectView(R.id.lo_tv_choose)
    View lo_tv_choose;


    private GameVo vo;

    /**
     * Current query. It is set from the intent in onCreate, replaced by the trimmed box text on
     * each submit, and read by sendRequestData, which also strips newlines from it. Null means no
     * query was passed, and then no action is set on the request.
     */
    private String str;
    /**
     * Filled only by the success path of getGameTypes, so it stays null until that asynchronous
     * response arrives.
     */
    private List<GameTypeVo> gameTypeVos;

    /**
     * Reads STR from the host activity's intent, so a query appears only when the activity was
     * started with that extra, as actionStart does. getGameTypes runs first but only starts a
     * request and returns at once.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGameTypes();
        str = getActivity().getIntent().getStringExtra(STR);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Opens the search page in SimpleBackActivity by passing SimpleBackPage.SEARCH as the page
     * key. str may be null, as ServerFragment passes, which leaves str unset in the new fragment.
     */
    public static void actionStart(String str, Context context) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE,
                SimpleBackPage.SEARCH.getValue());
        intent.putExtra(STR, str);
        context.startActivity(intent);
    }


    @Override
    protected SimpleGameAdapter getListAdapter() {
        return new SimpleGameAdapter();
    }

    // 获取缓存key的前缀
    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ResultData<GameVo[]> parseList(byte[] data) throws Exception {
        // Decodes the bytes with the platform default charset before Gson maps the JSON onto
        // ResultData holding a GameVo array; the anonymous TypeToken subclass keeps the generic
        // type available to Gson.
        String result = new String(data);
        Gson gson = new Gson();
        ResultData<GameVo[]> gameList = gson.fromJson(result, new TypeToken<ResultData<GameVo[]>>() {
        }.getType());
        return gameList;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the box toggles the recommendation panel instead of searching.
            case R.id.et_search:
                initialPopWindow();
                break;
            case R.id.iv_search://键盘 搜索
                // Hides the panel, then rejects two cases with a toast: an empty box, and text
                // that trims to nothing. For example "   " passes the length check with length 3
                // but trims to "". A trailing newline from Enter is removed by trim, so "abc\n"
                // becomes "abc".
                if (lo_recommmend.isShown()) {
                    lo_recommmend.setVisibility(View.GONE);
                }
                if (et_search.length() == 0) {
                    Toast.makeText(BaseApplication.context(), "您尚未输入搜索信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                str = et_search.getText().toString();
                str = str.trim();
                if ("".equals(str)) {
                    Toast.makeText(BaseApplication.context(), "请输入搜索信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new query starts from an empty adapter and page 1, so rows from the previous
                // query are not mixed in; the loading state stays shown until the response
                // arrives.
                mAdapter.clear();
                qryParamVo.setPage(1);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                sendRequestData();

                break;
        }
    }

    @Override
    protected ResultData<GameVo[]> readList(Serializable seri) {
        return super.readList(seri);
    }

    @Override
    protected void sendRequestData() {
        SearchQryParamVo searchQryParamVo = new SearchQryParamVo();
        // Only page and pagesum are copied from the base paging state; the query text is added
        // separately below.
        searchQryParamVo.setPage(qryParamVo.getPage());
        searchQryParamVo.setPagesum(qryParamVo.getPagesum());
        if (str != null) {
            // Newlines are removed before setText. The afterTextChanged listener submits on a
            // trailing newline, so this write back into the box does not trigger it again.
            str = str.replace("\n", "");
            searchQryParamVo.setAction(str);
            et_search.setText(str);
            et_search.setSelection(str.length());
        }
        SimallApi.searchGame(searchQryParamVo, mHandler);
        // Resetting lastVisibleItem makes the next scroll callback compare against the top row.
        lastVisibleItem = 0;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        mListView.setDividerHeight(15);
        basicAction();
        if (str != null) {
            et_search.setText(str);
            et_search.setSelection(str.length());
        }
        et_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        // Hides the soft keyboard and clears focus from et_search whenever the first visible row
        // differs from the one seen at the previous callback. lastVisibleItem carries that row
        // index between callbacks.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem != lastVisibleItem) {
                    et_search.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                }
                lastVisibleItem = firstVisibleItem;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 回车即触发搜索
                if (s.toString().endsWith("\n")) {
                    // callOnClick runs the iv_search branch of onClick, whose trim drops the
                    // trailing newline. A newline in the middle of the text does not trigger this,
                    // but sendRequestData strips it.
                    iv_search.callOnClick();
                }

            }
        });
    }

    /**
     * Index of the first visible row at the last scroll callback. The scroll listener writes it,
     * and sendRequestData resets it to 0.
     */
    int lastVisibleItem = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameVo gameVo = mAdapter.getItem(position);
        if (gameVo == null || gameVo.getId() == 0) {
            return;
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

    /**
     * Wires the header. Back goes to the activity's back handling, the header search icon is
     * hidden, and the user icon opens QuickOptionDialog as a right-aligned panel.
     */
    private void basicAction() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        img_search.setVisibility(View.GONE);
        img_user_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickOptionDialog dialog = new QuickOptionDialog.Builder(getActivity()).create();
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();
                android.view.WindowManager.LayoutParams p = dialog.getWindow()
                        .getAttributes(); // 获取对话框当前的参数值
                Window window = dialog.getWindow();

                window.setGravity(Gravity.RIGHT);
                // statusBarHeight stays 0 when the platform dimension is not found, since
                // getIdentifier then returns 0. Example: a 1080x1920 display with a 75 px status
                // bar gives a dialog 540 wide and 1845 high.
                int statusBarHeight = 0;
                int resourceId = getResources().getIdentifier("status_bar_height",
                        "dimen", "android");
                if (resourceId > 0)
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                p.height = (int) (d.getHeight() * 1.0 - statusBarHeight); // 高度为屏幕高度减去状态栏高度
                p.width = (int) (d.getWidth() * 0.5); // 宽度设置为屏幕的0.5
                window.setAttributes(p);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        tv_title.setText("七米游戏库");
    }

    private void getGameTypes() {
        // Fetches the game type list into gameTypeVos. A response with isSuccess() false is passed
        // to onFailure, which sends nothing again and leaves gameTypeVos as it was.
        SimallApi.getGameTypeList(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody);
                    Gson gson = new Gson();
                    ResultData<List<GameTypeVo>> resultData = gson.fromJson(result, new TypeToken<ResultData<List<GameTypeVo>>>() {
                    }.getType());
                    if (!resultData.isSuccess()) {
                        this.onFailure(statusCode, headers, responseBody,
                                new RuntimeException(resultData.getMsg()));
                    } else {
                        gameTypeVos = resultData.getInfor().getTargetList();
                    }
                } catch (Exception e) {
                    // An exception while reading the response, such as malformed JSON, also ends
                    // in the empty onFailure, so gameTypeVos keeps its previous value.
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Toggles lo_recommmend. Nothing happens unless MainActivity.hotGames and
     * MainActivity.newGames are both non-null. Each time the panel opens, new adapters are built
     * from those arrays, so it shows their contents at that moment.
     */
    private void initialPopWindow() {
        if (MainActivity.hotGames == null || MainActivity.newGames == null) {
            return;
        }
        if (lo_recommmend.isShown()) {
            lo_recommmend.setVisibility(View.GONE);
        } else {
            lo_recommmend.setVisibility(View.VISIBLE);
            View view = lo_recommmend;
            CustomListView lv_hot = (CustomListView) view.findViewById(R.id.lv_game_hot);
            CustomListView lv_new = (CustomListView) view.findViewById(R.id.lv_game_new);
            lv_hot.setDividerHeight(10);
            lv_new.setDividerHeight(10);
            MyLineChangeAdapter adapter_hot = new MyLineChangeAdapter(getActivity(), Arrays.asList(MainActivity.hotGames));
            MyLineChangeAdapter adapter_new = new MyLineChangeAdapter(getActivity(), Arrays.asList(MainActivity.newGames));
            // One listener serves both lists: choosing a game opens its detail page with the
            // GameVo passed as JSON, closes the panel, and returns null.
            MyLineChangeAdapter.Opearatelistener opearatelistener = new MyLineChangeAdapter.Opearatelistener() {
                @Override
                public String detail(GameVo vo, int position) {
                    GameDetailFragment.actionStart(getActivity(), new Gson().toJson(vo));
                    lo_recommmend.setVisibility(View.GONE);
                    return null;
                }
            };
            adapter_hot.setOpearatelistener(opearatelistener);
            adapter_new.setOpearatelistener(opearatelistener);
            // Tapping the panel view itself closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lo_recommmend.setVisibility(View.GONE);
                }
            });
            lv_hot.setAdapter(adapter_hot);
            lv_new.setAdapter(adapter_new);
            adapter_hot.notifyDataSetChanged();
            adapter_new.notifyDataSetChanged();
        }
    }

    /**
     * Returns true after closing an open panel; otherwise the base class decides how back is
     * handled.
     */
    @Override
    public boolean onBackPressed() {
        if (lo_recommmend.isShown()) {
            lo_recommmend.setVisibility(View.GONE);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

}
