/*
 * Feeds a RecyclerView with news-style entries from a list the caller owns, choosing one of two
 * row layouts for each entry and passing row taps to a registered listener. getItemViewType picks
 * the layout from whether the entry has a thumbnail. onCreateViewHolder inflates the matching row
 * and makes this adapter its click handler. onBindViewHolder fills the row and stores its position
 * as the view tag, which onClick reads back to report the tapped position. The list is not copied,
 * so its owner changes it and then calls a notify method.
 */
package com.selrotix.foodsafety.main.code.knowledge.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrotix.core.utils.ImageLoader;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.main.code.news.model.NewsMainModel;
import com.selrotix.foodsafety.utils.TimeUtil;

import java.util.ArrayList;

public class KnowMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Shared with the caller, and every count, type lookup and bind reads it directly, so its
     * contents decide what the list shows.
     */
    private ArrayList<NewsMainModel.CatelistBean> listDatas;
    Context mContext;

    /**
     * Stays null until setOnItemClickListener is called, and taps made before then are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    MainZanListener mainZanListener;

    public KnowMainAdapter(ArrayList<NewsMainModel.CatelistBean> listDatas, Context mContext) {
        this.listDatas = listDatas;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives clicks from every row, because onCreateViewHolder registers this adapter on each
     * inflated view. The position comes from the tag that onBindViewHolder stored, so the row must
     * be bound before a tap can be reported.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, Integer.parseInt(view.getTag().toString()));
        }
    }

    public void setMainZanClick(MainZanListener mainZanListener) {
        this.mainZanListener = mainZanListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 (an entry with a thumbnail) gets the layout with an image view, and any other
        // type gets the text-only layout.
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
            if (listDatas.size() != 0) {
                ((NewsOneHolder) holder).itemView.setTag(position);

                ((NewsOneHolder) holder).title.setText(listDatas.get(position).getTitle());
                ((NewsOneHolder) holder).intro.setText(listDatas.get(position).getDescription());
                ((NewsOneHolder) holder).time.setText(TimeUtil.getDateTimeFromsecond(new Long(listDatas.get(position).getAdd_time())));

                // Type "a" shows the article label and icon. Every other type, null included,
                // falls through to the video label and icon.
                if ("a".equals(listDatas.get(position).getType())) {
                    ((NewsOneHolder) holder).type_text.setText("文章");
                    ((NewsOneHolder) holder).type_img.setImageResource(R.mipmap.icon_news_article);
                } else {
                    ((NewsOneHolder) holder).type_text.setText("视频");
                    ((NewsOneHolder) holder).type_img.setImageResource(R.mipmap.icon_news_video);
                }
                // The thumb value is appended to a fixed base address, so it is read as a relative
                // path. Only type 1 rows load an image, because only their layout has one.
                ImageLoader.getInstance().initGlide(mContext).loadImage("http://file.example/" + listDatas.get(position).getThumb(), ((NewsOneHolder) holder).imgs);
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
        // Example: an entry whose thumb is null or zero-length gives 2 and the text-only row,
        // while any non-empty thumb gives 1 and the image row.
        return TextUtils.isEmpty(listDatas.get(position).getThumb()) ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    /**
     * Holder for the text-only row; it looks up its views once, so later binds do not search the
     * view tree again.
     */
    class NewsTwoHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView intro;
        TextView time;
        TextView type_text;
        ImageView type_img;


        public NewsTwoHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            intro = itemView.findViewById(R.id.intro);
            time = itemView.findViewById(R.id.time);
            type_text = itemView.findViewById(R.id.type_text);
            type_img = itemView.findViewById(R.id.type_img);
        }
    }

    /**
     * Same views as the text-only holder, plus imgs, which receives the thumbnail.
     */
    class NewsOneHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView intro;
        TextView time;
        ImageView imgs;
        TextView type_text;
        ImageView type_img;

        public NewsOneHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            intro = itemView.findViewById(R.id.intro);
            time = itemView.findViewById(R.id.time);
            imgs = itemView.findViewById(R.id.imgs);
            type_text = itemView.findViewById(R.id.type_text);
            type_img = itemView.findViewById(R.id.type_img);
        }
    }

    /**
     * The position passed in is the one read from the row's tag at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public interface MainZanListener {
        void mainZanClick();
    }
}
