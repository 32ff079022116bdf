/*
 * Lists guide articles for one game as a paged news list. onCreate takes the game's gamnum from
 * the JSON GameVo in the host activity's "GameVoStr" extra, not from the fragment's arguments.
 * sendRequestData sends that gamnum to the news API together with the base class's page values and
 * the GONGLUE type, and hands the reply to the base class's mHandler. parseList turns the reply
 * into a ResultData of NewsVo items, and tapping an item opens its news detail.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.ui.adapter.NewsAdapter;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameVo;
import cn.com.renmezo.vo.vo.NewsQryParamVo;
import cn.com.renmezo.vo.vo.NewsVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

/**
 * 游戏攻略
 */
public class GameGongLueFragment extends BaseListFragmentNew<NewsVo> {

    private static final String CACHE_KEY_PREFIX = "product_list_";
    private String numstr;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // numstr briefly holds the whole JSON before it is replaced by the gamnum inside it.
        numstr=getActivity().getIntent().getStringExtra("GameVoStr");
        numstr=new Gson().fromJson(numstr, GameVo.class).getGamnum();
    }

    @Override
    protected NewsAdapter getListAdapter() {
        return new NewsAdapter();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX ;
    }

    @Override
    protected ResultData<NewsVo[]> parseList(byte[] bt) throws Exception {
        // The bytes are decoded with the platform default charset.
        String json = new String(bt);
        Gson gson = new Gson();
        ResultData<Object> resultCheck = gson.fromJson(json, new TypeToken<ResultData<Object>>(){}.getType());
        // 1.check the result
        if (!resultCheck.isSuccess()) {
        }
        // 2.parse the result
        ResultData<NewsVo[]> result = gson.fromJson(json,
                new TypeToken<ResultData<NewsVo[]>>(){}.getType());
        return result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    protected ResultData<NewsVo[]> readList(Serializable seri) {
        return super.readList(seri);
    }

    @Override
    protected void sendRequestData() {
        NewsQryParamVo newsQryParamVo = new NewsQryParamVo();
        // Page number and page size come from the base class's qryParamVo, so the paging state
        // stays in the base class.
        newsQryParamVo.setPage(qryParamVo.getPage());
        newsQryParamVo.setPagesum(qryParamVo.getPagesum());
        newsQryParamVo.setGamnum(numstr);
        newsQryParamVo.setTypename(NewsQryParamVo.GONGLUE);
        newsQryParamVo.setPagesum(qryParamVo.getPagesum());
        SimallApi.getGameAboutNewses(newsQryParamVo,mHandler );
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    private int lastVisibleItem = 0;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsVo vo = mAdapter.getItem(position);
        // Items with id 0 are not opened. Any other id is passed as a string, so 305 becomes
        // "305".
        if (vo != null && vo.getId() != 0) {
            NewsDetailFragment
                    .actionStart(getActivity(), vo.getId()+"");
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

}
