/*
 * Shows a paged list of gifts for one game. onCreate takes the game number from the GameVo JSON in
 * the activity intent. sendRequestData copies the page and page size from qryParamVo, adds that
 * game number, and sends the query through SimallApi with mHandler. parseList turns the JSON
 * response bytes into a ResultData of GiftVo array, which the adapter from getListAdapter
 * displays. Tapping an item currently does nothing.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.ui.adapter.GiftAPapterTwo;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GameVo;
import cn.com.renmezo.vo.vo.GiftQryParamVo;
import cn.com.renmezo.vo.vo.GiftVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

@SuppressWarnings("unchecked")
public class GameAboutGiftsFragment extends BaseListFragmentNew<GiftVo>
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
    protected GiftAPapterTwo getListAdapter()
    {
        return new GiftAPapterTwo();
    }

    @Override
    protected String getCacheKeyPrefix()
    {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ResultData<GiftVo[]> parseList(byte[] bytes) throws Exception
    {
        // The bytes are decoded with the platform's default charset.
        String json = new String(bytes);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build a
        // ResultData whose payload is a GiftVo array.
        ResultData<GiftVo[]> result = gson.fromJson(json, new TypeToken<ResultData<GiftVo[]>>() {}.getType());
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
    protected ResultData<GiftVo[]> readList(Serializable seri)
    {
        return super.readList(seri);
    }

    @Override
    protected void sendRequestData()
    {
        // Only the page, the page size and the game number are set on the query. The game number
        // goes in through setGmnum.
        GiftQryParamVo giftQryParamVo = new GiftQryParamVo();
        giftQryParamVo.setPage(qryParamVo.getPage());
        giftQryParamVo.setPagesum(qryParamVo.getPagesum());
        giftQryParamVo.setGmnum(numstr);
        giftQryParamVo.setPagesum(qryParamVo.getPagesum());
        SimallApi.getGameAboutGifts(giftQryParamVo, mHandler);
    }

    @Override
    public void initView(View view)
    {
        super.initView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // An item that is null or has id 0 is skipped.
        GiftVo vo = mAdapter.getItem(position);
        if (vo != null && vo.getId() != 0)
        {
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
