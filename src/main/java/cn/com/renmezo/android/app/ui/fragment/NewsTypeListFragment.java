/*
 * Paged news list for one category. The typename argument picks the adapter's type and the cache
 * key, and sendRequestData sends it along with the base class's current page.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;

import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.ui.adapter.NewsAdapterTwo;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.NewsQryParamVo;
import cn.com.renmezo.vo.vo.NewsVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 资讯/活动/攻略列表：参数typename指定的分类，分页
 */
public class NewsTypeListFragment extends BaseListFragmentNew<NewsVo> {

    private String typename;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments, because getArguments() returns null
        // otherwise and this line throws.
        typename = getArguments().getString("typename");
    }

    @Override
    protected NewsAdapterTwo getListAdapter() {
        return new NewsAdapterTwo().setTypename(typename);
    }

    @Override
    protected String getCacheKeyPrefix() {
        // Each category gets its own cache key, for example news_list_NEWS, so categories never
        // share cached pages.
        return "news_list_" + typename;
    }

    @Override
    protected ResultData<NewsVo[]> parseList(byte[] bytes) throws Exception {
        return new Gson().fromJson(new String(bytes), new TypeToken<ResultData<NewsVo[]>>() {
        }.getType());
    }

    @Override
    protected void sendRequestData() {
        // Only page and pagesum are copied from the base query, and gamnum and object are left
        // unset.
        NewsQryParamVo newsQryParamVo = new NewsQryParamVo();
        newsQryParamVo.setPage(qryParamVo.getPage());
        newsQryParamVo.setPagesum(qryParamVo.getPagesum());
        newsQryParamVo.setTypename(typename);
        SimallApi.getGameAboutNewses(newsQryParamVo, mHandler);
    }
}
