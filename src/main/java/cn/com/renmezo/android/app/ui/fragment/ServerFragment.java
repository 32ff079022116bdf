/*
 * Shows a two-tab pager of server lists under a shared header. onSetupTabAdapter adds
 * ServerListFragment and ServerListFragment2, and each gets a Bundle whose "setsta" value is "1"
 * or "2". onViewCreated looks up the header views by id and only then calls basicAction.
 * basicAction wires the back, search and user-center buttons and sets the title.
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

public class ServerFragment extends BaseViewPagerFragment {

    /**
     * Header views, null until onViewCreated finds them. basicAction dereferences each one, so it
     * must run after those lookups.
     */
    View img_back;
    View img_search;
    View img_user_center;
    TextView tv_title;

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter mTabsAdapter) {
        String[] titles = new String[]{
                "手机开服",
                "手机开测"
        };
        // Each tab gets its own Bundle from getBundle, carrying "setsta" as a string argument for
        // its list fragment.
        mTabsAdapter.addTab(titles[0], "wait_payment", ServerListFragment.class, getBundle("1"));
        mTabsAdapter.addTab(titles[1], "wait_payment", ServerListFragment2.class, getBundle("2"));
    }

    private Bundle getBundle(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("setsta", str);
        return bundle;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs here on the view returned by the base class, before onViewCreated does the
        // header lookups.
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
        img_back = view.findViewById(R.id.img_back);
        img_search = view.findViewById(R.id.img_search);
        img_user_center = view.findViewById(R.id.img_user_center);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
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

    private void basicAction() {
        img_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        img_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the search page with a null query, so SearchFragment receives no STR text
                // and leaves its box empty.
                SearchFragment.actionStart(null, getActivity());
            }
        });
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
                // Same sizing as the header dialog in SearchFragment: height is the display height
                // minus the status bar (0 if the dimen is missing), and width is half the display.
                // For example, 720x1280 with a 50 px status bar gives 360 by 1230.
                int statusBarHeight = 0;
                int resourceId = getResources().getIdentifier("status_bar_height",
                        "dimen", "android");
                if (resourceId > 0) statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                p.height = (int) (d.getHeight() * 1.0 - statusBarHeight); // 高度为屏幕高度减去状态栏高度
                p.width = (int) (d.getWidth() * 0.5); // 宽度设置为屏幕的0.5
                window.setAttributes(p);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        tv_title.setText("开服表");

    }


}
