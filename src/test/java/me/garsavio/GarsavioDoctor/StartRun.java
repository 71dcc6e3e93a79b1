package me.garsavio.GarsavioDoctor;

import me.garsavio.testsupport.AppTestSupport;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;

/**
 * The start command (README): the app starts as Android would start it (the Application of the
 * manifest, then its launcher screen) against the server replacement, and prints what each screen
 * shows: the welcome screen, then the main screen with its tabs. Run with
 * {@code mvn -q -B test -Dtest=StartRun}; the name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() throws Exception {
        AppServer server = AppTestSupport.startServer();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            print("WelcomeActivity", AppTestSupport.visibleTexts(welcome));
            final Intent[] next = new Intent[1];
            // The welcome screen only asks for the main screen to start; the array carries that
            // intent out of the lambda so the main screen can be built from it, within 20 seconds.
            assertTrue(AppTestSupport.waitFor(() -> (next[0] = AppTestSupport.nextStarted(MainActivity.class)) != null, 20000));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            // The condition never holds, so this only gives the main screen 3 seconds to load what
            // its tabs show before the texts are read.
            AppTestSupport.waitFor(() -> false, 3000);
            print("MainActivity", AppTestSupport.visibleTexts(main));
        } finally {
            // Stopped in finally so a failed wait does not leave the server running for later
            // tests.
            server.stop();
        }
    }

    private static void print(String screen, java.util.List<String> texts) {
        System.out.println("== " + screen);
        if (texts.isEmpty()) {
            System.out.println("   (no text on screen)");
        }
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }
}
