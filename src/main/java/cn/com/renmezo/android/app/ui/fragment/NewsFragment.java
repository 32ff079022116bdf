/*
 * Builds a four-tab pager of news lists inside SimpleBackActivity and wires the shared header
 * icons. onSetupTabAdapter registers three NewsTypeListFragment tabs, each given its category
 * under the "typename" key, and one VideoListFragment tab. onViewCreated looks up the header views
 * and sets the default title. It then selects the second tab when the intent carries a currentPage
 * extra. actionStart builds that intent, holding the extra and the page value that
 * SimpleBackActivity receives.
 */
package cn.com.renmezo.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.adapter.ViewPageFragmentAdapter;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.vo.vo.NewsQryParamVo;

/**
 * 标准TAB切换界面
 *
 */
public class NewsFragment extends BaseViewPagerFragment {

    /**
     * Plain fields looked up in onViewCreated, not injected; they stay null until then.
     */
    View img_back;
    View img_search;
    View img_user_center;
    TextView tv_title;

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        // Tab order matters: index 1 is the activity tab that onViewCreated selects when
        // currentPage is set.
        String[] title = {"新闻资讯", "游戏活动", "游戏攻略", "游戏视频"};

        adapter.addTab(title[0], "wait_payment", NewsTypeListFragment.class, getBundle(NewsQryParamVo.NEWS));
        adapter.addTab(title[1], "wait_payment", NewsTypeListFragment.class, getBundle(NewsQryParamVo.ACTIVITY));
        adapter.addTab(title[2], "wait_payment", NewsTypeListFragment.class, getBundle(NewsQryParamVo.GONGLUE));
        // The video tab gets an empty typename.
        adapter.addTab(title[3], "wait_payment", VideoListFragment.class, getBundle(""));
    }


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
        // initView runs here, before onViewCreated looks up the header views.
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
        // basicAction runs before the currentPage check so that the default title it sets can be
        // replaced below.
        basicAction();

        currentPage = getActivity().getIntent().getStringExtra("currentPage");

        // Any non-null value selects tab 1; the text of currentPage is never read. Example:
        // actionStart(ctx, "x") opens on 游戏活动. actionStart(ctx, null) stores a null extra, which
        // reads back as null, so the first tab stays with the title 新闻资讯.
        if (currentPage != null) {
            mViewPager.setCurrentItem(1);
            tv_title.setText("游戏活动");
        }

    }

    String currentPage;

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
                // Same sizing as the news detail header: full height minus the status bar, half
                // the screen width, on the right edge.
                final QuickOptionDialog dialog = new QuickOptionDialog.Builder(getActivity()).create();
                // 获取Dialog布局
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
                // 设置Dialog高度为屏幕高度减去状态栏高度,宽为屏幕的50%
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.RIGHT);
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                int statusBarHeight = 0;
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                p.height = (int) (d.getHeight() * 1.0 - statusBarHeight); // 高度
                p.width = (int) (d.getWidth() * 0.5); // 宽度
                dialogWindow.setAttributes(p);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });


        // Default title; onViewCreated overwrites it when currentPage is set.
        tv_title.setText("新闻资讯");
    }


    public static void actionStart(Context context, String currentPage) {

        // The NEWS page value and currentPage travel in the same intent that onViewCreated later
        // reads.
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.NEWS.getValue());
        intent.putExtra("currentPage", currentPage);
        context.startActivity(intent);
    }
}
