/*
 * Shows the game library home as a pager of four tabs under a header bar with a fixed title. Each
 * tab gets a bundle with a "sort" string. The first tab is GameSelectedFragment with an empty
 * sort, and the other three reuse GameSortListFragment with the sorts "1", "2" and "3". Once the
 * base class has built the view, onViewCreated finds the header views, and basicAction wires back,
 * search and a right-side quick-option dialog. It reads no intent extras.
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

public class GameFragment extends BaseViewPagerFragment {
    View img_back;
    View img_search;
    View img_user_center;
    TextView tv_title;

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        String[] title = new String[]{"精选","最热","最新","排行"};

        // One GameSortListFragment class backs three tabs, and only the sort value tells them
        // apart; for example, the third tab gets sort "2".
        adapter.addTab(title[0], "wait_payment",
                GameSelectedFragment.class, getBundle(""));
        adapter.addTab(title[1], "wait_payment",
                GameSortListFragment.class, getBundle("1"));
        adapter.addTab(title[2], "wait_payment",
                GameSortListFragment.class, getBundle("2"));
        adapter.addTab(title[3], "wait_payment",
                GameSortListFragment.class, getBundle("3"));
    }

    /**
     * The first tab passes an empty string, not null, so every tab's bundle holds a "sort" entry.
     */
    private Bundle getBundle(String sort) {
        Bundle data = new Bundle();
        data.putString("sort", sort);
        return data;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId's layout here, and initView then runs on that root
        // before it is returned.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initView(root);
        return root;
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

        // All four header views must exist in the layout, because basicAction calls methods on
        // each of them without null checks.
        img_back = view.findViewById(R.id.img_back);
        img_search = view.findViewById(R.id.img_search);
        img_user_center = view.findViewById(R.id.img_user_center);
        tv_title = ((TextView) view.findViewById(R.id.tv_title));

        basicAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Opens the game page (GAMEDETAIL). gameVoStr must be a JSON GameVo, the same form
     * GameDetailFragment.actionStart takes.
     */
    public static void actionStart(Context context, String gameVoStr) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.GAMEDETAIL.getValue());
        intent.putExtra("GameVoStr", gameVoStr);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This fragment uses the game detail page's layout, so the header ids looked up in
        // onViewCreated are the same ones.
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
                // The dialog is sized like the one on the game detail page: right-aligned, half
                // the display width, and the full height less the status bar.
                QuickOptionDialog dialogUtils = new QuickOptionDialog.Builder(getActivity()).create();
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                Window dialogWindow = dialogUtils.getWindow();
                dialogWindow.setGravity(Gravity.RIGHT);
                WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值

                int result = 0;
                // If there is no status_bar_height dimen, getIdentifier returns 0, result stays 0
                // and the dialog gets the whole display height. With a 1280-pixel display and a
                // 50-pixel bar, it gets 1230.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = getResources().getDimensionPixelSize(resourceId);
                }

                p.height = (int) ((d.getHeight() * 1.0) - result);  //高度设置为屏幕高度减去状态栏高度
                p.width = (int) (d.getWidth() * 0.50);   //宽度设置为屏幕的0.5
                dialogWindow.setAttributes(p);

                //去除系统默认背景
                dialogUtils.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogUtils.show();
            }
        });

        // The title here is fixed text, while the detail page uses the game's title.
        tv_title.setText("7米游戏库");

    }

}
