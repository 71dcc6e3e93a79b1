/*
 * Checks the assistant's three chart cards against a local test server that holds an archive and
 * earlier step records. Meanwhile a Robolectric step-counter sensor feeds today's steps through
 * the pedometer service. The assistant is opened from a coin task row, and each card is asked for
 * by clicking its talk choice. Each card view is found on screen and drawn onto a recording
 * canvas, so the test can assert on the strings it paints. The main looper is advanced by hand in
 * half-second steps so that talk lines and cards appear.
 */
package me.garsavio.assistant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.CoinTaskNew;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.TaskListAdapter;
import me.garsavio.assistant.activity.AssistantEntryActivity;
import me.garsavio.assistant.widget.HistogramView;
import me.garsavio.assistant.widget.LineChartView;
import me.garsavio.assistant.widget.SportLengthView;
import me.garsavio.pedometerservice.PedometerCounterService;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The assistant's chart cards, asked for with the talk's choices: the week's steps, today against
 * yesterday and the active minutes, drawn from the steps the phone sends with the choice and
 * those stored before.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantCardsTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // Cleared before the server starts and anything logs in, so no singleton keeps the
        // previous test's application.
        StepsTestSupport.clearSingletons();
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static Calendar daysAgo(int days) {
        // Uses the default time zone, moving back whole calendar days from now.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return c;
    }

    private static String day(int daysAgo) {
        // The yyyy-MM-dd form the step records below are given in.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(daysAgo(daysAgo).getTime());
    }

    /** Runs the looper until the talk shows a card of the class; returns it. */
    private static <T extends View> T waitForCard(Activity activity, Class<T> type) throws InterruptedException {
        // A real-time limit of 30 s; each pass moves the app's clock 500 ms so that delayed lines
        // and posted work run.
        long end = System.currentTimeMillis() + 30000;
        T card;
        while ((card = find(activity.getWindow().getDecorView(), type)) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // A short real sleep lets the network threads deliver their replies.
            Thread.sleep(50);
        }
        assertNotNull(type.getSimpleName() + " shown", card);
        return card;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // isShown excludes card views that are present in the tree but hidden.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the view draws. */
    private static List<String> drawn(View view) {
        List<String> texts = new ArrayList<>();
        // At least 1×1, because createBitmap rejects a zero width or height, which a view not yet
        // laid out would have.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Only this drawText overload is recorded; nothing is painted.
                texts.add(text);
            }
        };
        view.draw(canvas);
        return texts;
    }

    @Test
    public void theTalksChoicesShowTheWeekTodayAgainstYesterdayAndTheActiveMinutes() throws Exception {
        mServer.assistant.setArchive("m", 40, 175, 70, 6000);
        // Stored before: 7000 steps yesterday (50 of them just after midnight), 3000 the day before.
        mServer.assistant.addSteps(day(1) + " 00:00:00", 50);
        mServer.assistant.addSteps(day(1) + " 23:59:59", 7000);
        mServer.assistant.addSteps(day(2) + " 21:00:00", 3000);
        Sensor counter = StepsTestSupport.addStepCounter();
        StepsTestSupport.logIn(mServer);
        // The pedometer service started during login is looked up here.
        Intent service = StepsTestSupport.nextStartedService(PedometerCounterService.class);
        // Robolectric records started services but does not run them, so the service is created
        // and started by hand.
        Robolectric.buildService(PedometerCounterService.class, service).create().startCommand(0, 1);
        // Totals 300 to 420 are reported one by one; 420 − 300 = 120 is today's step count.
        for (int total = 300; total <= 420; total++) {
            StepsTestSupport.sensorReads(counter, total);
        }

        // The coin task "use the assistant" opens the talk.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CoinTaskNew task = new CoinTaskNew();
        task.fromJSONString("{\"task_attribute\":\"USE_ROBOT\",\"name\":\"使用小助手\",\"gold_coin\":5}");
        ArrayList<CoinTaskNew> tasks = new ArrayList<>();
        tasks.add(task);
        // Clicking the USE_ROBOT task row starts the assistant, whose intent is picked up next.
        new TaskListAdapter(host, tasks).getView(0, null, new FrameLayout(host)).performClick();
        AssistantEntryActivity entry = Robolectric.buildActivity(AssistantEntryActivity.class,
                StepsTestSupport.opened(AssistantEntryActivity.class)).setup().get();

        assertTrue(StepsTestSupport.talkShows(entry, "这周走得怎么样"));
        StepsTestSupport.click(entry, "这周走得怎么样");
        List<String> week = drawn(waitForCard(entry, HistogramView.class));
        // The week chart labels its days by day of month, so yesterday's label is its two-digit
        // dd.
        String yesterday = new SimpleDateFormat("dd", Locale.ENGLISH).format(daysAgo(1).getTime());
        // 7000 is the later of yesterday's two records and is shown as that day's total.
        assertTrue(week.toString(), week.contains("7000") && week.contains(yesterday) && week.contains("目标步数"));

        assertTrue(StepsTestSupport.talkShows(entry, "和昨天比一比"));
        StepsTestSupport.click(entry, "和昨天比一比");
        List<String> compare = drawn(waitForCard(entry, LineChartView.class));
        // The phone's 120 steps of today came with the choice; yesterday had 50 by this time.
        assertTrue(compare.toString(), compare.contains("120步") && compare.contains("50步")
                && compare.contains("今日") && compare.contains("昨日"));

        assertTrue(StepsTestSupport.talkShows(entry, "我运动了多久"));
        StepsTestSupport.click(entry, "我运动了多久");
        // With 100 steps a minute, today's 120 steps show as 1m.
        List<String> minutes = drawn(waitForCard(entry, SportLengthView.class));
        // 100 steps a minute: 1 minute today, (70 + 30) / 7 = 14 a day over the last week.
        assertTrue(minutes.toString(), minutes.contains("1m") && minutes.contains("14m")
                && minutes.contains("今天") && minutes.contains("最近7天"));
    }
}
