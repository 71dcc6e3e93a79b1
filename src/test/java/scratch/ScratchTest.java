package scratch;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.assistant.StepsTestSupport;
import me.garsavio.testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void a_mainNotLoggedIn() throws Exception {
        AppServer s = AppTestSupport.startServer();
        try {
            Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        } finally { s.stop(); }
    }
    @Test
    public void b_mainLoggedIn() throws Exception {
        AppServer s = AppTestSupport.startServer();
        try {
            StepsTestSupport.logIn(s);
            Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        } finally { s.stop(); }
    }
    @Test
    public void c_mainLoggedInCleared() throws Exception {
        StepsTestSupport.clearSingletons();
        AppServer s = AppTestSupport.startServer();
        try {
            Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        } finally { s.stop(); }
    }
}
