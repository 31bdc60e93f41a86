/*
 * Adapts a list of news entries to a RecyclerView with two row layouts: entries with a non-empty
 * thumb get the layout with an image, and the others get the text-only one. getItemViewType picks
 * the layout, onCreateViewHolder inflates it and registers the adapter itself as the click
 * listener, and onBindViewHolder fills the row and tags its view with its position. A click reads
 * that tag back and passes the view and position to the listener set through
 * setOnItemClickListener. The adapter keeps the caller's list object, so the owner changes that
 * list and then calls a notify method to update rows.
 */
package com.selrotix.foodsafety.main.code.news.view.adapter;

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

public class NewsMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements View.OnClickListener{
    /**
     * The caller's list object itself, not a copy; rows show changes only after the owner notifies
     * the adapter.
     */
    private ArrayList<NewsMainModel.CatelistBean> listDatas;
    Context mContext;
    public NewsMainAdapter(ArrayList<NewsMainModel.CatelistBean> listDatas, Context mContext) {
        this.listDatas = listDatas;
        this.mContext = mContext;
    }
    //声明接口变量
    private NewsMainAdapter.OnItemClickListener mOnItemClickListener = null;
    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Until a listener is set, onClick ignores clicks.
     */
    public void setOnItemClickListener(NewsMainAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    @Override
    public void onClick(View view) {
        // The tag is the position stored in onBindViewHolder; parsing its string form gives it
        // back, e.g. tag 3 gives "3" and then 3.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, Integer.parseInt(view.getTag().toString()));
        }
    }

    //点赞接口
    MainZanListener mainZanListener;
    public interface MainZanListener{
        void mainZanClick();
    }
    public void setMainZanClick(MainZanListener mainZanListener){
        this.mainZanListener = mainZanListener;
    }



    /*
     * 加载布局，实例化ViewHolder
     * */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 comes from getItemViewType for rows with a thumb; every other value, which here
        // is only 2, gets the text-only layout.
        if (viewType == 1){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_news_one, parent, false);
            // Every row shares this one listener, and the row that was clicked is recovered from
            // the view's tag.
            view.setOnClickListener(this);
            holder =  new NewsOneHolder(view);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_news_two, parent, false);
            view.setOnClickListener(this);
            holder =  new NewsTwoHolder(view);
        }
        return holder;
    }

    /*
     *把数据绑定到ViewHolder
     *
     * */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder classes bind the same text fields; only the type 1 holder also loads the
        // thumb image.
        if (holder instanceof NewsOneHolder){
            if (listDatas.size() != 0){
                ((NewsOneHolder) holder).itemView.setTag(position);
                ((NewsOneHolder) holder).title.setText(listDatas.get(position).getTitle());
                ((NewsOneHolder) holder).intro.setText(listDatas.get(position).getDescription());
                ((NewsOneHolder) holder).time.setText(TimeUtil.getDateTimeFromsecond(new Long(listDatas.get(position).getAdd_time())));
                // Type "a" shows the article label and icon, and any other value, null included,
                // shows the video label and icon; putting the constant first avoids a
                // NullPointerException on a null type.
                if ("a".equals(listDatas.get(position).getType())){
                    ((NewsOneHolder) holder).type_text.setText("文章");
                    ((NewsOneHolder) holder).type_img.setImageResource(R.mipmap.icon_news_article);
                }else {
                    ((NewsOneHolder) holder).type_text.setText("视频");
                    ((NewsOneHolder) holder).type_img.setImageResource(R.mipmap.icon_news_video);
                }

                // The thumb is appended to a fixed base address and loaded into this row's image
                // view.
                ImageLoader.getInstance().initGlide(mContext).loadImage("http://file.newsapp.example/" + listDatas.get(position).getThumb(), ((NewsOneHolder) holder).imgs);
            }
        }else if (holder instanceof NewsTwoHolder){
            ((NewsTwoHolder) holder).itemView.setTag(position);
            ((NewsTwoHolder) holder).title.setText(listDatas.get(position).getTitle());
            ((NewsTwoHolder) holder).intro.setText(listDatas.get(position).getDescription());
            ((NewsTwoHolder) holder).time.setText(TimeUtil.getDateTimeFromsecond(new Long(listDatas.get(position).getAdd_time())));
            if ("a".equals(listDatas.get(position).getType())){
                ((NewsTwoHolder) holder).type_text.setText("文章");
                ((NewsTwoHolder) holder).type_img.setImageResource(R.mipmap.icon_news_article);
            }else {
                ((NewsTwoHolder) holder).type_text.setText("视频");
                ((NewsTwoHolder) holder).type_img.setImageResource(R.mipmap.icon_news_video);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty thumb counts as no image, so thumb "" gives type 2.
        if (!TextUtils.isEmpty(listDatas.get(position).getThumb())){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    /**
     * Holder for type 1 rows; it looks up its views once, so binding does not search the view tree
     * again.
     */
    class NewsOneHolder extends RecyclerView.ViewHolder{
        TextView title,intro,time,type_text;
        ImageView imgs,type_img;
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
     * Holder for type 2 rows, which have no image view for a thumb.
     */
    class NewsTwoHolder extends RecyclerView.ViewHolder {
        TextView title,intro,time,type_text;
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
