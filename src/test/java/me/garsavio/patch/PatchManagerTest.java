package me.garsavio.patch;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.hotfix.storage.PatchPrefs;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The patch check the main screen makes once it shows: with no patch the app runs on unpatched;
 * a patch the server publishes for instant update is fetched, checked and put in place, and the
 * next check names its version.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // The manager lives for the process; this test's Application is a new process.
        Field instance = PatchManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Set back to null before the main screen is built, so the first check uses a manager made
        // for this test's Application.
        instance.set(null, null);
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private List<AppServer.Request> checks() {
        return mServer.receivedOn("/api/v8/hotfix/");
    }

    @Test
    public void noPatchLeavesTheAppRunningAndAPublishedPatchIsPutInPlace() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = app.getDir("patch", Context.MODE_PRIVATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The main screen makes exactly one check once it shows.
        assertTrue(waitFor(() -> checks().size() == 1, 10000));
        // With nothing in place, the check asks with version "0".
        assertEquals("0", checks().get(0).param("patch_version"));
        // Waits a full second, whatever happens, so anything the empty answer started has run
        // before the screen is checked.
        waitFor(() -> false, 1000);
        assertFalse(main.isFinishing());
        assertEquals(0, PatchPrefs.getCurrentVersion(app));
        // No patch file is written when there is no patch.
        assertEquals(0, dir.list().length);
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        // The app still works, for example when moving to another tab.
        assertTrue(waitFor(() -> main.getTabHost().getCurrentTab() == MainActivity.TAB_USER_CENTER, 3000));

        byte[] patch = "patch two".getBytes(StandardCharsets.UTF_8);
        // Version 2, published for the check of the next main screen built.
        mServer.hotfix.publish(2, patch, true, false);
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        assertTrue(waitFor(() -> PatchPrefs.getCurrentVersion(app) == 2, 10000));
        // Stored as patch.apatch in the patch directory, byte for byte as published.
        assertArrayEquals(patch, Files.readAllBytes(new File(dir, "patch.apatch").toPath()));
        // The file is fetched once.
        assertEquals(1, mServer.receivedOn("/api/v8/hotfix/file/2").size());

        // The next start asks for a patch above the one in place.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Exactly one check names version 2, the one put in place.
        assertTrue(waitFor(() -> checks().stream().filter(r -> "2".equals(r.param("patch_version"))).count() == 1, 10000));
    }
}
