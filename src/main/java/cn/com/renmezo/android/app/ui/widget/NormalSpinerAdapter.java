/*
 * Spinner adapter for plain String items that only passes the context to AbstractSpinerAdapter.
 */
package cn.com.renmezo.android.app.ui.widget;

import android.content.Context;

/**
 * 详细: 适配器
 */
public class NormalSpinerAdapter extends AbstractSpinerAdapter<String>
{

    public NormalSpinerAdapter(Context context)
    {
        super(context);
    }
}
