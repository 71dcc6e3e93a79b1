/*
 * Drives the profile screens under Robolectric against a local AppServer, checking both the
 * server's records and what the app keeps. setUp starts the server, clears any earlier login and
 * logs a fresh user in with the AccountFlow helpers. Each test then moves through screens with
 * next, click and type. Wherever a network answer is needed, it waits with AppTestSupport.waitFor,
 * up to ten seconds. tearDown stops the server after every test.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.Account.ActivateActivity;
import me.garsavio.GarsavioDoctor.Activities.Account.BindPhoneActivity;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.UserInfoActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.sns.ShareEntry;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.CommentNicknameManager;
import me.garsavio.qqhelper.QQLoginAndShareAct;
import me.garsavio.testsupport.AppTestSupport;

/**
 * What a logged-in user does with the account besides the settings: bind a phone from the user
 * info page, invite friends from the home page's event row, and set the comment nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The logged-in user's phone. Tests look this account up on the server to see what changed.
     */
    static final String PHONE = "13800005555";

    AppServer mServer;
    Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // Logging out first removes any account left over from an earlier test before the new
        // login.
        UserAccount.getUser(mApp).logout();
        mServer.account.addUser(PHONE, "secret1");
        logIn(PHONE, "secret1");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void bindAPhoneWithTheSentCode() throws Exception {
        // A second account owns this number, so the server refuses it as a number to bind.
        mServer.account.addUser("13700006666", "other11");
        openUserCenter().findViewById(R.id.main_menu_login_portrait_rl).performClick();
        UserInfoActivity info = next(UserInfoActivity.class);
        TextView openId = (TextView) info.findViewById(R.id.mytask_tv_open_id);
        // The open id appears only after a network load, so the test waits for it before comparing
        // it with the server's record.
        assertTrue(AppTestSupport.waitFor(() -> openId.getText().length() > 0, 10000));
        assertEquals(mServer.account.user(PHONE).openId, UserAccount.getUser(mApp).getOpenId());
        click(info, R.id.mytask_ll_phone);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        // Five digits are refused on the phone before any request is sent, so the toast can be
        // read at once.
        type(bind, R.id.bindphone_textedit_phone, "12345");
        click(bind, R.id.bindphone_button_submit);
        assertEquals("手机号应为11位数字", ShadowToast.getTextOfLatestToast());
        // A phone another account uses is refused by the server.
        type(bind, R.id.bindphone_textedit_phone, "13700006666");
        click(bind, R.id.bindphone_button_submit);
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.showedToast("该手机号已被其他账号使用"), 10000));

        String phone = "13700007777";
        type(bind, R.id.bindphone_textedit_phone, phone);
        click(bind, R.id.bindphone_button_submit);
        ActivateActivity activate = next(ActivateActivity.class);
        // The intent that opened the code screen. It is kept so the code screen's result can be
        // handed back to the bind screen later.
        Intent asked = lastStarted;
        // In bind mode the code screen submits the code and shows no registration terms.
        assertEquals(activate.getString(R.string.activate_submit_code),
                ((TextView) activate.findViewById(R.id.register_btn_register)).getText().toString());
        assertEquals(View.GONE, activate.findViewById(R.id.register_term).getVisibility());
        // The server records the code it sent to this phone, so the test types exactly that code.
        type(activate, R.id.register_et_captcha, mServer.account.lastCode(phone));
        click(activate, R.id.register_btn_register);
        assertTrue(AppTestSupport.waitFor(activate::isFinishing, 10000));
        assertEquals(activate.getString(R.string.bindphone_bind_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(phone, mServer.account.user(PHONE).bindPhone);
        assertEquals(phone, UserAccount.getUser(mApp).getBindPhone());
        // The code screen's result closes the bind screen too.
        shadowOf(bind).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void inviteFriendsFromTheHomePageEvent() throws Exception {
        // A second user invited by the logged-in one makes the invite screen's count read 1.
        mServer.account.addUser("13700008888", "other11").invitedBy = mServer.account.user(PHONE).id;
        // The home section has empty banner and endpoint lists and one event row that links to the
        // invite page on the test server.
        mServer.launch.setHomeSection("", new JSONObject()
                .put("banner_list", new JSONArray()).put("second_endpoint", new JSONArray())
                .put("garsavio_activity_info", new JSONObject().put("type", "activity")
                        .put("text", "邀请好友得金币").put("url", mServer.baseUrl() + "/webapp/usercenter/invite/")));
        me.garsavio.GarsavioDoctor.Activities.MainActivity main = Robolectric.buildActivity(
                me.garsavio.GarsavioDoctor.Activities.MainActivity.class, new Intent()).setup().get();
        TextView event = (TextView) main.findViewById(R.id.main_page_cy_activity_tv);
        assertTrue(AppTestSupport.waitFor(() -> "邀请好友得金币".equals(event.getText().toString()), 10000));
        main.findViewById(R.id.main_page_cy_activity_layout).performClick();
        InviteUserActivity invite = next(InviteUserActivity.class);
        View share = invite.findViewById(R.id.invite_now);
        assertTrue(AppTestSupport.waitFor(share::isShown, 10000));
        assertEquals(invite.getString(R.string.invited, 1),
                ((TextView) invite.findViewById(R.id.invite_num_view)).getText().toString());
        // The invitation text must carry the inviter's server id, the same id the share link uses
        // as its code.
        assertTrue(((TextView) invite.findViewById(R.id.invite_content)).getText().toString()
                .contains(String.valueOf(mServer.account.user(PHONE).id)));

        // Shared to QQ zone (with QQ on the phone), the invitation link goes to the QQ screen.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering this package in the shadow PackageManager makes the app see it as installed,
        // so the SHARE_TYPE_QZONE entry leads to QQLoginAndShareAct.
        shadowOf(mApp.getPackageManager()).installPackage(qq);
        share.performClick();
        // Idling the main looper lets the dialog fragment be committed before it is looked up by
        // its "share_dialog" tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("share_dialog");
        GridView grid = (GridView) dialog.getDialog().findViewById(R.id.dialog_dau_gridview);
        // Walks the grid's adapter and clicks only the entry whose share type is SHARE_TYPE_QZONE.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ShareEntry) grid.getAdapter().getItem(i)).getShareType() == GarsavioShareDialog.SHARE_TYPE_QZONE) {
                grid.performItemClick(grid, i, i);
            }
        }
        QQLoginAndShareAct qqScreen = next(QQLoginAndShareAct.class);
        Bundle params = qqScreen.getIntent().getBundleExtra("me.garsavio.qqhelper.QQConstant.Key.SHARE_PARAMS");
        // The link ends with the inviter's id as code, for example "/invite/?code=" followed by
        // that user's id.
        assertTrue(params.getString("targetUrl").endsWith("/invite/?code=" + mServer.account.user(PHONE).id));
        assertEquals("邀请你一起使用", params.getString("title"));
        // The QQ stand-in answers that sharing failed; the screen hands that back and closes.
        assertTrue(qqScreen.isFinishing());
    }

    @Test
    public void setTheCommentNickname() throws Exception {
        // Another account already holds this nickname, so the first named save is refused by the
        // server.
        mServer.account.addUser("13700009999", "other11").nickname = "小红";
        // Nothing in the app opens this screen; it is started as any screen would be.
        ModCommentNicknameActivity nick = Robolectric.buildActivity(ModCommentNicknameActivity.class,
                new Intent(mApp, ModCommentNicknameActivity.class)).setup().get();
        // Saving with an empty field is refused on the phone with the empty-nickname hint.
        click(nick, R.id.modnick_button_save);
        assertEquals(nick.getString(R.string.modnickname_nick_empty_hint), ShadowToast.getTextOfLatestToast());
        type(nick, R.id.modnick_edittext_nick, "小红");
        click(nick, R.id.modnick_button_save);
        assertTrue(AppTestSupport.waitFor(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the server's refusal, the save button is enabled again for another try.
        assertTrue(nick.findViewById(R.id.modnick_button_save).isEnabled());

        type(nick, R.id.modnick_edittext_nick, "小明");
        click(nick, R.id.modnick_button_save);
        assertTrue(AppTestSupport.waitFor(nick::isFinishing, 10000));
        assertEquals("小明", mServer.account.user(PHONE).nickname);
        // The accepted nickname is kept both on the server and in CommentNicknameManager's local
        // data.
        assertEquals("小明", CommentNicknameManager.getInstance().getLocalData());
        // At least one alter_personal_info request must have reached the server.
        assertFalse(mServer.receivedOn("/api/v4/alter_personal_info/").isEmpty());
    }
}
