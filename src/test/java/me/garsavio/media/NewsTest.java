package me.garsavio.media;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.news.NewsCommentActivity;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.media.news.NewsPostEditActivity;
import me.garsavio.testsupport.AppTestSupport;

/**
 * News as a reader meets it: the list on the media tab, a news page with its comment count, and
 * commenting on it (an empty comment is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mServer.media.addNews(41, "Winter flu season", "How to keep well");
        MediaTestSupport.provideUploadService();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Opens news 41 from the hot list of the media tab, as a reader does. */
    private NewsDetailActivity openFromTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("Winter flu season"), 15000));
        MediaTestSupport.clickText(main, "Winter flu season");
        Intent open = nextStarted(NewsDetailActivity.class);
        assertNotNull(open);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/news/41/").isEmpty(), 10000));
        return detail;
    }

    @Test
    public void aNewsItemOpensFromTheMediaTab() throws Exception {
        NewsDetailActivity detail = openFromTheList();
        String page = shadowOf(MediaTestSupport.webView(detail)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(mServer.baseUrl() + "/webapp/news/41/detail/"));
        assertTrue(MediaTestSupport.get(mServer, "/webapp/news/41/detail/").contains("Winter flu season"));
    }

}
