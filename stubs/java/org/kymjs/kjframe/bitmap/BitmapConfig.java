// Stand-in for org.kymjs.kjframe.bitmap.BitmapConfig (KJFrameForAndroid, not served by Maven):
// only the static image cache folder the app sets.
package org.kymjs.kjframe.bitmap;

public class BitmapConfig {
    public static String CACHEPATH = "KJLibrary/image";
}
