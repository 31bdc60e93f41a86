/*
 * RecyclerView adapter for the full list of news search results, with no cap on the row count.
 * Items with a thumbnail use the image row and the rest use the text-only row. onCreateViewHolder
 * inflates by type and makes the adapter each row's click listener. onBindViewHolder fills the
 * views and tags the row with its position. onClick parses that tag and, if setOnItemClickListener
 * has been called, passes the view and position on.
 */
package com.selrotix.foodsafety.main.code.home.view.adapter;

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
import com.selrotix.foodsafety.main.code.home.model.SearchResultModel;

import java.util.ArrayList;

public class HomeSearchNewsOAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Stays null until a listener is set. Without one, onClick does nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private ArrayList<SearchResultModel.NewsBean> listDatas;
    Context mContext;
    public HomeSearchNewsOAdapter(ArrayList<SearchResultModel.NewsBean> list,Context context) {
        listDatas=list;
        mContext=context;
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener!=null){

            // Reads back the Integer position tag set in onBindViewHolder, going through toString
            // and parseInt.
            mOnItemClickListener.onItemClick(v, Integer.parseInt(v.getTag().toString()));

        }
    }
    MainZanListener mainZanListener;
    public void setMainZanClick(MainZanListener mainZanListener){
        this.mainZanListener=mainZanListener;
    }
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        // viewType 1 comes from getItemViewType for a news item with a non-empty thumb.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_search_one, parent, false);
            view.setOnClickListener(this);
            mHolder = new NewsOneHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_search_two, parent, false);
            view.setOnClickListener(this);
            mHolder = new NewsTwoHolder(view);
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsOneHolder) {
            // The image row is bound only when listDatas is not empty. The text row branch binds
            // without this check.
            if (listDatas.size() != 0) {
                ((NewsOneHolder) holder).itemView.setTag(position);
                ((NewsOneHolder) holder).title.setText(listDatas.get(position).getTitle());
                ((NewsOneHolder) holder).intro.setText(listDatas.get(position).getDescription());
                // Loads the thumbnail from the fixed prefix followed by the thumb path.
                ImageLoader.getInstance().initGlide(mContext).loadImage("http://files.example/" + listDatas.get(position).getThumb(), ((NewsOneHolder) holder).imgs);
            }

        } else if (holder instanceof NewsTwoHolder) {
            ((NewsTwoHolder) holder).itemView.setTag(position);
            ((NewsTwoHolder) holder).title.setText(listDatas.get(position).getTitle());
            ((NewsTwoHolder) holder).intro.setText(listDatas.get(position).getDescription());

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null or empty thumb gives type 2, the text-only layout. Any other thumb gives type 1.
        return TextUtils.isEmpty(listDatas.get(position).getThumb())?2:1;
    }

    @Override
    public int getItemCount() {
        // Every news result in listDatas gets a row.
        return listDatas.size();
    }



    /**
     * Finds the title, intro and image views once per holder, so binding only sets their contents.
     */
    class NewsOneHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView intro;
        ImageView  imgs;
        public NewsOneHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            intro = (TextView) itemView.findViewById(R.id.intro);
            imgs = (ImageView) itemView.findViewById(R.id.imgs);
        }
    }
    class NewsTwoHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView intro;
        public NewsTwoHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            intro = (TextView) itemView.findViewById(R.id.intro);
        }
    }

    /**
     * Receives the clicked row view and the position parsed from its tag.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public interface MainZanListener{
        void mainZanClick();
    }
}
