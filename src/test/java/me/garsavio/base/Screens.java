package me.garsavio.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import appserver.AppServer;
import me.garsavio.auth.CYAuth;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.testsupport.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * What the base part's tests share: tapping a text on screen, handing a started screen's result
 * back to the screen that started it, and photos on the device (files and the media store's list).
 */
public final class Screens {

    private Screens() {
    }

    /** Runs what the main thread has queued (dialogs shown, fragments added). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing exactly this text (or its nearest clickable parent). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        // Climbs because the matched TextView is often a label inside a clickable row; it stops at
        // the root, whose parent is no View, and clicks the last view reached even when that one
        // is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // The whole text must match, not a part of it; String.valueOf turns a null text into
        // "null".
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        // Depth first in child order: when several views show the same text, the first one found
        // wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Logs a user of the server in through the app's own auto login (the stored account, as the
     * debug menu's "log in again" does); answers whether it got in.
     */
    public static boolean logIn(AppServer server, String phone, String password) throws Exception {
        server.account.addUser(phone, password);
        Context app = RuntimeEnvironment.getApplication();
        // What the first screen starts (the login needs the device's id from it).
        GarsavioApp.getInstance().lazyInit();
        UserAccount user = UserAccount.getUser(app);
        user.setUsername(phone);
        user.setPassword(password);
        // Name and password go into the stored account first, since the auto login logs in with
        // that account.
        CYAuth.autoLogin(app, user, DeviceInfo.getInstance(app).getDeviceId(), user.getAccountType(), true);
        // The login is answered asynchronously; the result is false rather than an exception if
        // the user never gets in within the wait.
        return AppTestSupport.waitFor(() -> UserAccount.getUser(app).isLoggedIn(), 10000);
    }

    /** Logs the user out again: the account object lives on from test to test, as in one process. */
    public static void logOut() {
        UserAccount user = UserAccount.getUser(RuntimeEnvironment.getApplication());
        // Only a logged-in user is logged out, so tearDown can call this after tests that never
        // logged in.
        if (user.isLoggedIn()) {
            user.logout();
        }
    }

    /** Opens the screen another one started, as Android would. */
    public static <T extends Activity> T open(Class<T> clazz, Intent started) {
        if (started == null) {
            throw new AssertionError(clazz.getSimpleName() + " was not started");
        }
        // setup() runs the whole start (create, start, resume), and the started intent gives the
        // screen the extras its caller put in.
        return Robolectric.buildActivity(clazz, started).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Intent started, Activity finished) {
        // A screen still running has no result to hand back.
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        // The shadow finds the request code by this intent, so it must be the one the caller
        // passed to startActivityForResult.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** A PNG image of the size, as a camera or a server would give it. */
    public static byte[] png(int width, int height) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // An all-black image of width x height pixels; BufferedImage refuses a width or height of
        // zero or less.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Puts n photos (PNG, 400 x 300) in the camera folder and lists them in the media store, the
     * newest first; answers their file URIs in that order.
     */
    public static List<String> devicePhotos(int n) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The result is ignored: mkdirs answers false when the folder is already there from an
        // earlier call.
        dir.mkdirs();
        // Rows and URIs are added in the same order, so row k and URI k are always the same file.
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        List<String> uris = new ArrayList<String>();
        for (int i = 0; i < n; i++) {
            File file = new File(dir, "photo" + i + ".png");
            BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            // One red pixel at (i, i) makes each photo's bytes differ; i must stay under 300, the
            // height, or setRGB throws, so n is at most 300.
            image.setRGB(i, i, 0xFF0000);
            ImageIO.write(image, "png", file);
            rows.addRow(new Object[]{file.getPath()});
            uris.add(Uri.fromFile(file).toString());
        }
        // Each call registers a new list for MediaStore.AUTHORITY, so a second call replaces the
        // first one's listing while its files stay on disk.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaList(rows));
        return uris;
    }

    /** The media store of the device: it lists the photos it was given. */
    private static final class MediaList extends ContentProvider {
        private final Cursor mRows;

        MediaList(Cursor rows) {
            mRows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same cursor object whatever its uri, projection, selection or
            // order, so position and closed state carry over from one query to the next.
            return mRows;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed as PNG, matching the files devicePhotos writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The list is read-only: no insert gives a uri, and delete and update change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
