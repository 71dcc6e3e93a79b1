/*
 * Books a phone call with a doctor through his home page, the phone pay screen, its hour picker
 * and the order payment. A local server's askdoc routes hold the doctor's price, his open hours
 * and a taken slot. Each step is followed by the intent the previous one started and opened
 * through Flow, and at the end the test checks the order the server received after the pay
 * platform answers unpaid. The start button is pressed three times, and each press stops at the
 * first thing missing: a valid phone number, then an hour, then the refund dialog before the
 * order. A second test opens a doctor without phone settings for a service he has not opened.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServicePayActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceTimesFragment;
import me.garsavio.askdoc.DoctorService.ServicePay.DoctorServicePayActivity;
import me.garsavio.askdoc.R;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Booking a call with a doctor from his home page's phone service and buy button:
 * the price a minute, a free hour of his, the phone number, then the payment, which the pay
 * platform answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneServiceTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        appserver.AskdocRestRoutes.Doctor doctor = mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
        // 3 a minute is the price the pay screen shows, and times the 20 preset minutes it gives
        // the 60.00 total and the 60.0 order amount.
        doctor.phonePricePerMinute = 3;
        // The picker lists the 19:00 slot first and the 20:00 slot second; marking 19:00 booked
        // disables the first.
        doctor.openPhoneHours("2030-01-10", "19:00", "20:00");
        doctor.phoneBooked.add("2030-01-10 19:00");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aCallIsBookedUpToThePaymentWhichStaysUnpaid() throws Exception {
        // The doctor's home page, as a doctor list opens it: the phone service, then buy.
        ClinicDoctorHomeActivity home = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME")
                .putExtra("f4", "d1").putExtra("f5", "张明"));
        // The service container is waited for along with the name because it is clicked next.
        assertTrue(waitFor(() -> home.findViewById(R.id.doc_home_ll_service_container_2) != null
                && visibleTexts(home).contains("张明"), 15000));
        home.findViewById(R.id.doc_home_ll_service_container_2).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.doc_home_tv_pay_buy) != null, 5000));
        home.findViewById(R.id.doc_home_tv_pay_buy).performClick();
        Intent payIntent = nextStarted(PhoneServicePayActivity.class);
        // The pay intent carries the doctor as a ClinicDoctorDetail under z13.
        assertEquals("d1", ((ClinicDoctorDetail) payIntent.getSerializableExtra("z13")).mDoctorId);
        PhoneServicePayActivity pay = Flow.open(PhoneServicePayActivity.class, payIntent);
        assertTrue(waitFor(() -> visibleTexts(pay).contains("¥3/分钟"), 15000));
        // Twenty minutes are preset.
        assertTrue(visibleTexts(pay).contains("¥60.00"));

        EditText phone = (EditText) pay.findViewById(R.id.phone_service_edit_phone_num);
        // Seven digits are refused as a phone number before the hour is checked.
        phone.setText("1380013");
        pay.findViewById(R.id.phone_service_btn_start).performClick();
        assertTrue(waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        phone.setText("13800138000");
        pay.findViewById(R.id.phone_service_btn_start).performClick();
        // With a valid number, the next missing input is the hour, and no dialog opens yet.
        assertTrue(waitFor(() -> "请选择预约时间".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The doctor's hours: 19:00 is taken, 20:00 is free.
        pay.findViewById(R.id.phone_service_layout_appoint_time).performClick();
        assertTrue(waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag(PhoneServiceTimesFragment.class.getName()) != null, 5000));
        View times = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag(PhoneServiceTimesFragment.class.getName())).getView();
        GridView hours = (GridView) times.findViewById(R.id.phone_times_gv_times_askdoc_rest);
        // isEnabled(0) being false is how the taken 19:00 slot shows; the click on position 1
        // picks 20:00.
        assertEquals(false, hours.getAdapter().isEnabled(0));
        hours.performItemClick(null, 1, 1);
        // The chosen hour is shown back on the pay screen as a date with its weekday and time.
        assertTrue(waitFor(() -> visibleTexts(pay).contains("01月10日 周四 20:00"), 5000));

        pay.findViewById(R.id.phone_service_btn_start).performClick();
        // With the number and hour set, the press opens the dialog tagged refund, and only its
        // confirm button leads on to the order.
        assertTrue(waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("refund") != null, 5000));
        ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("refund")).getView()
                .findViewById(R.id.dialog_alert_button_confirm).performClick();
        Intent order = nextStarted(DoctorServicePayActivity.class);
        // g9 holds the amount, 3 × 20 = 60.0, compared with a 0.001 tolerance.
        assertEquals(60.0, order.getDoubleExtra("g9", 0), 0.001);

        DoctorServicePayActivity payment = Flow.open(DoctorServicePayActivity.class, order);
        assertTrue(waitFor(() -> payment.findViewById(R.id.payment_button_pay).isShown(), 15000));
        Flow.clickPay(payment);
        assertTrue(waitFor(() -> ShadowToast.showedToast("订单支付失败"), 15000));
        // The order's info parameter is a JSON string carrying the chosen hour, the typed number
        // and the 20 minutes.
        JSONObject info = new JSONObject(mServer.receivedOn("/api/v5/order/create").get(0).param("info"));
        assertEquals("2030-01-10 20:00", info.getString("inquiry_time"));
        assertEquals("13800138000", info.getString("tel_no"));
        assertEquals(20, info.getInt("minutes"));
        // A failed payment must not go on to the phone service detail screen.
        assertNull(nextStarted(me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity.class));
    }

    @Test
    public void aDoctorWithoutCallsAskedForOneShowsHisHomePage() throws Exception {
        // This doctor has no phone price and no hours set.
        mServer.askdocRest.addDoctor("d2", "李华", 1, "妇科", "北京");
        ClinicDoctorHomeActivity home = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME")
                .putExtra("f4", "d2").putExtra("f5", "李华").putExtra("arg_service_type", "inquiry"));
        assertTrue(waitFor(() -> visibleTexts(home).contains("李华"), 15000));
        // The page still loads, and the latest toast says the requested service is not open.
        assertEquals("医生暂未开通该服务", ShadowToast.getTextOfLatestToast());
    }
}
