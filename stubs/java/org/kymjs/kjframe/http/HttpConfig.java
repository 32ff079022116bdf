// Stand-in for org.kymjs.kjframe.http.HttpConfig (KJFrameForAndroid, not served by Maven):
// only the static session cookie the app sets after login.
package org.kymjs.kjframe.http;

public class HttpConfig {
    public static String sCookie;
}
