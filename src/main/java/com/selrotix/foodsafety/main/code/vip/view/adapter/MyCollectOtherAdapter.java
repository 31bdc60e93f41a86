/*
 * Shows a list of collected items in a RecyclerView, choosing one of two row layouts per item and
 * passing row taps out to a registered listener. getItemViewType picks layout 1 when the item's
 * type is "1" and layout 2 otherwise. onCreateViewHolder inflates the matching layout, builds its
 * holder and makes this adapter each row's click listener. onBindViewHolder fills the holder and
 * stores the row position as the view's tag, which onClick later reads back. The list passed to
 * the constructor is read on every call, so changes the caller makes to it show up in later binds.
 */
package com.selrotix.foodsafety.main.code.vip.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrotix.core.utils.ImageLoader;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.main.code.vip.model.bean.MycollectModel;
import com.selrotix.foodsafety.utils.TimeUtil;

import java.util.ArrayList;

public class MyCollectOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * The caller's own list is stored, not copied; getItemCount, getItemViewType and
     * onBindViewHolder all index into it.
     */
    private ArrayList<MycollectModel.ListBean> listDatas;
    Context mContext;
    /**
     * Stays null until setOnItemClickListener is called, and onClick ignores taps while it is
     * null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public MyCollectOtherAdapter(ArrayList<MycollectModel.ListBean> listDatas, Context mContext) {
        this.listDatas = listDatas;
        this.mContext = mContext;
    }

    //define interface
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //此处进行监听事件的传递
            mOnItemClickListener.onItemClick(view, Integer.parseInt(view.getTag().toString()));
        }
    }

    public interface MainZanListener {
        void mainZanClick();
    }

    MainZanListener mainZanListener;

    public void setMainZanClick(MainZanListener mainZanListener) {
        this.mainZanListener = mainZanListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, which returns only 1 or 2, so every value other
        // than 1 gets the second layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_news_one, parent, false);
            view.setOnClickListener(this);
            holder = new NewsOneHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_news_two, parent, false);
            view.setOnClickListener(this);
            holder = new NewsTwoHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsOneHolder) {
            // Binding is skipped entirely when the list is empty; the second-layout branch has no
            // such check.
            if (listDatas.size() != 0) {
                ((NewsOneHolder) holder).itemView.setTag(position);
                ((NewsOneHolder) holder).title.setText(listDatas.get(position).getTitle());
                ((NewsOneHolder) holder).intro.setText(listDatas.get(position).getDescription());
                ((NewsOneHolder) holder).time.setText(TimeUtil.getDateTimeFromsecond(new Long(listDatas.get(position).getAdd_time())));
                // Items whose type equals "a" get the article label and icon. Any other value,
                // null included, gets the video label and icon.
                if ("a".equals(listDatas.get(position).getType())) {
                    ((NewsOneHolder) holder).type_text.setText("文章");
                    ((NewsOneHolder) holder).type_img.setImageResource(R.mipmap.icon_news_article);
                } else {
                    ((NewsOneHolder) holder).type_text.setText("视频");
                    ((NewsOneHolder) holder).type_img.setImageResource(R.mipmap.icon_news_video);
                }
                // The thumbnail path is appended to a fixed base address before loading. Only the
                // first layout has an image view, so the second branch loads no picture.
                ImageLoader.getInstance()
                        .initGlide(mContext)
                        .loadImage("http://file.foodfiles.example/" + listDatas.get(position).getThumb(), ((NewsOneHolder) holder).imgs);
            }
        } else if (holder instanceof NewsTwoHolder) {
            ((NewsTwoHolder) holder).itemView.setTag(position);
            ((NewsTwoHolder) holder).title.setText(listDatas.get(position).getTitle());
            ((NewsTwoHolder) holder).intro.setText(listDatas.get(position).getDescription());
            ((NewsTwoHolder) holder).time.setText(TimeUtil.getDateTimeFromsecond(new Long(listDatas.get(position).getAdd_time())));

            if ("a".equals(listDatas.get(position).getType())) {
                ((NewsTwoHolder) holder).type_text.setText("文章");
                ((NewsTwoHolder) holder).type_img.setImageResource(R.mipmap.icon_news_article);
            } else {
                ((NewsTwoHolder) holder).type_text.setText("视频");
                ((NewsTwoHolder) holder).type_img.setImageResource(R.mipmap.icon_news_video);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal "1" means a null type yields 2 rather than an exception.
        return "1".equals(listDatas.get(position).getType()) ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    /**
     * Caches the views of the first layout, which has a thumbnail image on top of the fields it
     * shares with the second layout.
     */
    class NewsOneHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView intro;
        TextView time;
        TextView type_text;
        ImageView type_img;
        ImageView imgs;

        public NewsOneHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            intro = (TextView) itemView.findViewById(R.id.intro);
            time = (TextView) itemView.findViewById(R.id.time);
            imgs = (ImageView) itemView.findViewById(R.id.imgs);
            type_text = (TextView) itemView.findViewById(R.id.type_text);
            type_img = (ImageView) itemView.findViewById(R.id.type_img);
        }
    }

    /**
     * Performs the same view lookups as NewsOneHolder, minus the thumbnail.
     */
    class NewsTwoHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView intro;
        TextView time;
        TextView type_text;
        ImageView type_img;

        public NewsTwoHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            intro = (TextView) itemView.findViewById(R.id.intro);
            time = (TextView) itemView.findViewById(R.id.time);
            type_text = (TextView) itemView.findViewById(R.id.type_text);
            type_img = (ImageView) itemView.findViewById(R.id.type_img);
        }
    }


}
