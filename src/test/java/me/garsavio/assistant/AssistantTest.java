/*
 * Drives the assistant screen with Robolectric against a local AppServer, reaching it the way a
 * coin task row does. openFromCoinTask builds a USE_ROBOT task, clicks its adapter row, and then
 * builds whatever AssistantEntryActivity intent that click started. Each test sets up the server's
 * assistant state and the login before opening, so what the talk shows depends on that order.
 * setUp starts a fresh server for every test and tearDown stops it. The loading ring test stands
 * apart and renders a PercentLoadingView into a bitmap.
 */
package me.garsavio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.CoinTaskNew;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.TaskListAdapter;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.activity.AssistantEntryActivity;
import me.garsavio.assistant.activity.FillProfilePage1Activity;
import me.garsavio.assistant.activity.StepDataActivity;
import me.garsavio.assistant.widget.PercentLoadingView;
import me.garsavio.pedometerservice.PedometerCounterService;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The health assistant as the coin task "use the assistant" opens it: it introduces itself, asks
 * a guest to log in, asks a user without an archive to create one, and talks with a user who has
 * one about today's steps; its step card opens the step data screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    private AppServer mServer;
    /**
     * Today's date as yyyy-MM-dd, computed once when the test instance is made. It is used to read
     * the steps the server stored for that day.
     */
    private final String mToday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

    @Before
    public void setUp() throws Exception {
        // Cleared first so that singletons left by an earlier test in the same JVM do not leak
        // into this one.
        StepsTestSupport.clearSingletons();
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Clicks the coin task row "use the assistant" and opens what it starts. */
    private AssistantEntryActivity openFromCoinTask() throws Exception {
        // A bare host activity gives the adapter a context. The row's click starts the assistant
        // through it, and StepsTestSupport.opened reads that started intent back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CoinTaskNew task = new CoinTaskNew();
        // Only the fields the row needs. The USE_ROBOT attribute is the one whose row click the
        // test expects to start AssistantEntryActivity.
        task.fromJSONString("{\"task_attribute\":\"USE_ROBOT\",\"name\":\"使用小助手\",\"gold_coin\":5}");
        ArrayList<CoinTaskNew> tasks = new ArrayList<>();
        tasks.add(task);
        // The row is built for position 0 with no recycled view and a fresh FrameLayout parent, as
        // a list would build it on first display.
        View row = new TaskListAdapter(host, tasks).getView(0, null, new FrameLayout(host));
        row.performClick();
        // Robolectric only records the start, so the intent the click recorded is built and set up
        // here, carrying the extras the row sent.
        return Robolectric.buildActivity(AssistantEntryActivity.class,
                StepsTestSupport.opened(AssistantEntryActivity.class)).setup().get();
    }

    @Test
    // Tall enough for the talk's lines above the step card and the choices below the talk.
    @Config(qualifiers = "h800dp")
    public void theAssistantTalksAboutTodaysStepsAndItsCardOpensTheStepData() throws Exception {
        // The last value, 6000, is the step goal that the talk repeats below.
        mServer.assistant.setArchive("m", 40, 175, 70, 6000);
        Sensor counter = StepsTestSupport.addStepCounter();
        StepsTestSupport.logIn(mServer);
        // Logging in with a step counter present starts PedometerCounterService. The test takes
        // that recorded intent and runs the service itself, since Robolectric does not run started
        // services.
        Intent service = StepsTestSupport.nextStartedService(PedometerCounterService.class);
        Robolectric.buildService(PedometerCounterService.class, service).create().startCommand(0, 1);
        // Readings 300 through 420 are 121 values. The counted steps are the rise from the first
        // reading, 420 − 300 = 120, which is the number the talk and the server show below.
        for (int total = 300; total <= 420; total++) {
            StepsTestSupport.sensorReads(counter, total);
        }

        AssistantEntryActivity entry = openFromCoinTask();
        // The talk starts from what the server holds; asking again sends the counted steps.
        assertTrue(StepsTestSupport.talkShows(entry, "再看看我的步数"));
        StepsTestSupport.assertShows(entry, "你今天走了0步，目标是6000步。");
        StepsTestSupport.click(entry, "再看看我的步数");
        assertTrue(StepsTestSupport.talkShows(entry, "你今天走了120步，目标是6000步。"));
        // The same 120 must have reached the server under today's date, not only the screen.
        assertEquals(120, mServer.assistant.stepsOn(mToday));

        assertTrue(StepsTestSupport.talkShows(entry, "120"));
        // The step card is found by its text 120, and rowOf gives the row holding it. Clicking
        // that row records a StepDataActivity start, which is then built.
        StepsTestSupport.rowOf(StepsTestSupport.find(entry.getWindow().getDecorView(), "120")).performClick();
        StepDataActivity data = Robolectric.buildActivity(StepDataActivity.class,
                StepsTestSupport.opened(StepDataActivity.class)).setup().get();
        // The step data screen gets its numbers in the background, so the test polls up to 15
        // seconds for 120 to appear.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(data).contains("120"), 15000));
        StepsTestSupport.assertShows(data, "今日步数");
    }

    @Test
    public void anArchiveWithoutAJobStillLeadsToTheTalk() throws Exception {
        mServer.assistant.setArchive("m", 40, 175, 70, 6000);
        // The archive is changed in place after setArchive, so the server answers with a blank job
        // while the other fields stay set.
        mServer.assistant.archive().put("job", "");
        StepsTestSupport.logIn(mServer);
        AssistantEntryActivity entry = openFromCoinTask();
        assertTrue(StepsTestSupport.talkShows(entry, "你今天走了0步，目标是6000步。"));
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        // There is no logIn call, so the app has no user and the assistant shows its login choice.
        AssistantEntryActivity entry = openFromCoinTask();
        View login = entry.findViewById(R.id.assistant_home_bottom_button_login_with_garsavio);
        assertTrue(StepsTestSupport.talkShows(entry, "账号登录"));
        login.performClick();
        // The login button starts an intent by action rather than by class, so the action is what
        // gets checked.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("me.garsavio.GarsavioIntent.ACTION_REGISTER", next.getAction());
    }

    @Test
    public void withoutAnArchiveTheAssistantOffersToCreateOne() throws Exception {
        // Logged in, but with no setArchive, so the server holds no archive for this user.
        StepsTestSupport.logIn(mServer);
        AssistantEntryActivity entry = openFromCoinTask();
        View create = entry.findViewById(R.id.assistant_home_bottom_button_layout);
        assertTrue(StepsTestSupport.talkShows(entry, "完善健康档案"));
        create.performClick();
        Intent fill = StepsTestSupport.opened(FillProfilePage1Activity.class);
        // The fill screen is told it is creating an archive through the k1 extra.
        assertEquals("CREATE_ARCHIVES", fill.getStringExtra("k1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLoadingRingIsDrawnWithoutABackground() {
        // NATIVE graphics mode makes Robolectric really paint into the bitmap, so the pixel check
        // reads drawn colours.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        PercentLoadingView ring = new PercentLoadingView(activity);
        ring.setPercent(0.25f);
        // The ring is laid out in an exact 100×100 frame, so its pixels map one to one onto the
        // 100×100 bitmap.
        frame.addView(ring, 100, 100);
        frame.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        // The grey ring at the left, where the quarter done does not reach.
        assertEquals(0xFF9CA19D, bitmap.getPixel(2, 50));
        // A new percent asks for the ring to be drawn again.
        ring.setPercent(1f);
        assertTrue(ring.isDirty());
    }
}
