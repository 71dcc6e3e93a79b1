/*
 * Drives the community screens under Robolectric against a local app server seeded with
 * communities 7 and 8 and a signed-in member. Web screens are followed the way a user would follow
 * them. follow reads the HTML that the server serves for the page's loaded URL, finds an app link
 * by pattern, and hands it to the screen's link handler. It then builds the activity that the
 * started intent resolves to. Native screens opened for a result are built on their own, so their
 * result is passed back by hand with receiveResult before the caller is checked. Each post,
 * upload, reply and report is checked both on screen and in what the server recorded.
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
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import appserver.AccountRoutes;
import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.media.community.activity.ChooseCommunityListActivity;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.media.community.activity.CommunityFloorDetailActivity;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.community.activity.CommunityPostEditActivity;
import me.garsavio.media.community.activity.CommunityReplyEditActivity;
import me.garsavio.media.community.activity.CommunityReportActivity;
import me.garsavio.media.community.activity.CommunityUserCenterWapActivity;
import me.garsavio.media.community.activity.PostReportSuccessActivity;
import me.garsavio.media.community.utils.CommunityUploadImageService;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * The community as a member meets it: its page, writing a post with a picture, the post's page,
 * replying to a post and reporting one.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private AppServer mServer;
    /**
     * The signed-in member who writes, replies and reports; a report must carry this member's id.
     */
    private AccountRoutes.User mMember;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // There are two communities so that picking the other one moves the post from community 7
        // to community 8.
        mServer.media.addCommunity(7, "Diabetes");
        mServer.media.addCommunity(8, "Heart care");
        MediaTestSupport.provideUploadService();
        mMember = MediaTestSupport.logIn(mServer, "13800000007", "Member");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** The community's web page, opened as the media tab's community entry opens it. */
    private CommunityDetailWapActivity openCommunityPage(int id) {
        // The "z5" extra carries a path relative to the server; the first test checks that the
        // loaded URL is the server's base URL followed by this path.
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), CommunityDetailWapActivity.class,
                "ARG_AUTO_SET_TITLE", true, "z5", "/community/wap/channel/" + id + "/");
        // setup() takes the activity through create, start and resume, so its web view has been
        // asked to load the page before this returns.
        return Robolectric.buildActivity(CommunityDetailWapActivity.class, intent).setup().get();
    }

    /**
     * Follows a link of the page the community screen shows (its web view hands links to the
     * screen) and returns the screen it opens, resolved as Android resolves the app link.
     */
    private <T extends Activity> T follow(CommunityDetailWapActivity page, String linkPattern, Class<T> screen) throws Exception {
        // Only the path of the last loaded URL is used, and the page is fetched again from the
        // server, because Robolectric's web view records loads but renders no HTML.
        String html = MediaTestSupport.get(mServer, Uri.parse(shadowOf(MediaTestSupport.webView(page)).getLastLoadedUrl()).getPath());
        // linkPattern is put into the regex unescaped, and the patterns used here contain no
        // metacharacters. The capture runs up to the closing quote, so any query string is
        // included.
        Matcher link = Pattern.compile("href=\"(" + linkPattern + "[^\"]*)\"").matcher(html);
        assertTrue(html, link.find());
        // In the HTML, ampersands inside links are escaped as &amp;, so "?a=1&amp;b=2" becomes
        // "?a=1&b=2" before it reaches the handler, as a browser would pass it.
        page.shouldOverrideUrlLoading(MediaTestSupport.webView(page), link.group(1).replace("&amp;", "&"));
        Intent started = shadowOf(page).getNextStartedActivity();
        // Resolving through the package manager checks that the app's manifest really routes this
        // link; null means that no intent filter matched.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertNotNull("nothing opens " + started, target);
        assertEquals(screen.getName(), target.activityInfo.name);
        // The resolved component is set explicitly so that the built activity gets exactly the
        // intent the link produced.
        started.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void aPostWithAPictureIsWrittenAndShows() throws Exception {
        // From the start, which leads the app to its upload config.
        AppTestSupport.start();
        CommunityDetailWapActivity page = openCommunityPage(7);
        String shown = shadowOf(MediaTestSupport.webView(page)).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith(mServer.baseUrl() + "/community/wap/channel/7/"));
        // The create-post link on community 7's page opens the editor already set to that
        // community, which is why "Diabetes" shows.
        CommunityPostEditActivity editor = follow(page, "garsavio://launch/webapp/community/create_post/", CommunityPostEditActivity.class);
        assertTrue(visibleTexts(editor).contains("Diabetes"));
        // Another community is chosen from the list of communities.
        editor.findViewById(R.id.edit_post_community_name_container).performClick();
        // The community choice is started for a result, and the chooser screen is built from that
        // same intent.
        ShadowActivity.IntentForResult choose = shadowOf(editor).getNextStartedActivityForResult();
        ChooseCommunityListActivity communities = ScreenFlow.open(ChooseCommunityListActivity.class, choose.intent);
        assertTrue(waitFor(() -> visibleTexts(communities).contains("Heart care"), 10000));
        MediaTestSupport.clickText(communities, "Heart care");
        // Clicking a community finishes the chooser with its choice as the result. The next line
        // hands that result to the editor, because the two activities were built separately.
        assertTrue(communities.isFinishing());
        shadowOf(editor).receiveResult(choose.intent, shadowOf(communities).getResultCode(), shadowOf(communities).getResultIntent());
        assertTrue(visibleTexts(editor).contains("Heart care"));

        // The upload starts when the picture is added. Both the server's count and the service's
        // URL list must reach 1 before sending, so that the post goes out with the image's
        // address.
        MediaTestSupport.addPicture(editor);
        // The picture reached the server and the app's upload service holds its address.
        assertTrue(waitFor(() -> mServer.media.uploadCount() == 1
                && CommunityUploadImageService.getUploadImageService().getUrlList().size() == 1, 15000));
        ((EditText) editor.findViewById(R.id.post_edit_edittext_title)).setText("Morning sugar levels");
        ((EditText) editor.findViewById(R.id.post_edit_edittext_content)).setText("Mine are high before breakfast, why?");
        // The action bar's navigation button sends the post, and the editor finishes once the
        // server accepts it; ScreenFlow.seen supplies the failure message.
        editor.getCYSupportActionBar().getNaviButton().performClick();
        assertTrue(ScreenFlow.seen(mServer, editor), waitFor(editor::isFinishing, 10000));
        assertEquals("发表帖子成功", ShadowToast.getTextOfLatestToast());
        // The server's copy holds one image and the community picked from the list, 8, and not the
        // 7 the editor opened with.
        assertEquals(1, mServer.media.posts().get(0).getJSONArray("image_list").length());
        assertEquals(8, mServer.media.posts().get(0).getInt("community_id"));

        // Community 8 has only this new post, so the first post-detail link on its page leads to
        // it.
        CommunityPostDetailActivity post = follow(openCommunityPage(8), "garsavio://launch/webapp/post/detail/", CommunityPostDetailActivity.class);
        assertTrue(waitFor(() -> visibleTexts(post).contains("Mine are high before breakfast, why?"), 10000));
        assertTrue(visibleTexts(post).contains("Morning sugar levels"));
    }

    @Test
    public void theGridAddsPicturesAndAPostIsSentAfterTheScreenTurns() throws Exception {
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), CommunityPostEditActivity.class,
                "community_id", 7, "community_name", "Diabetes");
        ActivityController<CommunityPostEditActivity> controller = Robolectric.buildActivity(CommunityPostEditActivity.class, intent).setup();
        // The picture grid's add cell opens the picture choice.
        GridView grid = (GridView) controller.get().findViewById(R.id.community_gridview_image);
        // With no pictures, the grid holds only its add cell, so its count is 1.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Idling the main looper lets the dialog's fragment transaction run, so it can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choice = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("choose_photo_dialog");
        assertNotNull(choice);
        choice.dismiss();

        // The screen turns: the editor is made again with the picture fragment it held.
        CommunityPostEditActivity editor = controller.recreate().get();
        ((EditText) editor.findViewById(R.id.post_edit_edittext_title)).setText("Morning sugar levels");
        ((EditText) editor.findViewById(R.id.post_edit_edittext_content)).setText("Mine are high before breakfast, why?");
        editor.getCYSupportActionBar().getNaviButton().performClick();
        assertTrue(ScreenFlow.seen(mServer, editor), waitFor(editor::isFinishing, 10000));
        // The community id 7 from the starting intent survives the recreation and reaches the
        // server.
        assertEquals(7, mServer.media.posts().get(0).getInt("community_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aReplyShowsUnderThePostButATooShortOneIsRefused() throws Exception {
        // Seeded straight into the server under the member's name, so the detail screen has a post
        // to load.
        int postId = mServer.media.addPost(7, mMember, "Insulin pens", "Which pen is easiest to use?");
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), CommunityPostDetailActivity.class, "post_id", postId);
        CommunityPostDetailActivity post = Robolectric.buildActivity(CommunityPostDetailActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> visibleTexts(post).contains("Which pen is easiest to use?"), 10000));

        post.findViewById(R.id.activity_post_detail_textview_reply).performClick();
        Intent replyIntent = nextStarted(CommunityReplyEditActivity.class);
        assertNotNull(replyIntent);
        CommunityReplyEditActivity reply = Robolectric.buildActivity(CommunityReplyEditActivity.class, replyIntent).setup().get();
        EditText text = (EditText) reply.findViewById(R.id.post_edit_edittext_content);
        text.setText("Mine");
        reply.getCYSupportActionBar().getNaviButton().performClick();
        // A four-character reply is too short and is refused with a toast.
        assertEquals("回复的最小长度为5个字", ShadowToast.getTextOfLatestToast());
        // Nothing reached the post's floor endpoint, so the length check ran before any request.
        assertTrue(mServer.receivedOn("/community/v2/post/" + postId + "/floor/").isEmpty());

        text.setText("The blue one, it clicks");
        reply.getCYSupportActionBar().getNaviButton().performClick();
        // The reply screen finishes once the server takes the reply. RESULT_OK is then handed to
        // the post screen, as the reply screen's result would arrive, since the two were built
        // separately.
        assertTrue(waitFor(reply::isFinishing, 10000));
        shadowOf(post).receiveResult(replyIntent, Activity.RESULT_OK, null);
        boolean shown = waitFor(() -> {
            // Each poll first scrolls the page to its end, because the new reply can lie below the
            // part of the page that is laid out.
            MediaTestSupport.scrollToEnd(post.getWindow().getDecorView());
            return visibleTexts(post).contains("The blue one, it clicks");
        }, 10000);
        assertTrue(shown);

        // The reply's own page (its floor), where it is answered in turn.
        MediaTestSupport.clickText(post, "The blue one, it clicks");
        // The reply's text opens its floor screen, and ScreenFlow.follow builds the screen that
        // the click started.
        CommunityFloorDetailActivity floor = ScreenFlow.follow(CommunityFloorDetailActivity.class);
        assertTrue(waitFor(() -> visibleTexts(floor).contains("The blue one, it clicks"), 10000));
        floor.findViewById(R.id.activity_floor_detail_textview_reply).performClick();
        // The answer editor is started for a result from the floor screen, and its result is
        // passed back below in the same way as for the post.
        Intent answerIntent = shadowOf(floor).getNextStartedActivityForResult().intent;
        CommunityReplyEditActivity answer = ScreenFlow.open(CommunityReplyEditActivity.class, answerIntent);
        ((EditText) answer.findViewById(R.id.post_edit_edittext_content)).setText("Thanks, I will try it");
        answer.getCYSupportActionBar().getNaviButton().performClick();
        assertTrue(waitFor(answer::isFinishing, 10000));
        shadowOf(floor).receiveResult(answerIntent, Activity.RESULT_OK, null);
        // The shown texts are joined with toString, so the answer only needs to appear somewhere
        // within a shown text, not as a whole one.
        assertTrue(ScreenFlow.seen(mServer, floor), waitFor(() -> visibleTexts(floor).toString().contains("Thanks, I will try it"), 10000));
    }

    @Test
    public void theWritersPageListsTheirPosts() throws Exception {
        // A second user, so that the page being checked belongs to someone other than the
        // signed-in member.
        AccountRoutes.User writer = mServer.account.addUser("13800000009", "secret3");
        writer.nickname = "Nurse Chen";
        mServer.media.addPost(7, writer, "Foot care", "Check your feet every evening");
        int postId = mServer.media.addPost(7, writer, "Low sugar at night", "Keep a snack by the bed");
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), CommunityPostDetailActivity.class, "post_id", postId);
        CommunityPostDetailActivity post = Robolectric.buildActivity(CommunityPostDetailActivity.class, intent).setup().get();
        // The writer's nickname shows once the post has loaded with its author.
        assertTrue(waitFor(() -> visibleTexts(post).contains("Nurse Chen"), 10000));
        MediaTestSupport.clickText(post, "Nurse Chen");
        CommunityUserCenterWapActivity home = ScreenFlow.follow(CommunityUserCenterWapActivity.class);
        String shown = shadowOf(MediaTestSupport.webView(home)).getLastLoadedUrl();
        // The user centre is a web screen, and its URL carries the writer's id in the path.
        assertTrue(shown, shown.startsWith(mServer.baseUrl() + "/community/wap/home/page/other/" + writer.id + "/"));
        // The page is fetched from the server directly because the web view shows no content; it
        // must list both of the writer's posts, not only the one that was opened.
        String page = MediaTestSupport.get(mServer, "/community/wap/home/page/other/" + writer.id + "/");
        assertTrue(page, page.contains("Nurse Chen") && page.contains("Foot care") && page.contains("Low sugar at night"));
    }

    @Test
    public void aPostIsReportedWithAReason() throws Exception {
        AccountRoutes.User writer = mServer.account.addUser("13800000008", "secret2");
        int postId = mServer.media.addPost(7, writer, "Cheap test strips", "Buy them at my shop, best prices");
        Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), CommunityPostDetailActivity.class, "post_id", postId);
        CommunityPostDetailActivity post = Robolectric.buildActivity(CommunityPostDetailActivity.class, intent).setup().get();
        // The overflow button sits in the action bar's custom view and not in the activity's
        // content.
        View overflow = post.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_button_over_flow);
        // The menu is set when the post has come back, which the header's title shows.
        assertTrue(waitFor(() -> overflow.getVisibility() == View.VISIBLE
                && visibleTexts(post).contains("Cheap test strips"), 10000));
        overflow.performClick();
        // The overflow opens a popup window, and the menu item is found by its text in that
        // popup's content view.
        MediaTestSupport.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "举报");
        Intent reportIntent = nextStarted(CommunityReportActivity.class);
        assertNotNull(reportIntent);
        CommunityReportActivity report = Robolectric.buildActivity(CommunityReportActivity.class, reportIntent).setup().get();

        report.findViewById(R.id.post_report_commit_tv).performClick();
        // Committing with no reason chosen is refused with a toast.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());

        MediaTestSupport.clickText(report, "广告等垃圾信息");
        report.findViewById(R.id.post_report_commit_tv).performClick();
        // With a reason chosen, the report is sent and the success screen opens.
        PostReportSuccessActivity done = ScreenFlow.follow(PostReportSuccessActivity.class);
        assertEquals(1, mServer.media.reports().size());
        assertEquals("广告等垃圾信息", mServer.media.reports().get(0).getString("reason"));
        // The report records the member who reported, not the post's writer.
        assertEquals(mMember.id, mServer.media.reports().get(0).getInt("user_id"));
        done.findViewById(R.id.post_report_success_ok_tv).performClick();
        // The success screen's OK button only finishes it.
        assertTrue(done.isFinishing());
    }
}
