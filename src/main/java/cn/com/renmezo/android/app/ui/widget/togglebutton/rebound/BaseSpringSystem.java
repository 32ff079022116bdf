/*
 * Hands its SpringLooper straight to rebound's BaseSpringSystem constructor, and the rebound base
 * class does all the spring stepping.
 */
package cn.com.renmezo.android.app.ui.widget.togglebutton.rebound;

/**
 * Rebound's spring system under this package's name, run by a SpringLooper of this package.
 */
public class BaseSpringSystem extends com.facebook.rebound.BaseSpringSystem {

  public BaseSpringSystem(SpringLooper springLooper) {
    super(springLooper);
  }
}
