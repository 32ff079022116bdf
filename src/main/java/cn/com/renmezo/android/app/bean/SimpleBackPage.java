/*
 * Maps each navigable fragment class to an integer code and an action-bar title string resource,
 * so a page can be passed around as an int and looked up again. getPageByValue scans every
 * constant in declaration order and returns the first one whose value matches, or null when none
 * does. All three fields can be changed through setters, and because each enum constant is a
 * single shared instance, any change is seen by every user for the rest of the process.
 */
package cn.com.renmezo.android.app.bean;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.fragment.ApkDownLoadFragment;
import cn.com.renmezo.android.app.ui.fragment.GameDetaiDetailFragment;
import cn.com.renmezo.android.app.ui.fragment.GameDetailFragment;
import cn.com.renmezo.android.app.ui.fragment.GameFragment;
import cn.com.renmezo.android.app.ui.fragment.GameTypeListFragment;
import cn.com.renmezo.android.app.ui.fragment.GiftDetailFragment;
import cn.com.renmezo.android.app.ui.fragment.GiftFragment;
import cn.com.renmezo.android.app.ui.fragment.MsgDetailFragment;
import cn.com.renmezo.android.app.ui.fragment.MyGiftListFragment;
import cn.com.renmezo.android.app.ui.fragment.MyInfoChangeFragment;
import cn.com.renmezo.android.app.ui.fragment.MyInfoDetailFragment;
import cn.com.renmezo.android.app.ui.fragment.MyMsgListFragment;
import cn.com.renmezo.android.app.ui.fragment.NewsDetailFragment;
import cn.com.renmezo.android.app.ui.fragment.NewsFragment;
import cn.com.renmezo.android.app.ui.fragment.PersonalRegisterFragment;
import cn.com.renmezo.android.app.ui.fragment.PwdChangeFragment;
import cn.com.renmezo.android.app.ui.fragment.ResetPwdFragment;
import cn.com.renmezo.android.app.ui.fragment.SearchFragment;
import cn.com.renmezo.android.app.ui.fragment.ServerFragment;
import cn.com.renmezo.android.app.ui.fragment.SettingsFragment;
import cn.com.renmezo.android.app.ui.fragment.UserCenterFragment;
import cn.com.renmezo.android.app.ui.fragment.VideoDetailFragment;

/**
 * Codes are not consecutive: 9 is skipped and DOWNLOAD uses 100, so a code must never be derived
 * from ordinal().
 */
public enum SimpleBackPage {//界面枚举  在需要跳转的fragment加入此枚举
	SETTING(1, R.string.actionbar_title_setting, SettingsFragment.class),//设置
	USER_CENTER(2, R.string.actionbar_title_user_center, UserCenterFragment.class),//用户中心
	MY_INFORMATION_DETAIL(3, R.string.actionbar_title_my_information, MyInfoDetailFragment.class),//我的资料
	MY_INFORMATION_CHANGE(4, R.string.actionbar_title_info_change, MyInfoChangeFragment.class),//修改资料
	GAMETYPELIST(5, R.string.actionbar_title_game_list, GameTypeListFragment.class),
	REGISTER(6, R.string.rigister, PersonalRegisterFragment.class),//注册
	RESETPWD(7, R.string.reset_pwd, ResetPwdFragment.class),//重置密码
	PWDCHANGE(8, R.string.actionbar_title_pwd_change, PwdChangeFragment.class),//修改密码
	NEWSDETAIL(10, R.string.actionbar_title_detailed_info, NewsDetailFragment.class),//新闻详情
	SEARCH(11, R.string.actionbar_title_search, SearchFragment.class),//搜索
	/**
	 * Several pages share the detailed-info title, so the title alone cannot identify a page.
	 */
	GAMEDETAILDETAIL(12, R.string.actionbar_title_detailed_info, GameDetaiDetailFragment.class),//游戏详情
	GAMEDETAIL(13, R.string.actionbar_title_detailed_info , GameDetailFragment.class),//游戏详情
	GAMES(14, R.string.actionbar_games, GameFragment.class),//游戏
	GIFT(15, R.string.actionbar_gifts, GiftFragment.class),//礼包
	NEWS(16, R.string.actionbar_news, NewsFragment.class),//新闻
	GIFTDETAIL(17, R.string.actionbar_gift_detail, GiftDetailFragment.class),//礼包详情
	SERVER(18, R.string.actionbar_servers, ServerFragment.class),
	VIDEODETAIL(19, R.string.actionbar_title_detailed_info, VideoDetailFragment.class),//视频详情
	MYGIFT(20, R.string.actionbar_title_my_gifts, MyGiftListFragment.class),//我的礼包
	MYMSG(21,R.string.actionbar_title_mes,MyMsgListFragment.class),//我的消息
	MSGDETAIL(22,R.string.actionbar_title_mes,MsgDetailFragment.class),//消息详情
	/** the download page */
	DOWNLOAD(100,  R.string.actionbar_title_detailed_info, ApkDownLoadFragment.class);//下载

	/**
	 * The arguments are, in order, the lookup code, the string resource id for the title, and the
	 * fragment class for the page.
	 */
	private SimpleBackPage(int value, int title, Class<?> clz) {
		this.value = value;
		this.title = title;
		this.clz = clz;
	}

	private int value;
	private int title;
	private Class<?> clz;

	public int getTitle() {
		return title;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public Class<?> getClz() {
		return clz;
	}

	public void setClz(Class<?> clz) {
		this.clz = clz;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Changing a code at runtime changes what getPageByValue finds, and if two constants end up
	 * with the same code, the one declared first wins.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Example: getPageByValue(13) walks from SETTING through GAMEDETAILDETAIL and stops at
	 * GAMEDETAIL, while getPageByValue(9) matches nothing and returns null, so callers must check
	 * the result.
	 */
	public static SimpleBackPage getPageByValue(int val) {
		for (SimpleBackPage page : values()) {
			if (page.getValue() == val)
				return page;
		}
		return null;
	}

}
