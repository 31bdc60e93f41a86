/*
 * Shows a list of course categories loaded from the server, and on a row tap checks the user's VIP
 * flag before opening either a category detail screen or a non-VIP screen. initView builds the
 * adapter over dataList before starting the category request, because that request's response
 * appends into the same list. Both requests read the session id from shared preferences, falling
 * back to an empty string, and are tied to the fragment through bindRecycler. The row position
 * captured at tap time is used later, inside the VIP response, to pick which category to open.
 */
package com.selrotix.foodsafety.main.code.train.view.fragment;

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
import com.selrotix.foodsafety.base.HttpToolBarFragment;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.train.model.TrainMainModel;
import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;
import com.selrotix.foodsafety.utils.AppUtil;

import java.util.ArrayList;

public class TrainFragment extends HttpToolBarFragment {
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    /**
     * Adapter over dataList; cateClient appends to dataList and then calls notifyDataSetChanged so
     * the rows appear.
     */
    private BaseRecyclerAdapter<TrainMainModel.CateBean> mAdapter;

    private LinearLayoutManager linearLayoutManager;
    private ArrayList<TrainMainModel.CateBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train;
    }

    @Override
    protected void initView() {
        setTitle("示例·课堂");

        // The adapter and dataList must exist before cateClient runs, since its response adds to
        // dataList and notifies mAdapter.
        initAdapter();

        cateClient();
    }

    /**
     * 创建适配器
     */
    private void initAdapter() {
        dataList = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<TrainMainModel.CateBean>(getActivity(), dataList, R.layout.item_fragment_train) {
            @Override
            protected void convert(BaseViewHolder holder, TrainMainModel.CateBean item, int position) {
                // The item's image path is appended to a fixed host prefix; a null path would
                // produce the prefix followed by the text null.
                String url = "http://file.example/" + item.getUrl();
                holder.setImageUrl(R.id.img, url);
                holder.setText(R.id.title, item.getTitle());

                // Runs on every bind, so a recycled image view gets the helper applied again with
                // the same arguments.
                AppUtil.setViewParaObserver(TrainFragment.this.getActivity(), holder.getView(R.id.img), 2, 1);
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {
            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mainRecycler.setLayoutManager(linearLayoutManager);
        mainRecycler.setAdapter(mAdapter);

        // A tap opens nothing directly; it first asks the server for the VIP state, and the screen
        // choice happens in that response.
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                isVipClient(position);
            }
        });
    }

    private void isVipClient(final int position) {
        HttpManager.getInstance().isVipClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""))
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();

                        // The flag is written to preferences and read straight back, so the branch
                        // follows the stored value: only the string "1" opens the detail screen,
                        // and any other value, including empty, opens the non-VIP screen.
                        SharedPreferencesUtils.put(getActivity(), "is_vip", model.getIs_vip());
                        if ("1".equals((String) SharedPreferencesUtils.get(getActivity(), "is_vip", ""))) {
                            Intent intent = new Intent(getActivity(), TrainDetailTwoActivity.class);
                            // position is the adapter position from the tap; the category id and
                            // title go to the detail screen as the extras cateId and title.
                            intent.putExtra("cateId", dataList.get(position).getId());
                            intent.putExtra("title", dataList.get(position).getTitle());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), NoVipActivity.class);
                            startActivity(intent);
                        }
                    }

                }, this));
    }

    /**
     * 分类列表
     */
    private void cateClient() {
        HttpManager.getInstance().cateClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""))
                .compose(this.<TrainMainModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<TrainMainModel>() {
                    @Override
                    public void onNext(TrainMainModel model) {
                        loadingFinished();
                        setNoNet();
                        // Categories are appended after whatever dataList already holds.
                        dataList.addAll(model.getCate());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        // With no network, the no-net view becomes a retry button that runs this
                        // same request again.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cateClient();
                            }
                        });
                    }
                }, this));
    }
}
