/*
 * Shows a list of videos on top of BaseListFragmentNew, which drives requests, caching and the
 * adapter. This class supplies the pieces that base class asks for: the VideoAdapter, the cache
 * key prefix, the Gson parsing of a response into ResultData of VideoVo arrays, and the request
 * sent through SimallApi.getVideos with the inherited qryParamVo and mHandler.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.ui.adapter.VideoAdapter;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.VideoVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class VideoListFragment extends BaseListFragmentNew<VideoVo> {
    private static final String CACHE_KEY_PREFIX = "product_list_";
    private String typename;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // typename stays null when the fragment is created without arguments.
            typename = bundle.getString("typename");
        }
    }

    @Override
    protected VideoAdapter getListAdapter() {
        return new VideoAdapter();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    /**
     * Decodes the bytes with the platform's default charset. A malformed body makes Gson throw,
     * and the exception passes to the caller through the throws clause.
     */
    @Override
    protected ResultData<VideoVo[]> parseList(byte[] bytes) throws Exception {
        String resp = new String(bytes);
        Gson g = new Gson();
        ResultData<VideoVo[]> resultData = g.fromJson(resp, new TypeToken<ResultData<VideoVo[]>>() {
        }.getType());
        return resultData;
    }



    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so every click is handled by the base class.
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected ResultData<VideoVo[]> readList(Serializable seri) {
        return super.readList(seri);
    }

    @Override
    protected void sendRequestData() {
        // The query and the response handler both come from the base class; the response goes
        // through mHandler and then parseList.
        SimallApi.getVideos(qryParamVo,mHandler);
    }

    /**
     * 初始化视图控件
     */
    @Override
    public void initView(View view) {
        super.initView(view);         //注意，一定不要漏掉
        //如果你多出了其他控件，你还需要在这里添加你的其他控件代码
    }


    /*
     * (non-Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A null item or one whose id is 0 is skipped right away.
        VideoVo video = mAdapter.getItem(position);
        if (video == null)
            return;
        if (video.getId() == 0)
            return;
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
