package me.garsavio.media;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import appserver.AccountRoutes;
import appserver.AppServer;
import me.garsavio.auth.CYAuth;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.community.utils.CommunityUploadImageService;
import me.garsavio.model.account.UserAccount;

/** What the news, community and live tests share: a logged-in user, clicks by text, pages. */
final class MediaTestSupport {

    private MediaTestSupport() {
    }

    /**
     * Registers the user on the server and logs the app in with the app's own login task. The
     * app's request queue is up first, as the main screen has it before anyone logs in: it puts
     * in the cookie store the session then goes to.
     */
    static AccountRoutes.User logIn(AppServer server, String phone, String nickname) throws Exception {
        AccountRoutes.User user = server.account.addUser(phone, "secret1");
        user.nickname = nickname;
        NetworkRequestQueue.getInstance(RuntimeEnvironment.getApplication());
        UserAccount account = UserAccount.getUser(RuntimeEnvironment.getApplication());
        account.setUsername(phone);
        account.setPassword("secret1");
        CYAuth.login(RuntimeEnvironment.getApplication(), account, "push-token", false, result -> { });
        assertTrue(waitFor(account::isLoggedIn, 10000));
        return user;
    }

    static void dbg(String s) {
        try { java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/media_dbg.txt"), s + "\n", java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND); } catch (Exception e) { }
    }

    /**
     * Lets the editors bind the picture upload service as Android would: the service declared in
     * the manifest, created once, hands its binder to whoever binds it.
     */
    static void provideUploadService() {
        Intent intent = new Intent("upload_community_image_service")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        CommunityUploadImageService service = Robolectric.buildService(CommunityUploadImageService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CommunityUploadImageService.class), service.onBind(intent));
    }

    /** Clicks the first shown view whose text is text, or the nearest clickable view around it. */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static WebView webView(CommonWebViewActivity40 activity) {
        return activity.getWebViewFragment().getWebView();
    }

    /** The text of a page the server serves (what a web view of the app would show). */
    static String get(AppServer server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
