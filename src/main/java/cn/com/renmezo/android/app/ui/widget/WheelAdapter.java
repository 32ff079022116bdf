package cn.com.renmezo.android.app.ui.widget;

/**
 * Numeric Wheel adapter. 与字符床轮协调
 */
public interface WheelAdapter
{

    /**
     * Gets items count Wheel控件项个数
     * 
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index. 抽物品的文本表示。
     * 
     * @param index
     *            the item index 项指数
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * Gets maximum item length. It is used to determine the wheel width. 适配器
     * 最大限度地负责计算，需要确定轮子宽度的最大文本的
     * 
     * @return the maximum item length or -1 if no items 物品/物品最大长度或没有项
     */
    int getMaximumLength();
}
