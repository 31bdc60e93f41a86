/*
 * Walks a new user's profile screen against the test server. The avatar is picked, shrunk and
 * uploaded, the nickname is changed, and the account is upgraded to a company member. Each step is
 * checked both in the UI and through user/info on the server. Results from child screens are
 * handed back with receiveResult, since the test starts those screens itself. The password test
 * feeds a table of field values whose expected toasts follow the form's check order, ending with a
 * successful change.
 */
package com.selrotix.foodsafety;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.selrotix.foodsafety.main.code.login.view.activity.RegisterCompanyActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.UpdateNameActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.UpdatePswActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.UserMessageActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** User info (user/info), avatar upload, name, password and upgrade to a company member. */
public class UserInfoTest extends AppTestBase {

    /** Native graphics, as the start command draws: BitmapFactory.decodeFile needs java.io opened (pom argLine). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userInfoAvatarNameAndUpgrade() throws IOException {
        String mobile = newUser();
        login(mobile);
        UserMessageActivity info = start(UserMessageActivity.class);
        await(() -> mobile.equals(text(info, R.id.user_phone)));
        // A plain new user has no company, so the company block is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.company_lv).getVisibility());

        // avatar: the picker answers a 2000x1000 JPEG; a copy compressed to 1280 wide is uploaded, the photo stays
        File photo = new File(MyApplication.app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The picture's contents do not matter; only its 2000-pixel width is checked later.
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(info.findViewById(R.id.img));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Returns the picker result with the one chosen path, as the picker would.
        Shadows.shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        awaitToast("头像上传成功");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // Only the bounds are decoded: the original still measures 2000 wide, so the shrinking
        // worked on a copy.
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertEquals(2000, size.outWidth);
        BitmapFactory.decodeFile(new File(MyApplication.app.getCacheDir(), "avatar.jpg").getPath(), size);
        // Reuses the same options on avatar.jpg in the cache, the uploaded copy, which is 1280
        // wide.
        assertEquals(1280, size.outWidth);
        assertTrue(pref("user_avatar").contains("/avatar/"));
        assertTrue(info("\"avatar\":\"avatar/"));

        // name
        click(info.findViewById(R.id.name));
        ShadowActivity.IntentForResult nameIntent = Shadows.shadowOf(info).getNextStartedActivityForResult();
        UpdateNameActivity name = start(nameIntent.intent);
        type(name, R.id.name, "");
        // The subtitle acts as the save button, and an empty name is refused with a toast.
        click(name.getSubTitle());
        assertEquals("请填写昵称!", ShadowToast.getTextOfLatestToast());
        type(name, R.id.name, "周八");
        click(name.getSubTitle());
        awaitToast("修改成功");
        // Result code 1 is what the profile screen receives along with the new name.
        assertEquals(1, Shadows.shadowOf(name).getResultCode());
        assertTrue(info("周八"));
        // The name screen's result is relayed by hand so the profile shows the new name.
        Shadows.shadowOf(info).receiveResult(nameIntent.intent, 1, Shadows.shadowOf(name).getResultIntent());
        assertEquals("周八", text(info, R.id.user_name));

        // upgrade to a company member
        click(info.findViewById(R.id.confirm));
        ShadowActivity.IntentForResult upgradeIntent = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals("2", upgradeIntent.intent.getStringExtra("from"));
        RegisterCompanyActivity upgrade = start(upgradeIntent.intent);
        // The form shows a loading dialog until both lists arrive; picking earlier would find them
        // unfilled.
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // positions and company types have arrived
        type(upgrade, R.id.name, "周八");
        pick(upgrade, R.id.job, 2);        // 厨师
        pick(upgrade, R.id.companytype, 1); // 食品生产
        click(upgrade.findViewById(R.id.company));
        // Answers the company chooser with company id 3, its name and result code 1.
        Shadows.shadowOf(upgrade).receiveResult(Shadows.shadowOf(upgrade).getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("companyID", "3").putExtra("companyName", "百家乐超市连锁有限公司"));
        click(upgrade.findViewById(R.id.confirm));
        awaitToast("您已成为企业会员");
        assertEquals("11", pref("company_type"));
        assertTrue(info("\"type\":\"c\""));
        // Relays result code 1 with no data, after which the profile fills in company and position
        // asynchronously.
        Shadows.shadowOf(info).receiveResult(upgradeIntent.intent, 1, null);
        await(() -> "百家乐超市连锁有限公司".equals(text(info, R.id.user_companye)));
        assertEquals("厨师", text(info, R.id.user_position));
    }

    /** The password form checks its fields in order; the server checks the old password. */
    @Test
    public void passwordChecks() {
        String mobile = newUser();
        login(mobile);
        UpdatePswActivity psw = start(UpdatePswActivity.class);
        // Each row holds phone, old password, new password, confirmation and the expected toast.
        // Each row keeps all earlier fields valid, so only the next check fails. The wrong old
        // password "000000" passes the local checks and is refused by the server.
        String[][] cases = {
                {"", "", "", "", "请填写手机号!"},
                {"1380000000", "", "", "", "请填写11位手机号!"},
                {"23800000000", "", "", "", "电话格式不对！"},
                {mobile, "", "", "", "请输入旧密码"},
                {mobile, PASSWORD, "", "", "请输入新密码"},
                {mobile, PASSWORD, "654321", "", "请确认新密码"},
                {mobile, PASSWORD, "654321", "654322", "两次输入密码不一致"},
                {mobile, "000000", "654321", "654321", "原密码错误"},
                {mobile, PASSWORD, "654321", "654321", "修改成功"}};
        for (String[] c : cases) {
            // All four fields are retyped for every row, so no value carries over from the
            // previous case.
            type(psw, R.id.phone, c[0]);
            type(psw, R.id.ole_password, c[1]);
            type(psw, R.id.password, c[2]);
            type(psw, R.id.confirm_password, c[3]);
            click(psw.findViewById(R.id.confirm));
            awaitToast(c[4]);
        }
        // The successful change closes the form.
        assertTrue(psw.isFinishing());
        // The old password is now rejected, and the new one logs in with state 0.
        assertTrue(post("ident/login", "mobile=" + mobile + "&passwd=" + PASSWORD).contains("密码错误"));
        assertTrue(post("ident/login", "mobile=" + mobile + "&passwd=654321").contains("\"state\":0"));
    }

    /**
     * True when the server's user/info answer for the stored session contains part as plain text.
     */
    private static boolean info(String part) {
        return post("user/info", "ssid=" + pref("session_id")).contains(part);
    }
}
