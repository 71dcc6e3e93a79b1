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
        MediaTestSupport.provideUploadService(mServer);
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

    @Test
    public void aCommentIsPostedAndListedButAnEmptyOneIsRefused() throws Exception {
        MediaTestSupport.logIn(mServer, "13800000041", "Reader");
        NewsDetailActivity detail = openFromTheList();
        assertTrue(waitFor(() -> detail.findViewById(R.id.reply_button).isShown(), 5000));
        detail.findViewById(R.id.reply_button).performClick();
        Intent edit = nextStarted(NewsPostEditActivity.class);
        assertNotNull(edit);
        NewsPostEditActivity editor = Robolectric.buildActivity(NewsPostEditActivity.class, edit).setup().get();
        TextView submit = editor.getCYSupportActionBar().getNaviButton();

        submit.performClick();
        assertEquals("请输入文字内容", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/api/v4/news/41/add_comment/").isEmpty());

        ((EditText) editor.findViewById(R.id.post_edit_edittext_content)).setText("Thanks, very useful");
        submit.performClick();
        assertTrue(waitFor(editor::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Thanks, very useful", mServer.media.comments(41).get(0).getString("content"));
        assertEquals("Reader", mServer.media.comments(41).get(0).getString("user"));

        // The comment page the comment count leads to lists it.
        detail.findViewById(R.id.media_share_layout_comments).performClick();
        Intent comments = nextStarted(NewsCommentActivity.class);
        assertNotNull(comments);
        NewsCommentActivity list = Robolectric.buildActivity(NewsCommentActivity.class, comments).setup().get();
        String page = shadowOf(MediaTestSupport.webView(list)).getLastLoadedUrl();
        assertEquals(mServer.baseUrl() + "/webapp/news/41/comments/", page);
        assertTrue(MediaTestSupport.get(mServer, "/webapp/news/41/comments/").contains("Reader: Thanks, very useful"));
    }
}
