/*
 * Shows one game's page as a pager of four tabs under a header bar. onCreate parses the game from
 * the JSON "GameVoStr" extra of the host activity's intent. If that extra is absent, it shows a
 * toast and finishes the activity instead. The parsed vo then feeds the tab argument bundles,
 * which carry either its id or its gamnum, and the header title. Once the base class has built the
 * view, onViewCreated finds the back, search and user-center views, and basicAction wires them.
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
import android.widget.Toast;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.base.BaseViewPagerFragment;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.SimpleBackActivity;
import cn.com.renmezo.android.app.ui.adapter.ViewPageFragmentAdapter;
import cn.com.renmezo.android.app.ui.dialog.QuickOptionDialog;
import cn.com.renmezo.vo.vo.GameVo;

import com.google.gson.Gson;

/**
 * 游戏详情
 */
public class GameDetailFragment extends BaseViewPagerFragment {
    View img_back;
    View img_search;
    View img_user_center;
    TextView tv_title;
    private String gameVoStr;
    private GameVo vo;

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Tabs are added in the order title[0], title[2], title[1], title[3], so the array order
        // is not the tab order: the detail tab comes first and the gift tab comes before the news
        // tab.
        String[] title = new String[]{"详情","资讯","礼包","攻略"};
        // Only the detail tab gets the numeric id, under "id". The other three tabs get the
        // gamnum, under "gamnum".
        adapter.addTab(title[0], "wait_payment",
                GameDetaiDetailFragment.class, getIdBundle("" + vo.getId()));
        adapter.addTab(title[2], "wait_payment",
                GameAboutGiftsFragment.class, getGamnumBundle(vo.getGamnum()));
        adapter.addTab(title[1], "wait_payment",
                GameAboutNewsFragment.class, getGamnumBundle(vo.getGamnum()));
        adapter.addTab(title[3], "wait_payment",
                GameGongLueFragment.class, getGamnumBundle(vo.getGamnum()));

    }

    /**
     * The caller turns the id into a string first, so an id of 42 is stored as "42".
     */
    private Bundle getIdBundle(String id) {
        Bundle data = new Bundle();
        data.putString("id", id);
        return data;
    }

    /**
     * The gift, news and guide tabs all receive a bundle of this same shape.
     */
    private Bundle getGamnumBundle(String gamnum) {
        Bundle data = new Bundle();
        data.putString("gamnum", gamnum);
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

        // All four views must exist in the layout, because basicAction calls methods on each of
        // them without null checks.
        img_back = view.findViewById(R.id.img_back);
        img_search = view.findViewById(R.id.img_search);
        img_user_center = view.findViewById(R.id.img_user_center);
        tv_title = ((TextView) view.findViewById(R.id.tv_title));

        basicAction();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before the view is created, so vo is set before onViewCreated and
        // basicAction read it.
        gameVoStr = getActivity().getIntent().getStringExtra("GameVoStr");
        if (gameVoStr != null) {
            vo = new Gson().fromJson(gameVoStr, GameVo.class);
        } else {
            Toast.makeText(BaseApplication.context(), "游戏不存在", Toast.LENGTH_SHORT).show();
            // When this branch runs, vo stays null and the page is closed, because there is no
            // game to show.
            getActivity().finish();
        }
    }

    /**
     * Opens the game page inside SimpleBackActivity. gameVoStr must be a GameVo serialized to JSON with
     * Gson, because onCreate parses it back into a GameVo.
     */
    public static void actionStart(Context context, String gameVoStr) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.GAMEDETAIL.getValue());
        intent.putExtra("GameVoStr", gameVoStr);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_game_detail;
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
                // The dialog is built anew on each tap and sized before show, so it opens as a
                // right-aligned side panel.
                QuickOptionDialog dialogUtils = new QuickOptionDialog.Builder(getActivity()).create();
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                Window dialogWindow = dialogUtils.getWindow();
                dialogWindow.setGravity(Gravity.RIGHT);
                WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值

                int result = 0;
                // getIdentifier returns 0 when the platform has no such dimen. In that case result
                // stays 0 and the dialog takes the full display height.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = getResources().getDimensionPixelSize(resourceId);
                }

                // Example: a display 1920 pixels tall with a 72-pixel status bar gives a height of
                // 1848, and a width of 1080 gives 540.
                p.height = (int) ((d.getHeight() * 1.0) - result);  //高度设置为屏幕高度减去状态栏高度
                p.width = (int) (d.getWidth() * 0.50);   //宽度设置为屏幕的0.5
                dialogWindow.setAttributes(p);

                //去除系统默认背景
                dialogUtils.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogUtils.show();
            }
        });

        // vo was parsed in onCreate, so the header shows the game's own title.
        tv_title.setText(vo.getTitle());
    }


}
