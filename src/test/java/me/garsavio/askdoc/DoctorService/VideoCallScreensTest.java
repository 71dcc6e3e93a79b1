/*
 * Runs two video call screens against a booked call v1 with doctor d1. The first test sends the
 * SDK's incoming call notice as a local broadcast and waits for the accept screen it starts. It
 * then grants camera and microphone, accepts, and checks that the live call screen starts and asks
 * the server for the call's info. Both screens are taken through their full lifecycle. The second
 * test marks the call completed and awaiting assessment, then opens its page as the list would. It
 * checks that assessment is refused with no level and is sent as best once the top level is
 * chosen.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.video.VideoServiceAcceptActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceAssessActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceLiveActivity;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.testsupport.AppTestSupport;

/**
 * A booked video call: the doctor's call comes in (the call screen to accept it, then the call
 * itself), and the made call assessed from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallScreensTest {

    private AppServer mServer;
    /**
     * The seeded call record, kept so the second test can change its status and read the
     * assessment the screen posts.
     */
    private AskdocRestRoutes.VideoCall mCall;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        // The price per minute is set on the returned doctor record before the call is added.
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京").videoPricePerMinute = 5;
        mCall = mServer.askdocRest.addVideoCall("v1", "d1", "2030-01-10 20:00", 10);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theDoctorsCallIsAcceptedAndTheCallShown() throws Exception {
        // The video call SDK tells the app of the doctor's call, with the booked call's id.
        JSONObject info = new JSONObject().put("MtcCallIdKey", 7).put("MtcCallIsVideoKey", true)
                .put("MtcCallUserDataParmKey", new JSONObject().put("userData.video_id", "v1"));
        // A local broadcast, so only receivers inside the app's process see it.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("MtcCallIncomingNotification").putExtra("extra_info", info.toString()));
        Intent[] incoming = new Intent[1];
        assertTrue(waitFor(() -> (incoming[0] = nextStarted(VideoServiceAcceptActivity.class)) != null, 15000));
        // Both call screens are destroyed at the end, as the system would: each is known to the
        // call notices by a static while it lives.
        org.robolectric.android.controller.ActivityController<VideoServiceAcceptActivity> accepting =
                org.robolectric.Robolectric.buildActivity(VideoServiceAcceptActivity.class, incoming[0]).setup();
        VideoServiceAcceptActivity accept = accepting.get();
        assertTrue(visibleTexts(accept).contains("张明"));

        // Both permissions are granted before the accept click, so the click runs with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        accept.findViewById(R.id.video_service_accept_btn_accept).performClick();
        Intent live = nextStarted(VideoServiceLiveActivity.class);
        assertNotNull(live);
        // Accepting finishes the call screen as it starts the live one.
        assertTrue(accept.isFinishing());
        accepting.pause().stop().destroy();
        // After destroy, the static instance must be null again.
        assertNull(VideoServiceAcceptActivity.instance());
        org.robolectric.android.controller.ActivityController<VideoServiceLiveActivity> calling =
                org.robolectric.Robolectric.buildActivity(VideoServiceLiveActivity.class, live).setup();
        assertTrue(visibleTexts(calling.get()).contains("张明医生"));
        // Opening the live screen asks the server for v1's call info.
        assertTrue(!mServer.receivedOn("/api/v6/video/v1/call_info/").isEmpty());
        calling.pause().stop().destroy();
    }

    @Test
    public void aMadeCallIsAssessedFromItsPage() throws Exception {
        // A completed call that still needs assessment; the page's up button is waited for below.
        mCall.status = "completed";
        mCall.needAssess = true;
        // The call's page as the list of calls opens it.
        VideoServiceDetailActivity page = Flow.open(VideoServiceDetailActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                VideoServiceDetailActivity.class, "z0", "v1", "is_from_list", true));
        // ScreenFlow.seen(mServer, page) supplies the assert's failure message if the up button
        // never shows within 15000 ms.
        assertTrue(me.garsavio.testsupport.ScreenFlow.seen(mServer, page), waitFor(() -> page.findViewById(R.id.video_service_detail_button_up) != null
                && page.findViewById(R.id.video_service_detail_button_up).isShown(), 15000));
        page.findViewById(R.id.video_service_detail_button_up).performClick();
        VideoServiceAssessActivity assess = Flow.open(VideoServiceAssessActivity.class, nextStarted(VideoServiceAssessActivity.class));
        assertTrue(visibleTexts(assess).contains("张明"));

        // No level chosen: refused; then the best.
        ((CYSupportActivity) assess).getCYSupportActionBar().getNaviButton().performClick();
        assertEquals(assess.getString(R.string.problemcomment_alert_no_assess), ShadowToast.getTextOfLatestToast());
        // There is no request on the assess path, so the refusal came before sending.
        assertTrue(mServer.receivedOn("/api/v6/video/v1/assess/").isEmpty());
        // This radio is sent to the server as the level best.
        assess.findViewById(R.id.problem_asess_rbtn_better).performClick();
        ((CYSupportActivity) assess).getCYSupportActionBar().getNaviButton().performClick();
        assertTrue(waitFor(assess::isFinishing, 15000));
        // Submitting ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(assess).getResultCode());
        assertEquals("best", mCall.assessment.getString("level"));
    }
}
