/*
 * An Application subclass that keeps itself as a static singleton, sets up the shared async HTTP
 * client with a persistent cookie store, restores login state, and installs the default uncaught
 * exception handler. Login data is kept as "user.*" keys in AppConfig: saveUserInfo writes them,
 * getLoginUser reads them back, and cleanLoginInfo removes them. The login and loginUid fields
 * mirror those keys in memory. Static helpers keep drafts and switches in preferences. Draft keys
 * end with the current loginUid, so onCreate must have run before any of these helpers is called.
 */
package cn.com.renmezo.android.app.application;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.renmezo.android.app.base.BaseApplication;
import cn.com.renmezo.android.app.bean.Constants;
import cn.com.renmezo.android.app.cache.DataCleanManager;
import cn.com.renmezo.android.app.utils.MethodsCompat;
import cn.com.renmezo.android.app.utils.StringUtils;
import cn.com.renmezo.common.AsyncHttpClient.ApiHttpClient;
import cn.com.renmezo.vo.system.UserVo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import java.util.Properties;
import java.util.UUID;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapConfig;

@SuppressWarnings("deprecation")
public class AppContext extends BaseApplication
{
	/**
	 * Set only in onCreate and null before that; getInstance and the static draft helpers all read
	 * it.
	 */
	private static AppContext instance;
	
	/**
	 * Cached in memory and not re-read from properties; it changes only through initLogin,
	 * saveUserInfo, cleanLoginInfo and Logout.
	 */
	private boolean login;
	
	private String loginUid;
	
	/**
	 * 页面大小
	 */
	public static final int PAGE_SIZE = 20;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before init, because init passes getInstance() to PersistentCookieStore and
		// would pass null if the order were swapped.
		instance = this;
		init();
		// Restores login from stored properties, so isLogin and getLoginUid are valid before any
		// screen asks for them.
		initLogin();
		
		// Installed last, so an exception thrown inside init or initLogin does not go through this
		// handler.
		Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler(this));
	}
	
	
	private void init()
	{
		AsyncHttpClient client = new AsyncHttpClient();
		PersistentCookieStore cookieStore = new PersistentCookieStore(getInstance());
		client.setCookieStore(cookieStore);
		ApiHttpClient.setHttpClient(client);
		ApiHttpClient.setCookie(ApiHttpClient.getCookie());
		
		// 设置bitmap缓存目录 , kjframe设置了默认的缓存根目录，
		// 只需要设置子目录
		BitmapConfig.CACHEPATH = "OSChina/imagecache"; 
	}
	
	/**
	 * 初始化登录信息
	 */
	private void initLogin()
	{
		UserVo user = getLoginUser();
		// An id of 0 counts as no user. For example, a stored "user.ad_id" of "0" yields a UserVo
		// with id 0, which leads to cleanLoginInfo wiping the leftover keys.
		if(user != null && user.getAd_id() != 0){
			this.login = true;
			this.loginUid = user.getAd_id()+"";
		} else {
			this.cleanLoginInfo();
		}
	}
	
	/**
	 * 获得当前app运行的AppContext
	 * 
	 * @return
	 */
	public static AppContext getInstance() {
		return instance;
	}
	
	/**
	 * 判断当前版本是否兼容目标版本的方法
	 * 
	 * @param VersionCode
	 * @return
	 */
	public static boolean isMethodsCompat(int VersionCode) {
		// For example, SDK_INT 8 checked against VERSION_CODES.FROYO (8) gives true, and SDK_INT 7
		// gives false.
		int currentVersion = android.os.Build.VERSION.SDK_INT;
		return currentVersion >= VersionCode;
	}
	
	public boolean containsProperty(String key) {
		Properties props = getProperties();
		return props.containsKey(key);
	}
	
	/**
	 * 存软件配置
	 * 
	 * @param ps
	 */
	public void setProperties(Properties ps) {
		AppConfig.getAppConfig(this).set(ps);
	}
	
	/**
	 * 获取软件配置
	 * 
	 * @return
	 */
	public Properties getProperties() {
		return AppConfig.getAppConfig(this).get();
	}
	
	public void setProperty(String key, String value) {
		AppConfig.getAppConfig(this).set(key, value);
	}
	
	public String getProperty(String key) {
		return AppConfig.getAppConfig(this).get(key);
	}
	
	public void removeProperty(String... key) {
		AppConfig.getAppConfig(this).remove(key);
	}
	
	/**
	 * 获取App唯一标识
	 * 
	 * @return
	 */
	public String getAppId() {
		// The UUID is generated lazily on first call and persisted, so later calls return the same
		// value. Neither clearAppCache nor cleanLoginInfo removes this key.
		String uniqueID = getProperty("APP_UNIQUEID");
		if (StringUtils.isEmpty(uniqueID)) {
			uniqueID = UUID.randomUUID().toString();
			setProperty("APP_UNIQUEID", uniqueID);
		}
		return uniqueID;
	}

	/**
	 * 获取App安装包信息
	 * 
	 * @return
	 */
	public PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// On NameNotFoundException this returns an empty PackageInfo instead of null, so callers
		// get default fields such as versionCode 0.
		if (info == null) {
			info = new PackageInfo();
		}
		return info;
	}
	
	public void saveUserInfo(final UserVo user) {
		// loginUid is taken from ad_id even when it is 0, while the "user.ad_id" key itself is
		// written only for a non-zero id.
		this.loginUid = user.getAd_id()+"";
		this.login = true;
		// An anonymous Properties subclass fills itself in its initializer, so the unqualified
		// setProperty calls inside it go to Properties.setProperty, not AppContext's. The whole
		// batch is then handed to AppConfig in one set call.
		setProperties(new Properties() {
			{
				// Each null or zero field is left out of the batch. Without the null checks,
				// Properties.setProperty would throw NullPointerException, because Properties
				// rejects null values.
				if(user.getAd_id() != 0)
					setProperty("user.ad_id", String.valueOf(user.getAd_id()));
				if(user.getAd_username() != null)
					setProperty("user.ad_username", user.getAd_username());
				if(user.getAd_pwd() != null)
					setProperty("user.ad_pwd", user.getAd_pwd());
				if(user.getAd_name() != null)
					setProperty("user.ad_name", user.getAd_name());
				if(user.getAd_tel() != null)
					setProperty("user.ad_tel", user.getAd_tel());
				if(user.getAd_email() != null)
					setProperty("user.ad_email", user.getAd_email());
				if(user.getAd_group() != null)
					setProperty("user.ad_group", user.getAd_group());
				if(user.getAd_num() != null)
					setProperty("user.ad_num", user.getAd_num());
				if(user.getAd_time() != null)
					setProperty("user.ad_time", user.getAd_time());
				if(user.getAd_nicheng() != null)
					setProperty("user.ad_nicheng", user.getAd_nicheng());
				if(user.getAd_paas() != null)
					setProperty("user.ad_paas", user.getAd_paas());
				if(user.getAd_paaurl() != null)
					setProperty("user.ad_paaurl", user.getAd_paaurl());
				if(user.getAd_zuoji() != null)
					setProperty("user.ad_zuoji", user.getAd_zuoji());
				if(user.getAd_shengri() != null)
					setProperty("user.ad_shengri", user.getAd_shengri());
				if(user.getAd_touxiang() != null)
					setProperty("user.ad_touxiang", user.getAd_touxiang());
				if(user.getAd_addrest() != null)
					setProperty("user.ad_addrest", user.getAd_addrest());
				if(user.getAd_about() != null)
					setProperty("user.ad_about", user.getAd_about());
				if(user.getAd_state() != 0)
					setProperty("user.ad_state", String.valueOf(user.getAd_state()));
				if(user.getAd_ident() != 0)
					setProperty("user.ad_ident", String.valueOf(user.getAd_ident()));
				if(0.0 != user.getAd_timecuo())
					setProperty("user.ad_timecuo", String.valueOf(user.getAd_timecuo()));
				if(user.getAd_setcord() != 0)
					setProperty("user.ad_setcord", String.valueOf(user.getAd_setcord()));
				if(user.getAd_telset() != 0)
					setProperty("user.ad_telset", String.valueOf(user.getAd_telset()));
				if(user.getAd_emailset() != 0)
					setProperty("user.ad_emailset", String.valueOf(user.getAd_emailset()));
				// Only 0 or 1 is written. getLoginUser passes 1 as the toInt fallback for this
				// key, so a value of 2 is not stored here and is read back through that fallback.
				if(1==user.getAd_xingbie() || user.getAd_xingbie() == 0)
					setProperty("user.ad_xingbie", String.valueOf(user.getAd_xingbie()));
				if(user.getAd_age() != 0)
					setProperty("user.ad_age", String.valueOf(user.getAd_age()));
				if(user.getAd_errsum() != 0)
					setProperty("user.ad_errsum", String.valueOf(user.getAd_errsum()));
				// Written on every save, unlike the other fields, which are conditional.
				setProperty("user.isRememberMe", String.valueOf(user.isRememberMe()));
			}
		});
		// engineerid is handled outside the batch: a null value removes the stored key rather than
		// leaving the previous user's id behind.
		if(user.getEngineerid()==null){
			removeProperty("user.engineerid");
		}else{
			setProperty("user.engineerid", user.getEngineerid());
		}
		
	}
	
	/**
	 * 更新用户信息
	 * 
	 * @param user
	 */
	public void updateUserInfo(final UserVo user) {
		// Writes keys (user.name, user.portrait, and so on) that getLoginUser does not read. A
		// null name or portrait makes Properties.setProperty throw NullPointerException, since no
		// null checks are made here.
		setProperties(new Properties() {
			{
				setProperty("user.name", user.getName());
				setProperty("user.portrait", user.getPortrait());
				setProperty("user.score", String.valueOf(user.getScore()));
				setProperty("user.followers", String.valueOf(user.getFollowers()));
				setProperty("user.relation", String.valueOf(user.getRelation()));
				setProperty("user.fans", String.valueOf(user.getFans()));
			}
		});
	}
	
	/**
	 * 获得登录用户的信息
	 * 
	 * @return
	 */
	public UserVo getLoginUser() {
		UserVo user = null;
		// A non-empty "user.ad_id" is the sole test for whether a user exists. Fields that are
		// absent come back as null strings or as the numeric fallbacks passed to toInt.
		String id = getProperty("user.ad_id");
		if(id!=null&&!id.equals("")){
			user = new UserVo();
			user.setAd_id(StringUtils.toInt(getProperty("user.ad_id"), 0));
			user.setAd_username(getProperty("user.ad_username"));
			user.setAd_pwd(getProperty("user.ad_pwd"));
			user.setAd_name(getProperty("user.ad_name"));
			user.setAd_tel(getProperty("user.ad_tel"));
			user.setAd_email(getProperty("user.ad_email"));
			user.setAd_group(getProperty("user.ad_group"));
			user.setAd_num(getProperty("user.ad_num"));
			user.setAd_time(getProperty("user.ad_time"));
			user.setAd_nicheng(getProperty("user.ad_nicheng"));
			user.setAd_paas(getProperty("user.ad_paas"));
			user.setAd_paaurl(getProperty("user.ad_paaurl"));
			user.setAd_zuoji(getProperty("user.ad_zuoji"));
			user.setAd_shengri(getProperty("user.ad_shengri"));
			user.setAd_touxiang(getProperty("user.ad_touxiang"));
			user.setAd_addrest(getProperty("user.ad_addrest"));
			user.setAd_about(getProperty("user.ad_about"));
			user.setAd_state(StringUtils.toInt(getProperty("user.ad_state"), 0));
			user.setAd_ident(StringUtils.toInt(getProperty("user.ad_ident"), 0));
			user.setAd_timecuo(StringUtils.toInt(getProperty("user.ad_timecuo"), 0));
			user.setAd_setcord(StringUtils.toInt(getProperty("user.ad_setcord"), 0));
			user.setAd_telset(StringUtils.toInt(getProperty("user.ad_telset"), 0));
			user.setAd_emailset(StringUtils.toInt(getProperty("user.ad_emailset"), 0));
			user.setAd_xingbie(StringUtils.toInt(getProperty("user.ad_xingbie"), 1));
			user.setAd_age(StringUtils.toInt(getProperty("user.ad_age"), 0));
			user.setAd_errsum(StringUtils.toInt(getProperty("user.ad_errsum"), 0));
			user.setIsRememberMe(StringUtils.toBool(getProperty("user.isRememberMe")));
		}
		return user;
	}
	
	/**
	 * 清除登录信息
	 */
	public void cleanLoginInfo() {
		// Resets the in-memory state before removing keys. "user.ad_username" and
		// "user.engineerid" are not in this list and stay stored.
		this.loginUid = "";
		this.login = false;
		removeProperty("user.ad_id","user.ad_pwd","user.ad_tel","user.ad_email","user.ad_group","user.ad_num",
				"user.ad_time","user.ad_nicheng","user.ad_paas","user.ad_paaurl","user.ad_zuoji",
				"user.ad_shengri","user.ad_touxiang","user.ad_addrest","user.ad_about","user.ad_state",
				"user.ad_ident","user.ad_timecuo","user.ad_setcord","user.ad_telset","user.ad_emailset",
				"user.ad_xingbie","user.ad_age","user.ad_errsum","user.isRememberMe");
	}
	
	/**
	 * 获取登录用户id
	 * 
	 * @return
	 */
	public String getLoginUid() {
		return this.loginUid;
	}
	
	public boolean isLogin() {
		return login;
	}
	
	/**
	 * 用户注销
	 */
	public void Logout() {
		// Clears the login keys, the client cookies and the "cookie" property. The broadcast is
		// sent last, so receivers see a logged-out state.
		cleanLoginInfo();
		ApiHttpClient.cleanCookie();
		this.cleanCookie();
		this.login = false;
		this.loginUid = "";
		Intent intent = new Intent(Constants.INTENT_ACTION_LOGOUT);
		sendBroadcast(intent);
	}
	
	public void cleanCookie() {
		// Removes only the stored "cookie" property; ApiHttpClient.cleanCookie is a separate call
		// made by Logout.
		removeProperty("cookie");
	}
	
	
	/**
	 * 清除app缓存
	 */ 
	public void clearAppCache() {
		// Clears the databases, internal cache, external cache (API 8 and up), "temp"-prefixed
		// properties and the KJBitmap cache, in that order.
		DataCleanManager.cleanDatabases(this);
		//清除数据缓存
		DataCleanManager.cleanInternalCache(this);
		// 2.2版本才有将应用的数据缓存转移到sd卡的功能
		if (isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
			DataCleanManager.cleanCustomCache(MethodsCompat
					.getExternalCacheDir(this));
		}
		// 清除编辑器保存的临时内容
		Properties props = getProperties();
		// Only keys that start with "temp", such as "temp_note", are removed; login and app-id
		// keys are kept.
		for (Object key : props.keySet()) {
			String _key = key.toString();
			if (_key.startsWith("temp"))
				removeProperty(_key);
		}

		new KJBitmap().cleanCache();

	}

	/**
	 * Stored under "KEY_LOAD_IMAGE" through the set helper inherited from BaseApplication.
	 */
	public static void setLoadImage(boolean flag) {
		set("KEY_LOAD_IMAGE", flag);
	}

	/**
	 * 获得草稿
	 * 
	 * @return
	 */
	public static String getTweetDraft() {
		// The key is the prefix plus loginUid. For example, loginUid "42" gives
		// "KEY_TWEET_DRAFT42", and a logged-out "" gives "KEY_TWEET_DRAFT". An absent draft yields
		// "".
		return getPreferences().getString("KEY_TWEET_DRAFT"
				+ getInstance().getLoginUid(), "");
	}

	/**
	 * 设置草稿
	 * 
	 * @param draft
	 */
	public static void setTweetDraft(String draft) {
		set("KEY_TWEET_DRAFT" + getInstance().getLoginUid(), draft);
	}

	/**
	 * 获得草稿
	 * 
	 * @return
	 */
	public static String getNoteDraft() {
		// Keyed per user in the same way as the tweet draft, so each account and the logged-out
		// state keep separate note drafts.
		return getPreferences().getString(
				"KEY_NOTE_DRAFT" + getInstance().getLoginUid(), "");
	}

	/**
	 * 设置草稿
	 * 
	 * @param draft
	 */
	public static void setNoteDraft(String draft) {
		set("KEY_NOTE_DRAFT" + getInstance().getLoginUid(), draft);
	}
	
	/**
	 * 是否第一次启动
	 * 
	 * @return
	 */
	public static boolean isFristStart() {
		// Reports true until setFristStart(false) has been stored.
		return getPreferences().getBoolean("KEY_FRIST_START", true);
	}

	/**
	 * 是否第一次启动
	 * 
	 * @param frist
	 */
	public static void setFristStart(boolean frist) {
		set("KEY_FRIST_START", frist);
	}


	/**
	 * 是否已经开启夜间模式
	 * 
	 * @return
	 */
	public static boolean getNightModeSwitch() {
		// Reports false until setNightModeSwitch(true) has been stored.
		return getPreferences().getBoolean(
				"NIGHT_MODE_SWITCH", false);
	}

	/**
	 * 保存夜间模式设置
	 * 
	 * @param on
	 */
	public static void setNightModeSwitch(boolean on) {
		set("NIGHT_MODE_SWITCH", on);
	}
}
