/*
 * Runs a timed quiz level. examClient fetches the level's questions from the server and builds
 * dataList, with one BreakTopicModel per question. initDate shows the question at topicNum by
 * copying its options into answerList, which is the list the adapter draws. Tapping an option
 * changes selection flags on option objects shared by both lists. The next button, or the timer
 * running out, calls nextBtn; after the final question nextBtn builds a JSON map from question id
 * to chosen option ids, and answerClient posts it. Leaving midway always goes through a
 * confirmation popup.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.callback.SimpleItemTouchHelperCallback;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.BreakAnswerResultModel;
import com.selrotix.foodsafety.main.code.home.model.BreakDetailResultModel;
import com.selrotix.foodsafety.main.code.home.model.BreakTopicModel;
import com.selrotix.foodsafety.popupwindow.TextPopUpWindow;
import com.selrotix.foodsafety.utils.AppUtil;
import com.selrotix.foodsafety.utils.CountDownTimerUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives the countdown timer's ticks and its finish; a tick updates the shown seconds and
 * the finish forces the next question.
 */
public class BreakThroughDetailActivity extends HttpToolBarActivity implements CountDownTimerUtil.CountDownTimerListener {
    @BindView(R.id.break_guan_num)
    TextView breakGuanNum;
    @BindView(R.id.breal_second)
    TextView brealSecond;
    @BindView(R.id.now_break_num)
    TextView nowBreakNum;
    @BindView(R.id.all_break_num)
    TextView allBreakNum;
    @BindView(R.id.topic_text)
    TextView topicText;
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.topic_lv_one)
    LinearLayout topicLvOne;
    @BindView(R.id.break_topic_type)
    TextView breakTopicType;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.parent)
    LinearLayout parent;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Draws answerList. Its rows are the same answer objects the current question holds in
     * dataList, so a flag set through either list shows in both.
     */
    private BaseRecyclerAdapter<BreakTopicModel.answer> mAdapter;
    /**
     * Options of the question on screen. initDate clears and refills it; for sort questions,
     * dragging changes its order.
     */
    private ArrayList<BreakTopicModel.answer> answerList;
    /**
     * Every question of the level in server order, built once by examClient and indexed by
     * topicNum.
     */
    private ArrayList<BreakTopicModel> dataList;
    private TextPopUpWindow textPopUpWindow;
    private String id;
    /**
     * Index into dataList of the question on screen; it reaches allTopicNum once every answer has
     * been collected.
     */
    private int topicNum = 0;
    /**
     * Expected number of questions. initView replaces the 10 with the "allNum" extra, and nextBtn
     * compares against it to decide when to stop showing questions and submit.
     */
    private int allTopicNum = 10;

    private CountDownTimerUtil util;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Filled by nextBtn at the end: each question id maps to a comma-joined list of option ids, or
     * to an empty string.
     */
    private JSONObject selectAnswer = new JSONObject();
    private String eid;//试卷id
    /**
     * Scratch state for nextBtn's joining of ids; nextBtn resets it, and selectFirst below, for
     * each question.
     */
    private StringBuilder answerStr = new StringBuilder();
    private boolean selectFirst = true;

    /**
     * Letter shown before each option, picked by the option's index. A question can therefore
     * label at most 16 options; a 17th would index past the end.
     */
    private String[] answerString = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_break_through_detail;
    }

    @Override
    protected void initView() {
        setTitle("闯关");
        // The "allNum" extra must be a decimal string; Integer.parseInt throws
        // NumberFormatException when it is missing or not a number.
        id = getIntent().getStringExtra("id");
        allTopicNum = Integer.parseInt(getIntent().getStringExtra("allNum"));
        breakGuanNum.setText("第" + id + "关");
        // The toolbar back arrow shows the same exit confirmation as the hardware back key instead
        // of leaving at once.
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textPopUpWindow = new TextPopUpWindow(BreakThroughDetailActivity.this, parent, "正在进行闯关考试，退出将重新开始", "确认退出", "继续闯关", cancle, goon);
            }
        });
        // The timer is created before the first question is shown because initDate restarts it.
        util = new CountDownTimerUtil(this, this);
        initAdapter();
        //获取题目
        examClient();

    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        answerList = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<BreakTopicModel.answer>(this, answerList, R.layout.item_breakthrough_detail) {
            @Override
            protected void convert(BaseViewHolder holder, BreakTopicModel.answer item, int position) {
                holder.setText(R.id.answer, item.getTab() + "  " + item.getContext());
                //是否选择答案
                if ("0".equals(item.getIsSelect())) {
                    holder.getView(R.id.answer).setBackgroundResource(R.drawable.solidwhite_stroke1linecolor);
                } else if ("1".equals(item.getIsSelect())) {
                    holder.getView(R.id.answer).setBackgroundResource(R.drawable.solidwhite_stroke1green);
                }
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
        mainRecycler.setNestedScrollingEnabled(false);

        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            // Works on the current question's own option list; because answerList holds the same
            // objects, notifyDataSetChanged redraws the new flags. Sort questions ("c") match
            // neither branch, so tapping does nothing there.
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<BreakTopicModel.answer> answerList = dataList.get(topicNum).getAnswerList();
                if ("a".equals(dataList.get(topicNum).getTopicType())) {
                    // Single choice: every flag is cleared, then the tapped option is marked, so
                    // at most one option is "1".
                    int j = answerList.size();
                    for (int i = 0; i < j; i++) {
                        dataList.get(topicNum).getAnswerList().get(i).setIsSelect("0");
                    }
                    dataList.get(topicNum).getAnswerList().get(position).setIsSelect("1");
                    mAdapter.notifyDataSetChanged();
                } else if ("b".equals(dataList.get(topicNum).getTopicType())) {
                    // Multiple choice: each tap toggles only the tapped option.
                    if ("0".equals(answerList.get(position).getIsSelect())) {
                        dataList.get(topicNum).getAnswerList().get(position).setIsSelect("1");
                    } else {
                        dataList.get(topicNum).getAnswerList().get(position).setIsSelect("0");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Only while a question is shown: not before they arrive, nor after the last one
                // was submitted.
                if (!AppUtil.isFastDoubleClick() && topicNum < dataList.size()) {
                    //下一题
                    boolean isSelect = false;
                    // An answer counts as given when any option is flagged "1". Sort options all
                    // start as "1", so sort questions always pass this check.
                    int j = dataList.get(topicNum).getAnswerList().size();
                    for (int i = 0; i < j; i++) {
                        if ("1".equals(dataList.get(topicNum).getAnswerList().get(i).getIsSelect())) {
                            isSelect = true;
                        }
                    }
                    //取出排序结果
                    if ("c".equals(dataList.get(topicNum).getTopicType())) {
                        // Dragging reorders only answerList, so a copy of its current order is
                        // stored back into the question. The copy matters: initDate later clears
                        // answerList, and a shared list would lose the answer. The submitted ids
                        // follow this order, for example "2,0,1".
                        dataList.get(topicNum).setAnswerList(new ArrayList<>(answerList));
                    }


                    // With no selection the question stays on screen and a toast asks for an
                    // answer.
                    if (isSelect) {
                        nextBtn();
                    } else {
                        ToastUtils.showToast(this, "请选择答案！");
                    }
                }
                break;
        }
    }

    /**
     * Shows question topicNum: restarts the countdown, fills the counter, text and type label,
     * sets up dragging, then swaps the adapter's rows. The counter is 1-based, so index 0 shows
     * "1" over the question's total.
     */
    private void initDate(int topicNum) {
        util.restart();
        BreakTopicModel model = dataList.get(topicNum);
        nowBreakNum.setText(topicNum + 1 + "");
        allBreakNum.setText("/" + model.getAllBreakNum());
        topicText.setText(model.getTopicContext());
        //题型
        if ("a".equals(model.getTopicType())) {
            breakTopicType.setText("单选");
        } else if ("b".equals(model.getTopicType())) {
            breakTopicType.setText("多选");
        } else if ("c".equals(model.getTopicType())) {
            breakTopicType.setText("排序");
        }
        //答案类型
        // The last question's helper is detached first, so only this question's one acts.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        // Both branches build a new helper on the adapter; the boolean passed to the callback is
        // the only difference between them.
        if ("c".equals(model.getTopicType())) {
            //只有排序题可以拖拽
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter, true);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mAdapter.setItemTouchHelper(mItemTouchHelper);
            mItemTouchHelper.attachToRecyclerView(mainRecycler);
        } else {
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter, false);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mAdapter.setItemTouchHelper(mItemTouchHelper);
            mItemTouchHelper.attachToRecyclerView(mainRecycler);
        }
        // answerList is refilled rather than replaced because the adapter was built around this
        // same list object.
        answerList.clear();
        answerList.addAll(model.getAnswerList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void countDownTimerListener(String time) {
        if ("重新获取".equals(time)) {
            brealSecond.setText("60");
        } else {
            brealSecond.setText(time);
        }
    }

    @Override
    public void countDownTimerFinish() {
        //超时进行下一题,时间置为60秒
        nextBtn();
    }

    /**
     * Advances topicNum. While a question remains it is shown; otherwise every answer is collected
     * and submitted. With allTopicNum 10, the step to index 9 relabels the button and the step to
     * 10 submits.
     */
    private void nextBtn() {
        topicNum++;
        if (topicNum < allTopicNum) {
            if (topicNum == allTopicNum - 1) {
                next.setText("完成");
            }
            initDate(topicNum);

        } else {
            //完成 跳转通关结果页
            for (int i = 0; i < allTopicNum; i++) {
                selectFirst = true;
                answerStr = new StringBuilder();
                int b = dataList.get(i).getAnswerList().size();
                for (int a = 0; a < b; a++) {
                    if ("1".equals(dataList.get(i).getAnswerList().get(a).getIsSelect())) {
                        if (selectFirst) {
                            selectFirst = false;
                        } else {
                            answerStr.append(",");
                        }
                        answerStr.append(dataList.get(i).getAnswerList().get(a).getAnswerId());
                    }
                }
                //如果没有选择答案 添加空
                if (answerStr.length() == 0) {
                    try {
                        selectAnswer.put(dataList.get(i).getId(), "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        selectAnswer.put(dataList.get(i).getId(), answerStr.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            util.cancel();
            answerClient(selectAnswer);
        }
    }

    /**
     * Requests the level's questions, sending the stored session id (an empty string when none is
     * stored) and the level id.
     */
    public void examClient() {
        HttpManager.getInstance().examClient((String) SharedPreferencesUtils.get(this, "session_id", ""), id)
                .compose(this.<BreakDetailResultModel>bindRecycler())
                .subscribe(new BaseSubscriber<BreakDetailResultModel>(new HttpOnNextListener<BreakDetailResultModel>() {
                    @Override
                    public void onNext(BreakDetailResultModel model) {
                        loadingFinished();
                        setNoNet();
                        // eid is kept so answerClient can send it along with the answers.
                        eid = model.getEid();
                        int j = model.getExam().size();
                        for (int i = 0; i < j; i++) {
                            BreakTopicModel topic = new BreakTopicModel();
                            topic.setAllBreakNum(allTopicNum + "");
                            topic.setId(model.getExam().get(i).getId());
                            topic.setTopicContext(model.getExam().get(i).getTitle());
                            topic.setTopicType(model.getExam().get(i).getType());
                            ArrayList<BreakTopicModel.answer> answers = new ArrayList<>();
                            int b = model.getExam().get(i).getOptions().size();
                            for (int a = 0; a < b; a++) {
                                BreakTopicModel.answer mo = new BreakTopicModel.answer();
                                // Each option's id is its index as a string, so the submitted ids
                                // are positions in the server's option list; for example, "0" is
                                // the first option.
                                mo.setAnswerId(a + "");
                                mo.setTab(answerString[a]);
                                mo.setContext(model.getExam().get(i).getOptions().get(a));
                                // Sort options start flagged "1", so the next button's selection
                                // check passes and every option is submitted in its dragged order.
                                if ("c".equals(model.getExam().get(i).getType())) {
                                    mo.setIsSelect("1");
                                } else {
                                    mo.setIsSelect("0");
                                }
                                answers.add(mo);
                            }
                            topic.setAnswerList(answers);
                            dataList.add(topic);
                        }
                        // Shows the first question once all questions are built; topicNum is still
                        // 0 here.
                        initDate(topicNum);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                examClient();
                            }
                        });
                    }

                }, this));
    }

    /**
     * Sends the level's eid and the answers as a JSON string. On success it opens the result page
     * with the returned rate and pass flag, then finishes so back does not return to the completed
     * quiz.
     */
    public void answerClient(JSONObject answer) {
        HttpManager.getInstance().answerClient((String) SharedPreferencesUtils.get(this, "session_id", ""), eid, answer.toString())
                .compose(this.<BreakAnswerResultModel>bindRecycler())
                .subscribe(new BaseSubscriber<BreakAnswerResultModel>(new HttpOnNextListener<BreakAnswerResultModel>() {
                    @Override
                    public void onNext(BreakAnswerResultModel model) {
                        loadingFinished();
                        Intent intent = new Intent(BreakThroughDetailActivity.this, BreakThroughResultActivity.class);
                        intent.putExtra("score", model.getRate());
                        intent.putExtra("is_pass", model.getIs_pass());
                        startActivity(intent);
                        finish();
                    }
                }, this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            textPopUpWindow = new TextPopUpWindow(this, parent, "正在进行闯关考试，退出将重新开始", "确认退出", "继续闯关", cancle, goon);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown along with the activity so it does not keep running for a
        // destroyed page.
        util.cancel();
    }

    /**
     * Keeps the quiz going: only the popup closes, and the timer is left as it was.
     */
    View.OnClickListener goon = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            textPopUpWindow.dismiss();
        }
    };
    /**
     * Confirms leaving: stops the timer, closes the popup and finishes. Nothing is sent, so the
     * answers given so far are dropped.
     */
    View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            util.cancel();
            textPopUpWindow.dismiss();
            finish();
        }
    };
}
