/*
 * Static holder of the shared AsyncHttpClient and the API base URL, and every request puts the
 * base URL in front of its relative path. The cookie helpers read the client's cookie store, set
 * or remove a default Cookie header, and clear both on logout. setHttpClient must run before any
 * other call except the URL ones, since they use client directly.
 */
package cn.com.renmezo.common.AsyncHttpClient;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.protocol.ClientContext;
import cz.msebera.android.httpclient.cookie.Cookie;

/**
 * Holds the app's AsyncHttpClient (set up by AppContext with a persistent cookie store) and
 * sends the API requests to the server at the base URL. The base URL comes from the system
 * property "renmezo.api.url" (default http://localhost:8090/, this machine).
 */
@SuppressWarnings("deprecation")
public class ApiHttpClient {

	private static String baseUrl = System.getProperty("renmezo.api.url", "http://localhost:8090/");

	private static AsyncHttpClient client;

	public static void setBaseUrl(String url) {
		// A trailing slash is added when missing, so a base ending in app becomes app/ and paths
		// such as api/gift join with one separator.
		baseUrl = url.endsWith("/") ? url : url + "/";
	}

	public static String getBaseUrl() {
		return baseUrl;
	}

	public static void setHttpClient(AsyncHttpClient c) {
		client = c;
	}

	public static AsyncHttpClient getHttpClient() {
		return client;
	}

	/**
	 * Sends the cookie string ("name=value;...") with every request; empty sends none.
	 */
	public static void setCookie(String cookie) {
		if (cookie == null || cookie.length() == 0) {
			client.removeHeader("Cookie");
		} else {
			// addHeader puts the header into the client's defaults, so it is sent with every later
			// request.
			client.addHeader("Cookie", cookie);
		}
	}

	/**
	 * The cookies the server has set (kept in the client's cookie store) as "name=value;...",
	 * the form the app saves in its "cookie" property.
	 */
	public static String getCookie() {
		String cookies = "";
		CookieStore store = getCookieStore();
		if (store != null) {
			for (Cookie c : store.getCookies()) {
				// Each cookie becomes name=value followed by a semicolon, so cookies a=1 and b=2
				// give a=1;b=2;.
				cookies += c.getName() + "=" + c.getValue() + ";";
			}
		}
		return cookies;
	}

	/**
	 * Forgets the session: no Cookie header, and the cookie store emptied.
	 */
	public static void cleanCookie() {
		client.removeHeader("Cookie");
		CookieStore store = getCookieStore();
		if (store != null) {
			store.clear();
		}
	}

	private static CookieStore getCookieStore() {
		// The store is whatever is registered in the client's HttpContext, and null when none is
		// registered.
		return (CookieStore) client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
	}

	public static String getAbsoluteApiUrl(String partUrl) {
		// This is plain concatenation, so partUrl has no leading slash, or the URL gets a double
		// slash.
		return baseUrl + partUrl;
	}

	public static void get(String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(getAbsoluteApiUrl(partUrl), params, handler);
	}

	public static void post(String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(getAbsoluteApiUrl(partUrl), params, handler);
	}
}
