/*
 * Collects the personal and company details of a company member, either to finish a new
 * registration or to upgrade a signed-in user. initView() reads the "from" extra, keeps the phone,
 * password and code passed from RegisterActivity when it is "1", and starts two requests that fill
 * the position and company-type lists shown in RecyclerPopUpWindow. A pick from a popup lands in
 * OnclickListener(), and a company is picked through SelectCompanyActivity and onActivityResult();
 * each sets both a label and the id that is sent. Confirm runs validates() and then calls
 * Register() for "1" or upgrade() for "2".
 */
package com.selrotix.foodsafety.main.code.login.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.AndroidBug5497Workaround;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.MyApplication;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ComTypeModel;
import com.selrotix.foodsafety.main.code.login.model.PositionModel;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.login.model.UserModel;
import com.selrotix.foodsafety.main.code.vip.view.activity.OneHelpActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;
import com.selrotix.foodsafety.popupwindow.RecyclerPopUpWindow;
import com.selrotix.foodsafety.utils.AppUtil;
import com.selrotix.foodsafety.view.ClearEditText;

import java.util.ArrayList;

/**
 * Describe:成为企业会员(提交企业信息)
 */

public class RegisterCompanyActivity extends HttpActivity implements RecyclerPopUpWindow.OnclickListener {

    @BindView(R.id.top_bg)
    ImageView topBg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.companytype)
    TextView companytype;
    @BindView(R.id.parent)
    ScrollView parent;
    /**
     * "1" means a new registration using credentials from the intent, and "2" means an upgrade.
     * For any other value, confirm does nothing after validation.
     */
    private String from;
    /**
     * Filled only when from is "1". Otherwise they stay null, and only upgrade() can run, which
     * does not use them.
     */
    private String password, phone, code;
    /**
     * Holds the full position records. positionDatas holds their display names at the same
     * indexes, so a popup index selects the matching id here.
     */
    private ArrayList<PositionModel.PositionBean> positionList;
    private String positionId;
    /**
     * Null until GetPositionClient() succeeds, so a position popup opened before then receives
     * null.
     */
    private ArrayList<String> positionDatas;
    /**
     * Paired with comTypeDatas by index, the same way positionList is paired with positionDatas,
     * but for company types.
     */
    private ArrayList<ComTypeModel.CompanytypeBean> comTypeList;
    private String comTypeId;
    private ArrayList<String> comTypeDatas;
    //选择所在公司
    private String companyID;
    private String companyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_company;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setFullScreen();
        AppUtil.setTextViewColor(agreement, "《用户协议》", this.getResources().getColor(R.color.text_color_red));
        AppUtil.setViewParaObserver(this, topBg, 8, 5);
        // Read here because confirm chooses between Register() and upgrade() by this value.
        from = getIntent().getStringExtra("from");
        if ("1".equals(from)) {
            phone = getIntent().getStringExtra("phone");
            password = getIntent().getStringExtra("password");
            code = getIntent().getStringExtra("code");
        }
        // Each list is created before its request starts, since onNext appends to it.
        positionList = new ArrayList<>();
        GetPositionClient();
        //公司主体业态
        comTypeList = new ArrayList<>();
        GetCompanytypeClient();
    }

    @OnClick({R.id.back, R.id.company, R.id.confirm, R.id.agreement, R.id.job, R.id.companytype})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                Intent intents = new Intent(RegisterCompanyActivity.this, OneHelpActivity.class);
                intents.putExtra("from", "contract");
                intents.putExtra("titel", "用户协议");
                startActivity(intents);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.job://选择职位
                if (!AppUtil.isFastDoubleClick(500)) {
                    // The last argument is the tag handed back as OnclickListener()'s from
                    // argument: "1" marks a position choice here, and "2" below marks a
                    // company-type choice.
                    new RecyclerPopUpWindow(this, parent, positionDatas, this, "1");
                }
                break;
            case R.id.companytype://选择公司主体业态
                if (!AppUtil.isFastDoubleClick(500)) {
                    new RecyclerPopUpWindow(this, parent, comTypeDatas, this, "2");
                }
                break;
            case R.id.company://选择所在公司
                if (!AppUtil.isFastDoubleClick(500)) {
                    Intent intent = new Intent(RegisterCompanyActivity.this, SelectCompanyActivity.class);
                    // Request code 1 is the one onActivityResult() matches.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.confirm:
                if (!AppUtil.isFastDoubleClick(500) && validates()) {
                    if ("1".equals(from)) {
                        Register();//进入注册请求
                    } else if ("2".equals(from)) {
                        upgrade();
                    }
                }
                break;
        }
    }

    //注册预校验
    public Boolean validates() {
        Boolean isValidata = true;
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.showToast(this, "请填写姓名!");
            isValidata = false;
        } else if (TextUtils.isEmpty(job.getText().toString())) {
            ToastUtils.showToast(this, "请选择您的职位!");
            isValidata = false;
        } else if (TextUtils.isEmpty(companytype.getText().toString())) {
            ToastUtils.showToast(this, "请选择公司主体业态!");
            isValidata = false;
        } else if (TextUtils.isEmpty(company.getText().toString())) {
            ToastUtils.showToast(this, "请选择您所在的公司!");
            isValidata = false;
        }
        return isValidata;
    }

    //公司主体业态
    private void GetCompanytypeClient() {
        HttpManager.getInstance().GetCompanytypeClient()
                .compose(this.<ComTypeModel>bindRecycler())
                .subscribe(new BaseSubscriber<ComTypeModel>(new HttpOnNextListener<ComTypeModel>() {
                    @Override
                    public void onNext(ComTypeModel model) {
                        loadingFinished();
                        // Appends the server list, then rebuilds comTypeDatas from the whole list,
                        // so the names stay in the same order and count as the records.
                        comTypeList.addAll(model.getCompanytype());
                        comTypeDatas = new ArrayList<>();
                        int j = comTypeList.size();
                        for (int i = 0; i < j; i++) {
                            comTypeDatas.add(comTypeList.get(i).getType());
                        }
                    }
                }, this));
    }

    //获取职位列表
    private void GetPositionClient() {
        HttpManager.getInstance().GetPositionClient()
                .compose(this.<PositionModel>bindRecycler())
                .subscribe(new BaseSubscriber<PositionModel>(new HttpOnNextListener<PositionModel>() {
                    @Override
                    public void onNext(PositionModel model) {
                        loadingFinished();
                        // The name at index i is taken from positionList at i, keeping the two
                        // lists aligned for OnclickListener().
                        positionList.addAll(model.getPosition());
                        positionDatas = new ArrayList<>();
                        int j = positionList.size();
                        for (int i = 0; i < j; i++) {
                            positionDatas.add(positionList.get(i).getPosition());
                        }
                    }
                }, this));
    }

    //注册请求
    private void Register() {
        // Sends the credentials from the intent, the platform tag "andr", the device id, the name,
        // and the company, company-type and position ids, plus the stored "uuid" ("" when none is
        // saved).
        HttpManager.getInstance().comRegClient(phone, password, "andr", AppUtil.getDeviceId(this), code, name.getText().toString(), companyID, comTypeId, positionId, (String) SharedPreferencesUtils.get(MyApplication.app, "uuid", ""))
                .compose(this.<UserModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<UserModel>() {
                    @Override
                    public void onNext(UserModel model) {
                        loadingFinished();
                        // Stores the returned user under the same keys as
                        // RegisterActivity.Register(), then opens MainActivity.
                        SharedPreferencesUtils.put(RegisterCompanyActivity.this, "userId", model.getId());
                        SharedPreferencesUtils.put(RegisterCompanyActivity.this, "user_cp", model.getType());
                        SharedPreferencesUtils.put(RegisterCompanyActivity.this, "user_name", model.getName());
                        SharedPreferencesUtils.put(RegisterCompanyActivity.this, "user_mobile", model.getMobile());
                        SharedPreferencesUtils.put(RegisterCompanyActivity.this, "user_avatar", "http://files.example/" + model.getAvatar());
                        SharedPreferencesUtils.put(RegisterCompanyActivity.this, "is_vip", model.getIs_vip());
                        SharedPreferencesUtils.put(RegisterCompanyActivity.this, "company_type", model.getCompany_type());//公司主体业态
                        ToastUtils.showToast(RegisterCompanyActivity.this, "注册成功");

                        //进入主页
                        Intent intent = new Intent(RegisterCompanyActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, this));
    }

    //升级
    private void upgrade() {
        // Uses the stored "session_id" (empty if none) to identify the signed-in user, together
        // with the name and the three selected ids.
        HttpManager.getInstance().upgradeClient((String) SharedPreferencesUtils.get(this, "session_id", ""), name.getText().toString(), companyID, comTypeId, positionId)
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        ToastUtils.showToast(RegisterCompanyActivity.this, "您已成为企业会员");
                        // Stores the selected company-type id locally; the fields of the response
                        // model are not read.
                        SharedPreferencesUtils.put(RegisterCompanyActivity.this, "company_type", comTypeId);//企业主体业态
                        // Returns result code 1 with the launching intent, so the caller can tell
                        // that the upgrade went through.
                        setResult(1, getIntent());
                        finish();
                    }
                }, this));
    }

    //注册预校验
    public Boolean validate() {
        // Checks name, position and company in that order, showing one toast for the first empty
        // label.
        Boolean isValidata = true;
        if (name.getText().toString().length() == 0) {
            Toast.makeText(this, "请填写您的真实姓名!", Toast.LENGTH_SHORT).show();
            isValidata = false;
        } else if (job.getText().toString().length() == 0) {
            Toast.makeText(this, "请选择您的职位!", Toast.LENGTH_SHORT).show();
            isValidata = false;
        } else if (company.getText().toString().length() == 0) {
            Toast.makeText(this, "请选择您所在的公司!", Toast.LENGTH_SHORT).show();
            isValidata = false;
        }
        return isValidata;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result code 1, which SelectCompanyActivity sets when a row is tapped, is
                // accepted. Leaving that screen any other way gives a different code, and data is
                // not read.
                if (resultCode == 1) {
                    companyID = data.getStringExtra("companyID");
                    companyName = data.getStringExtra("companyName");
                    company.setText(companyName);
                }
                break;
        }
    }

    @Override
    public void OnclickListener(int position, String from) {
        if ("1".equals(from)) {//1选择职位
            job.setText(positionDatas.get(position));
            positionId = positionList.get(position).getId();
        } else if ("2".equals(from)) {//2选择公司主体业态
            companytype.setText(comTypeDatas.get(position));
            comTypeId = comTypeList.get(position).getId();
        }
    }
}
