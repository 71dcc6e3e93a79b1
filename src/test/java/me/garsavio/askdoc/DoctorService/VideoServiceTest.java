/*
 * Drives booking a video call through the app against a local test server. The doctor's home page
 * starts the pay screen. That screen shows the price a minute and the total for the shortest call,
 * and keeps its start button disabled until a recharge result makes it read the balance again. It
 * then asks for a time, taken from a times dialog. After paying, the test follows the started
 * detail page, and the service history list, back to the same call. The server built in setUp is
 * read and changed all through the test and stopped in tearDown.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceHistoryActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceTimesFragment;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServicePayActivity;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Booking a video call from the doctor's home page: the price a minute and the shortest call, the
 * start held back while the balance is short, a free hour of his, then paid from the balance; the
 * booked call's page and the list of the user's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoServiceTest {

    /**
     * Local test server, started fresh for each test; the test arranges and checks both its
     * payment and askdocRest parts.
     */
    private AppServer mServer;
    /**
     * The doctor added in setUp; its videoBooked set is checked again after paying.
     */
    private AskdocRestRoutes.Doctor mDoctor;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        mDoctor = mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
        // With the ten-minute least call the pay screen asserts, 5 × 10 gives the 50 shown as the
        // total and as the shortfall.
        mDoctor.videoPricePerMinute = 5;
        // One open hour whose 19:00 start is already booked, so the times grid offers a taken slot
        // at position 0 and a free one at position 1.
        mDoctor.openVideoHours("2030-01-10", "19:00", "20:00");
        mDoctor.videoBooked.add("2030-01-10 19:00");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aVideoCallIsBookedAndPaidFromTheBalance() throws Exception {
        // The f4 extra carries the id of the doctor added in setUp and f5 his name.
        ClinicDoctorHomeActivity home = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME")
                .putExtra("f4", "d1").putExtra("f5", "张明"));
        // Both conditions are needed: clicking the service entry before it exists would fail on a
        // null view.
        assertTrue(waitFor(() -> home.findViewById(R.id.doc_home_ll_service_container_6) != null
                && visibleTexts(home).contains("张明"), 15000));
        home.findViewById(R.id.doc_home_ll_service_container_6).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.doc_home_tv_pay_buy) != null, 5000));
        home.findViewById(R.id.doc_home_tv_pay_buy).performClick();
        // nextStarted gives the intent the home page started, and Flow.open builds the pay screen
        // from it.
        VideoServicePayActivity pay = Flow.open(VideoServicePayActivity.class, nextStarted(VideoServicePayActivity.class));
        assertTrue(waitFor(() -> visibleTexts(pay).contains("5元/分钟"), 15000));
        // Ten minutes at least: 50 yuan, and nothing in the balance yet.
        assertTrue(visibleTexts(pay).contains("共需50元"));
        // The shortfall is formatted with two decimals, while the total is a whole number.
        assertTrue(visibleTexts(pay).contains("还需50.00元"));
        // Start stays disabled while the balance is short of the total.
        assertFalse(pay.findViewById(R.id.video_service_pay_button_start).isEnabled());

        // Money is put in on the recharge screen; back from it the balance is read again.
        mServer.payment.setBalance(80);
        pay.findViewById(R.id.video_service_pay_textview_recharge).performClick();
        // Robolectric only records the activity started for a result, so the test replies
        // RESULT_OK to that same intent; this reply is what makes the pay screen refresh.
        ShadowActivity.IntentForResult recharge = shadowOf(pay).getNextStartedActivityForResult();
        shadowOf(pay).receiveResult(recharge.intent, Activity.RESULT_OK, null);
        // 80 covers the 50 needed, so start becomes enabled once the new balance is read.
        assertTrue(waitFor(() -> pay.findViewById(R.id.video_service_pay_button_start).isEnabled(), 15000));
        assertTrue(visibleTexts(pay).contains("80.00元"));

        pay.findViewById(R.id.video_service_pay_button_start).performClick();
        // With money but no time chosen, start only shows the please-enter-time toast.
        assertTrue(waitFor(() -> "请输入预约时间".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // His hours: 19:00 is taken, 20:00 is free.
        // His hours come in a request of their own: the choice opens once they are there.
        assertTrue(waitFor(() -> {
            // The dialog is added under its class name as its tag, so the search stops as soon as
            // it is there.
            if (pay.getSupportFragmentManager().findFragmentByTag(PhoneServiceTimesFragment.class.getName()) != null) {
                return true;
            }
            // A click made before the hours arrive does not open the dialog, so the loop keeps
            // clicking until one does.
            pay.findViewById(R.id.video_service_pay_textview_choose_time).performClick();
            return false;
        }, 15000));
        // The grid belongs to the dialog fragment's own view, not to the activity's layout.
        GridView hours = (GridView) ((DialogFragment) pay.getSupportFragmentManager()
                .findFragmentByTag(PhoneServiceTimesFragment.class.getName())).getView().findViewById(R.id.phone_times_gv_times_askdoc_rest);
        // Position 0 is the 19:00 slot booked in setUp, so the adapter reports it disabled.
        assertFalse(hours.getAdapter().isEnabled(0));
        // Position 1, with id 1, is the free 20:00 slot.
        hours.performItemClick(null, 1, 1);
        pay.findViewById(R.id.video_service_pay_button_start).performClick();

        // A one-element array lets the lambda keep the intent it found.
        Intent[] detail = new Intent[1];
        assertTrue(waitFor(() -> (detail[0] = nextStarted(VideoServiceDetailActivity.class)) != null, 15000));
        assertTrue(detail[0].getBooleanExtra("is_appoint", false));
        // 80 minus the 50 for the ten-minute least call leaves 30; the delta covers floating-point
        // rounding.
        assertEquals(30.0, mServer.payment.balance(), 0.001);
        assertTrue(mDoctor.videoBooked.contains("2030-01-10 20:00"));

        // The booked call's page, and the list of the user's video calls that leads back to it.
        VideoServiceDetailActivity booked = Flow.open(VideoServiceDetailActivity.class, detail[0]);
        assertTrue(waitFor(() -> visibleTexts(booked).contains("2030-01-10 20:00"), 15000));
        assertTrue(visibleTexts(booked).contains("50元"));
        // Opened with SERVICE_FLAG 3, the history screen lists the user's video calls.
        ServiceHistoryActivity calls = Flow.open(ServiceHistoryActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                ServiceHistoryActivity.class, "SERVICE_FLAG", 3));
        int list = R.id.refreshablelist_layout_fragment_container;
        // rowsIn collects the row texts; the row names the doctor and his department.
        assertTrue(waitFor(() -> Flow.rowsIn(calls, list).contains("预约医生:张明  妇科"), 15000));
        AdapterView<?> rows = Flow.listIn(calls, list);
        // The first data row comes after any header views, so its position equals the header
        // count.
        rows.performItemClick(null, ((ListView) rows).getHeaderViewsCount(), 0);
        // The row opens the same call: its z0 extra matches the one the pay screen sent to the
        // detail page.
        assertEquals(detail[0].getStringExtra("z0"), nextStarted(VideoServiceDetailActivity.class).getStringExtra("z0"));
    }
}
