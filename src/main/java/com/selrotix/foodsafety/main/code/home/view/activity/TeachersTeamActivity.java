/*
 * Shows a vertical list of teachers fetched from the server and opens a detail screen for the one
 * tapped. initView sets the toolbar title and back action, sends the author request with the
 * stored session id, then builds the adapter over dataList. When a response arrives, onNext
 * appends its authors to dataList and refreshes the adapter. On no network, the retry view sends
 * the same request again. dataList and mAdapter are created in initAdapter and then used by both
 * the click handler and the response handler.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.HomeTeacherModel;

import java.util.ArrayList;

/**
 * 讲师列表
 */

public class TeachersTeamActivity extends HttpToolBarActivity {
    /**
     * Set by TeachersTeamActivity_ViewBinding, which fails if the layout has no RecyclerView with
     * id main_recycler, and set back to null on unbind.
     */
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    //适配器
    private BaseRecyclerAdapter<HomeTeacherModel.AuthorBean> mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to mAdapter. The click handler indexes it by adapter position, so its
     * order must match the rows shown.
     */
    private ArrayList<HomeTeacherModel.AuthorBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachers_team;
    }

    @Override
    protected void initView() {

        setTitle("师资团队");
        // The toolbar back arrow only closes this screen.
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        authorsClient();
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        dataList = new ArrayList<>();
        // Each row shows name, title and description, and loads the avatar from the file host
        // prefix joined to the avatar path. Header and footer binding do nothing.
        mAdapter = new BaseRecyclerAdapter<HomeTeacherModel.AuthorBean>(this, dataList, R.layout.item_teachers_team) {
            @Override
            protected void convert(final BaseViewHolder holder, HomeTeacherModel.AuthorBean item, final int position) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.professional, item.getTit());
                holder.setText(R.id.information, item.getDescription());
                holder.setImageUrl(R.id.img,"http://files.example/"+ item.getAvatar());

            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {

            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        mainRecycler.setLayoutManager(linearLayoutManager);
        mainRecycler.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(TeachersTeamActivity.this,TeachersDetailActivity.class);
                // Sends the tapped teacher's id to TeachersDetailActivity under the key "id".
                intent.putExtra("id",dataList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 作者列表
     */
    public void authorsClient() {
        // session_id is read from shared preferences, defaulting to an empty string, and the
        // request is passed through bindRecycler before being subscribed.
        HttpManager.getInstance().authorsClient((String) SharedPreferencesUtils.get(this, "session_id", ""))
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber(new HttpOnNextListener<HomeTeacherModel>() {
                    @Override
                    public void onNext(HomeTeacherModel model) {
                        loadingFinished();
                        setNoNet();
                        // Appends rather than replaces, so each successful call adds its authors
                        // after any already in the list.
                        dataList.addAll(model.getAuthor());
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        // Tapping the no-network view runs authorsClient again, repeating the
                        // whole request.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authorsClient();
                            }
                        });
                    }
                }, this));
    }



}
