/*
 * Shows the featured game screen: a grid of hot games and a grid of game categories, each filled
 * by its own callback-based request. onViewCreated binds the two grids and the empty layout
 * through ButterKnife, sets that layout to loading or network error, and starts both requests.
 * Tapping the empty layout sets it to loading and starts both requests again. Each success handler
 * clears its grid and inflates one cell per item, and tapping a cell opens the game detail or the
 * category list with that item as JSON.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseFragment;
import cn.com.renmezo.android.app.ui.empty.EmptyLayout;
import cn.com.renmezo.android.app.ui.widget.AutoNextLineLinearlayout;
import cn.com.renmezo.android.app.utils.DeviceHelper;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameQryParamVo;
import cn.com.renmezo.vo.vo.GameTypeVo;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.kymjs.kjframe.KJBitmap;

@SuppressWarnings("deprecation")
public class GameSelectedFragment extends BaseFragment {
    @InjectView(R.id.game_types)
    AutoNextLineLinearlayout game_types;
    @InjectView(R.id.game_hot)
    AutoNextLineLinearlayout game_hot;
    @InjectView(R.id.error_layout)
    EmptyLayout mEmptyView;
    /**
     * One image loader serves the cells of both grids.
     */
    KJBitmap kjb = new KJBitmap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, and the fragment manager adds the returned
        // view to container.
        View rootView = inflater.inflate(R.layout.fragment_game_selected, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the mEmptyView calls below, which would otherwise find the
        // field null.
        ButterKnife.inject(this, view);
        // Both branches still start the requests, so when offline, the error state is shown from
        // the start.
        if (DeviceHelper.hasInternet()) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        } else {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        mEmptyView.setOnClickListener(emptyLoClickListener);
        // Both requests answer through callbacks in whatever order they complete. A hot-games
        // success hides the empty layout, but a category failure that arrives later shows the
        // error again over the filled grids.
        getHotGames();
        getGameTypes();
    }


    /**
     * The retry runs the two requests in the reverse order of onViewCreated, and neither request
     * waits for the other.
     */
    private View.OnClickListener emptyLoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mEmptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            getGameTypes();
            getHotGames();
        }
    };

    /**
     * Requests the first page of 8 hot games (object 2), replacing the hot cells.
     */
    private void getHotGames() {
        GameQryParamVo gameQryParamVo = new GameQryParamVo();
        gameQryParamVo.setObject(2);/*1-qry new 2-qry hot 3-qry tj (default 1)*/
        gameQryParamVo.setPage(1);
        gameQryParamVo.setPagesum(8);/* (default 24)*/
        SimallApi.getGames(gameQryParamVo, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The reply can arrive after the fragment has left its activity. In that case the
                // handler does nothing, because inflating cells needs the activity.
                if (getActivity() == null)
                    return;
                try {
                    String json = new String(responseBody);
                    Gson gson = new Gson();
                    ResultData<GameVo[]> result = gson.fromJson(json,
                            new TypeToken<ResultData<GameVo[]>>() {
                            }.getType());
                    if (!result.isSuccess()) {
                        onFailure(statusCode, headers, responseBody, new RuntimeException(result
                                .getMsg()));
                    } else {
                        // The grid is cleared before the list is checked. A null or empty list
                        // therefore leaves no cells but still reaches showView and hides the empty
                        // layout.
                        final GameVo[] vos = result.getInfor().getTargetList();
                        game_hot.removeAllViews();
                        if (vos != null && vos.length > 0) {
                            for (int i = 0; i < vos.length; i++) {
                                vos[i].getId();
                                // set pic
                                final GameVo vo= vos[i];
                                RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getActivity())
                                        .inflate(R.layout.cell_game_icon_orange, game_hot, false);
                                ImageView img_image = (ImageView) rl.findViewById(R.id.iv_image);
                                // The image is loaded through the shared KJBitmap, using the
                                // game's img value as the source.
                                kjb.display(img_image, vos[i].getImg());
                                TextView tv_title = (TextView) rl.findViewById(R.id.tv_title);
                                tv_title.setText(vos[i].getTitle());
                                //设置点击游戏条目的监听
                                View lo_whole = rl.findViewById(R.id.lo_whole);
                                // The tap sends the whole GameVo as JSON, which
                                // GameDetailFragment.onCreate parses back.
                                lo_whole.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //打开游戏详情
                                        GameDetailFragment.actionStart(getActivity(), new Gson().toJson(vo));
                                    }
                                });
                                tv_title.setText(vos[i].getTitle());
                                game_hot.addView(rl);
                            }
                        }

                        showView();
                    }
                } catch (JsonIOException e) {
                    e.printStackTrace();
                    // Gson reports I/O problems as JsonIOException, which gets a fixed message
                    // here. Malformed JSON raises JsonSyntaxException instead, and the next catch
                    // passes that on unchanged.
                    onFailure(statusCode, headers, responseBody, new RuntimeException("数据解析错误"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // This catch also covers failures while building cells, which then show the
                    // network error.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            // Any failure shows the network error, whose tap repeats both requests. This includes
            // an unsuccessful result or a parse error routed here from onSuccess.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                if (getActivity() == null)
                    return;
                mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Fills the category grid, replacing what it held. This handler never calls showView, so only
     * getHotGames hides the empty layout; a failure here shows the network error.
     */
    private void getGameTypes() {
        SimallApi.getGameTypeList(new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // This is the same detached-fragment guard as in the hot-games handler.
                if (getActivity() == null)
                    return;
                try {
                    String json = new String(responseBody);
                    Gson gson = new Gson();
                    ResultData<GameTypeVo[]> result = gson.fromJson(json,
                            new TypeToken<ResultData<GameTypeVo[]>>() {
                            }.getType());
                    if (!result.isSuccess()) {
                        onFailure(statusCode, headers, responseBody, new RuntimeException(result.getMsg()));
                    } else {
                        // A null or empty list clears the category grid and adds nothing, leaving
                        // the empty layout in whatever state it already had.
                        final GameTypeVo[] vos = result.getInfor().getTargetList();
                        game_types.removeAllViews();
                        if (vos != null && vos.length > 0) {
                            for (int i = 0; i < vos.length; i++) {
                                vos[i].getId();
                                // set pic
                                final GameTypeVo vo= vos[i];
                                RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getActivity())
                                        .inflate(R.layout.cell_game_type, game_types, false);
                                ImageView img_image = (ImageView) rl.findViewById(R.id.iv_image);
                                kjb.display(img_image, vos[i].getImg());
                                TextView tv_title = (TextView) rl.findViewById(R.id.tv_title);
                                tv_title.setText(vos[i].getTitle());
                                TextView tv_num = (TextView) rl.findViewById(R.id.tv_num);
                                // The count label is the sum followed by 款, so a sum of 12 shows
                                // 12款.
                                tv_num.setText(vo.getSum() + "款");
                                //设置点击游戏条目的监听
                                View lo_whole = rl.findViewById(R.id.lo_whole);
                                // GameTypeListFragment.actionStart takes the JSON first and the
                                // activity second, the reverse of GameDetailFragment.actionStart.
                                lo_whole.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //向游戏分类列表传递数据.
                                        GameTypeListFragment.actionStart(new Gson().toJson(vo), getActivity());
                                    }
                                });
                                tv_title.setText(vos[i].getTitle());
                                game_types.addView(rl);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the hot-games handler, this one passes every exception on unchanged,
                    // JsonIOException included.
                    onFailure(statusCode, headers, responseBody, e);
                }
            }

            // An unsuccessful result, a parse error or a transport failure shows the network
            // error, whose tap repeats both requests.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                if (getActivity() == null)
                    return;
                mEmptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    protected void showView() {
        mEmptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

}
