package me.garsavio.media;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.testsupport.AppTestSupport;

/**
 * News as a reader meets it: the list on the media tab, a news page, and commenting on it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aNewsItemOpensFromTheMediaTab() throws Exception {
        mServer.media.addNews(41, "Winter flu season", "How to keep well");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        assertTrue(waitFor(() -> visibleTexts(main).contains("Winter flu season"), 15000));
        MediaTestSupport.clickText(main, "Winter flu season");
        Intent open = nextStarted(NewsDetailActivity.class);
        assertNotNull(open);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/news/41/").isEmpty(), 10000));
        WebView web = MediaTestSupport.webView(detail);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/webapp/news/41/detail/"));
        assertTrue(MediaTestSupport.get(mServer, "/webapp/news/41/detail/").contains("Winter flu season"));
    }
}
