/*
 * Drives the clinic-visit booking screens under Robolectric against an AppServer that setUp seeds
 * with one clinic doctor, c1, who has two days, two times a day and a price of 50. Each test opens
 * a screen with ScreenFlow.open and a hand-built intent, acts on its views, and checks either the
 * intent the screen starts next or what the server recorded. The intro, times and form screens are
 * chained by feeding one screen's started or result intent into the next. openPay builds the
 * PayParam the form would send, so the payment tests start straight at the pay screen.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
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
import appserver.FamilyAppointRoutes;
import appserver.PaymentRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.offlineclinic.ClinicServicePayActivity;
import me.garsavio.family.offlineclinic.OfflineClinicAppointIntroActivity;
import me.garsavio.family.offlineclinic.OfflineClinicAppointTimesActivity;
import me.garsavio.family.offlineclinic.OfflineClinicInfoCreateActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Booking a visit at a clinic as a doctor's answer leads there: the doctor's days, a time of the
 * day, the visitor's details (checked), and paying the visit (an unpaid Alipay answer books
 * nothing; the balance pays and books it).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineClinicTest {
    /**
     * Started fresh before each test and stopped after it, so doctors, orders, visits and the
     * balance never carry over from one test to another.
     */
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // The shared account is set to logged in before any screen opens, so the flows run as a
        // signed-in user.
        UserAccount.getUser(mApp).setIsLoggedIn(true);
        // Seeds doctor c1 with days 2030-05-06 and 2030-05-07 and times 09:00 and 10:00; the
        // trailing 1 matches the single place per time that placesLeft reports later (1 before a
        // paid booking, 0 after).
        FamilyAppointRoutes.Doctor sun = mServer.family.appoint.addDoctor("c1", "孙立", "clinic", "北京市", "儿科",
                new String[] {"2030-05-06", "2030-05-07"}, new String[] {"09:00", "10:00"}, 1);
        // These fields reach the form later: price 50 arrives as the string extra "50", and the
        // address as clinic_address.
        sun.price = 50;
        sun.hospital = "儿童医院";
        sun.clinicName = "望京诊所";
        sun.address = "望京街8号";
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theDoctorsDaysLeadToATimeAndTheVisitForm() throws Exception {
        OfflineClinicAppointIntroActivity intro = ScreenFlow.open(OfflineClinicAppointIntroActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_OFFLINE_CLINIC_INTRO", "clinic_doctor_id", "c1"));
        // ScreenFlow.seen supplies the failure message; the wait ends once the doctor's name is on
        // the intro screen.
        assertTrue(ScreenFlow.seen(mServer, intro), waitFor(() -> visibleTexts(intro).contains("孙立"), 15000));
        ListView days = (ListView) intro.findViewById(R.id.expert_index_appointment_list);
        // One row per seeded day, so two.
        assertEquals(2, days.getAdapter().getCount());
        // Row 0 is the first day, 2030-05-06; the intro starts the time picker for a result
        // instead of showing times itself.
        days.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(OfflineClinicAppointTimesActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("2030-05-06", pick.intent.getStringExtra("h12"));

        // The picker opens from the very intent the intro started, so it receives the day in h12.
        OfflineClinicAppointTimesActivity times = ScreenFlow.open(OfflineClinicAppointTimesActivity.class, pick.intent);
        GridView grid = (GridView) times.findViewById(R.id.appoint_time_gridview);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 15000));
        assertTrue(visibleTexts(times).contains("05月06日"));
        // Confirm stays disabled until a time is picked.
        assertFalse(times.findViewById(R.id.appoint_time_button_confirm).isEnabled());
        // Position 1 is the second seeded time, 10:00.
        grid.performItemClick(null, 1, 1);
        times.findViewById(R.id.appoint_time_button_confirm).performClick();
        // Confirming finishes the picker and leaves the chosen time in its result intent under
        // h13.
        assertTrue(times.isFinishing());
        Intent chosen = shadowOf(times).getResultIntent();
        assertEquals("10:00", chosen.getStringExtra("h13"));

        // Hands the picker's result back to the intro as the system would when the picker closes;
        // the intro then starts the visitor form.
        shadowOf(intro).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        Intent form = AppTestSupport.nextStarted(OfflineClinicInfoCreateActivity.class);
        assertNotNull(form);
        // Day and time are joined with one space: "2030-05-06" + " " + "10:00".
        assertEquals("2030-05-06 10:00", form.getStringExtra("clinic_appoint_time"));
        assertEquals("50", form.getStringExtra("clinic_price"));
        assertEquals("望京街8号", form.getStringExtra("clinic_address"));
    }

    @Test
    public void theVisitorsDetailsAreChecked() throws Exception {
        // Carries every extra the intro would pass, so the form opens without walking the earlier
        // screens.
        OfflineClinicInfoCreateActivity form = ScreenFlow.open(OfflineClinicInfoCreateActivity.class,
                NV.buildIntent(mApp, OfflineClinicInfoCreateActivity.class, "clinic_doctor_id", "c1", "f4", "c1",
                        "clinic_appoint_info_id", "ci-c1", "f5", "孙立", "f3", "望京诊所", "clinic_address", "望京街8号",
                        "clinic_price", "50", "clinic_appoint_time", "2030-05-06 10:00", "k1", 0));
        // With every field empty, submitting is refused with a toast asking for the real name.
        form.findViewById(R.id.ehr_profile_btn_submit).performClick();
        assertEquals("请填写您的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.offline_clinic_appoint_name)).setText("林一");
        ((EditText) form.findViewById(R.id.offline_clinic_appoint_id)).setText("110101199003070021");
        // A name with an ID number the form rejects gives the toast asking for a valid ID number.
        form.findViewById(R.id.ehr_profile_btn_submit).performClick();
        assertEquals("请输入有效的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.offline_clinic_appoint_id)).setText(HealthProfileTest.ID_CARD);
        ((EditText) form.findViewById(R.id.offline_clinic_appoint_phone)).setText("13800138000");
        // A valid ID and a phone number let the form start the pay screen.
        form.findViewById(R.id.ehr_profile_btn_submit).performClick();
        Intent pay = AppTestSupport.nextStarted(ClinicServicePayActivity.class);
        assertNotNull(pay);
        // The pay screen's input is a serializable PayParam under z13.
        OfflineClinicInfoCreateActivity.PayParam param = (OfflineClinicInfoCreateActivity.PayParam) pay.getSerializableExtra("z13");
        assertEquals("林一", param.userName);
        assertEquals("2030-05-06 10:00", param.date);
        assertEquals("c1", param.clinicDoctorId);
    }

    /**
     * Opens a new pay screen with a PayParam filled as the form would fill it, and waits until the
     * amount 50元 shows, so callers can tap confirm at once.
     */
    private ClinicServicePayActivity openPay() throws InterruptedException {
        OfflineClinicInfoCreateActivity.PayParam param = new OfflineClinicInfoCreateActivity.PayParam();
        param.clinicDoctorId = "c1";
        param.clinicInfoId = "ci-c1";
        param.doctorName = "孙立";
        param.clinicName = "望京诊所";
        param.address = "望京街8号";
        param.date = "2030-05-06 10:00";
        param.needPay = "50";
        param.userName = "林一";
        param.identity = HealthProfileTest.ID_CARD;
        param.cellphone = "13800138000";
        ClinicServicePayActivity pay = ScreenFlow.open(ClinicServicePayActivity.class,
                NV.buildIntent(mApp, ClinicServicePayActivity.class, "z13", param));
        assertTrue(ScreenFlow.seen(mServer, pay), waitFor(() -> visibleTexts(pay).contains("50元"), 15000));
        return pay;
    }

    @Test
    public void theChannelPickedLastIsTheOnePaidWith() throws Exception {
        ClinicServicePayActivity pay = openPay();
        // Alipay starts out checked; UnionPay is picked instead.
        pay.findViewById(R.id.payment_radiobutton_unionpay).performClick();
        pay.findViewById(R.id.payment_confirm).performClick();
        // Confirm sends the order on the last-picked channel; the wait is for the UnionPay order
        // route to be called.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v2/unionpay/order").isEmpty(), 15000));
        assertEquals("unionpay", mServer.payment.orders().get(0).platform);
    }

    @Test
    public void aVisitIsBookedOnceItIsPaid() throws Exception {
        ClinicServicePayActivity alipay = openPay();
        // Alipay is the default channel; the order is created but left unpaid and the app shows
        // its payment-failed toast.
        alipay.findViewById(R.id.payment_confirm).performClick();
        assertTrue(ScreenFlow.toastShown("订单支付失败"));
        PaymentRoutes.Order unpaid = mServer.payment.orders().get(0);
        assertEquals("clinic_appointment", unpaid.type);
        assertEquals(50, unpaid.price, 0);
        assertFalse(unpaid.paid);
        // An unpaid order books no visit, so the one place at 10:00 is still free.
        assertNull(mServer.family.appoint.visit(unpaid.id));
        assertEquals(1, mServer.family.appoint.placesLeft("c1", "2030-05-06", "10:00"));

        // With a balance of 100 the next order is paid: the balance falls to 100 - 50 = 50 and the
        // places left fall from 1 to 0.
        mServer.payment.setBalance(100);
        ClinicServicePayActivity balance = openPay();
        balance.findViewById(R.id.payment_confirm).performClick();
        assertTrue(waitFor(() -> ScreenFlow.started("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE") != null, 15000));
        // Index 1 is the second order, the one placed after the balance was set.
        PaymentRoutes.Order paid = mServer.payment.orders().get(1);
        assertTrue(paid.paid);
        assertEquals(FamilyAppointRoutes.BOOKED, mServer.family.appoint.visit(paid.id).status);
        assertEquals(0, mServer.family.appoint.placesLeft("c1", "2030-05-06", "10:00"));
        assertEquals(50, mServer.payment.balance(), 0);

        // The time is taken now: a further order for it is refused.
        ClinicServicePayActivity full = openPay();
        // A third order for the now full time gets the slot-full toast.
        full.findViewById(R.id.payment_confirm).performClick();
        assertTrue(ScreenFlow.toastShown("该时段已约满，请选择其他时间"));
    }
}
