package cn.com.renmezo.android.app.ui.widget.togglebutton.rebound;

/**
 * Drives a spring system's loop; rebound's looper under this package's name.
 */
public abstract class SpringLooper extends com.facebook.rebound.SpringLooper {
}
