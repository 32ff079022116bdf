/*
 * Wraps one string, data, which toString returns as display text.
 */
package cn.com.renmezo.android.app.ui.widget;

/**
 * 详细: 自定义类
 */
public class CustemObject
{

    public String data = "";

    @Override
    public String toString()
    {
        return data;
    }
}
