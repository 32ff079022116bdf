/*
 * Spinner adapter for CustemObject items that only passes the context to AbstractSpinerAdapter.
 */
package cn.com.renmezo.android.app.ui.widget;

import android.content.Context;

/**
 * 详细: 适配器
 */
public class CustemSpinerAdapter extends AbstractSpinerAdapter<CustemObject>
{

    public CustemSpinerAdapter(Context context)
    {
        super(context);
    }
}
