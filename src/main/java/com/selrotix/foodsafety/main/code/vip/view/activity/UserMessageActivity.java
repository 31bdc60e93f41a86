/*
 * Shows and edits the signed-in user's profile. initView fetches the profile with the stored
 * session id, fills the rows, and caches several fields in shared preferences for other screens.
 * Row taps open the password, name and company-registration screens, or a single-photo picker.
 * onActivityResult routes the results: a picked photo is compressed into the cache directory and
 * uploaded, a return from company registration refetches the profile, and a saved name is written
 * straight into the name row.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.ImageLoader;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.UserModel;
import com.selrotix.foodsafety.main.code.login.view.activity.RegisterCompanyActivity;
import com.selrotix.foodsafety.utils.NativeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class UserMessageActivity extends HttpToolBarActivity{


    @BindView(R.id.img)
    RelativeLayout img;
    @BindView(R.id.head_img)
    RoundedImageView headImg;
    @BindView(R.id.name)
    RelativeLayout name;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.phone)
    RelativeLayout phone;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.company)
    RelativeLayout company;
    @BindView(R.id.user_companye)
    TextView userCompanye;
    @BindView(R.id.position)
    RelativeLayout position;
    @BindView(R.id.user_position)
    TextView userPosition;
    @BindView(R.id.qq)
    RelativeLayout qq;
    @BindView(R.id.user_qq)
    TextView userQq;
    @BindView(R.id.wechat)
    RelativeLayout wechat;
    @BindView(R.id.user_wechat)
    TextView userWechat;
    @BindView(R.id.password)
    RelativeLayout password;
    @BindView(R.id.user_password)
    TextView userPassword;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.company_lv)
    LinearLayout companyLv;

    /**
     * Paths chosen in the photo picker. They are passed back as the preselection on the next
     * picker launch and replaced on each accepted pick.
     */
    private ArrayList<String> headImgList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initView() {
        setTitle("个人信息");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before any click can reach photoBuilder or any result can reach
        // onActivityResult, since both use it.
        headImgList = new ArrayList<>();
        // The profile request starts at once, and the rows keep their layout defaults until onNext
        // fills them.
        infoClient();
    }


    /**
     * The phone and company rows are bound here but have no case in the switch, so taps on them do
     * nothing.
     */
    @OnClick({R.id.password, R.id.confirm, R.id.img, R.id.phone, R.id.name, R.id.company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password:
                startActivity(new Intent(this, UpdatePswActivity.class));
                break;
            case R.id.confirm:
                // The 999 request code is matched in onActivityResult, which refetches the profile
                // on any return from this screen so a newly registered company appears.
                Intent intent = new Intent(this,RegisterCompanyActivity.class);
                intent.putExtra("from","2");
                startActivityForResult(intent,999);
                break;
            case R.id.name:
                // The current name is passed in for editing; 888 pairs with the resultCode 1 check
                // in onActivityResult that copies the returned "name" extra into the row.
                Intent nameIntent = new Intent(this,UpdateNameActivity.class);
                nameIntent.putExtra("name",userName.getText().toString());
                startActivityForResult(nameIntent,888);
                break;
            case R.id.img:
                photoBuilder(headImgList);
                break;
        }
    }

    /**
     * Loads the profile for the session id saved in preferences, using an empty string when none
     * is stored.
     */
    public void infoClient() {
        HttpManager.getInstance().infoClient((String) SharedPreferencesUtils.get(this, "session_id", ""))
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<UserModel>(new HttpOnNextListener<UserModel>() {
                    @Override
                    public void onNext(UserModel userModel) {
                        loadingFinished();
                        // The avatar is a relative path joined to the file host prefix; when it is
                        // empty, the image view keeps whatever the layout shows.
                        if(!TextUtils.isEmpty(userModel.getAvatar())){
                            ImageLoader.getInstance().initGlide(UserMessageActivity.this).loadImage("http://files.app.example/" + userModel.getAvatar(),headImg);
                        }
                        userName.setText(userModel.getName());
                        userPhone.setText(userModel.getMobile());
                        // Type "c" shows the company block with company and position and hides the
                        // confirm button that leads to company registration. Any other type, null
                        // included, does the reverse.
                        if("c".equals(userModel.getType())){
                            companyLv.setVisibility(View.VISIBLE);
                            confirm.setVisibility(View.GONE);
                            userCompanye.setText(userModel.getCompany_name());
                            userPosition.setText(userModel.getPosition_name());
                        }else{
                            companyLv.setVisibility(View.GONE);
                            confirm.setVisibility(View.VISIBLE);
                        }
                        // These keys are read by other screens; user_cp is what VipActivity uses
                        // to pick its price type. user_avatar is stored unconditionally, so with
                        // an empty avatar it holds only the host prefix.
                        SharedPreferencesUtils.put(UserMessageActivity.this, "userId", userModel.getId());
                        SharedPreferencesUtils.put(UserMessageActivity.this,"user_cp",userModel.getType());
                        SharedPreferencesUtils.put(UserMessageActivity.this,"user_name",userModel.getName());
                        SharedPreferencesUtils.put(UserMessageActivity.this,"user_mobile",userModel.getMobile());
                        SharedPreferencesUtils.put(UserMessageActivity.this,"user_avatar","http://files.app.example/" + userModel.getAvatar());

                    }
                }, this));
    }

    /**
     * Uploads the compressed file with the session id. On success it shows the avatar path the
     * server returns, updates the cached user_avatar and shows a success toast.
     */
    private void avatarClient(File path) {
        HttpManager.getInstance().avatarClient((String) SharedPreferencesUtils.get(this, "session_id", ""),path)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<UserModel>(new HttpOnNextListener<UserModel>() {
                    @Override
                    public void onNext(UserModel model) {
                        loadingFinished();
                        ImageLoader.getInstance().initGlide(UserMessageActivity.this).loadImage("http://files.app.example/" + model.getAvatar(), headImg);
                        SharedPreferencesUtils.put(UserMessageActivity.this,"user_avatar","http://files.app.example/" + model.getAvatar());
                        ToastUtils.showToast(UserMessageActivity.this, "头像上传成功");
                    }
                }, this));
    }

    /**
     * Opens the picker limited to one photo, with camera and preview enabled and the given paths
     * preselected; the result arrives in onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    private void photoBuilder(ArrayList<String> path) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .setSelected(path)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666: photo preview
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // Cleared on every accepted result, so a successful return with no photo list also
            // drops the previous preselection.
            headImgList.clear();
            if (photos != null) {
                headImgList.addAll(photos);
                // The compressed copy goes to the cache, so the user's own photo stays as it was.
                File avatar = new File(getCacheDir(), "avatar.jpg");
                // The photo count is 1, so index 0 is the only selection. Compression finishes on
                // the main thread before the upload starts and overwrites the same cache file each
                // time.
                compressImage(avatar, headImgList.get(0));
                avatarClient(avatar);
            }
        } else if(requestCode == 999){
           // Any result code from company registration triggers a refetch, which also refreshes
           // the cached user type.
           infoClient();
        } else if(requestCode == 888 && resultCode == 1){
            // Only resultCode 1 from the name screen updates the row; the name is not reloaded
            // from the server here.
            userName.setText(data.getStringExtra("name"));
        }
    }

    //压缩图片
    private void compressImage(File saveFile, String path) {
        // Loads the whole image into a bitmap and hands it to NativeUtil, which writes the
        // compressed result to saveFile's path.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        NativeUtil.mixCompress(bitmap, saveFile.getAbsolutePath());

    }
}
