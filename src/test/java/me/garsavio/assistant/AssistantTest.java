package me.garsavio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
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
    private final String mToday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

    @Before
    public void setUp() throws Exception {
        StepsTestSupport.clearSingletons();
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Clicks the coin task row "use the assistant" and opens what it starts. */
    private AssistantEntryActivity openFromCoinTask() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CoinTaskNew task = new CoinTaskNew();
        task.fromJSONString("{\"task_attribute\":\"USE_ROBOT\",\"name\":\"使用小助手\",\"gold_coin\":5}");
        ArrayList<CoinTaskNew> tasks = new ArrayList<>();
        tasks.add(task);
        View row = new TaskListAdapter(host, tasks).getView(0, null, new FrameLayout(host));
        row.performClick();
        Intent open = AppTestSupport.nextStarted(AssistantEntryActivity.class);
        assertNotNull(open);
        return Robolectric.buildActivity(AssistantEntryActivity.class, open).setup().get();
    }

    /**
     * The assistant shows each line after a pause of about a second: runs the main looper in
     * half-second steps (letting the network threads answer) until the text is on screen.
     */
    private static boolean talkShows(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!AppTestSupport.visibleTexts(activity).contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        return AppTestSupport.visibleTexts(activity).contains(text);
    }

    /** The shown view with this text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theAssistantTalksAboutTodaysStepsAndItsCardOpensTheStepData() throws Exception {
        mServer.assistant.setArchive("m", 40, 175, 70, 6000);
        Sensor counter = StepsTestSupport.addStepCounter();
        StepsTestSupport.logIn(mServer);
        Intent service = StepsTestSupport.nextStartedService(PedometerCounterService.class);
        Robolectric.buildService(PedometerCounterService.class, service).create().startCommand(0, 1);
        for (int total = 300; total <= 420; total++) {
            StepsTestSupport.sensorReads(counter, total);
        }

        AssistantEntryActivity entry = openFromCoinTask();
        // The talk starts from what the server holds; asking again sends the counted steps.
        assertTrue(talkShows(entry, "再看看我的步数"));
        StepsTestSupport.assertShows(entry, "你今天走了0步，目标是6000步。");
        find(entry.getWindow().getDecorView(), "再看看我的步数").performClick();
        assertTrue(talkShows(entry, "你今天走了120步，目标是6000步。"));
        assertEquals(120, mServer.assistant.stepsOn(mToday));

        assertTrue(talkShows(entry, "120"));
        rowOf(find(entry.getWindow().getDecorView(), "120")).performClick();
        Intent open = AppTestSupport.nextStarted(StepDataActivity.class);
        assertNotNull(open);
        StepDataActivity data = Robolectric.buildActivity(StepDataActivity.class, open).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(data).contains("120"), 15000));
        StepsTestSupport.assertShows(data, "今日步数");
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        AssistantEntryActivity entry = openFromCoinTask();
        View login = entry.findViewById(R.id.assistant_home_bottom_button_login_with_garsavio);
        assertTrue(talkShows(entry, "账号登录"));
        login.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("me.garsavio.GarsavioIntent.ACTION_REGISTER", next.getAction());
    }

    @Test
    public void withoutAnArchiveTheAssistantOffersToCreateOne() throws Exception {
        StepsTestSupport.logIn(mServer);
        AssistantEntryActivity entry = openFromCoinTask();
        View create = entry.findViewById(R.id.assistant_home_bottom_button_layout);
        assertTrue(talkShows(entry, "完善健康档案"));
        create.performClick();
        Intent fill = AppTestSupport.nextStarted(FillProfilePage1Activity.class);
        assertNotNull(fill);
        assertEquals("CREATE_ARCHIVES", fill.getStringExtra("k1"));
    }
}
