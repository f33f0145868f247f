/*
 * Drives the account features through the real screens. Each test starts from MainActivity's Mine
 * tab or builds one screen directly, then types into fields, clicks and follows the intents
 * Robolectric records. It checks both the toast shown and the rows StandIn holds. Replies that
 * come back on other threads are awaited with waitFor, on a toast text, a finishing activity or a
 * StandIn row. Stored passwords are compared with StringTool.getMD5Str of the typed text, and
 * results between activities are passed back by hand with receiveResult.
 */
package com.eldalin.buyer.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.tabfragment.tab51.Account.BindMobileActivity;
import com.eldalin.buyer.tabfragment.tab51.Account.EditorUserInfoAct;
import com.eldalin.buyer.tabfragment.tab51.Account.ForgetPassWordAct;
import com.eldalin.buyer.tabfragment.tab51.Account.LoginActy;
import com.eldalin.buyer.tabfragment.tab51.Account.RegisterAct;
import com.eldalin.buyer.tabfragment.tab51.Account.SetPassFragmentAct;
import com.eldalin.buyer.tabfragment.tab51.Account.SettingAct;
import com.eldalin.buyer.tabfragment.tab51.Account.SingleEditorUserInfoAct;
import com.eldalin.buyer.tool.CamerAlbumeTool;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import standin.StandIn;

/**
 * The account jobs through the app's own screens, reached from MainActivity's Mine tab,
 * against the stand-in server; then the refusals and error paths they rest on.
 */
public class AccountJobsTest extends AppTestBase {

    /**
     * Created by the first fromMine call in a test and then reused by later calls and by the
     * header checks. JUnit makes a new instance for each test, so it starts null every time.
     */
    private ActivityController<MainActivity> mainCtl;

    /** Starts MainActivity on the Mine tab (once) and taps one of its entries; returns what that starts. */
    private Intent fromMine(int id) {
        // The Mine tab is chosen only once; later calls just tap the entry on the tab already
        // shown.
        if (mainCtl == null) {
            mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
            click(mainCtl.get(), R.id.rl_mine);
        }
        click(mainCtl.get(), id);
        return next(mainCtl.get());
    }

    private String mineHeader() {
        return ((TextView) mainCtl.get().findViewById(R.id.activity_mine_userName)).getText().toString();
    }

    /** Builds the activity a recorded intent names, with that intent. */
    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Fails at once when the tap started some screen other than the one the test expects.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Removes the intent it returns from Robolectric's record, so each intent is read once; null
     * when none is left, which resetWithWrongCodeKeepsThePassword relies on.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * setText writes straight into the field, without focus or key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // performClick runs the listener at once; idle then runs whatever it posted, such as
        // toasts or fragment changes.
        a.findViewById(id).performClick();
        idle();
    }

    private static String toast() {
        // valueOf turns "no toast yet" into the text "null", so a comparison fails instead of
        // throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static String password(String phone) {
        // The password as StandIn stored it for that phone; tests compare it with the MD5 of the
        // typed text.
        return StandIn.user(phone).get("password").getAsString();
    }

    /** Types the phone, taps "send code", and types the code the stand-in SMS gateway sent. */
    private static String sendCode(Activity a, int phoneId, int sendId, int codeId, String phone) throws Exception {
        type(a, phoneId, phone);
        click(a, sendId);
        // The request goes out on another thread, so the test polls until StandIn holds a code for
        // this phone.
        waitFor(() -> StandIn.captcha(phone) != null);
        type(a, codeId, StandIn.captcha(phone));
        // Returned so that tests can type a code that is sure to differ from it.
        return StandIn.captcha(phone);
    }

    private static void logInOn(LoginActy login, String phone, String password) throws Exception {
        type(login, R.id.act_login_user_et, phone);
        type(login, R.id.act_login_pass_et, password);
        click(login, R.id.act_login_login_btn);
        // A successful login finishes LoginActy, so waiting for that also waits for the reply.
        waitFor(login::isFinishing);
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        LoginActy login = open(fromMine(R.id.activity_mine_zoomLay), LoginActy.class);
        type(login, R.id.act_login_user_et, StandIn.SEEDED_PHONE);
        // A wrong password for the seeded phone must give 密码错误 and leave the token empty.
        type(login, R.id.act_login_pass_et, "wrong1");
        click(login, R.id.act_login_login_btn);
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals("", UserDataDM.getToken(app));

        logInOn(login, StandIn.SEEDED_PHONE, StandIn.SEEDED_PASSWORD);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The token kept must be that of the first session row StandIn holds.
        assertEquals(StandIn.rows("sessions").get(0).get("token").getAsString(), UserDataDM.getToken(app));
        // the details fetched after the login
        assertEquals("zhang@example.com", UserDataDM.getUserEmail(app));
        // Pausing and resuming MainActivity is what lets the Mine header show the logged-in
        // nickname.
        mainCtl.pause().resume();
        assertEquals("张先生", mineHeader());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActy login = open(fromMine(R.id.activity_mine_zoomLay), LoginActy.class);
        click(login, R.id.act_login_reg_btn);
        // RegisterAct is started for a result, so its intent comes from the for-result record and
        // is kept to send that result back later.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        RegisterAct reg = open(asked.intent, RegisterAct.class);
        String phone = "13712345678";
        sendCode(reg, R.id.act_register_mobile_et, R.id.act_register_send_msg_btn, R.id.act_register_msg_et, phone);
        type(reg, R.id.act_register_code_et, "pass99");
        // Different passwords are refused on the device before any request, so the toast is
        // checked without waiting.
        type(reg, R.id.act_register_code_again_et, "pass98");
        click(reg, R.id.act_register_registr_btn);
        assertEquals("两次密码输入不相同", toast());

        type(reg, R.id.act_register_code_again_et, "pass99");
        click(reg, R.id.act_register_registr_btn);
        waitFor(reg::isFinishing);
        // The new user row holds the MD5 of pass99.
        assertEquals(StringTool.getMD5Str("pass99"), password(phone));

        // Robolectric doesn't pass RegisterAct's result to LoginActy by itself, so the test hands
        // over its code and intent.
        shadowOf(login).receiveResult(asked.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        idle();
        // LoginActy fills in the phone from the result and shows the success toast.
        assertEquals(phone, ((EditText) login.findViewById(R.id.act_login_user_et)).getText().toString());
        assertEquals("恭喜您注册成功,请输入密码登录！", toast());
        logInOn(login, phone, "pass99");
        assertEquals(StandIn.user(phone).get("id").getAsString(), UserDataDM.getUserId(app));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActy login = open(fromMine(R.id.activity_mine_zoomLay), LoginActy.class);
        click(login, R.id.act_login_forget_btn);
        ForgetPassWordAct forget = open(next(login), ForgetPassWordAct.class);
        // Confirming with no phone typed is refused on the device.
        click(forget, R.id.act_forget_sure_btn);
        assertEquals("请输入手机号码", toast());
        sendCode(forget, R.id.act_forget_mobile_et, R.id.act_forget_send_msg_btn, R.id.act_forget_msg_et, StandIn.SEEDED_PHONE);
        // With the right code in place, this tap moves on to SetPassFragmentAct.
        click(forget, R.id.act_forget_sure_btn);

        SetPassFragmentAct set = open(next(forget), SetPassFragmentAct.class);
        // On the forgotten-password path the old-password field is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.et_oldpassword).getVisibility());
        type(set, R.id.act_set_pass_userName, "newpass1");
        type(set, R.id.act_set_pass_passEt, "newpass1");
        click(set, R.id.act_set_pass_sure);
        waitFor(set::isFinishing);
        assertEquals(StringTool.getMD5Str("newpass1"), password(StandIn.SEEDED_PHONE));

        // After the reset SetPassFragmentAct starts LoginActy; signing in with the new password
        // must give the seeded user, id "1".
        logInOn(open(next(set), LoginActy.class), StandIn.SEEDED_PHONE, "newpass1");
        assertEquals("1", UserDataDM.getUserId(app));
    }

    @Test
    public void changePassword() throws Exception {
        logIn();
        SettingAct setting = open(fromMine(R.id.ll_setting), SettingAct.class);
        click(setting, R.id.activity_setting_pass);
        SetPassFragmentAct set = open(next(setting), SetPassFragmentAct.class);
        // abc999 is not the old password, so the reply carries code 30001 into the toast and the
        // stored password stays the seeded one.
        type(set, R.id.et_oldpassword, "abc999");
        type(set, R.id.act_set_pass_userName, "changed1");
        type(set, R.id.act_set_pass_passEt, "changed1");
        click(set, R.id.act_set_pass_sure);
        waitFor(() -> "密码输入错误:30001".equals(toast()));
        assertEquals(StringTool.getMD5Str(StandIn.SEEDED_PASSWORD), password(StandIn.SEEDED_PHONE));

        // Only the old password changes; the new one is still typed in both fields.
        type(set, R.id.et_oldpassword, StandIn.SEEDED_PASSWORD);
        click(set, R.id.act_set_pass_sure);
        waitFor(set::isFinishing);
        assertEquals(StringTool.getMD5Str("changed1"), password(StandIn.SEEDED_PHONE));
        // A successful change clears the token, so the user has to sign in again.
        assertEquals("", UserDataDM.getToken(app));

        logInOn(open(next(set), LoginActy.class), StandIn.SEEDED_PHONE, "changed1");
        assertEquals("1", UserDataDM.getUserId(app));
    }

    @Test
    public void logOut() throws Exception {
        logIn();
        SettingAct setting = open(fromMine(R.id.ll_setting), SettingAct.class);
        // the Mine tab's own detail reply lands first, as it would before a user reaches the button
        Thread.sleep(500);
        idle();
        // Logging out starts LoginActy, clears the token, phone and nickname to "" and resets the
        // user id to "0".
        click(setting, R.id.activity_setting_login_out);
        assertEquals(LoginActy.class.getName(), next(setting).getComponent().getClassName());
        assertEquals("", UserDataDM.getToken(app));
        assertEquals("0", UserDataDM.getUserId(app));
        assertEquals("", UserDataDM.getUserPhone(app));
        assertEquals("", UserDataDM.getUserNick(app));

        mainCtl.pause().resume();
        // After resume the Mine header goes back to the login prompt.
        assertEquals("登录/注册", mineHeader());
        // Once the user is logged out, the collect entry leads to LoginActy.
        assertEquals(LoginActy.class.getName(), fromMine(R.id.activity_mine_collectLay).getComponent().getClassName());
    }

    @Test
    public void editProfile() throws Exception {
        logIn();
        EditorUserInfoAct editor = open(fromMine(R.id.activity_mine_userImg), EditorUserInfoAct.class);
        // The editor opens with the seeded nickname.
        assertEquals("张先生", ((TextView) editor.findViewById(R.id.activity_edit_user_info_name)).getText().toString());

        click(editor, R.id.activity_edit_user_info_nameLay);
        // The name row opens SingleEditorUserInfoAct, which saves through its toolbar action.
        SingleEditorUserInfoAct single = open(next(editor), SingleEditorUserInfoAct.class);
        type(single, R.id.act_single_edit_user_info_et, "张大哥");
        saveMenu(single);
        waitFor(single::isFinishing);
        assertEquals("张大哥", StandIn.user(StandIn.SEEDED_PHONE).get("nickName").getAsString());

        // Item 1 of the sex dialog is 女, which StandIn stores as "0".
        click(editor, R.id.activity_edit_user_info_sexLay);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> "女".equals(UserDataDM.getUserSex(app)));
        assertEquals("0", StandIn.user(StandIn.SEEDED_PHONE).get("sex").getAsString());

        // The album hands its picture to the crop screen; then the camera, where the test is the
        // camera and the crop screen.
        click(editor, R.id.activity_edit_user_info_imgLay);
        // The photo choice is a popup window, so its button is found in the application's latest
        // popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_se_pic).performClick();
        ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The album returns a content URI, which the editor must pass on unchanged to the crop
        // request it starts next.
        shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadowOf(editor).getNextStartedActivityForResult().intent.getData());

        click(editor, R.id.activity_edit_user_info_imgLay);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_tack_pic).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Here the test plays the camera: it writes a 400×400 JPEG where CamerAlbumeTool expects
        // the shot, then reports RESULT_OK with no data.
        photo(CamerAlbumeTool.saveImgFileUrl, 400);
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Then it plays the crop screen, overwriting the file with a 130×130 picture before
        // reporting success, which starts the upload.
        photo(CamerAlbumeTool.saveImgFileUrl, 130);
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // There must be exactly one upload with a non-empty size, and its path must have become
        // the user's avatar.
        waitFor(() -> StandIn.rows("uploads").size() == 1);
        JsonObject upload = StandIn.rows("uploads").get(0);
        assertTrue(upload.get("size").getAsInt() > 0);
        assertEquals(upload.get("path").getAsString(), StandIn.user(StandIn.SEEDED_PHONE).get("avatar").getAsString());
        // settle waits for the HTTP threads to finish so that the upload reply is on the main
        // looper.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the toast follows the reply by a second
        assertEquals("图片上传成功", toast());

        mainCtl.pause().resume();
        // After resume the Mine tab must show the new nickname, and the stored image URL must end
        // with the uploaded path.
        waitFor(() -> "张大哥".equals(mineHeader()) && UserDataDM.getUserImg(app).endsWith(upload.get("path").getAsString()));
    }

    /**
     * Writes a blank size×size picture as JPEG at path, replacing any file already there.
     */
    private static void photo(String path, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the toolbar's one action, the save button. */
    private static void saveMenu(Activity a) {
        // The save button is the first ActionMenuItemView found inside the toolbar.
        menuItem((ViewGroup) a.findViewById(R.id.toolbar)).performClick();
        idle();
    }

    /**
     * Depth-first search through nested groups; returns the first ActionMenuItemView, or null when
     * there is none.
     */
    private static View menuItem(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            View found = c instanceof ActionMenuItemView ? c : c instanceof ViewGroup ? menuItem((ViewGroup) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void logInWithQqThenBindMobile() throws Exception {
        LoginActy login = open(fromMine(R.id.activity_mine_zoomLay), LoginActy.class);
        // The user count before the login, so the new QQ row is expected at index users.
        int users = StandIn.rows("users").size();
        // The QQ button is expected to create one user row and sign that user in.
        click(login, R.id.img_qq);
        waitFor(login::isFinishing);
        List<JsonObject> rows = StandIn.rows("users");
        assertEquals(users + 1, rows.size());
        JsonObject qqUser = rows.get(users);
        assertEquals(qqUser.get("id").getAsString(), UserDataDM.getUserId(app));
        assertEquals(StandIn.rows("sessions").get(0).get("token").getAsString(), UserDataDM.getToken(app));

        BindMobileActivity bind = open(next(login), BindMobileActivity.class);
        String phone = "13655556666";
        String code = sendCode(bind, R.id.act_forget_mobile_et, R.id.act_forget_send_msg_btn, R.id.act_forget_msg_et, phone);
        // A code that is sure to be wrong: 111111 when the real code is 000000, 000000 otherwise.
        type(bind, R.id.act_forget_msg_et, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.act_forget_sure_btn);
        // A wrong code gives 绑定失败 and leaves the screen open for another try.
        waitFor(() -> "绑定失败".equals(toast()));
        type(bind, R.id.act_forget_msg_et, code);
        click(bind, R.id.act_forget_sure_btn);
        waitFor(bind::isFinishing);
        assertEquals(MainActivity.class.getName(), next(bind).getComponent().getClassName());
        assertEquals(phone, UserDataDM.getUserPhone(app));
        // Binding puts the phone on the QQ user's row instead of creating a new one: the ids match
        // and bindMobile is true.
        assertEquals(qqUser.get("id"), StandIn.user(phone).get("id"));
        assertTrue(StandIn.user(phone).get("bindMobile").getAsBoolean());
    }

    /**
     * WeChat is a host this machine lacks: the test installs a package in its name and answers as
     * it would, with a SendAuth.Resp sent by the SDK's own channel to the app's WXEntryActivity.
     * The job stops at the first call to api.weixin.qq.com (no route from here): the wait dialog
     * closes, 登录失败 shows, and nobody is signed in.
     */
    @Test
    public void logInWithWeChat() throws Exception {
        LoginActy login = open(fromMine(R.id.activity_mine_zoomLay), LoginActy.class);
        click(login, R.id.img_wechat);
        // With no package named com.tencent.mm installed, the button only warns.
        assertEquals("您还未安装微信客户端", toast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // After an empty PackageInfo is installed under that name, the same tap must send a
        // request to com.tencent.mm.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(login, R.id.img_wechat);
        Intent toWeChat = next(login);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The SDK put the SendAuth.Req into the intent's extras; rebuilding it gives back its
        // scope and state.
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-1";
        // The reply carries the request's state back, as the SDK's answer does.
        resp.state = req.state;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = b;
        // send starts the app's own WXEntryActivity with the bundle, so the next started activity
        // is read from the application's record.
        assertTrue(MMessageActV2.send(app, args));
        WXEntryActivity entry = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), WXEntryActivity.class);
        // The wait dialog closing marks the end of the failed token request.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录失败", toast());
        // WXEntryActivity stays open after the failure, with no session created and no token kept.
        assertFalse(entry.isFinishing());
        assertTrue(StandIn.rows("sessions").isEmpty());
        assertEquals("", UserDataDM.getToken(app));
    }

    @Test
    public void loginRefusesBlankShortAndUnknown() throws Exception {
        LoginActy login = Robolectric.buildActivity(LoginActy.class).setup().get();
        // With every field empty, the user name is checked first.
        click(login, R.id.act_login_login_btn);
        assertEquals("请输入用户名", toast());
        type(login, R.id.act_login_user_et, "13511112222");
        // Three characters are below the six-character minimum; abc123 has six, so it reaches the
        // server, which has no user with that phone.
        type(login, R.id.act_login_pass_et, "abc");
        click(login, R.id.act_login_login_btn);
        assertEquals("密码长度不能小于6位", toast());
        type(login, R.id.act_login_pass_et, "abc123");
        click(login, R.id.act_login_login_btn);
        waitFor(() -> "该用户不存在".equals(toast()));
        assertTrue(StandIn.rows("sessions").isEmpty());
    }

    @Test
    public void registerRefusesWrongCodeAndTakenPhone() throws Exception {
        RegisterAct reg = Robolectric.buildActivity(RegisterAct.class).setup().get();
        String code = sendCode(reg, R.id.act_register_mobile_et, R.id.act_register_send_msg_btn, R.id.act_register_msg_et, "13712345678");
        // A sure-wrong code, with matching passwords, isolates the code check.
        type(reg, R.id.act_register_msg_et, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.act_register_code_et, "pass99");
        type(reg, R.id.act_register_code_again_et, "pass99");
        click(reg, R.id.act_register_registr_btn);
        waitFor(() -> "验证码出错".equals(toast()));
        // A wrong code must leave no user row for the phone.
        assertNull(StandIn.user("13712345678"));

        // A fresh code for the seeded phone, with the earlier passwords still typed, leaves only
        // the taken phone to fail on.
        sendCode(reg, R.id.act_register_mobile_et, R.id.act_register_send_msg_btn, R.id.act_register_msg_et, StandIn.SEEDED_PHONE);
        click(reg, R.id.act_register_registr_btn);
        waitFor(() -> "该用户已存在!".equals(toast()));
        assertEquals(StringTool.getMD5Str(StandIn.SEEDED_PASSWORD), password(StandIn.SEEDED_PHONE));
        // The seeded password is untouched and the screen stays open.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void resetWithWrongCodeKeepsThePassword() throws Exception {
        ForgetPassWordAct forget = Robolectric.buildActivity(ForgetPassWordAct.class).setup().get();
        String code = sendCode(forget, R.id.act_forget_mobile_et, R.id.act_forget_send_msg_btn, R.id.act_forget_msg_et, StandIn.SEEDED_PHONE);
        type(forget, R.id.act_forget_msg_et, code.equals("000000") ? "111111" : "000000");
        // ForgetPassWordAct moves on even with a wrong code; the code is only checked when the new
        // password is sent.
        click(forget, R.id.act_forget_sure_btn);
        SetPassFragmentAct set = open(next(forget), SetPassFragmentAct.class);
        type(set, R.id.act_set_pass_userName, "newpass1");
        type(set, R.id.act_set_pass_passEt, "newpass2");
        click(set, R.id.act_set_pass_sure);
        // Different passwords are refused on the device before any request.
        assertEquals("两次密码输入不相同", toast());
        type(set, R.id.act_set_pass_passEt, "newpass1");
        click(set, R.id.act_set_pass_sure);
        // The server refuses with 30002, the stored password stays the same and no further screen
        // starts.
        waitFor(() -> "验证码出错:30002".equals(toast()));
        assertEquals(StringTool.getMD5Str(StandIn.SEEDED_PASSWORD), password(StandIn.SEEDED_PHONE));
        assertNull(next(set));
    }

    /** upDataUserInfo's reply reaches the screen on the main thread: a lost network is told, not a crash. */
    @Test
    public void profileSaveWithoutNetworkSaysSo() throws Exception {
        logIn();
        // The editor is opened directly for the mail field, with its title, key and current value
        // as the three extras.
        Intent it = new Intent(app, SingleEditorUserInfoAct.class);
        it.putExtra(SingleEditorUserInfoAct.TITLE_TAG, "邮箱");
        it.putExtra(SingleEditorUserInfoAct.KEY_TAG, "mail");
        it.putExtra(SingleEditorUserInfoAct.VALUE_TAG, "zhang@example.com");
        SingleEditorUserInfoAct single = open(it, SingleEditorUserInfoAct.class);
        API.setServiceUrl("http://127.0.0.1:1/buyer007/");
        type(single, R.id.act_single_edit_user_info_et, "z@example.com");
        saveMenu(single);
        waitFor(() -> "网络出错".equals(toast()));
        // The screen stays open and StandIn's mail keeps its old value.
        assertFalse(single.isFinishing());
        assertEquals("zhang@example.com", StandIn.user(StandIn.SEEDED_PHONE).get("mail").getAsString());
    }
}
