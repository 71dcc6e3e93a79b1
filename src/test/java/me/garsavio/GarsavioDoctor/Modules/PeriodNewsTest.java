/*
 * Covers two links in one path. First, WelcomeActivity's start loads the daily data, whose channel
 * list DailyRequestManager keeps locally. Second, the news section under the calendar opens
 * MenstruateNewsActivity for the period news channel. The server is seeded with a period news item
 * for the calendar, the channel and one news item in it, and a home section whose menstruate_info
 * enables the helper. The test waits for the cached channels before building MainActivity, so the
 * home page and calendar run with a filled cache.
 */
package me.garsavio.GarsavioDoctor.Modules;

import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.lastStarted;
import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.logIn;
import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.next;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.CalendarActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.MenstruateNewsActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The period helper's news: the start caches the news channels of the daily data, and the title
 * of the news under the period calendar opens the period news channel's list.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodNewsTest {

    private AppServer mServer;
    /**
     * The Robolectric application; the account and the daily data cache kept through it are shared
     * across tests.
     */
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).logout();
        mServer.account.addUser("13800006666", "secret1");
        logIn("13800006666", "secret1");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theNewsTitleUnderTheCalendarOpensThePeriodNewsChannel() throws Exception {
        mServer.modules.addPeriodNews("经期饮食注意什么", "少吃生冷");
        // Returns the channel id. The news screen's intent must carry it, and the channel detail
        // request must name it.
        String channel = mServer.modules.openPeriodNewsChannel("经期资讯");
        mServer.media.addNews(9101, "经期可以运动吗", "适度运动有益");
        // The home section has empty banner and second endpoint lists, and a menstruate_info with
        // is_show, has_ehr_info and has_base_info all true.
        mServer.launch.setHomeSection("", new JSONObject().put("banner_list", new JSONArray())
                .put("second_endpoint", new JSONArray()).put("menstruate_info", new JSONObject()
                        .put("is_show", true).put("has_ehr_info", true).put("has_base_info", true)));
        // The start fetches the launch data, which asks for the daily data with its channels.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The cache fills asynchronously. A null daily object, a null channel list or an empty
        // list each mean the start's requests have not finished.
        assertTrue(waitFor(() -> {
            DailyRequestData daily = DailyRequestManager.getInstance().getLocalData();
            return daily != null && daily.mChannelList != null && !daily.mChannelList.isEmpty();
        }, 15000));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The helper's tool opens the calendar once the home page has loaded.
        Intent[] opened = new Intent[1];
        assertTrue(waitFor(() -> {
            main.findViewById(R.id.home_tool_menstruate_helper).performClick();
            // The one-slot array carries that intent out of the lambda, which can only capture
            // effectively final locals.
            return (opened[0] = AppTestSupport.nextStarted(CalendarActivity.class)) != null;
        }, 10000));
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into a real CalendarActivity here.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, opened[0]).setup().get();
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(calendar).contains("经期饮食注意什么"), 10000));

        // This is the right button of the navigation bar inside the news fragment's root, not any
        // other bar on the calendar.
        calendar.findViewById(R.id.news_fragment_root_view).findViewById(R.id.home_navigation_bar_right_button)
                .performClick();
        MenstruateNewsActivity news = next(MenstruateNewsActivity.class);
        // The news screen's intent carries the channel id in its h3 extra.
        assertEquals(channel, lastStarted.getStringExtra("h3"));
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(news).contains("经期可以运动吗"), 10000));
        // The list was requested from the server by channel_id.
        assertTrue(mServer.receivedOn("/community/v2/channel/detail/").stream()
                .anyMatch(r -> channel.equals(r.param("channel_id"))));
    }
}
