package me.garsavio.base.activity;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

import appserver.AppServer;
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
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private CommonWebViewActivity40 openHelp() {
        SettingHelpActivity settings = Robolectric.buildActivity(SettingHelpActivity.class).setup().get();
        settings.findViewById(R.id.setting_help_tv).performClick();
        return Screens.open(CommonWebViewActivity40.class, nextStarted(CommonWebViewActivity40.class));
    }

    @Test
    public void helpPageFromTheServerTalksToTheAppThroughTheBridge() throws Exception {
        CommonWebViewActivity40 web = openHelp();
        assertTrue(visibleTexts(web).contains("帮助"));
        WebView view = web.getWebViewFragment().getWebView();
        String url = shadowOf(view).getLastLoadedUrl();
        // The page of the app's own server, with the device's stat info.
        assertTrue(url, url.startsWith(mServer.baseUrl() + "/webapp/help/?app="));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("GarsavioNativeBridge.setTitle"));
        }

        AndroidJsBridge bridge = (AndroidJsBridge) shadowOf(view).getJavascriptInterface("GarsavioNativeBridge");
        assertNotNull(bridge);
        assertEquals("{\"islogin\":false}", bridge.callMethod("is_login", "{}"));
        // An unknown method, or input that is no JSON, answers an empty object.
        assertEquals("{}", bridge.callMethod("no_such_method", "not json"));
        bridge.setTitle("常见问题");
        Screens.idle();
        assertTrue(visibleTexts(web).contains("常见问题"));
        bridge.setBackBtn("{\"type\":\"close\",\"do_close\":true}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksOfThePageGoWhereTheAppSendsThem() throws Exception {
        CommonWebViewActivity40 web = openHelp();
        WebView view = web.getWebViewFragment().getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4008001234"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/accounts/login/?next=/webapp/coin/"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("me.garsavio.GarsavioIntent.ACTION_LOGIN", login.getAction());
        assertEquals("/webapp/coin/", login.getStringExtra("z5"));

        assertTrue(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/webapp/team/#OPEN_NEW_WIN"));
        assertEquals(mServer.baseUrl() + "/webapp/team/",
                nextStarted(CommonWebViewActivity40.class).getStringExtra("z5"));

        // Any other page opens in this web view.
        assertFalse(client.shouldOverrideUrlLoading(view, mServer.baseUrl() + "/webapp/statement/"));
    }

    @Test
    public void aPageWithAShareKeySharesWhatTheServerSays() throws Exception {
        mServer.base.setShareInfo("k7", "健康小贴士", "每天走一万步", mServer.baseUrl() + "/media/tip.png",
                mServer.baseUrl() + "/webapp/tip/7/");
        CommonWebViewActivity40 web = openHelp();
        WebView view = web.getWebViewFragment().getWebView();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                mServer.baseUrl() + "/webapp/capture/share?share_key=k7"));
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v5/wap_share_info").isEmpty(), 5000));
        assertTrue(waitFor(() -> "健康小贴士".equals(web.mShareContent.mTitle), 5000));

        web.findViewById(R.id.action_bar_button_img_navi).performClick();
        Screens.idle();
        GarsavioShareDialog share = (GarsavioShareDialog) web.getSupportFragmentManager().findFragmentByTag("share_js");
        assertNotNull(share);
    }
}
