/*
 * Lets the user search companies by keyword and returns the chosen one to the caller. The search
 * button sends the keyword to the server, the response replaces the contents of dataList, and the
 * adapter shows each entry's company name. Tapping a row puts its id and name into the launching
 * intent and finishes with result code 1, the code RegisterCompanyActivity's onActivityResult()
 * accepts.
 */
package com.selrotix.foodsafety.main.code.login.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.CompanyModel;

import java.util.ArrayList;

/**
 * Describe: 选择所在公司
 */

public class SelectCompanyActivity extends HttpToolBarActivity {

    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.search_re)
    RelativeLayout searchRe;
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    private BaseRecyclerAdapter<CompanyModel.CompanyBean> mAdapter;
    private ArrayList<CompanyModel.CompanyBean> dataList;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selcompany;
    }

    @Override
    protected void initView() {
        setTitle("选择所在公司");
        // Finishes without setting a result, so the caller does not receive code 1 and keeps its
        // current company.
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        // Built on dataList, which GetCompanyClient() refills as the same list object rather than
        // replacing it.
        mAdapter = new BaseRecyclerAdapter<CompanyModel.CompanyBean>(this, dataList, R.layout.item_selcompany) {
            @Override
            protected void convert(final BaseViewHolder holder, CompanyModel.CompanyBean item, final int position) {
                // Each row shows only the company name; the id stays in the bean until the row is
                // tapped.
                holder.setText(R.id.company_name, item.getCompany());
            }

            @Override
            public void onBindHeaderView(BaseViewHolder mHolder, View headerView) {

            }

            @Override
            public void onBindFooterView(BaseViewHolder mHolder, View footerView) {

            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        mainRecycler.setLayoutManager(linearLayoutManager);
        mainRecycler.setAdapter(mAdapter);
        //为RecyclerView的Item设置点击事件。
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList directly, the same list the adapter shows.
                Intent intent = getIntent();
                intent.putExtra("companyID", dataList.get(position).getId());
                intent.putExtra("companyName", dataList.get(position).getCompany());
                // Code 1 plus the "companyID" and "companyName" extras are exactly what
                // RegisterCompanyActivity.onActivityResult() reads.
                setResult(1, intent);
                finish();
            }
        });
    }

    //获取公司列表
    private void GetCompanyClient(String searchkey) {
        HttpManager.getInstance().GetCompanyClient(searchkey)
                .compose(this.<CompanyModel>bindRecycler())
                .subscribe(new BaseSubscriber<CompanyModel>(new HttpOnNextListener<CompanyModel>() {
                    @Override
                    public void onNext(CompanyModel model) {
                        loadingFinished();
                        // Clearing first means each search shows only its own results rather than
                        // adding them to earlier ones; notifyDataSetChanged() then redraws the
                        // rows.
                        dataList.clear();
                        dataList.addAll(model.getCompany());
                        mAdapter.notifyDataSetChanged();
                    }
                }, this));
    }

    @OnClick(R.id.search_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn://搜索
                // An empty box sends no request and shows a prompt. Any non-empty text, even
                // spaces only, is sent as it is.
                if (!TextUtils.isEmpty(searchText.getText().toString())) {
                    GetCompanyClient(searchText.getText().toString());
                } else {
                    ToastUtils.showToast(this, "请输入搜索内容");
                }
                break;
        }
    }
}
