/*
 * Exam-level screen that shows the levels in a RecyclerView under a header holding the current
 * level number, the total score and buttons for the rules popup and the ranking screen. initView
 * builds the adapter and fetches the rule text once. Each time the screen resumes, getBreakClient
 * reloads the levels and the user's attempt records, attaches the records to the levels by index,
 * recomputes breakNum and allScore, and refreshes the list. Tapping a level opens the detail
 * screen, but a level that has not been taken opens only if the level before it was passed.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.BreakListModel;
import com.selrotix.foodsafety.main.code.vip.model.bean.HelpModel;
import com.selrotix.foodsafety.popupwindow.RulePopupWindow;

import java.util.ArrayList;

/**
 * 闯关考试
 */

public class BreakThroughActivity extends HttpToolBarActivity {


    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;

    private LinearLayoutManager linearLayoutManager;
    private BaseRecyclerAdapter<BreakListModel.ExamsBean> mAdapter;
    private ArrayList<BreakListModel.ExamsBean> dataList;
    private String ruleString;

    /**
     * Five rank icons, reused in turn through (position - 1) % 5, so positions 1 to 5 get icons 0
     * to 4 and position 6 wraps back to icon 0.
     */
    private int[] topImg = new int[]{R.mipmap.icon_break_item_topone, R.mipmap.icon_break_item_toptwo,
            R.mipmap.icon_break_item_topthree, R.mipmap.icon_break_item_topfour, R.mipmap.icon_break_item_topfive};

    /**
     * Text colours paired with topImg and picked by the same (position - 1) % 5 index.
     */
    private int[] topImgColor = new int[]{R.color.imgtopone, R.color.imgtoptwo,
            R.color.imgtopthree, R.color.imgtopfour, R.color.imgtopfive};

    /**
     * Level number shown in the header. Every load resets it to 0 and recomputes it, and the
     * header shows 0 as "1".
     */
    private int breakNum = 1;
    /**
     * Sum of the scores of all attempt records from the last load.
     */
    private int allScore = 0;
    /**
     * Number of attempt records in the last response. Levels at an index of mySize or higher have
     * not been taken.
     */
    private int mySize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breakthrough;
    }

    @Override
    protected void initView() {
        setTitle("闯关考试");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BreakThroughActivity.this.finish();
            }
        });
        initAdapter();
        helpOneClient();
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        // The adapter is given dataList itself, so clearing and refilling that list and then
        // calling notifyDataSetChanged is enough to refresh the rows.
        mAdapter = new BaseRecyclerAdapter<BreakListModel.ExamsBean>(this, dataList, R.layout.item_breakthrough) {
            @Override
            protected void convert(BaseViewHolder holder, BreakListModel.ExamsBean bean, int position) {
                holder.setText(R.id.ranking, bean.getNo());
                holder.setText(R.id.accuracy_titel, "共" + bean.getNum() + "题  正确率");
                // A non-empty is_pass marks a level that has been taken. Levels with no record get
                // an empty MyBean in getBreakClient, so getMy() has a value for every loaded item.
                if (!TextUtils.isEmpty(bean.getMy().getIs_pass())) {

                    holder.setTextColor(R.id.ranking, topImgColor[(position - 1) % 5]);
                    holder.setTextColor(R.id.accuracy_titel, R.color.text_color);
                    holder.setTextColor(R.id.accuracy, R.color.breaksuccess);
                    holder.setTextColor(R.id.baifenhao, R.color.breaksuccess);
                    holder.setText(R.id.accuracy, bean.getMy().getRate());
                    holder.setImageResource(R.id.top_img, topImg[(position - 1) % 5]);
                    holder.setVisible(R.id.success_img, true);
                    // "0" means failed, and any other non-empty value shows the pass badge.
                    if ("0".equals(bean.getMy().getIs_pass())) {
                        holder.setImageResource(R.id.success_img, R.mipmap.icon_break_item_fail);
                    } else {
                        holder.setImageResource(R.id.success_img, R.mipmap.icon_break_item_pass);
                    }

                } else {

                    // Levels not yet taken are greyed out, show an accuracy of "0" and hide the
                    // result badge.
                    holder.setTextColor(R.id.ranking, R.color.text_hint_color);
                    holder.setTextColor(R.id.accuracy_titel, R.color.text_hint_color);
                    holder.setTextColor(R.id.accuracy, R.color.text_hint_color);
                    holder.setTextColor(R.id.baifenhao, R.color.text_hint_color);
                    holder.setText(R.id.accuracy, "0");
                    holder.setImageResource(R.id.top_img, R.mipmap.icon_break_item_topno);
                    holder.setVisible(R.id.success_img, false);

                }

            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {
                holder.getView(R.id.rule).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows whatever rule text helpOneClient has stored in ruleString by the
                        // time of the click.
                        new RulePopupWindow(BreakThroughActivity.this, parent, ruleString, "闯关规则");
                    }
                });

                holder.getView(R.id.ranking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(BreakThroughActivity.this, RankingActivity.class);
                        startActivity(intent);
                    }
                });

                if (breakNum == 0) {
                    holder.setText(R.id.break_num, "1");
                } else {
                    holder.setText(R.id.break_num, breakNum + "");
                }
                holder.setText(R.id.break_score, allScore + "");

            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }


        };


        linearLayoutManager = new LinearLayoutManager(this);
        mainRecycler.setLayoutManager(linearLayoutManager);

        // The header is added before the adapter is attached to the RecyclerView.
        addHeaderView();
        mainRecycler.setAdapter(mAdapter);

        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as a dataList index. Taken levels and index 0 always
                // open, and a level not yet taken needs the level before it to have is_pass "1".
                // For example, with records [pass, pass], tapping index 2 opens because index 1 is
                // "1", but tapping index 3 shows the toast because index 2 has no result.
                if (TextUtils.isEmpty(dataList.get(position).getMy().getIs_pass()) && position != 0) {

                    // 未考的关卡只有在上一关通过后才能进入
                    if ("1".equals(dataList.get(position - 1).getMy().getIs_pass())) {
                        Intent intent = new Intent(BreakThroughActivity.this, BreakThroughDetailActivity.class);
                        // The detail screen gets the level number under "id" and its question
                        // count under "allNum".
                        intent.putExtra("id", dataList.get(position).getNo());
                        intent.putExtra("allNum", dataList.get(position).getNum());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(BreakThroughActivity.this, "您不能进行本次关卡考试");
                    }

                } else {
                    // Taken levels and the first level open without the previous-level check, so a
                    // taken level can be entered again.
                    Intent intent = new Intent(BreakThroughActivity.this, BreakThroughDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getNo());
                    intent.putExtra("allNum", dataList.get(position).getNum());
                    startActivity(intent);
                }
            }
        });


    }


    private void addHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.activity_breakthrough_head, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        mAdapter.addHeaderView(view);
    }


    // 获取闯关考试列表
    public void getBreakClient() {
        // The session id comes from SharedPreferences and defaults to "" when none is saved.
        HttpManager.getInstance().getBreakClient((String) SharedPreferencesUtils.get(this, "session_id", ""))
                .compose(this.<BreakListModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<BreakListModel>() {
                    @Override
                    public void onNext(BreakListModel model) {
                        loadingFinished();
                        setNoNet();
                        // Resetting the totals stops repeated loads from onResume adding to the
                        // previous values.
                        breakNum = 0;
                        allScore = 0;
                        dataList.clear();
                        dataList.addAll(model.getExams());

                        mySize = model.getMy().size();

                        int size = dataList.size();

                        // Records are matched to levels by position in the list, not by level
                        // number. Levels beyond the record count get a blank MyBean, so they
                        // render as not yet taken.
                        for (int i = 0; i < size; i++) {

                            if (i < mySize) {
                                dataList.get(i).setMy(model.getMy().get(i));

                                // A failed record sets breakNum to that record's level number, and
                                // a passed one adds 1. For example, records [pass, pass, fail with
                                // no "3"] give 1, then 2, then 3, and records [pass, pass] give 2.
                                // Integer.parseInt throws NumberFormatException if no or score is
                                // not numeric.
                                if ("0".equals(model.getMy().get(i).getIs_pass())) {
                                    breakNum = Integer.parseInt(model.getMy().get(i).getNo());
                                } else {
                                    breakNum = breakNum + 1;
                                }
                                // Scores are added up for every record, whether it was passed or
                                // failed.
                                allScore = allScore + Integer.parseInt(model.getMy().get(i).getScore());
                            } else {
                                dataList.get(i).setMy(new BreakListModel.MyBean());

                            }

                        }
                        // Redraws both the level rows and the header with the new totals.
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        // The no-network view's click runs the whole level load again.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getBreakClient();
                            }
                        });
                    }
                }, this));
    }

    //帮助
    public void helpOneClient() {
        //查询闯关考试规则（examrule）
        HttpManager.getInstance()
                .helpOneClient("examrule")
                .compose(this.<HelpModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<HelpModel>() {
                    @Override
                    public void onNext(HelpModel model) {
                        loadingFinished();
                        // Stores the rule text that the header's rule button shows.
                        ruleString = model.getDetail().getContent();
                        mAdapter.notifyDataSetChanged();
                    }
                }, this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView reloads the levels and totals every time the screen
        // comes back to the foreground, so results change after returning from another screen.
        getBreakClient();
    }
}
