/*
 * Builds the gift section as a tabbed pager under a header bar. onSetupTabAdapter adds four tabs.
 * The first shows GiftSelectedFragment with an empty typename, and the others show
 * GiftTypeFragment with a GiftQryParamVo constant as typename. onViewCreated finds the header
 * views and then calls basicAction, which needs them. Back returns to the previous screen, search
 * opens SearchFragment, and the user icon opens a QuickOptionDialog pinned to the right.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseViewPagerFragment;
import cn.com.renmezo.android.app.ui.adapter.ViewPageFragmentAdapter;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.vo.vo.GiftQryParamVo;

public class GiftFragment extends BaseViewPagerFragment {

    View img_back;
    View img_search;
    View img_user_center;
    TextView tv_title;

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Each title's index matches the addTab call that uses it; every tab passes the same
        // "wait_payment" string as its second argument.
        String[] title = new String[]{"礼包中心", "最新发号", "激活码", "新手卡"};
        adapter.addTab(title[0], "wait_payment", GiftSelectedFragment.class, getBundle(""));
        adapter.addTab(title[1], "wait_payment", GiftTypeFragment.class, getBundle(GiftQryParamVo.NEW_ACCOUNT));
        adapter.addTab(title[2], "wait_payment", GiftTypeFragment.class, getBundle(GiftQryParamVo.ACTIVITY));
        adapter.addTab(title[3], "wait_payment", GiftTypeFragment.class, getBundle(GiftQryParamVo.BEGAINER));
    }

    /**
     * Every tab's arguments carry only the "typename" key; the first tab gets an empty string.
     */
    private Bundle getBundle(String catalog) {
        Bundle bundle = new Bundle();
        bundle.putString("typename", catalog);
        return bundle;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are looked up by id in the fragment_game_detail layout, and basicAction
        // dereferences all four, so the layout must contain each id.
        img_back = view.findViewById(R.id.img_back);
        img_search = view.findViewById(R.id.img_search);
        img_user_center = view.findViewById(R.id.img_user_center);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // 一些基本的动作
        basicAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail;
    }

    /**
     * 基本动作事件
     */
    private void basicAction() {
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        img_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchFragment.actionStart(null, getActivity());
            }
        });

        img_user_center.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                QuickOptionDialog dialog = new QuickOptionDialog.Builder(getActivity()).create();
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.RIGHT);
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                // 根据手机尺寸得到状态栏高度
                int statusBarHeight = 0;
                // getIdentifier returns 0 when the platform has no such dimension, which leaves
                // the status bar height at 0.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                // For example, a 1920-pixel-high, 1080-pixel-wide screen with a 72-pixel status
                // bar gives a dialog 1848 high and 540 wide.
                p.height = (int) (d.getHeight() * 1.0 - statusBarHeight); // 高度设置为屏幕高度减去状态栏高度
                p.width = (int) (d.getWidth() * 0.5); // 宽度设置为屏幕的0.5
                dialogWindow.setAttributes(p);
                // The transparent background leaves only the dialog's own layout showing.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        // Unlike GameTypeListFragment, this title is fixed here and not taken from any argument.
        tv_title.setText("7米游戏礼包");
    }

}
