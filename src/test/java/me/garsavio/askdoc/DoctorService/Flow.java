package me.garsavio.askdoc.DoctorService;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.widget.HeaderRefreshableListView;

/**
 * What the doctor services tests share: opening a screen with the intent the app started, the
 * app's intents by action, a signed-in user, and the texts a list shows row by row (whether or not
 * the row fits on the small test screen).
 */
final class Flow {

    private Flow() {
    }

    static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** The screen the manifest gives the intent's action to, opened with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openAction(Intent intent) throws ClassNotFoundException {
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return open((Class<T>) Class.forName(info.activityInfo.name), intent);
    }

    /** The system binds the picture upload service the registration screen's picture grid uses: here its real binder. */
    static void bindUploadService() {
        Application app = RuntimeEnvironment.getApplication();
        me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageForStartAskService service = Robolectric
                .buildService(me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageForStartAskService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageForStartAskService.class), service.onBind(null));
    }

    static void signIn() {
        UserAccount.getUser(RuntimeEnvironment.getApplication()).setIsLoggedIn(true);
    }

    /** The next started intent with this action, the ones before it dropped; null if none. */
    static Intent nextAction(String action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** The list of a RemoteDataList2Fragment shown in the given container. */
    static AdapterView<?> listIn(Activity activity, int containerId) {
        return ((HeaderRefreshableListView) activity.findViewById(containerId)
                .findViewById(me.garsavio.askdoc.R.id.refreshable_listview_listview)).getListView();
    }

    /** The rows of the list now shown in the container (a new list fragment may have replaced the old). */
    static List<String> rowsIn(Activity activity, int containerId) {
        return rows(listIn(activity, containerId));
    }

    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, (ViewGroup) list), out);
        }
        return out;
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
