/*
 * Shows a paged list of MessageVo items inside SimpleBackActivity, using the base list fragment
 * for loading, caching and paging. sendRequestData copies the page number and page size from the
 * inherited query into a message query and passes the base handler to SimallApi.getMyMsg.
 * parseList turns the response bytes into a ResultData holding a MessageVo array for the base
 * class. initView removes the list dividers and wires the back icon and the fixed title, so it
 * relies on the injected img_back and tv_title fields.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseListFragmentNew;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.adapter.MyMsgAdapter;
import cn.com.renmezo.common.AsyncHttpClient.ResultData;
import cn.com.renmezo.common.AsyncHttpClient.SimallApi;
import cn.com.renmezo.vo.vo.MessageVo;
import cn.com.renmezo.vo.vo.MyMessageQryParamVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class MyMsgListFragment extends BaseListFragmentNew<MessageVo> {

    /** 缓存名字前缀 */
    private static final String CACHE_KEY_PREFIX = "product_list_";

    @InjectView(R.id.img_back) ImageView img_back;
    @InjectView(R.id.tv_title) TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_gift_list;
    }


    /**
     * 启动Activity
     * @param context
     */
    public static void actionStart(Context context) {

        // The page is chosen by the SimpleBackPage.MYMSG value stored under BUNDLE_KEY_PAGE, not
        // by naming this class.
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.MYMSG.getValue());
        context.startActivity(intent);
    }


    @Override
    protected MyMsgAdapter getListAdapter() {
        return new MyMsgAdapter();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ResultData<MessageVo[]> parseList(byte[] data) throws Exception {

        // Decodes with the platform default charset. Gson needs the TypeToken because erasure
        // would otherwise lose the generic ResultData type.
        String json=new String(data);
        Gson gson = new Gson();
        ResultData<MessageVo[]> resultData = gson.fromJson(json, new TypeToken<ResultData<MessageVo[]>>() {
        }.getType());
        return resultData;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

        }
    }

    @Override
    protected ResultData<MessageVo[]> readList(Serializable seri) {
        return super.readList(seri);
    }

    @Override
    protected void sendRequestData() {
        // Only page and pagesum are carried over from qryParamVo into the request.
        MyMessageQryParamVo myMessageQryParamVo=new MyMessageQryParamVo();
        myMessageQryParamVo.setPage(qryParamVo.getPage());
        myMessageQryParamVo.setPagesum(qryParamVo.getPagesum());
        SimallApi.getMyMsg(myMessageQryParamVo, mHandler);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // A zero divider height removes the line between message rows.
        mListView.setDividerHeight(0);
        basicAction();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        MessageVo vo = mAdapter.getItem(position);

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


    private void basicAction() {
        // Back calls onBackPressed, so the host activity decides how to leave.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        tv_title.setText("系统消息");
    }
}
