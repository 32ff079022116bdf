/*
 * Static request builders for every server endpoint. Each method puts its arguments into
 * RequestParams and passes them to ApiHttpClient.get or post with a relative path, and the answer
 * goes to the caller's handler. Paged lists start from page, and single-record lookups start from
 * one. The register and password-reset flows span several calls and rely on the session cookie
 * that the shared client carries between them.
 */
package cn.com.renmezo.common.AsyncHttpClient;

import cn.com.renmezo.android.app.base.QryParamVo;
import cn.com.renmezo.vo.system.UserVo;
import cn.com.renmezo.vo.vo.GameQryParamVo;
import cn.com.renmezo.vo.vo.GiftQryParamVo;
import cn.com.renmezo.vo.vo.MyGiftQryParamVo;
import cn.com.renmezo.vo.vo.MyMessageQryParamVo;
import cn.com.renmezo.vo.vo.NewsQryParamVo;
import cn.com.renmezo.vo.vo.SearchQryParamVo;
import cn.com.renmezo.vo.vo.ServerQryParamVo;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The app's API calls. Each answers a ResultData JSON (getImgCode a PNG); the calls about the
 * user go with the session cookie that login and the register/reset steps set.
 */
public class SimallApi {

	/**
	 * Paging base for list calls: the page number and page size come from the query object, and
	 * each caller then adds its own filters.
	 */
	private static RequestParams page(QryParamVo vo) {
		RequestParams params = new RequestParams();
		params.put("page", vo.getPage());
		params.put("pagesum", vo.getPagesum());
		return params;
	}

	/**
	 * A fresh parameter set with one key, used for id lookups and as the start of calls with more
	 * fields.
	 */
	private static RequestParams one(String key, String value) {
		RequestParams params = new RequestParams();
		params.put(key, value);
		return params;
	}

	public static void login(String username, String pwd, AsyncHttpResponseHandler handler) {
		RequestParams params = one("username", username);
		params.put("pwd", pwd);
		// Sent as a POST, so the credentials go in the request body, and the session cookie the
		// server sets lands in the shared client's store.
		ApiHttpClient.post("api/login", params, handler);
	}

	/** object: 1 new, 2 hot; sort: 1 hottest, 2 newest, 3 ranking; typename: game type num */
	public static void getGames(GameQryParamVo vo, AsyncHttpResponseHandler handler) {
		RequestParams params = page(vo);
		params.put("object", vo.getObject());
		params.put("sort", vo.getSort());
		params.put("typename", vo.getTypename());
		// Sent as a GET, so all the filters go in the query string.
		ApiHttpClient.get("api/games", params, handler);
	}

	/** games whose title holds the keyword in action */
	public static void searchGame(SearchQryParamVo vo, AsyncHttpResponseHandler handler) {
		RequestParams params = page(vo);
		// action carries the keyword, and cszval is sent alongside it as given.
		params.put("action", vo.getAction());
		params.put("cszval", vo.getCszval());
		ApiHttpClient.get("api/games/search", params, handler);
	}

	public static void getGameTypeList(AsyncHttpResponseHandler handler) {
		// null params send the request with no query string.
		ApiHttpClient.get("api/gametypes", null, handler);
	}

	public static void getGameById(String id, AsyncHttpResponseHandler handler) {
		ApiHttpClient.get("api/game", one("id", id), handler);
	}

	/** news of a game (gamnum) and/or of a typename (NEWS, ACTIVITY, GONGLUE), newest first */
	public static void getGameAboutNewses(NewsQryParamVo vo, AsyncHttpResponseHandler handler) {
		RequestParams params = page(vo);
		// The key here is gamnum, while the gift calls use gmnum.
		params.put("gamnum", vo.getGamnum());
		params.put("typename", vo.getTypename());
		params.put("object", vo.getObject());
		ApiHttpClient.get("api/news", params, handler);
	}

	public static void getNewsById(String id, AsyncHttpResponseHandler handler) {
		ApiHttpClient.get("api/news/detail", one("id", id), handler);
	}

	public static void getVideos(QryParamVo vo, AsyncHttpResponseHandler handler) {
		ApiHttpClient.get("api/videos", page(vo), handler);
	}

	public static void getVideoById(String id, AsyncHttpResponseHandler handler) {
		ApiHttpClient.get("api/video", one("id", id), handler);
	}

	/** gifts of a game by gmnum */
	public static void getGameAboutGifts(GiftQryParamVo vo, AsyncHttpResponseHandler handler) {
		// Same endpoint and parameters as getGifts, and the game filter is whatever gmnum the
		// query holds.
		getGifts(vo, handler);
	}

	/** gifts by object (1 featured), typename and/or gmnum */
	public static void getGifts(GiftQryParamVo vo, AsyncHttpResponseHandler handler) {
		RequestParams params = page(vo);
		params.put("gmnum", vo.getGmnum());
		params.put("object", vo.getObject());
		params.put("typename", vo.getTypename());
		ApiHttpClient.get("api/gifts", params, handler);
	}

	public static void getGiftById(String id, AsyncHttpResponseHandler handler) {
		ApiHttpClient.get("api/gift", one("id", id), handler);
	}

	/** the logged-in user takes one code of the gift; answers a MyGiftVo with the code */
	public static void takeGift(String giftId, AsyncHttpResponseHandler handler) {
		// Only the gift id is sent, and the user is known from the session cookie, which is why
		// GiftDetailFragment checks the login first.
		ApiHttpClient.post("api/gift/take", one("id", giftId), handler);
	}

	public static void getMyGift(MyGiftQryParamVo vo, AsyncHttpResponseHandler handler) {
		// Only paging is sent, and the session decides whose gifts come back.
		ApiHttpClient.get("api/mygifts", page(vo), handler);
	}

	/** setsta: 1 new servers, 2 new tests; patval, type, times narrow the list */
	public static void getServers(ServerQryParamVo vo, AsyncHttpResponseHandler handler) {
		RequestParams params = page(vo);
		params.put("setsta", vo.getSetsta());
		params.put("patval", vo.getPatval());
		params.put("type", vo.getType());
		params.put("times", vo.getTimes());
		ApiHttpClient.get("api/servers", params, handler);
	}

	public static void getMyMsg(MyMessageQryParamVo vo, AsyncHttpResponseHandler handler) {
		ApiHttpClient.get("api/mymsgs", page(vo), handler);
	}

	public static void getMsgById(String id, AsyncHttpResponseHandler handler) {
		ApiHttpClient.get("api/msg", one("id", id), handler);
	}

	public static void getMyInformation(String uid, AsyncHttpResponseHandler handler) {
		// Here the user is named by uid rather than by the session.
		ApiHttpClient.get("api/user/info", one("uid", uid), handler);
	}

	public static void modifyUserInfo(UserVo user, AsyncHttpResponseHandler handler) {
		// Eight profile fields go in one POST, and the password is changed separately through
		// changePwd.
		RequestParams params = new RequestParams();
		params.put("ad_nicheng", user.getAd_nicheng());
		params.put("ad_name", user.getAd_name());
		params.put("ad_tel", user.getAd_tel());
		params.put("ad_email", user.getAd_email());
		params.put("ad_age", user.getAd_age());
		params.put("ad_xingbie", user.getAd_xingbie());
		params.put("ad_addrest", user.getAd_addrest());
		params.put("ad_about", user.getAd_about());
		ApiHttpClient.post("api/user/modify", params, handler);
	}

	/** a PNG of a new picture code, kept in the session */
	public static void getImgCode(AsyncHttpResponseHandler handler) {
		// The answer is image bytes, not JSON, so its handler must not parse it as ResultData.
		ApiHttpClient.get("api/imgcode", null, handler);
	}

	/** register step: succeeds when the picture code is right and the phone is not yet taken */
	public static void isUserExist(String phone, String imgCode, AsyncHttpResponseHandler handler) {
		// The picture code checked here is the one from the last getImgCode in this session, so
		// both calls must go through the same client and cookie.
		RequestParams params = one("phone", phone);
		params.put("imgcode", imgCode);
		ApiHttpClient.post("api/user/check", params, handler);
	}

	/** reset step: succeeds when a user has this phone */
	public static void isUserExist(String phone, AsyncHttpResponseHandler handler) {
		// Overload without a picture code, posted to a different endpoint for the reset flow.
		ApiHttpClient.post("api/user/exist", one("phone", phone), handler);
	}

	/** SMS code for registering this phone */
	public static void sendSmsCode(String phone, AsyncHttpResponseHandler handler) {
		// The register calls run getImgCode, isUserExist with the picture code, this,
		// telcodeConfirm and personRegist, all in one session.
		ApiHttpClient.post("api/sms/register", one("phone", phone), handler);
	}

	/** SMS code for resetting the password of this phone's user */
	public static void sendSms(String phone, AsyncHttpResponseHandler handler) {
		// The reset calls run the one-argument isUserExist, this, telcodeConfirm and resetPwd, all
		// in one session.
		ApiHttpClient.post("api/sms/reset", one("phone", phone), handler);
	}

	public static void telcodeConfirm(String code, AsyncHttpResponseHandler handler) {
		// Confirms the SMS code in both flows, so that personRegist or resetPwd can then act on
		// the confirmed phone.
		ApiHttpClient.post("api/sms/confirm", one("code", code), handler);
	}

	/** registers the phone confirmed in this session and logs the new user in */
	public static void personRegist(String name, String pwd, String phone, AsyncHttpResponseHandler handler) {
		RequestParams params = one("name", name);
		params.put("pwd", pwd);
		params.put("phone", phone);
		ApiHttpClient.post("api/register", params, handler);
	}

	/** new password for the phone confirmed in this session */
	public static void resetPwd(String pwd, AsyncHttpResponseHandler handler) {
		// Only the new password is sent, and the session's confirmed phone decides which account
		// changes.
		ApiHttpClient.post("api/pwd/reset", one("pwd", pwd), handler);
	}

	/** new password for the logged-in user */
	public static void changePwd(String pwd, AsyncHttpResponseHandler handler) {
		// Only the password is sent here too, and the logged-in session chooses the account.
		ApiHttpClient.post("api/pwd/change", one("pwd", pwd), handler);
	}

	public static void fetchUpdate(AsyncHttpResponseHandler handler) {
		// Sent as a bare GET, and the handler passed in reads the version answer.
		ApiHttpClient.get("api/version", null, handler);
	}
}
