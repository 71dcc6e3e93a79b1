/*
 * Follows one reader from visitor to favourite on a single MainActivity. While signed out, the
 * user center's favourites entry starts the register action instead. After a login, the news item
 * seeded in setUp is opened from the news tab, favoured on its detail page, and found again in the
 * favourites list. The server's media routes supply the item and its messages routes record the
 * favour. Logging out in both setUp and tearDown keeps the shared account from leaking into or out
 * of this test.
 */
package me.garsavio.GarsavioDoctor.Fragment.UserCenter;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.model.account.UserAccount;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Favourites as a reader meets them: a news item favoured on its page shows in the favourites of
 * the user center; a visitor is sent to register first.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The user account outlives a test: start as a visitor.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).logout();
        // News id 61; its title is the text the test later clicks in the news tab and looks for
        // among the favourites.
        mServer.media.addNews(61, "Eat more greens", "What a plate needs");
    }

    @After
    public void tearDown() {
        UserAccount.getUser(RuntimeEnvironment.getApplication()).logout();
        mServer.stop();
    }

    @Test
    public void aFavouredNewsShowsInTheFavourites() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // A visitor asking for the favourites is sent to register.
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        // The user center's views are built after the tab click, so the menu entry may not exist
        // yet and is polled for.
        assertTrue(waitFor(() -> main.findViewById(R.id.main_menu_news_collection_tv) != null, 5000));
        main.findViewById(R.id.main_menu_news_collection_tv).performClick();
        // A visitor gets no favourites screen: the next activity started is the one with the
        // register action.
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("me.garsavio.GarsavioIntent.ACTION_REGISTER", register.getAction());

        // From here on the test acts as a signed-in reader, so the same entry can later lead to
        // the favourites.
        MediaTestSupport.logIn(mServer, "13800000061", "Noa");
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("Eat more greens"), 15000));
        MediaTestSupport.clickText(main, "Eat more greens");
        NewsDetailActivity detail = ScreenFlow.follow(NewsDetailActivity.class);
        assertTrue(MediaTestSupport.newsLoaded());
        detail.findViewById(R.id.favor_bar_textview_favor).performClick();
        // The favour must reach the server as exactly one id, the string "61".
        assertTrue(waitFor(() -> mServer.messages.favoredNews().equals(Collections.singletonList("61")), 10000));
        assertTrue(waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.main_menu_news_collection_tv) != null, 5000));
        main.findViewById(R.id.main_menu_news_collection_tv).performClick();
        // Now that the reader is signed in, the same entry opens UserFavorsActivity40 instead of
        // register.
        UserFavorsActivity40 favourites = ScreenFlow.follow(UserFavorsActivity40.class);
        assertTrue(waitFor(() -> visibleTexts(favourites).contains("Eat more greens"), 10000));
        // The list was filled through at least one request on the all_favors route.
        assertTrue(!mServer.receivedOn("/api/news/all_favors/").isEmpty());
    }
}
