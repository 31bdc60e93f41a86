/*
 * List adapter that shows at most the first three article search results. For each row it chooses
 * between a layout with a thumbnail and a text-only one. getItemViewType picks the layout from
 * whether the article's thumb is empty. getView then inflates or reuses a row, caching its child
 * views in a holder stored as the row's tag. Image rows load their picture from the file host
 * prefix joined to the thumb path.
 */
package com.selrotix.foodsafety.main.code.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrotix.core.utils.ImageLoader;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.main.code.home.model.SearchResultModel;

import java.util.ArrayList;

public class HomeSearchArticleAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Keeps the caller's list itself, so later changes to it show once the adapter is notified.
     */
    public HomeSearchArticleAdapter(ArrayList<SearchResultModel.ArticleBean> listDatas, Context mContext) {
        this.listDatas = listDatas;
        this.mContext = mContext;
    }

    private ArrayList<SearchResultModel.ArticleBean> listDatas;

    @Override
    public int getCount() {
        // Caps the row count at three. Five results give 3, two give 2, and an empty list gives 0.
        return listDatas.size()<=3?listDatas.size():3;
    }

    @Override
    public SearchResultModel.ArticleBean getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 1 means the article has a non-empty thumb and needs the image layout.
        if (getItemViewType(position)==1){
            NewsOneHolder holder;
            // a recycled view may belong to the other item type
            if (convertView==null || !(convertView.getTag() instanceof NewsOneHolder)){
                convertView=LayoutInflater.from(mContext).inflate(R.layout.item_home_search_one,null);
                holder=new NewsOneHolder();
                holder.title = (TextView)convertView.findViewById(R.id.title);
                holder.intro = (TextView)convertView.findViewById(R.id.intro);
                holder.imgs = (ImageView)convertView.findViewById(R.id.imgs);
                convertView.setTag(holder);
            }else {
                holder=(NewsOneHolder)convertView.getTag();
            }
            holder.title.setText(listDatas.get(position).getTitle());
            holder.intro.setText(listDatas.get(position).getDescription());
            ImageLoader.getInstance().initGlide(mContext).loadImage("http://files.example/"+listDatas.get(position).getThumb(),holder.imgs);
        }else {
            NewsTwoHolder holder;
            if (convertView==null || !(convertView.getTag() instanceof NewsTwoHolder)){
                convertView=LayoutInflater.from(mContext).inflate(R.layout.item_home_search_two,null);
                holder=new NewsTwoHolder();
                holder.title = (TextView)convertView.findViewById(R.id.title);
                holder.intro = (TextView)convertView.findViewById(R.id.intro);
                convertView.setTag(holder);
            }else {
                holder=(NewsTwoHolder)convertView.getTag();
            }
            holder.title.setText(listDatas.get(position).getTitle());
            holder.intro.setText(listDatas.get(position).getDescription());
        }

        return convertView;
    }
    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so both give the text-only type 2. Any other
        // thumb gives type 1.
        return TextUtils.isEmpty(listDatas.get(position).getThumb())?2:1;
    }

    /**
     * Caches the image row's views so a reused row skips findViewById.
     */
    private static class NewsOneHolder{
        TextView title;
        TextView intro;
        ImageView  imgs;
    }
    private static class NewsTwoHolder{
        TextView title;
        TextView intro;
    }
}
