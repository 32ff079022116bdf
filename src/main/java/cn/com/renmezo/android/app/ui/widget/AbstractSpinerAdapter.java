/*
 * Base adapter for drop-down lists that draws each item as a single line of its toString().
 * Subclasses only fix the item type, and refreshData swaps in a new list and redraws.
 */
package cn.com.renmezo.android.app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细: 下拉列表适配器, 每项显示其文字
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter
{

    private Context mContext;
    private List<T> mObjects = new ArrayList<T>();

    public AbstractSpinerAdapter(Context context)
    {
        mContext = context;
    }

    public void refreshData(List<T> objects)
    {
        // The caller's list is kept, not copied, and passing null would make getCount throw.
        mObjects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mObjects.size();
    }

    @Override
    public T getItem(int pos)
    {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos)
    {
        // Ids are plain positions, so they change whenever the list does.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // The root of simple_list_item_1 is a TextView, which is why the view itself is cast
            // below. A recycled convertView skips this inflate.
            convertView = LayoutInflater.from(mContext).inflate(
                    android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(pos).toString());
        return convertView;
    }
}
