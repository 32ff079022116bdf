package cn.com.renmezo.android.app.ui.widget;

/**
 * Wheel changed listener interface. The onChanged() method is called whenever
 * current wheel positions is changed Wheel改变监听器接口
 */
public interface OnWheelChangedListener
{

    /**
     * Callback method to be invoked when current item changed 调用回调方法的标题改变最新让你的程序
     * 
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
