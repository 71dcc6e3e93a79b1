package me.garsavio.testsupport;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test starts the real Application again in the same class loader, while a
 * device process starts it once. The Application installs the image loader's singleton, a static
 * field Robolectric does not reset; it is cleared here before the next test's Application is
 * created; so are the other process-wide singletons below. A class is left alone until it has
 * been initialized (an initializer may need the main looper, which does not exist yet here).
 */
public class LibraryStaticsReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Screens are finished before the singletons are cleared; this reads the Application
        // field, which is not cleared here.
        finishOpenScreens();
        clear("com.squareup.picasso.Picasso", "singleton");
        // The receivers and subscribers that earlier tests' screens registered, which would
        // otherwise go on answering this test's broadcasts and events with requests of their own.
        clear("android.support.v4.content.LocalBroadcastManager", "mInstance");
        clear("de.greenrobot.event.EventBus", "defaultInstance");
        // The app's singletons that register with the broadcast manager once, going with it.
        clear("me.garsavio.ehr.EHRDataManager", "sInstance");
        clear("me.garsavio.base.utils.AudioDownloader", "sInstance");
        // The health records' database, opened once on files that each test has new.
        clear("me.garsavio.ehr.db.EhrDatabase", "sInstance");
        clear("me.garsavio.ehr.profile.ProfileManager", "sInstance");
        // Settings and favourites the app keeps in memory over what each test's files hold anew.
        clear("me.garsavio.model.datamanager.DeviceSettings", "manager");
        clear("me.garsavio.model.datamanager.DeviceSettings", "scheduler");
        clear("me.garsavio.model.datamanager.FavorManager", "sInstance");
        clear("me.garsavio.askdoc.DoctorService.AskDoctor.ProblemFavorManager", "sInstance");
        // The news item the last news page loaded, which its favour and comment buttons act on.
        clear("me.garsavio.media.news.CommonCommentActivity", "sNews");
        // The signed-in user, read once from the preferences a device keeps; each test's are new.
        clear("me.garsavio.model.account.UserAccount", "sUser");
        // The picture uploader, built once with the upload hosts of the server a test started.
        clear("me.garsavio.common.util.ImageUploader", "uploadManager");
        // The message database's helper, which reads the signed-in user through the Application it was made with.
        clear("me.garsavio.model.data.message.MessageDatabaseHelper", "sHelper");
    }

    /**
     * A device ends the process and its screens with it; here the screens an earlier test left open
     * go on, their timers (the main screen's badge refresh) reading that test's user into this one.
     * They are finished, as the app's own exit finishes the screens its Application tracks.
     */
    private void finishOpenScreens() {
        try {
            Object app = staticValue("me.garsavio.model.app.GarsavioApp", "sApplication");
            // Before the first test's Application there are no screens to finish.
            if (app == null) {
                return;
            }
            // Passing false loads the class without running its initializer.
            Field tracked = Class.forName("me.garsavio.GarsavioDoctor.GarsavioDoctorApp", false, getClass().getClassLoader())
                    .getDeclaredField("mActivities");
            tracked.setAccessible(true);
            // Marked finishing as finish() leaves a screen, without a screen's own finish (which may open another).
            Field finished = Activity.class.getDeclaredField("mFinished");
            finished.setAccessible(true);
            for (Object activity : (List<?>) tracked.get(app)) {
                finished.set(activity, true);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field stops the run instead of being passed over.
            throw new IllegalStateException(e);
        }
    }

    private void clear(String className, String fieldName) {
        try {
            Field field = initializedField(className, fieldName);
            // Null means the class was never initialized, so its field holds nothing yet.
            if (field != null) {
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object staticValue(String className, String fieldName) throws ReflectiveOperationException {
        Field field = initializedField(className, fieldName);
        return field == null ? null : field.get(null);
    }

    /** The static field, made accessible, once its class has been initialized; else null. */
    private Field initializedField(String className, String fieldName) throws ReflectiveOperationException {
        // Loading with initialize false leaves the class uninitialized, so the check below still
        // means something.
        Class<?> owner = Class.forName(className, false, getClass().getClassLoader());
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        // shouldBeInitialized is true while the class has not been initialized, hence the
        // negation. It is called by reflection.
        boolean initialized = !(Boolean) unsafe.getClass().getMethod("shouldBeInitialized", Class.class)
                .invoke(unsafe, owner);
        if (!initialized) {
            return null;
        }
        // getDeclaredField finds only fields declared in this class itself, not inherited ones.
        Field field = owner.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
