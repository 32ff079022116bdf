/*
 * Lists the gifts of one type in a paged list built on BaseListFragmentNew, with GiftAPapterTwo as
 * its adapter. onCreate reads the type name from the arguments. sendRequestData builds a
 * GiftQryParamVo from the inherited page settings plus that name, and sends it through
 * SimallApi.getGifts to the inherited mHandler. parseList turns a reply body into
 * ResultData<GiftVo[]> with Gson, and getCacheKeyPrefix supplies the prefix for the inherited
 * cache.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.ui.adapter.GiftAPapterTwo;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.GiftQryParamVo;
import cn.com.renmezo.vo.vo.GiftVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class GiftTypeFragment extends BaseListFragmentNew<GiftVo> {

    private static final String CACHE_KEY_PREFIX = "product_list_";
    private String typename;

    public GiftTypeFragment() {
        super();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            // typename stays null when there are no arguments or the key is missing.
            // sendRequestData then sends no type name.
            typename = bundle.getString("typename");
        }
    }

    @Override
    protected GiftAPapterTwo getListAdapter() {
        return new GiftAPapterTwo();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ResultData<GiftVo[]> parseList(byte[] data) throws Exception {
        String json = new String(data);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic array type available at runtime,
        // which Gson needs to build GiftVo elements.
        ResultData<GiftVo[]> resultData = gson.fromJson(json, new TypeToken<ResultData<GiftVo[]>>() {}.getType());
        return resultData;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    protected ResultData<GiftVo[]> readList(Serializable seri) {
        return super.readList(seri);
    }

    @Override
    protected void sendRequestData() {
        // A fresh object is built on each call, so typename is never written into the inherited
        // qryParamVo.
        final GiftQryParamVo giftQryParamVo = new GiftQryParamVo();
        giftQryParamVo.setPage(qryParamVo.getPage());
        giftQryParamVo.setPagesum(qryParamVo.getPagesum());
        if(typename != null)
            giftQryParamVo.setTypename(typename);
        SimallApi.getGifts(giftQryParamVo, mHandler);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        GiftVo vo = mAdapter.getItem(position);
        if (vo == null || vo.getId() == 0)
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
