package cn.com.renmezo.android.app.ui.widget;

/**
 * Wheel scrolled listener interface. OnWheelScrollListener接口实现滚轮 If the
 * wheel was scrolled by user, onScrollingStarted() method is called. After it
 * is scrolling until it stops (by animation or hands), the
 * onScrollingFinished() method is called.
 */
public interface OnWheelScrollListener
{

    /**
     * Callback method to be invoked when scrolling started. 开始滚动为program
     * 
     * @param wheel
     *            the wheel view whose state has changed. 而调用回调方法，是最初的部件
     *            轮廓图时wheel view状态已发生了变化
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended. 终端停止滚动名方法被调用。
     * 
     * @param wheel
     *            the wheel view whose state has changed. 而调用回调方法，是最初的部件
     *            轮廓图时wheel view wheel view状态已发生了变化
     */
    void onScrollingFinished(WheelView wheel);

}
