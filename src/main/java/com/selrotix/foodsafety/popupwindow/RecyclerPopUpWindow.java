/*
 * Full-screen popup that lists strings in a vertical RecyclerView and shows itself as soon as it
 * is built. Tapping a row reports its position together with the caller's from tag and closes the
 * popup. Tapping the surrounding scrn frame closes it with no callback.
 */
package com.selrotix.foodsafety.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.selrotix.foodsafety.R;

import java.util.ArrayList;

public class RecyclerPopUpWindow extends PopupWindow {


    private RecyclerView mRecycler;

    private BaseRecyclerAdapter<String> mAdapter;

    private FrameLayout scrn;

    private LinearLayoutManager linearLayoutManager;

    private ArrayList<String> dataList;

    private OnclickListener listener;

    /**
     * Passed back unchanged with every click, so one listener can serve several popups and tell
     * them apart by this tag.
     */
    private String from;

    private Context context;

    public RecyclerPopUpWindow(Activity context, View parent, ArrayList<String> dataLists, OnclickListener onclickListener, String froms) {
        this.context = context;
        this.listener = onclickListener;
        // These fields must be set before initAdapter runs, because the adapter and its click
        // handler read context, dataList, listener and from through them.
        this.dataList = dataLists;
        this.from = froms;
        View view = View.inflate(context, R.layout.popup_recycler, null);
        scrn = (FrameLayout) view.findViewById(R.id.scrn);
        mRecycler = (RecyclerView) view.findViewById(R.id.mRecycler);
        initAdapter();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty bitmap drawable gives the window a non-null background, which PopupWindow needs
        // on older Android versions to close on an outside touch or the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        scrn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        this.update();
    }

    private void initAdapter() {
        // Each row shows its string as is; the header and footer hooks are left empty, so those
        // views get no content here.
        mAdapter = new BaseRecyclerAdapter<String>(context, dataList, R.layout.item_popup_recycler) {
            @Override
            protected void convert(BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.text, item);
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {

            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        linearLayoutManager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener must be non-null; it is called before dismiss, with the position
                // the adapter reports for the tapped row.
                listener.OnclickListener(position, from);
                dismiss();
            }
        });
    }

    public interface OnclickListener {
        void OnclickListener(int position, String from);
    }

}
