/*
 * Holds intent action strings that identify broadcasts for logout, notices, user changes and the
 * four download states.
 */
package cn.com.renmezo.android.app.bean;

public class Constants {

	/**
	 * These first three actions use a different package prefix from the download actions below, so
	 * senders and receivers must use these exact strings.
	 */
	public static final String INTENT_ACTION_LOGOUT = "cn.com.simall.action.LOGOUT";
	public static final String INTENT_ACTION_NOTICE = "cn.com.simall.action.APPWIDGET_UPDATE";
	public static final String INTENT_ACTION_USER_CHANGE = "cn.com.simall.action.USER_CHANGE";

	/**
	 * 广播过滤名称
	 * */
	public final static String DOWNLOAD_UPDATE = "cn.com.renmezo.action.DOWNLOAD_UPDATE"; // 下载更新
	public final static String DOWNLOAD_PAUSE = "cn.com.renmezo.action.DOWNLOAD_PAUSE"; // 下载暂停
	public final static String DOWNLOAD_SUCCESS = "cn.com.renmezo.action.DOWNLOAD_SUCCESS"; // 下载成功
	public final static String DOWNLOAD_FAIL = "cn.com.renmezo.action.DOWNLOAD_FAIL"; // 下载失败
}
