/*
 * Follows a doctor's other services through the screens the app opens one after another: his
 * lessons, a paid hospital guide, the find-hospital page with its invite banner, and the member
 * grades. Each test fills a test server, opens the first screen, and builds each next screen from
 * the intent the previous one started. That way each screen gets the extras the app gave it. The
 * asserts check both what is shown and what reached the server: the request parameters, the
 * balance, the stored guide and its posts, the orders and the member grade. SetUp signs the user
 * in and adds one doctor, "d1", whom the first two tests open through the doctor-home action.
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

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.AskdocRest2Routes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.FamousDoctor.FamousDocNewsListActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuidePayActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuidePrePayActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.Invite.Invite2MakeGoldActivity;
import me.garsavio.askdoc.DoctorService.hospitallist.HospitalQuickFindActivity;
import me.garsavio.askdoc.DoctorService.vip.GarsavioMemberChooseActivity;
import me.garsavio.askdoc.DoctorService.vip.GarsavioMemberIntroductionActivity;
import me.garsavio.askdoc.DoctorService.vip.GarsavioMemberPayActivity;
import me.garsavio.askdoc.DoctorService.vip.MyVipIntroActivity;
import me.garsavio.askdoc.DoctorService.widget.BannerView;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * More of a doctor's services, as the app leads to them: his lessons and his hospital guide from
 * his home page, the find-hospital page from the home page with its banner inviting friends for
 * gold coins, and the member grades from the VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreServicesTest {

    /**
     * Replaced for each test, so balances, orders and received requests start empty each time.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The user is signed in before any screen opens, so the paid and member pages load as for
        // a logged-in user.
        Flow.signIn();
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京").hospital = "人民医院";
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Opens the doctor's home page through the manifest's handler for the action, passing the id
     * in "f4" and the name in "f5". It returns only after the name shows, so callers start from a
     * loaded page.
     */
    private static ClinicDoctorHomeActivity doctorHome() throws Exception {
        ClinicDoctorHomeActivity home = Flow.openAction(new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME")
                .putExtra("f4", "d1").putExtra("f5", "张明"));
        assertTrue(waitFor(() -> visibleTexts(home).contains("张明"), 15000));
        return home;
    }

    @Test
    public void theDoctorsLessonsAreListedFromHisHomePage() throws Exception {
        mServer.askdocRest2.addLesson("d1", 11, "孕期营养", 5, 2);
        mServer.askdocRest2.addLesson("d1", 12, "产后恢复", 8, 3);
        ClinicDoctorHomeActivity home = doctorHome();
        // The lessons are waited for on the home page before its lesson block is clicked.
        assertTrue(waitFor(() -> visibleTexts(home).contains("产后恢复"), 15000));
        home.findViewById(R.id.doc_home_ll_lesson_main).performClick();
        Intent all = nextStarted(FamousDocNewsListActivity.class);
        assertEquals("d1", all.getStringExtra("f4"));
        FamousDocNewsListActivity lessons = Flow.open(FamousDocNewsListActivity.class, all);
        // The lesson list sits in this container, and rows are read from the fragment currently in
        // it.
        int list = R.id.refreshablelist_layout_fragment_container;
        assertTrue(waitFor(() -> Flow.rowsIn(lessons, list).containsAll(java.util.Arrays.asList("孕期营养", "产后恢复")), 15000));
        // The lesson list asks for this doctor's lessons by "doctor_id".
        assertEquals("d1", mServer.receivedOn("/api/v8/all_doctor_lesson/").get(0).param("doctor_id"));
    }

    @Test
    public void aHospitalGuideIsPaidFromTheBalanceAndItsPageTakesAPost() throws Exception {
        // A price of 100 a day for 2 days, which the form below shows as 100 a day, 2 days and 200
        // in all.
        mServer.askdocRest2.openHospitalGuide("d1", 100, 2, 10, "住院期间每天解答疑问");
        ClinicDoctorHomeActivity home = doctorHome();
        // The home page's third service is the hospital guide; buying it opens the form.
        assertTrue(waitFor(() -> home.findViewById(R.id.doc_home_ll_service_container_3) != null, 5000));
        home.findViewById(R.id.doc_home_ll_service_container_3).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.doc_home_tv_pay_buy) != null, 5000));
        home.findViewById(R.id.doc_home_tv_pay_buy).performClick();
        // The form's picture grid binds the upload service, so the binder is registered before the
        // form is built.
        Flow.bindUploadService();
        HospGuidePrePayActivity form = Flow.open(HospGuidePrePayActivity.class, nextStarted(HospGuidePrePayActivity.class));
        assertTrue(waitFor(() -> visibleTexts(form).contains("100元/天"), 15000));
        assertTrue(visibleTexts(form).containsAll(java.util.Arrays.asList("2天", "200元", "住院期间每天解答疑问")));

        ((EditText) form.findViewById(R.id.hosp_guide_prepay_et_name)).setText("李丽");
        ((EditText) form.findViewById(R.id.hosp_guide_prepay_et_phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.hosp_guide_prepay_et_hospital_name)).setText("人民医院");
        ((EditText) form.findViewById(R.id.hosp_guide_prepay_et_clinic_name)).setText("妇科");
        ((EditText) form.findViewById(R.id.hosp_guide_prepay_et_bedno)).setText("12");
        ((EditText) form.findViewById(R.id.hosp_guide_prepay_et_diagnosis_result)).setText("子宫肌瘤");
        ((EditText) form.findViewById(R.id.hosp_guide_prepay_et_content)).setText("术后第二天，伤口疼");
        // The gender is left out: the form asks whether to pay anyway.
        form.findViewById(R.id.hosp_guide_prepay_bt_goto_pay).performClick();
        // The confirm dialog must show before any pay screen starts, because the gender is
        // missing.
        assertTrue(waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("") != null, 5000));
        assertNull(nextStarted(HospGuidePayActivity.class));
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("")).getView()
                .findViewById(R.id.dialog_alert_button_confirm).performClick();
        Intent payIntent = nextStarted(HospGuidePayActivity.class);
        // "g9" carries the total, 100 × 2 = 200.
        assertEquals(200, payIntent.getIntExtra("g9", 0));

        // The balance is set to 300 before the pay screen loads it, so paying 200 from it can
        // succeed.
        mServer.payment.setBalance(300);
        HospGuidePayActivity pay = Flow.open(HospGuidePayActivity.class, payIntent);
        assertTrue(waitFor(() -> pay.findViewById(R.id.payment_button_pay).isShown(), 15000));
        pay.findViewById(R.id.payment_radiobutton_balance).performClick();
        // Flow.clickPay resets the pay fragment's click guard first, so an earlier test's click
        // cannot swallow this one.
        Flow.clickPay(pay);
        // A one-element array lets the waiting lambda keep the intent it found.
        Intent[] detail = new Intent[1];
        assertTrue(waitFor(() -> (detail[0] = nextStarted(HospGuideProblemDetailActivity.class)) != null, 15000));
        // 300 − 200 = 100 left after paying from the balance.
        assertEquals(100, mServer.payment.balance(), 0.001);
        // The detail intent's "f1" is the guide's id on the server, so the stored guide is read
        // back with it.
        AskdocRest2Routes.Guide guide = mServer.askdocRest2.guide(detail[0].getStringExtra("f1"));
        assertEquals(2, guide.days);
        assertEquals("子宫肌瘤", guide.patient.getString("diagnosis"));

        // The guide's page: the doctor and the patient's account; a question sent lands on it.
        HospGuideProblemDetailActivity page = Flow.open(HospGuideProblemDetailActivity.class, detail[0]);
        // The patient line joins name, hospital, clinic, bed with "床", and diagnosis, then the
        // complaint after the colon.
        assertTrue(waitFor(() -> visibleTexts(page).contains("李丽 人民医院 妇科 12床 子宫肌瘤：术后第二天，伤口疼"), 15000));
        assertEquals("张明医生", page.getTitle().toString());
        ((EditText) page.findViewById(R.id.input_bottom_bar_et_input)).setText("能下床走动吗");
        page.findViewById(R.id.input_bottom_bar_button_send).performClick();
        // The stored posts are the patient's first account and then the new question, making 2.
        assertTrue(waitFor(() -> guide.posts.size() == 2, 15000));
        assertTrue(guide.posts.get(1)[1].contains("能下床走动吗"));
    }

    @Test
    public void theHospitalFinderListsClinicsAndItsBannerInvitesFriends() throws Exception {
        // A doctor in another clinic and province, so the finder's rows span two clinics.
        mServer.askdocRest.addDoctor("d2", "王芳", 2, "儿科", "上海").hospital = "儿童医院";
        mServer.askdocRest.addDoctor("d3", "赵强", 1, "妇科", "北京").hospital = "妇幼保健院";
        mServer.askdocRest.addDoctor("d4", "孙丽", 1, "妇科", "上海").hospital = "协和医院";
        mServer.askdocRest2.addHospitalBanner("invite_vip", "邀请好友赚金币", "");
        MainActivity main = Flow.open(MainActivity.class, new Intent());
        assertTrue(waitFor(() -> visibleTexts(main).contains("找医院"), 15000));
        ((View) ScreenFlow.viewWithText(main, "找医院").getParent()).performClick();
        HospitalQuickFindActivity find = Flow.open(HospitalQuickFindActivity.class, nextStarted(HospitalQuickFindActivity.class));
        int list = R.id.find_hospital_layout_list;
        // Rows hold both clinic names and hospital names, because the list is read as all visible
        // texts row by row.
        assertTrue(waitFor(() -> Flow.rowsIn(find, list).containsAll(java.util.Arrays.asList("妇科", "人民医院", "妇幼保健院", "协和医院", "儿科")), 15000));

        // The banner above the clinics invites friends with a VIP card, for gold coins.
        BannerView banner = find(find.getWindow().getDecorView(), BannerView.class);
        assertNotNull(banner);
        // The first child of the banner's pager is the page the test clicks, which is expected to
        // be the invite banner added in the test.
        View page = find(banner, android.support.v4.view.ViewPager.class).getChildAt(0);
        page.performClick();
        Invite2MakeGoldActivity invite = Flow.open(Invite2MakeGoldActivity.class, nextStarted(Invite2MakeGoldActivity.class));
        // Set up before the SMS share is clicked.
        AppTestSupport.installOutsideApp(Intent.ACTION_SENDTO, "smsto");
        invite.findViewById(R.id.invite_gold_textview_sms_share).performClick();
        ShadowActivity.IntentForResult[] sms = new ShadowActivity.IntentForResult[1];
        // Only the message screen counts: a screen an earlier test left open may start another.
        assertTrue(waitFor(() -> (sms[0] = shadowOf(invite).getNextStartedActivityForResult()) != null
                && Intent.ACTION_SENDTO.equals(sms[0].intent.getAction()), 15000));
        // The card the server gave for the "sms" channel must appear in the message body; the body
        // is also the failure message.
        String card = mServer.askdocRest2.inviteCardOf("sms");
        assertTrue(sms[0].intent.getStringExtra("sms_body"), sms[0].intent.getStringExtra("sms_body").contains(card));
        // Back from the message: the gold of the SMS invitation is taken and shown.
        shadowOf(invite).receiveResult(sms[0].intent, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/gold/task/local/finish").isEmpty(), 15000));
        // The task finish is reported with channel "sms".
        assertEquals("sms", mServer.receivedOn("/api/gold/task/local/finish").get(0).param("channel"));
        assertTrue(invite.findViewById(R.id.invite_gold_text_return_sms).isShown());
    }

    @Test
    public void aMemberGradeIsChosenUpToThePaymentWhichStaysUnpaid() throws Exception {
        mServer.askdocRest2.addMemberGrade("SILVER", "白银会员", 99, "每月10次图文问诊");
        // Added second, so it is the second of the two grade rows chosen below.
        mServer.askdocRest2.addMemberGrade("GOLD", "黄金会员", 199, "不限次图文问诊", "每月2次电话问诊");
        MyVipIntroActivity vip = Flow.open(MyVipIntroActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(), MyVipIntroActivity.class));
        View open = vip.findViewById(R.id.vip_pay_garsavio_member_button);
        assertTrue(waitFor(() -> open.isShown(), 15000));

        // The introduction's link shows what each grade gives.
        TextView intro = (TextView) vip.findViewById(R.id.normal_garsavio_member_introduction);
        ((Spanned) intro.getText()).getSpans(0, intro.getText().length(), ClickableSpan.class)[0].onClick(intro);
        GarsavioMemberIntroductionActivity grades = Flow.open(GarsavioMemberIntroductionActivity.class,
                nextStarted(GarsavioMemberIntroductionActivity.class));
        assertTrue(waitFor(() -> visibleTexts(grades).contains("每月2次电话问诊"), 15000));

        open.performClick();
        GarsavioMemberChooseActivity choose = Flow.open(GarsavioMemberChooseActivity.class, nextStarted(GarsavioMemberChooseActivity.class));
        ViewGroup choices = (ViewGroup) choose.findViewById(R.id.garsavio_member_choose_list_view);
        // Two children, one for each grade the server offers.
        assertTrue(waitFor(() -> choices.getChildCount() == 2, 15000));
        // Child 1 is the second grade, "GOLD".
        choices.getChildAt(1).findViewById(R.id.garsavio_member_choose_item_root).performClick();
        choose.findViewById(R.id.garsavio_member_choose_pay_button).performClick();
        ShadowActivity.IntentForResult payIntent = shadowOf(choose).getNextStartedActivityForResult();
        // The chosen grade's code reaches the pay screen in "pay_info".
        assertEquals("GOLD", payIntent.intent.getStringExtra("pay_info"));

        GarsavioMemberPayActivity pay = Flow.open(GarsavioMemberPayActivity.class, payIntent.intent);
        assertTrue(waitFor(() -> visibleTexts(pay).contains("黄金会员"), 15000));
        pay.findViewById(R.id.payment_radiobutton_alipay).performClick();
        Flow.clickPay(pay);
        // The payment fails here, so the toast is the only result on screen.
        assertTrue(waitFor(() -> ShadowToast.showedToast("订单支付失败"), 15000));
        // An order was still created, at the grade's price of 199.
        assertEquals(199, mServer.payment.orders().get(0).price, 0.001);
        // With the payment failed, the user has no member grade.
        assertNull(mServer.askdocRest2.memberGrade());
    }

    /**
     * Depth-first from the given view, itself included; returns the first view of the type in that
     * order, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
