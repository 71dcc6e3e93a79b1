/*
 * Robolectric tests drive the news screens against a local AppServer that setUp starts and seeds
 * for each test and tearDown stops. setUp adds news 41, community 7 and a post in it, and provides
 * the upload service. openFromTheList is the shared path: it starts the main screen, switches to
 * the media tab, waits for the list, taps the news title, and builds the detail screen from the
 * intent that tap started. The tests then check the detail page URL, posting a comment through the
 * editor screen (an empty one is refused), and opening the comment list, once while the news info
 * request fails with 500.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.news.NewsCommentActivity;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.media.news.NewsPostEditActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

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
        // Id 41 is the one every URL and API path below refers to.
        mServer.media.addNews(41, "Winter flu season", "How to keep well");
        mServer.media.addCommunity(7, "Diabetes");
        // The post's author comes from account.addUser, so the post row has a registered writer
        // whose time_str the list is checked against.
        mServer.media.addPost(7, mServer.account.addUser("13800000042", "secret1"), "Insulin pens", "Which pen is easiest?");
        MediaTestSupport.provideUploadService();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Opens news 41 from the hot list of the media tab, as a reader does. */
    private NewsDetailActivity openFromTheList() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_news).performClick();
        // The list arrives from the server asynchronously, so waitFor polls for up to 15 seconds
        // instead of asserting at once.
        assertTrue(waitFor(() -> visibleTexts(main).contains("Winter flu season"), 15000));
        // A community post's row shows its title and when it was written.
        String written = mServer.media.posts().get(0).getString("time_str");
        // Passing the visible texts as the message makes a failure show what was actually on
        // screen.
        assertTrue(visibleTexts(main).toString(), visibleTexts(main).containsAll(java.util.List.of("Insulin pens", written)));
        MediaTestSupport.clickText(main, "Winter flu season");
        // Robolectric does not launch started activities, so the detail screen is built by hand
        // from the intent the list tap recorded.
        Intent open = nextStarted(NewsDetailActivity.class);
        assertNotNull(open);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        // The detail screen's request for the news info is waited on so its answer is handled
        // before the caller goes on.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/news/41/").isEmpty(), 10000));
        // The comment bar writes about the news item the screen keeps once it has come back.
        assertTrue(MediaTestSupport.newsLoaded());
        return detail;
    }

    @Test
    public void aNewsItemOpensFromTheMediaTab() throws Exception {
        NewsDetailActivity detail = openFromTheList();
        String page = shadowOf(MediaTestSupport.webView(detail)).getLastLoadedUrl();
        // Only the prefix is compared, so anything after the detail path does not matter.
        assertTrue(page, page.startsWith(mServer.baseUrl() + "/webapp/news/41/detail/"));
        assertTrue(MediaTestSupport.get(mServer, "/webapp/news/41/detail/").contains("Winter flu season"));
    }

    @Test
    public void aCommentIsPostedAndListedButAnEmptyOneIsRefused() throws Exception {
        // Logging in first is what lets the comment be sent, and "Reader" is the name the comment
        // list shows later.
        MediaTestSupport.logIn(mServer, "13800000041", "Reader");
        NewsDetailActivity detail = openFromTheList();
        detail.findViewById(R.id.reply_button).performClick();
        // The editor is started for a result; its intent is kept in write so the result can be
        // delivered back against the same request.
        Intent write = shadowOf(detail).getNextStartedActivityForResult().intent;
        NewsPostEditActivity editor = ScreenFlow.open(NewsPostEditActivity.class, write);
        assertTrue(visibleTexts(editor).contains("发表评论"));

        // The navigation button is the send action; with the text still empty only the toast
        // appears and no add_comment request reaches the server.
        editor.getCYSupportActionBar().getNaviButton().performClick();
        assertEquals("请输入文字内容", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/api/v4/news/41/add_comment/").isEmpty());

        ((EditText) editor.findViewById(R.id.post_edit_edittext_content)).setText("Wash hands often");
        editor.getCYSupportActionBar().getNaviButton().performClick();
        // seen(mServer, editor) is the failure message; the editor finishing is the sign that the
        // server accepted the comment.
        assertTrue(ScreenFlow.seen(mServer, editor), waitFor(editor::isFinishing, 10000));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Wash hands often", mServer.media.comments(41).get(0).getString("content"));
        // The news page puts the new comment in at once.
        shadowOf(detail).receiveResult(write, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        String inserted = shadowOf(MediaTestSupport.webView(detail)).getLastLoadedUrl();
        // The comment body is form-encoded in the javascript URL, which is why the spaces appear
        // as +.
        assertTrue(inserted, inserted.startsWith("javascript:insert_comment_body(") && inserted.contains("Wash+hands+often"));

        // The comment list, from the news page's comment count.
        detail.findViewById(R.id.media_share_layout_comments).performClick();
        NewsCommentActivity comments = ScreenFlow.open(NewsCommentActivity.class, nextStarted(NewsCommentActivity.class));
        String list = shadowOf(MediaTestSupport.webView(comments)).getLastLoadedUrl();
        assertTrue(list, list.startsWith(mServer.baseUrl() + "/webapp/news/41/comments/"));
        assertTrue(MediaTestSupport.get(mServer, "/webapp/news/41/comments/").contains("Reader: Wash hands often"));
    }

    @Test
    public void theCommentLinkOpensTheCommentsWithoutTheNewsInfo() throws Exception {
        // The news info has not come back (here the server fails it) when the page's link is tapped.
        mServer.failAllWith = 500;
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                NV.buildIntent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class, "z0", 41)).setup().get();
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/news/41/").isEmpty(), 10000));
        mServer.failAllWith = 0;
        // Calling shouldOverrideUrlLoading directly stands in for the WebView reporting a tap on
        // the comments link.
        detail.shouldOverrideUrlLoading(MediaTestSupport.webView(detail), mServer.baseUrl() + "/webapp/news/41/comments/");
        NewsCommentActivity comments = ScreenFlow.open(NewsCommentActivity.class, nextStarted(NewsCommentActivity.class));
        String list = shadowOf(MediaTestSupport.webView(comments)).getLastLoadedUrl();
        assertTrue(list, list.startsWith(mServer.baseUrl() + "/webapp/news/41/comments/"));
    }
}
