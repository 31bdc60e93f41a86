/*
 * List adapter for at most the first three news search results. It uses an image row for items
 * with a thumbnail and a text-only row for those without. getView inflates a fresh row on every
 * call and sets a new holder as its tag, so a passed-in convertView is never read. getItemViewType
 * picks the layout from whether thumb is empty.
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

public class HomeSearchNewsAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public HomeSearchNewsAdapter(ArrayList<SearchResultModel.NewsBean> listDatas, Context mContext) {
        this.listDatas = listDatas;
        this.mContext = mContext;
    }

    private ArrayList<SearchResultModel.NewsBean> listDatas;

    @Override
    public int getCount() {

        // Shows at most three rows. Four items give 3, one gives 1, and none gives 0.
        return listDatas.size()<=3?listDatas.size():3;
    }

    @Override
    public SearchResultModel.NewsBean getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 1 means the news item has a non-empty thumb.
        if (getItemViewType(position)==1) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_search_one, null);
            NewsOneHolder holder = new NewsOneHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.intro = (TextView) convertView.findViewById(R.id.intro);
            holder.imgs = (ImageView) convertView.findViewById(R.id.imgs);
            convertView.setTag(holder);
            holder.title.setText(listDatas.get(position).getTitle());
            holder.intro.setText(listDatas.get(position).getDescription());
            ImageLoader.getInstance().initGlide(mContext).loadImage("http://files.example/" + listDatas.get(position).getThumb(), holder.imgs);
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_search_two, null);
            NewsTwoHolder holder = new NewsTwoHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.intro = (TextView) convertView.findViewById(R.id.intro);
            convertView.setTag(holder);
            holder.title.setText(listDatas.get(position).getTitle());
            holder.intro.setText(listDatas.get(position).getDescription());
        }
        return convertView;
    }
    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty returns true for both null and "", so either one selects text-only
        // type 2.
        return TextUtils.isEmpty(listDatas.get(position).getThumb())?2:1;
    }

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
