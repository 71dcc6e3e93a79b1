/*
 * Tests the app's web page screens against a local AppServer with Robolectric. Most tests open
 * CommonWebViewActivity40 by clicking the help entry in SettingHelpActivity. They then act on the
 * WebView's shadow: the last loaded URL, the JavaScript interface registered as
 * GarsavioNativeBridge, and the WebViewClient whose shouldOverrideUrlLoading decides which links
 * leave the page. Intents the screens start are read back with nextStarted or the application
 * shadow and checked for action and extras. Other tests open VerticalWebViewActivity from a built
 * intent and TransferActivity from a push notification's tap.
 */
package me.garsavio.base.activity;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.TransferActivity;
import me.garsavio.GarsavioDoctor.Activities.VerticalWebViewActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.CalendarActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.ChoosePeriodActivity;
import me.garsavio.GarsavioDoctor.getui.PushMessageReceiver;
import me.garsavio.askdoc.DoctorService.AskDoctor.PatientProfileFirstAddActivity;
import me.garsavio.push.PushMessage;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.SettingHelpActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.Screens;
import me.garsavio.base.jsInject.AndroidJsBridge;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The web page screen as the settings open it: the page the server serves, the app's JS bridge
 * the page calls, the links the screen sends elsewhere, and sharing a page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, so routes, share info and received requests start empty.
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Logged out before the server stops. The push test logs in, and a later test must start
        // as a guest.
        Screens.logOut();
        mServer.stop();
    }

    private CommonWebViewActivity40 openHelp() {
        SettingHelpActivity settings = Robolectric.buildActivity(SettingHelpActivity.class).setup().get();
        // Clicking the help row only records a start. Screens.open builds the activity from that
        // intent.
        settings.findViewById(R.id.setting_help_tv).performClick();
        return Screens.open(CommonWebViewActivity40.class, nextStarted(CommonWebViewActivity40.class));
    }

    @Test
    public void helpPageFromTheServerTalksToTheAppThroughTheBridge() throws Exception {
        CommonWebViewActivity40 web = openHelp();
        assertTrue(visibleTexts(web).contains("帮助"));
        WebView view = web.getWebViewFragment().getWebView();
        // The shadow keeps the URL the screen asked to load, since Robolectric renders no pages.
        String url = shadowOf(view).getLastLoadedUrl();
        // The page of the app's own server, with the device's stat info.
        assertTrue(url, url.startsWith(mServer.baseUrl() + "/webapp/help/?app="));
        // The URL is fetched from the local server to check that the served page itself calls the
        // bridge.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("GarsavioNativeBridge.setTitle"));
        }

        AndroidJsBridge bridge = (AndroidJsBridge) shadowOf(view).getJavascriptInterface("GarsavioNativeBridge");
        assertNotNull(bridge);
        // No one is logged in, so is_login answers false.
        assertEquals("{\"islogin\":false}", bridge.callMethod("is_login", "{}"));
        // An unknown method, or input that is no JSON, answers an empty object.
        assertEquals("{}", bridge.callMethod("no_such_method", "not json"));
        // The new title only shows after Screens.idle runs the pending main-thread work.
        bridge.setTitle("常见问题");
        Screens.idle();
        assertTrue(visibleTexts(web).contains("常见问题"));
        // A close back button with do_close true finishes the screen at once.
        bridge.setBackBtn("{\"type\":\"close\",\"do_close\":true}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void thePageClearsTheCacheOnTheMainThread() throws Exception {
        WebView view = openHelp().getWebViewFragment().getWebView();
        AndroidJsBridge bridge = (AndroidJsBridge) shadowOf(view).getJavascriptInterface("GarsavioNativeBridge");
        // The page's calls come on the web view's bridge thread.
        Thread page = new Thread(bridge::clearCache);
        page.start();
        page.join();
        // Not yet cleared after the thread has ended. The call was handed to the main looper, and
        // only idling it runs the clear.
        assertFalse(shadowOf(view).wasClearCacheCalled());
        Screens.idle();
        assertTrue(shadowOf(view).wasClearCacheCalled());
    }

    @Test
    public void linksOfThePageGoWhereTheAppSendsThem() throws Exception {
        CommonWebViewActivity40 web = openHelp();
        WebView view = web.getWebViewFragment().getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();

        // Registers a handler for ACTION_DIAL with tel links, so the screen has an app to send the
        // number to.
        AppTestSupport.installOutsideApp(Intent.ACTION_DIAL, "tel");
        // True means the screen dealt with the link itself instead of loading it in the web view.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4008001234"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // A login page of the app's server becomes the app's login action. Its next parameter,
        // /webapp/coin/, is passed on in z5.
        assertTrue(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/accounts/login/?next=/webapp/coin/"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("me.garsavio.GarsavioIntent.ACTION_LOGIN", login.getAction());
        assertEquals("/webapp/coin/", login.getStringExtra("z5"));

        // The OPEN_NEW_WIN fragment opens a new web screen, with the fragment removed from the
        // URL.
        assertTrue(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/webapp/team/#OPEN_NEW_WIN"));
        assertEquals(mServer.baseUrl() + "/webapp/team/",
                nextStarted(CommonWebViewActivity40.class).getStringExtra("z5"));

        // Any other page opens in this web view.
        assertFalse(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/webapp/statement/"));
    }

    @Test
    public void aFollowLinkWithoutItsResultSendsTheGuestToLogIn() throws Exception {
        CommonWebViewActivity40 web = openHelp();
        WebView view = web.getWebViewFragment().getWebView();
        // The follow link is not loaded. With no user logged in, it starts the login action
        // instead.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                mServer.baseUrl() + "/webapp/doctor/follow/?doctor_id=d1"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("me.garsavio.GarsavioIntent.ACTION_LOGIN", login.getAction());
    }

    @Test
    public void aPageWithAShareKeySharesWhatTheServerSays() throws Exception {
        // Share info under key k7. Its title and page URL are what the SMS body is checked for
        // below.
        mServer.base.setShareInfo("k7", "健康小贴士", "每天走一万步", mServer.baseUrl() + "/media/tip.png",
                mServer.baseUrl() + "/webapp/tip/7/");
        CommonWebViewActivity40 web = openHelp();
        WebView view = web.getWebViewFragment().getWebView();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                mServer.baseUrl() + "/webapp/capture/share?share_key=k7"));
        // The share key is looked up on the server in the background. First the request must
        // arrive, then the screen's share content must hold its title.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v5/wap_share_info").isEmpty(), 5000));
        assertTrue(waitFor(() -> "健康小贴士".equals(web.mShareContent.mTitle), 5000));

        // The action bar's navigation image opens the share dialog, which only exists under the
        // tag share_js after idling.
        web.findViewById(R.id.action_bar_button_img_navi).performClick();
        Screens.idle();
        GarsavioShareDialog share = (GarsavioShareDialog) web.getSupportFragmentManager().findFragmentByTag("share_js");
        GridView targets = (GridView) share.getView().findViewById(R.id.dialog_dau_gridview);
        AppTestSupport.installOutsideApp(Intent.ACTION_SENDTO, "smsto");
        // The grid's item ids are share types. Only the SMS target is clicked, found by its id
        // rather than by position.
        for (int i = 0; i < targets.getCount(); i++) {
            if (targets.getItemIdAtPosition(i) == GarsavioShareDialog.SHARE_TYPE_SMS) {
                targets.performItemClick(null, i, GarsavioShareDialog.SHARE_TYPE_SMS);
            }
        }
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the share title, a space, then the page URL from the share info.
        assertEquals("健康小贴士 " + mServer.baseUrl() + "/webapp/tip/7/", sms.getStringExtra("sms_body"));
    }

    @Test
    public void theVerticalPageSendsItsMenstruationLinksToTheAppsScreens() throws Exception {
        // Opened as the home page's vertical entries open it.
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), VerticalWebViewActivity.class,
                "z5", "/webapp/menstruate_home/", "ARG_AUTO_SET_TITLE", true);
        VerticalWebViewActivity page = Screens.open(VerticalWebViewActivity.class, intent);
        WebView view = page.getWebViewFragment().getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        String home = shadowOf(view).getLastLoadedUrl();
        // The vertical page loads the z5 path on the app's server, with a query appended.
        assertTrue(home, home.startsWith(mServer.baseUrl() + "/webapp/menstruate_home/?"));

        assertTrue(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/webapp/menstruate_create_ehr/"));
        Intent create = nextStarted(PatientProfileFirstAddActivity.class);
        assertNotNull(create);
        // about:blank is loaded first, so the check below can see the page reload its home URL.
        view.loadUrl("about:blank");
        // The profile screen returning RESULT_OK makes the page load its home URL again.
        shadowOf(page).receiveResult(create, Activity.RESULT_OK, null);
        // Back from the profile screen, the page loads again.
        assertEquals(home, shadowOf(view).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/webapp/menstruate_fill_record/"));
        assertNotNull(nextStarted(ChoosePeriodActivity.class));
        assertTrue(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/webapp/menstruate_calendar/?m=3"));
        Intent calendar = nextStarted(CalendarActivity.class);
        view.loadUrl("about:blank");
        // Even a canceled calendar result reloads the page.
        shadowOf(page).receiveResult(calendar, Activity.RESULT_CANCELED, null);
        assertEquals(home, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theCoinPushLeadsToTheCoinPageOnceLoggedIn() throws Exception {
        String coinPage = mServer.baseUrl() + "/webapp/coin/expire/";
        // A coin-expired push with a target URL, which the receiver turns into a notification.
        new PushMessageReceiver().onHandlePushMessage(RuntimeEnvironment.getApplication(), new JSONObject()
                .put("digest", "d").put("task_id", 41).put("title", "您的金币即将过期")
                .put(PushMessage.KEY_MSG_TYPE, PushMessage.TYPE_COIN_EXPIRED).put("url", coinPage).toString());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您的金币即将过期", shadowOf(notification).getContentText().toString());
        // The notification's pending intent holds what a tap would start, and that opens
        // TransferActivity.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        TransferActivity transfer = Screens.open(TransferActivity.class, tapped);

        // A guest is asked to log in first.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("me.garsavio.GarsavioIntent.ACTION_LOGIN", login.getAction());
        // Transfer stays open, waiting for the login result, instead of finishing.
        assertFalse(transfer.isFinishing());
        assertTrue(Screens.logIn(mServer, "13800002222", "coins88"));
        // Once the server login has succeeded, handing back the login result makes transfer open
        // the coin page in z5 and then finish.
        shadowOf(transfer).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(coinPage, nextStarted(CommonWebViewActivity40.class).getStringExtra("z5"));
        assertTrue(transfer.isFinishing());
    }
}
