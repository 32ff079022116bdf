/*
 * Shows NewsVo items as news rows with an image, a title and the summary text from getAbour,
 * reusing row views through a tagged ViewHold. Tapping anywhere on the row opens the news detail
 * screen for the item's id, passed as a string.
 */
package cn.com.renmezo.android.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.ui.fragment.NewsDetailFragment;
import cn.com.renmezo.vo.vo.NewsVo;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class FrontNewsNewsAdapter extends ArrayAdapter<NewsVo> {

    private Context mContext;
    private final KJBitmap kjb = new KJBitmap();

    public FrontNewsNewsAdapter(Context context, List<NewsVo> modellist) {
        super(context, R.layout.cell_news_one, modellist);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHold vh;
        // A missing row, or one with no holder tag, gets a fresh view and holder, which is then
        // tagged for later reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_news_one, null);
            vh = new ViewHold(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        // Final so the click listener opens the item bound here; the listener is replaced on every
        // bind, so a reused row never opens its previous item.
        final NewsVo vo = getItem(position);
        kjb.display(vh.iv_image, vo.getImg());
        vh.tv_title.setText(vo.getTitle());
        vh.tv_content.setText(vo.getAbour());
        vh.lo_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "" + id converts the id to a String for actionStart.
                NewsDetailFragment.actionStart(mContext, "" + vo.getId());
            }
        });
        return convertView;
    }

    /**
     * Row views found once by ButterKnife when the row is inflated.
     */
    public static class ViewHold {
        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_content)
        TextView tv_content;
        @InjectView(R.id.lo_whole)
        View lo_whole;

        public ViewHold(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
