package cn.com.renmezo.android.app.ui.adapter;

import android.widget.BaseAdapter;

/**
 * CustomListView的适配器。
 */
public abstract class CustomAdapter extends BaseAdapter {
}
