/*
 * A plain View with only the code constructor, which draws nothing of its own here.
 */
package cn.com.renmezo.android.app.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * The wheel that OnWheelChangedListener and OnWheelScrollListener report on.
 */
public class WheelView extends View
{

    public WheelView(Context context)
    {
        super(context);
    }
}
