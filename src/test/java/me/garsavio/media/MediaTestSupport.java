package me.garsavio.media;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AccountRoutes;
import appserver.AppServer;
import me.garsavio.auth.CYAuth;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.imagepicker.ImagePickerActivity;
import me.garsavio.media.community.activity.CommunityBasePostEditActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.media.community.utils.CommunityUploadImageService;
import me.garsavio.model.account.UserAccount;

/** What the news, community and live tests share: a logged-in user, clicks by text, pages. */
public final class MediaTestSupport {

    /**
     * Only static helpers, never an instance.
     */
    private MediaTestSupport() {
    }

    /** Waits for the news page to hold its news item, which its comment and favour buttons act on. */
    public static boolean newsLoaded() throws Exception {
        // sNews is private and static, so it is read by reflection with a null target.
        java.lang.reflect.Field item = me.garsavio.media.news.CommonCommentActivity.class.getDeclaredField("sNews");
        item.setAccessible(true);
        return waitFor(() -> {
            try {
                return item.get(null) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
        }, 10000);
    }

    /**
     * Registers the user on the server and logs the app in with the app's own login task. The
     * app's request queue is up first, as the main screen has it before anyone logs in: it puts
     * in the cookie store the session then goes to.
     */
    public static AccountRoutes.User logIn(AppServer server, String phone, String nickname) throws Exception {
        // Every user made here has the same password, the one the login below uses.
        AccountRoutes.User user = server.account.addUser(phone, "secret1");
        user.nickname = nickname;
        // Without this call, the session cookie from the login is not kept, and later requests go
        // out logged out.
        NetworkRequestQueue.getInstance(RuntimeEnvironment.getApplication());
        UserAccount account = UserAccount.getUser(RuntimeEnvironment.getApplication());
        account.setUsername(phone);
        account.setPassword("secret1");
        // The callback is ignored. Success is judged only by isLoggedIn.
        CYAuth.login(RuntimeEnvironment.getApplication(), account, "push-token", false, result -> { });
        assertTrue(waitFor(account::isLoggedIn, 10000));
        return user;
    }

    /**
     * Lets the editors bind the picture upload service as Android would: the service declared in
     * the manifest, created once, hands its binder to whoever binds it.
     */
    public static void provideUploadService() {
        // The action and package must match the intent the editors bind with.
        Intent intent = new Intent("upload_community_image_service")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        CommunityUploadImageService service = Robolectric.buildService(CommunityUploadImageService.class, intent).create().get();
        // Every bind to this component gets the binder of this one service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CommunityUploadImageService.class), service.onBind(intent));
    }

    /**
     * Adds a picture to an editor as a user does: the picture button, "from the album" in the
     * dialog it shows, and the picker's answer with a picture file.
     */
    public static void addPicture(CommunityBasePostEditActivity editor) throws Exception {
        File picture = new File(editor.getCacheDir(), "picture.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        editor.findViewById(R.id.edit_post_community_iv_image).performClick();
        // Runs the click's main-thread work, so the dialog fragment is added before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag has to match the one the editor shows the dialog under.
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("choose_photo_dialog");
        clickText(dialog.getView(), "从相册中选取");
        // The picker never runs. Its answer is given with the extra the editor reads.
        Intent picker = AppTestSupport.nextStarted(ImagePickerActivity.class);
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(picture.getAbsolutePath());
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("me.garsavio.imagepicker.ImagePickerConstant.ARG_IMAGE_SELECT_RESULT", chosen));
        // Runs what the editor posts on getting the picture, which starts the upload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 1x1 PNG picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Clicks the first shown view whose text is text, or the nearest clickable view around it. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs to the first ancestor with a click listener. If none has one, the topmost view is
        // clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                // A list row: the list hands the click to its item click listener.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                // List rows have no listener of their own, so the click goes through the list's
                // item click.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Whether the dialog last shown shows text. */
    public static boolean dialogShows(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog was shown or it was dismissed.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    public static void clickDialogText(Activity activity, String text) {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    public static void clickDialogView(Activity activity, int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Scrolls every list on the screen to its end, as a reader does to see the last rows. */
    public static void scrollToEnd(View view) {
        // A ListView is also a ViewGroup, so it is checked first. Its rows are not walked.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            list.setSelection(list.getCount() - 1);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollToEnd(group.getChildAt(i));
            }
        }
        // Runs once for every view visited, so scroll work posted on the main thread is done
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A hidden view and everything under it are skipped, so only text a user could see
        // matches.
        if (!view.isShown()) {
            return null;
        }
        // The text must match whole after trimming. For example, "  Reply " matches "Reply", but
        // "Reply all" does not.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first, so the first match in child order wins.
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static WebView webView(CommonWebViewActivity40 activity) {
        return activity.getWebViewFragment().getWebView();
    }

    /** The text of a page the server serves (what a web view of the app would show). */
    public static String get(AppServer server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // An error status makes getInputStream throw, so a failed page fails the test. The body is
        // read as UTF-8.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
