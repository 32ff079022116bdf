package cn.com.renmezo.android.app.ui.widget.togglebutton.rebound;

/**
 * The spring that SpringListener is told about.
 */
public class Spring {
}
