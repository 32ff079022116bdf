/*
 * Shows GameVo titles as plain text rows, each drawn in one of six colors picked at random, and
 * hands a tapped row's item and position to the registered Opearatelistener. getCount follows the
 * list given to the constructor. setOpearatelistener must be called before any row is tapped,
 * since the click handler calls the listener directly.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.renmezo.R;
import cn.com.renmezo.vo.vo.GameVo;

import java.util.List;

public class MyLineChangeAdapter extends CustomAdapter{
	private LayoutInflater inflater; // 视图容器
	private List<GameVo> list;
	private Context con;
	private int[] colors={R.color.black,R.color.orange,R.color.red,R.color.blue,R.color.gold,R.color.navy};
	 private MyLineChangeAdapter.Opearatelistener opearatelistener;

	    public void setOpearatelistener(MyLineChangeAdapter.Opearatelistener opearatelistener) {
	        this.opearatelistener = opearatelistener;
	    }
	public MyLineChangeAdapter(Context context,List<GameVo> listitem) {
		this.con = context;
		this.list=listitem;
		inflater=LayoutInflater.from(con);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the GameVo; callers needing the item get it through the
		// listener.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyLineChangeAdapter.ViewHolder holder;
		 // Rows are recycled on convertView alone: a new row gets its holder stored in the tag,
		 // and a reused one reads the holder back.
		 if (convertView == null) {
			 holder = new MyLineChangeAdapter.ViewHolder();
	            convertView = inflater.inflate(R.layout.list_cell_plain_text,
	                    null);
	            holder.tv = (TextView) convertView.findViewById(R.id.adapter_text);

	            //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag  
	            convertView.setTag(holder);
	            }else  {
	                holder = (MyLineChangeAdapter.ViewHolder) convertView.getTag();
	            }
		 final  GameVo temp=list.get(position);

			 holder.tv.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 opearatelistener.detail(temp, position);
				 }
			 });
		// Math.random() is below 1, so num is 0 to 5 and indexes the six colors. A new color is
		// drawn on every bind, so a row can change color when it is scrolled back into view.
		int num=(int)(Math.random() * 6);
		holder.tv.setTextColor(con.getResources().getColor(colors[num]));
		holder.tv.setText(temp.getTitle());
		return convertView;
	}
	public class ViewHolder {
        public TextView tv;


    }

	  public interface Opearatelistener {
	        String detail(GameVo temp, int position);
	    }
}
