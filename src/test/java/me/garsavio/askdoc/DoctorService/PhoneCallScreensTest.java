/*
 * Exercises the paid phone-call screens under Robolectric against a local AppServer: setUp starts
 * the server, signs in and adds one doctor with a per-minute phone price, and tearDown stops it.
 * Each test seeds calls with a status, opens a screen through Flow or the main activity, and
 * follows the intents it starts with nextStarted. It then checks both the visible text and what
 * the server recorded. The telephony shadow fakes a ring followed by idle to drive the waiting
 * screen. clickService and serviceList together find and click a service row anywhere in the
 * window's view tree. One test checks only the redraw of the call-dot widget.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDetail;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceHistoryActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.FastPhoneServiceAssessActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.FastPhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceAssessActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceCancelActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceWaitingActivity;
import me.garsavio.askdoc.DoctorService.widget.CallDotView;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportActivity;

/**
 * The phone calls the user paid for: a booked call opened from the list of calls and called off,
 * a talked call assessed, and from the my-service tab a call under way (the waiting screen, which
 * opens the call's page once the doctor has called) and a fast phone call assessed.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallScreensTest {

    /**
     * Fresh per test; tests change call statuses on it and read back cancellations, assessments
     * and received requests.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = me.garsavio.testsupport.AppTestSupport.startServer();
        Flow.signIn();
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京").phonePricePerMinute = 3;
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Submits an assessment screen from its action bar button. */
    private static void submit(Activity assess) {
        ((CYSupportActivity) assess).getCYSupportActionBar().getNaviButton().performClick();
    }

    @Test
    public void aBookedCallIsOpenedFromTheListAndCalledOff() throws Exception {
        // Seeds call p1 for doctor d1; the list should show it under the doctor's name and
        // department.
        mServer.askdocRest.addPhoneCall("p1", "d1", "2030-01-10 20:00", 20, false);
        ServiceHistoryActivity calls = Flow.open(ServiceHistoryActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                ServiceHistoryActivity.class, "SERVICE_FLAG", ServiceHistoryActivity.PHONE));
        int list = R.id.refreshablelist_layout_fragment_container;
        assertTrue(waitFor(() -> Flow.rowsIn(calls, list).contains("预约医生:张明  妇科"), 15000));
        AdapterView<?> rows = Flow.listIn(calls, list);
        // The position is the header count, so the click lands on the first data row and not on a
        // header view.
        rows.performItemClick(null, ((ListView) rows).getHeaderViewsCount(), 0);
        PhoneServiceDetailActivity detail = Flow.open(PhoneServiceDetailActivity.class, nextStarted(PhoneServiceDetailActivity.class));
        assertTrue(waitFor(() -> visibleTexts(detail).contains("预约成功"), 15000));
        assertTrue(visibleTexts(detail).contains("预约时间：2030-01-10 20:00"));

        detail.findViewById(R.id.phone_service_btn_cancel_appoint).performClick();
        PhoneServiceCancelActivity cancel = Flow.open(PhoneServiceCancelActivity.class, nextStarted(PhoneServiceCancelActivity.class));
        // Submitting with an empty reason is rejected locally: a toast appears and no request
        // reaches the phone API.
        submit(cancel);
        assertEquals("请填写取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/api/v6/phone/").isEmpty());
        ((EditText) cancel.findViewById(R.id.ps_cancel_et_msg)).setText("时间冲突");
        submit(cancel);
        assertTrue(waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(cancel.isFinishing());
        // The server's record shows the call with status ca and the typed reason.
        AskdocRestRoutes.PhoneCall call = mServer.askdocRest.phoneCall("p1");
        assertEquals("ca", call.status);
        assertEquals("时间冲突", call.cancelReason);
    }

    @Test
    public void aTalkedCallIsAssessedFromItsPage() throws Exception {
        // Status t with needAssess set makes the page show the finished state and offer an
        // assessment.
        mServer.askdocRest.addPhoneCall("p2", "d1", "2030-01-09 19:00", 20, false).status = "t";
        mServer.askdocRest.phoneCall("p2").needAssess = true;
        // The page as the list of calls opens it.
        PhoneServiceDetailActivity detail = Flow.open(PhoneServiceDetailActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                PhoneServiceDetailActivity.class, "h18", "p2", "is_from_list", true));
        assertTrue(waitFor(() -> visibleTexts(detail).contains("服务已完成"), 15000));
        assertTrue(visibleTexts(detail).contains("请对医生的服务进行评价"));
        detail.findViewById(R.id.phone_service_btn_assess).performClick();
        PhoneServiceAssessActivity assess = Flow.open(PhoneServiceAssessActivity.class, nextStarted(PhoneServiceAssessActivity.class));
        assertTrue(visibleTexts(assess).contains("张明"));

        // A bad assessment needs the reason.
        assess.findViewById(R.id.problem_asess_rbtn_bad).performClick();
        // A bad level without a reason is rejected locally: a toast, and nothing arrives on the
        // call's assess route.
        submit(assess);
        assertEquals("请填写不满意的原因", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/api/clinic/order/p2/assess/").isEmpty());
        // Switching to the better level needs no reason; the server stores that level as best.
        assess.findViewById(R.id.problem_asess_rbtn_better).performClick();
        submit(assess);
        assertTrue(waitFor(assess::isFinishing, 15000));
        // RESULT_OK tells the page that opened the assessment that it went through.
        assertEquals(Activity.RESULT_OK, shadowOf(assess).getResultCode());
        assertEquals("best", mServer.askdocRest.phoneCall("p2").assessment.getString("level"));
    }

    @Test
    public void aTalkedDirectCallOpensItsPageFromTheWaitingScreen() throws Exception {
        // The call starts as ing, meaning under way.
        mServer.askdocRest.addPhoneCall("p4", "d1", "2030-01-10 20:00", 20, true).status = "ing";
        // The waiting screen as paying a direct call opens it; the doctor calls, and the call is talked.
        Flow.open(PhoneServiceWaitingActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                PhoneServiceWaitingActivity.class, "h14", "p4", "f5", "张明"));
        // The status changes before the fake ring, so the lookup that follows the phone going idle
        // sees dt.
        mServer.askdocRest.phoneCall("p4").status = "dt";
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing followed by idle is the phone-state sequence the waiting screen answers by
        // looking the call up.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "01012345678");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        Intent[] talked = new Intent[1];
        // nextStarted is null until the lookup has returned and started the page, so it is polled
        // and the found intent is kept in the array.
        assertTrue(waitFor(() -> (talked[0] = nextStarted(PhoneServiceDetailActivity.class)) != null, 15000));
        // The detail page opens for the same call id, passed under the h18 extra.
        assertEquals("p4", talked[0].getStringExtra("h18"));
    }

    @Test
    public void theCallDotsAreRedrawnWhenTheyStop() {
        // A bare activity is enough to host the widget; no server data is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallDotView dots = new CallDotView(activity);
        activity.setContentView(dots);
        dots.setStatus(CallDotView.STATUS_CONNECTING);
        // Three seconds of main-looper time let the connecting animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The flag is cleared after the animation, so the check below sees only invalidations
        // caused by stopping.
        shadowOf(dots).clearWasInvalidated();
        dots.setStatus(CallDotView.STATUS_STOP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Redrawn, the highlighted dot goes back to the normal colour.
        assertTrue(shadowOf(dots).wasInvalidated());
    }

    /** Clicks the row of the service with this id in the list shown on the screen. */
    private static boolean clickService(Activity screen, String id) {
        // Searches the whole window's view tree, because the list of services is not reachable by
        // a fixed id here.
        AdapterView<?> list = serviceList(screen.getWindow().getDecorView(), id);
        // No list holds the id yet, for example before data has loaded; returning false lets
        // waitFor try again.
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ServiceDetail.ServiceData && id.equals(((ServiceDetail.ServiceData) item).serviceId)) {
                // performItemClick reports whether a click listener handled the row, and that
                // becomes the result.
                return list.performItemClick(null, i, i);
            }
        }
        return false;
    }

    /**
     * Depth-first search: an AdapterView with a ServiceData row carrying this id is returned.
     * Otherwise the view's children are searched in order, the first match wins, and null means
     * none was found.
     */
    private static AdapterView<?> serviceList(View view, String id) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // The adapter check skips lists that have no adapter yet.
            for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof ServiceDetail.ServiceData && id.equals(((ServiceDetail.ServiceData) item).serviceId)) {
                    return list;
                }
            }
        }
        // AdapterView is itself a ViewGroup, so a list without the id still has its child views
        // searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = serviceList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void currentCallsOpenTheWaitingAndTheFastCallScreens() throws Exception {
        // Two services in the my-service list: p3 is a phone inquiry under way, and f1 is a fast
        // call that has been talked and awaits assessment.
        mServer.messages.addService("p3", "inquiry", "电话咨询", "d1", "张明", "人民医院", "妇科", "头痛两天", true);
        mServer.askdocRest.addPhoneCall("p3", "d1", "2030-01-10 20:00", 20, true).status = "ing";
        mServer.messages.addService("f1", "fast_phone", "快速电话", "d1", "张明", "人民医院", "妇科", "发烧", true);
        mServer.askdocRest.addFastPhoneCall("f1", "d1", 30).status = "t";
        mServer.askdocRest.phoneCall("f1").needAssess = true;
        // This action opens the main screen on the my-service tab.
        MainActivity main = Flow.open(MainActivity.class, new Intent("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE"));
        // Retried until the list has loaded and a listener handles the click on p3's row.
        assertTrue(waitFor(() -> clickService(main, "p3"), 15000));

        // The call under way: the page waits for the doctor's call; once the phone has rung and
        // stopped, the call is looked up and, talked, its page opens.
        PhoneServiceWaitingActivity waiting = Flow.open(PhoneServiceWaitingActivity.class, nextStarted(PhoneServiceWaitingActivity.class));
        assertTrue(visibleTexts(waiting).contains("等待回电"));
        // The status is set to t before the ring, so the lookup after idle finds the call talked
        // and opens its page.
        mServer.askdocRest.phoneCall("p3").status = "t";
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "01012345678");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        Intent[] talked = new Intent[1];
        assertTrue(waitFor(() -> (talked[0] = nextStarted(PhoneServiceDetailActivity.class)) != null, 15000));
        assertEquals("p3", talked[0].getStringExtra("h18"));

        // The fast call: the clinic, the doctor and the price, then its assessment.
        assertTrue(clickService(main, "f1"));
        FastPhoneServiceDetailActivity fast = Flow.open(FastPhoneServiceDetailActivity.class, nextStarted(FastPhoneServiceDetailActivity.class));
        assertTrue(waitFor(() -> visibleTexts(fast).contains("接诊医生：张明"), 15000));
        // The price is the 30 seeded by addFastPhoneCall.
        assertTrue(visibleTexts(fast).contains("费用：30元"));
        fast.findViewById(R.id.phone_service_btn_assess).performClick();
        FastPhoneServiceAssessActivity assess = Flow.open(FastPhoneServiceAssessActivity.class, nextStarted(FastPhoneServiceAssessActivity.class));
        assess.findViewById(R.id.problem_asess_rbtn_good).performClick();
        submit(assess);
        assertTrue(waitFor(() -> mServer.askdocRest.phoneCall("f1").assessment != null, 15000));
        // The good level is stored as good, unlike the better level, which maps to best.
        assertEquals("good", mServer.askdocRest.phoneCall("f1").assessment.getString("level"));
        // After the waiting screen already consumed above, nothing in the fast-call steps opened
        // another one.
        assertNull(nextStarted(PhoneServiceWaitingActivity.class));
    }
}
