/*
 * Drives the appointment screens under Robolectric against an in-process AppServer whose family
 * appointment routes hold doctors, free places and the held appointment. Each test opens a screen
 * with an intent, acts on its views, and checks both the screen it leads to and what the server
 * recorded. setUp seeds two doctors in different cities and one held appointment whose page
 * address every screen carries. tearDown stops the server, so each test starts from a fresh one.
 * wang() builds the client-side form of the first seeded doctor. Waits poll with timeouts because
 * the screens load from the server asynchronously.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.FamilyAppointRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.appoint.AppointConfirmDialogFragment;
import me.garsavio.family.appoint.AppointDetailActivity;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.family.appoint.AppointDoctorDetailActivity;
import me.garsavio.family.appoint.AppointDoctorInfoList;
import me.garsavio.family.appoint.AppointDoctorListActivity;
import me.garsavio.family.appoint.AppointDoctorListFragment;
import me.garsavio.family.appoint.AppointTimeActivity;
import me.garsavio.family.appoint.LocateCityActivity;
import me.garsavio.family.launch.FamilyLaunchManager;
import me.garsavio.family.startup.profile.HealthProfileNecessaryInfoActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Booking a clinic doctor for an appointment the user holds, as the appointment page leads there:
 * the doctors of the city, a doctor's page (the profile needs an identity card first), a time
 * (a full one cannot be chosen), and cancelling the booking with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointTest {
    /**
     * Started fresh in setUp and stopped in tearDown; tests both seed it and read back what it
     * recorded.
     */
    private AppServer mServer;
    private Application mApp;
    /**
     * The server's own record of the held appointment, so the booking tests read its status, date
     * and time straight from it after confirming.
     */
    private FamilyAppointRoutes.Appointment mHeld;
    /**
     * Passed to every screen opened here under the same extra key as the held appointment's page.
     */
    private String mUrl;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // Set before any screen opens, since every test acts as a signed-in user.
        UserAccount.getUser(mApp).setIsLoggedIn(true);
        // The first doctor is in 北京市 with two dates and two times; the last argument gives each
        // slot one place, which is why booking one slot later leaves zero.
        FamilyAppointRoutes.Doctor wang = mServer.family.appoint.addDoctor("d1", "王明", "clinic", "北京市", "内科",
                new String[] {"2030-05-06", "2030-05-07"}, new String[] {"09:00", "14:00"}, 1);
        // Address and clinic name are set on the server record so the doctor page can show them;
        // wang() repeats the same values on the client side.
        wang.address = "朝阳路1号";
        wang.clinicName = "朝阳诊所";
        // A second doctor in another city, so the list tests can check that only the shown city's
        // doctors appear.
        mServer.family.appoint.addDoctor("d2", "李华", "clinic", "上海市", "内科",
                new String[] {"2030-05-06"}, new String[] {"09:00"}, 1);
        mHeld = mServer.family.appoint.addAppointment("内科");
        // Built from the server's base address and the held appointment's id, the same route the
        // first test fetches as HTML.
        mUrl = mServer.baseUrl() + "/webapp/appointment/" + mHeld.id + "/";
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Mirrors the first seeded doctor as the screens receive it in an intent; changing the seed
     * without changing this breaks the doctor-page and time tests.
     */
    private AppointDoctorInfoList.AppointDoctorInfo wang() {
        AppointDoctorInfoList.AppointDoctorInfo info = new AppointDoctorInfoList.AppointDoctorInfo();
        info.doctorId = "d1";
        info.id = "d1";
        info.name = "王明";
        info.department = "内科";
        info.clinic = "朝阳诊所";
        info.address = "朝阳路1号";
        info.tag = "clinic";
        return info;
    }

    @Test
    public void theDoctorsOfTheCityAreListedAndOneOpens() throws Exception {
        // The appointment page's "choose a doctor" link opens the list.
        AppointDetailActivity detail = ScreenFlow.open(AppointDetailActivity.class,
                NV.buildIntent(mApp, AppointDetailActivity.class, "z0", mHeld.id, "z5", mUrl, "h0", FamilyAppointRoutes.TO_BOOK));
        // Fetches the appointment page's HTML directly so the test follows the real choose-doctor
        // link rather than a hard-coded one.
        String page = MediaTestSupport.get(mServer, "/webapp/appointment/" + mHeld.id + "/");
        // Captures the first href containing choose_doctor; the page is passed as the assertion
        // message so a miss prints the HTML.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*choose_doctor[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        // Hands the absolute link to the page's URL hook; true means the screen handled it itself,
        // here by starting the doctor list.
        assertTrue(detail.shouldOverrideUrlLoading(detail.getWebViewFragment().getWebView(), mServer.baseUrl() + link.group(1)));
        AppointDoctorListActivity list = ScreenFlow.open(AppointDoctorListActivity.class, AppTestSupport.nextStarted(AppointDoctorListActivity.class));
        // The list shows 北京市 as its city, so that city's doctor appears and the 上海市 one must not;
        // viewWithText then finds the city label.
        assertTrue(ScreenFlow.seen(mServer, list), waitFor(() -> visibleTexts(list).contains("王明"), 15000));
        assertFalse(visibleTexts(list).contains("李华"));
        ScreenFlow.viewWithText(list, "北京市");

        // The fragment was added under the activity's class name, so that name is the tag that
        // finds it.
        AppointDoctorListFragment fragment = (AppointDoctorListFragment) list.getSupportFragmentManager()
                .findFragmentByTag(AppointDoctorListActivity.class.getName());
        ListView doctors = fragment.getListView();
        // The list has a header row, so the first doctor is row 1.
        doctors.performItemClick(null, 1, 1);
        // The click must start the doctor page with the held appointment's id carried through.
        Intent intent = AppTestSupport.nextStarted(AppointDoctorDetailActivity.class);
        assertNotNull(intent);
        assertTrue(intent.getBooleanExtra("c4", false));
        assertEquals(mHeld.id, intent.getStringExtra("z0"));
    }

    @Test
    public void theDoctorsPageAsksForTheIdCardBeforeTheTimes() throws Exception {
        // Opened directly with the doctor built by wang(), so the test starts at the doctor page.
        AppointDoctorDetailActivity page = ScreenFlow.open(AppointDoctorDetailActivity.class,
                NV.buildIntent(mApp, AppointDoctorDetailActivity.class, "z4", true, "clinic_doc_detail", wang(),
                        "c4", true, "z0", mHeld.id, "z5", mUrl));
        assertTrue(visibleTexts(page).containsAll(java.util.Arrays.asList("王明", "朝阳诊所", "朝阳路1号")));
        page.findViewById(R.id.doctor_detail_btn_go_now).performClick();
        // With no identity card on the profile yet, the button starts the profile form for a
        // result rather than the time screen.
        ShadowActivity.IntentForResult form = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(HealthProfileNecessaryInfoActivity.class.getName(), form.intent.getComponent().getClassName());

        // The form saved the name and identity card; the page reloads the profile and goes on.
        mServer.family.record(new JSONObject().put("name", "林一").put("identity_card", HealthProfileTest.ID_CARD));
        shadowOf(page).receiveResult(form.intent, Activity.RESULT_OK, null);
        // The OK result makes the page fetch the profile again; the wait succeeds once that
        // request reaches the server.
        assertTrue(ScreenFlow.seen(mServer, page), waitFor(() -> mServer.receivedOn("/ehr/personal_record/detail/my/").size() > 0, 15000));
        AppointTimeActivity times = ScreenFlow.follow(AppointTimeActivity.class);
        // The name from the reloaded profile is passed on to the time screen, so it must be the
        // one just recorded.
        assertEquals("林一", times.getIntent().getStringExtra("z1"));
    }

    @Test
    public void aFreeTimeIsBookedAndAFullOneCannotBeChosen() throws Exception {
        // Fills the 14:00 slot on 2030-05-06 with another booking; with one place per slot it is
        // now full.
        mServer.family.appoint.addBooked("内科", "d1", "2030-05-06", "14:00");
        AppointTimeActivity times = ScreenFlow.open(AppointTimeActivity.class,
                NV.buildIntent(mApp, AppointTimeActivity.class, "z13", wang(), "z1", "林一", "z0", mHeld.id, "z5", mUrl));
        GridView grid = (GridView) times.findViewById(R.id.appoint_time_gridview);
        // The grid is filled only after the times load, so the test waits for a non-empty adapter
        // before clicking.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 15000));
        assertTrue(visibleTexts(times).contains("林一"));
        // Position 1 holds the full 14:00 slot of the first day (position 0 is 09:00, as the
        // confirm text shows); choosing it must leave confirm disabled.
        grid.performItemClick(null, 1, 1);
        assertFalse(times.findViewById(R.id.appoint_time_button_confirm).isEnabled());

        // Position 0, 09:00 on the first day, is free, so choosing it enables confirm.
        grid.performItemClick(null, 0, 0);
        assertTrue(times.findViewById(R.id.appoint_time_button_confirm).isEnabled());
        times.findViewById(R.id.appoint_time_button_confirm).performClick();
        AppointConfirmDialogFragment confirm = ScreenFlow.dialog(times, AppointConfirmDialogFragment.class);
        // The dialog shows the chosen date and time joined by a single space.
        assertEquals("2030-05-06 09:00", ((TextView) confirm.getView().findViewById(R.id.appoint_confirm_textview_time))
                .getText().toString());
        confirm.getView().findViewById(R.id.appoint_confirm_button_positive).performClick();

        // Confirming books on the server and opens the appointment page again.
        AppointDetailActivity detail = ScreenFlow.follow(AppointDetailActivity.class);
        assertEquals(FamilyAppointRoutes.BOOKED, mHeld.status);
        assertEquals("2030-05-06", mHeld.date);
        assertEquals("09:00", mHeld.time);
        // The slot had one place, so booking it leaves zero.
        assertEquals(0, mServer.family.appoint.placesLeft("d1", "2030-05-06", "09:00"));
        // The reopened page is given the new BOOKED status in its intent.
        assertEquals(FamilyAppointRoutes.BOOKED, detail.getIntent().getStringExtra("h0"));
    }

    @Test
    public void theChosenTimeIsBookedOnItsOwnDayAfterPagingOn() throws Exception {
        AppointTimeActivity times = ScreenFlow.open(AppointTimeActivity.class,
                NV.buildIntent(mApp, AppointTimeActivity.class, "z13", wang(), "z1", "林一", "z0", mHeld.id, "z5", mUrl));
        GridView grid = (GridView) times.findViewById(R.id.appoint_time_gridview);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 15000));
        // Chooses 09:00 on 2030-05-06, then pages to 2030-05-07 without choosing again.
        grid.performItemClick(null, 0, 0);
        // The next day is shown before confirming.
        times.findViewById(R.id.appoint_time_imageview_right_arrow).performClick();
        times.findViewById(R.id.appoint_time_button_confirm).performClick();
        ScreenFlow.dialog(times, AppointConfirmDialogFragment.class).getView()
                .findViewById(R.id.appoint_confirm_button_positive).performClick();
        ScreenFlow.follow(AppointDetailActivity.class);
        // The booking keeps the day the time was chosen on, not the day on screen when confirming.
        assertEquals("2030-05-06", mHeld.date);
    }

    @Test
    public void aBookingIsCancelledWithAReason() throws Exception {
        // A separate appointment already booked into the 2030-05-07 09:00 slot, using that slot's
        // only place.
        FamilyAppointRoutes.Appointment booked = mServer.family.appoint.addBooked("内科", "d1", "2030-05-07", "09:00");
        AppointDetailActivity detail = ScreenFlow.open(AppointDetailActivity.class,
                NV.buildIntent(mApp, AppointDetailActivity.class, "z0", booked.id, "z5", mUrl, "h0", FamilyAppointRoutes.BOOKED));
        ScreenFlow.viewWithText(detail, string(AppResourceIds.StringRes2.cancel_appoint)).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Finish is pressed with no other choice made, and the server then records 不想去了, so that
        // is the reason the dialog sends by itself.
        reasons.findViewById(R.id.finish).performClick();
        assertTrue(ScreenFlow.toastShown(string(AppResourceIds.StringRes2.cancel_appoint_success)));
        // On success the page closes with RESULT_OK.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(FamilyAppointRoutes.CANCELLED, booked.status);
        assertEquals("不想去了", booked.reason);
        // Cancelling gives the place back, so the slot goes from 0 to 1.
        assertEquals(1, mServer.family.appoint.placesLeft("d1", "2030-05-07", "09:00"));

        // An appointment the server cannot cancel (already cancelled): its answer is shown.
        AppointDetailActivity again = ScreenFlow.open(AppointDetailActivity.class,
                NV.buildIntent(mApp, AppointDetailActivity.class, "z0", booked.id, "z5", mUrl, "h0", FamilyAppointRoutes.BOOKED));
        ScreenFlow.viewWithText(again, string(AppResourceIds.StringRes2.cancel_appoint)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        // The server's refusal text is shown as the toast, and the page stays open.
        assertTrue(ScreenFlow.toastShown("该预约无法取消"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCityIsPickedAndTheListFollowsIt() throws Exception {
        // The family part's start data (fetched when the app's server is chosen) names the cities.
        new FamilyLaunchManager().getRemoteData(mApp, null, 5, true);
        // Waits until the locally stored start data holds both seeded cities, since the city
        // picker reads its list from there.
        assertTrue(ScreenFlow.seen(mServer, null),
                waitFor(() -> new FamilyLaunchManager().getLocalData().cityList.size() == 2, 15000));
        AppointDoctorListActivity list = ScreenFlow.open(AppointDoctorListActivity.class,
                NV.buildIntent(mApp, AppointDoctorListActivity.class, "f2", "内科", "z0", mHeld.id, "z5", mUrl));
        assertTrue(waitFor(() -> visibleTexts(list).contains("王明"), 15000));
        ScreenFlow.viewWithText(list, "北京市").performClick();
        // Tapping the city label starts the city picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(LocateCityActivity.class.getName(), pick.intent.getComponent().getClassName());

        LocateCityActivity cities = ScreenFlow.open(LocateCityActivity.class, pick.intent);
        ScreenFlow.viewWithText(cities, "上海市").performClick();
        assertTrue(cities.isFinishing());
        // The picker returns the chosen city under m6 and finishes.
        assertEquals("上海市", shadowOf(cities).getResultIntent().getStringExtra("m6"));

        // The picker's own result code and intent are handed back to the list, which reloads for
        // the new city.
        shadowOf(list).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // After the reload only the 上海市 doctor shows, and the label reads 上海市.
        assertTrue(waitFor(() -> visibleTexts(list).contains("李华"), 15000));
        assertFalse(visibleTexts(list).contains("王明"));
        ScreenFlow.viewWithText(list, "上海市");
    }
}
