/*
 * Hosts the app's five main tabs and swaps their fragments inside one frame. A tab click first
 * starts the icon animation through setBg, then calls the matching set method. That method hides
 * every fragment created so far and either shows the chosen one or creates and adds it on first
 * use, so each fragment is built once and kept afterwards. The back key needs two presses within
 * two seconds to leave the app. A login_from flag in SharedPreferences makes the next resume
 * return to the home tab.
 */
package com.selrotix.foodsafety.main.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.base.BaseActivity;
import com.selrotix.core.utils.AnimalUtil;
import com.selrotix.core.utils.AppManager;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.main.code.home.view.fragment.HomeFragment;
import com.selrotix.foodsafety.main.code.knowledge.view.fragment.KnowFragment;
import com.selrotix.foodsafety.main.code.news.view.fragment.NewsFragment;
import com.selrotix.foodsafety.main.code.train.view.fragment.TrainFragment;
import com.selrotix.foodsafety.main.code.vip.view.fragment.VipFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/*
* 底部tabar
*
* */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_one_img)
    ImageView tabOneImg;
    @BindView(R.id.tab_one_txt)
    TextView tabOneTxt;
    @BindView(R.id.tab_one)
    LinearLayout tabOne;
    @BindView(R.id.tab_two_img)
    ImageView tabTwoImg;
    @BindView(R.id.tab_two_txt)
    TextView tabTwoTxt;
    @BindView(R.id.tab_two)
    LinearLayout tabTwo;
    @BindView(R.id.tab_three_img)
    ImageView tabThreeImg;
    @BindView(R.id.tab_three_txt)
    TextView tabThreeTxt;
    @BindView(R.id.tab_three)
    LinearLayout tabThree;
    @BindView(R.id.tab_four_img)
    ImageView tabFourImg;
    @BindView(R.id.tab_four_txt)
    TextView tabFourTxt;
    @BindView(R.id.tab_four)
    LinearLayout tabFour;
    @BindView(R.id.tab_five_img)
    ImageView tabFiveImg;
    @BindView(R.id.tab_five_txt)
    TextView tabFiveTxt;
    @BindView(R.id.tab_five)
    LinearLayout tabFive;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;

    /**
     * Each fragment field stays null until its tab is first selected; hideAll and the set methods
     * rely on that null to tell a new tab from one already added.
     */
    private HomeFragment homeFragment;
    private TrainFragment trainFragment;
    private NewsFragment newsFragment;
    private KnowFragment knowFragment;
    private VipFragment vipFragment;
    private FragmentManager fm;
    /**
     * Set by the first back press and cleared by a timer two seconds later; while it is true, the
     * next back press exits.
     */
    private boolean isExit = false; //是否退出应用

    /**
     * Public and written by every set method, so it holds the fragment of the tab chosen last.
     */
    public Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        // When the activity is opened with the extra from = "login", the frame stays empty here,
        // and onResume shows the home tab only when the login_from preference is "1".
        if (!"login".equals(getIntent().getStringExtra("from"))) {
            setHomeFragment();
        }
    }

    @OnClick({R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tab_one:
                // setBg only changes the tab bar's look; the fragment switch follows in the next
                // call.
                setBg(1);
                setHomeFragment();
                break;
            case R.id.tab_two:
                setBg(2);
                setTrainFragment();
                break;
            case R.id.tab_three:
                setBg(3);
                setNewsFragment();
                break;
            case R.id.tab_four:
                setBg(4);
                setKnowFragment();
                break;
            case R.id.tab_five:
                setBg(5);
                setToVipFragment();
                break;
        }
    }

    /*
    * 首页
    * */
    private void setHomeFragment() {
        // Every switch goes on the back stack, so each tab change adds one entry. Hiding before
        // showing leaves one fragment visible. For example, going from home to train hides home
        // and adds train on the first visit, and on later visits just shows the existing train
        // fragment.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack(null);
        hideAll(transaction);
        if (homeFragment != null) {
            transaction.show(homeFragment);
        } else {
            homeFragment = new HomeFragment();
            // The tag names the fragment inside the FragmentManager, but later calls use the
            // reference kept in homeFragment.
            transaction.add(R.id.main_frame, homeFragment, "homeFragment");
        }
        transaction.commit();
        // Set after commit, which schedules the transaction rather than running it at once, so
        // currentFragment may name a fragment that is not yet on screen.
        currentFragment = homeFragment;
    }

    /*
    * 培训
    * */
    private void setTrainFragment() {
        // Same hide, show-or-add and back stack steps as setHomeFragment, for the TrainFragment
        // tab.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack(null);
        hideAll(transaction);
        if (trainFragment != null) {
            transaction.show(trainFragment);
        } else {
            trainFragment = new TrainFragment();
            transaction.add(R.id.main_frame, trainFragment, "trainFragment");
        }
        transaction.commit();
        currentFragment = trainFragment;
    }

    /*
   * 新闻
   * */
    private void setNewsFragment() {
        // Same pattern, for the NewsFragment tab.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack(null);
        hideAll(transaction);
        if (newsFragment != null) {
            transaction.show(newsFragment);
        } else {
            newsFragment = new NewsFragment();
            transaction.add(R.id.main_frame, newsFragment, "newsFragment");
        }
        transaction.commit();
        currentFragment = newsFragment;
    }

    /*
   * 知识
   * */
    private void setKnowFragment() {
        // Same pattern, for the KnowFragment tab.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack(null);
        hideAll(transaction);
        if (knowFragment != null) {
            transaction.show(knowFragment);
        } else {
            knowFragment = new KnowFragment();
            transaction.add(R.id.main_frame, knowFragment, "knowFragment");
        }
        transaction.commit();
        currentFragment = knowFragment;
    }

    /*
   * 我的
   * */
    private void setToVipFragment() {
        // Same pattern, for the VipFragment tab, which is created here on first use and only shown
        // afterwards.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack(null);
        hideAll(transaction);
        if (vipFragment != null) {
            transaction.show(vipFragment);
        } else {
            vipFragment = new VipFragment();
            transaction.add(R.id.main_frame, vipFragment, "vipFragment");
        }
        transaction.commit();
        currentFragment = vipFragment;
    }

    /**
     * The null checks are needed because tabs never selected have no fragment yet. Each hide is
     * only queued on the transaction and takes effect with the same commit as the show or add that
     * follows.
     */
    private void hideAll(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (trainFragment != null) {
            transaction.hide(trainFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (knowFragment != null) {
            transaction.hide(knowFragment);
        }
        if (vipFragment != null) {
            transaction.hide(vipFragment);
        }
    }

    /**
     * Index 1 to 5 matches tabs one to five, and any other value does nothing. Each case passes
     * the tab's selected icon and 200 to AnimalUtil.QTanAnimal, along with a callback. The
     * callback greys every tab and then colours this tab's text with the theme colour; greying
     * first means only the chosen label stays highlighted.
     */
    private void setBg(int index) {
        switch (index) {
            case 1:
                AnimalUtil.QTanAnimal(tabOneImg, R.mipmap.icon_tab_home_select, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabOneTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
            case 2:
                AnimalUtil.QTanAnimal(tabTwoImg, R.mipmap.icon_tab_class_select, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabTwoTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
            case 3:
                AnimalUtil.QTanAnimal(tabThreeImg, R.mipmap.icon_tab_news_select, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabThreeTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
            case 4:
                AnimalUtil.QTanAnimal(tabFourImg, R.mipmap.icon_tab_food_select, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabFourTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
            case 5:
                AnimalUtil.QTanAnimal(tabFiveImg, R.mipmap.icon_tab_mine_select, 200, new AnimalUtil.OnAnimalFinished() {
                    @Override
                    public void doSomething() {
                        setAllToGrey();
                        tabFiveTxt.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                });
                break;
        }
    }

    /**
     * Resets all five icons to their unselected images and all five labels to the hint colour,
     * whichever tab is currently chosen.
     */
    private void setAllToGrey() {
        tabOneImg.setImageResource(R.mipmap.icon_tab_home_no);
        tabTwoImg.setImageResource(R.mipmap.icon_tab_class_no);
        tabThreeImg.setImageResource(R.mipmap.icon_tab_news_no);
        tabFourImg.setImageResource(R.mipmap.icon_tab_food_no);
        tabFiveImg.setImageResource(R.mipmap.icon_tab_mine_no);

        tabOneTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
        tabTwoTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
        tabThreeTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
        tabFourTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
        tabFiveTxt.setTextColor(getResources().getColor(R.color.text_hint_middle_color));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets this handling; every other key goes straight to super.onKeyDown.
        if (event.KEYCODE_BACK == keyCode) {
            // On the first press, shows the toast, starts a one-shot 2000 ms timer that clears
            // isExit, and returns false without calling super. For example, presses at 0 s and 1.5
            // s exit the app, while presses at 0 s and 2.5 s just show the toast twice.
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                Observable.timer(2000, TimeUnit.MILLISECONDS)//ms
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                isExit = false;
                            }
                        });
                return false;
            }
            // Reached only on a second press within the window; super.onKeyDown is still called
            // afterwards.
            AppManager.AppExit(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "0" before switching, so the home tab is forced only on the first
        // resume after the flag is set to "1".
        if ("1".equals(SharedPreferencesUtils.get(MainActivity.this, "login_from", ""))) {
            SharedPreferencesUtils.put(MainActivity.this, "login_from", "0");
            setHomeFragment();
        }
    }
}
