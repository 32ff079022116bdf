/*
 * Shows a paged list of news items for one game. onCreate takes the game number from the GameVo
 * JSON in the activity intent. sendRequestData builds a NewsQryParamVo with the page and page size
 * from qryParamVo, that game number and the NEWS type name, and sends it through SimallApi with
 * mHandler. parseList turns the JSON response bytes into a ResultData of NewsVo array, which the
 * adapter from getListAdapter displays. Tapping an item with a non-zero id opens
 * NewsDetailFragment for it.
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

@SuppressWarnings("unchecked")
public class GameAboutNewsFragment extends BaseListFragmentNew<NewsVo>
{
    private static final String CACHE_KEY_PREFIX = "product_list_";
    private int lastVisibleItem = 0;
    private String numstr;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The intent must carry "GameVoStr" as GameVo JSON. numstr first holds that JSON and is
        // then replaced by the game number alone.
        numstr = getActivity().getIntent().getStringExtra("GameVoStr");
        numstr = new Gson().fromJson(numstr, GameVo.class).getGamnum();
    }

    @Override
    protected NewsAdapter getListAdapter()
    {
        return new NewsAdapter();
    }

    @Override
    protected String getCacheKeyPrefix()
    {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ResultData<NewsVo[]> parseList(byte[] bytes) throws Exception
    {
        // The bytes are decoded with the platform's default charset.
        String json = new String(bytes);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build a
        // ResultData whose payload is a NewsVo array.
        ResultData<NewsVo[]> result = gson.fromJson(json, new TypeToken<ResultData<NewsVo[]>>() {}.getType());
        return result;
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        switch (v.getId())
        {
            default:
                break;
        }
    }


    @Override
    protected ResultData<NewsVo[]> readList(Serializable seri)
    {
        return super.readList(seri);
    }

    @Override
    protected void sendRequestData()
    {
        NewsQryParamVo newsQryParamVo = new NewsQryParamVo();
        newsQryParamVo.setPage(qryParamVo.getPage());
        newsQryParamVo.setPagesum(qryParamVo.getPagesum());
        newsQryParamVo.setGamnum(numstr);
        // The type name restricts the query to the NEWS kind, and the game number is set through
        // setGamnum.
        newsQryParamVo.setTypename(NewsQryParamVo.NEWS);
        newsQryParamVo.setPagesum(qryParamVo.getPagesum());
        SimallApi.getGameAboutNewses(newsQryParamVo, mHandler);
    }

    @Override
    public void initView(View view)
    {
        super.initView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // An item that is null or has id 0 does not open a detail page.
        NewsVo vo = mAdapter.getItem(position);
        if (vo != null && vo.getId() != 0)
        {
            // The numeric id is turned into a string by concatenating it with an empty string
            // before it is passed to the detail page.
            NewsDetailFragment.actionStart(getActivity(), ""+ vo.getId());
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

}
