/*
 * Opens family doctor screens under Robolectric against a local AppServer, reaching each screen
 * through the one before it. ScreenFlow.follow picks up the activity that the last tap started,
 * and intents started for a result are taken from the shadow activity and opened by hand.
 * Assertions wait on texts on screen and on requests or records the server holds, since the
 * screens load in the background. The private helpers find list rows by the texts in their views
 * and tap them with the position and id a real tap passes. addClinics seeds the clinics and
 * doctors shared by the two clinic tests.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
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

import appserver.AppServer;
import appserver.FamilyAppointRoutes;
import appserver.FamilyReferralRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.family.dialog.FamilyDoctorChoiceDialogFragment;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.family.offlineclinic.AllDoctorListActivity;
import me.garsavio.family.offlineclinic.ClinicAllDoctorFragment;
import me.garsavio.family.offlineclinic.ClinicMainPageActivity;
import me.garsavio.family.offlineclinic.CommunityClinicMainActivity;
import me.garsavio.family.offlineclinic.FindClinicFragment;
import me.garsavio.family.offlineclinic.ImagePreviewActivity;
import me.garsavio.family.offlineclinic.OfflineClinicAppointTimesActivity;
import me.garsavio.family.offlineclinic.OfflineClinicDateActivity;
import me.garsavio.family.offlineclinic.OfflineClinicInfoCreateActivity;
import me.garsavio.family.offlineclinic.OfflineClinicListMainActivity;
import me.garsavio.family.offlineclinic.ScheduleDayDetail;
import me.garsavio.family.referral.OnlineReferralDetailActivity;
import me.garsavio.family.referral.OnlineReferralDoctorListActivity;
import me.garsavio.family.referral.OnlineReferralDoctorListFragment;
import me.garsavio.family.referral.OnlineReferralSelectDocActivity;
import me.garsavio.family.startup.profile.CompletionWarningDialog;
import me.garsavio.family.startup.profile.HealthConditionActivity;
import me.garsavio.family.subdoc.SubDocHomeActivity;
import me.garsavio.family.subdoc.SubDocListActivity;
import me.garsavio.family.subdoc.SubDocListFragment;
import me.garsavio.family.subdoc.SubDocPayActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;
import me.garsavio.widget.widget.RefreshableListView;

/**
 * The family doctor screens no other test reaches, each opened the way the screen before it
 * opens it: the doctors a referral may go to and the choice of one; the health condition; the
 * month a clinic doctor's visit is picked from; the clinics of a city, a clinic's page, its pictures and
 * all its doctors; the doctors selling a kind of personal service and one's page.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyScreensTest {
    /**
     * Started in setUp and stopped in tearDown for each test. Tests seed it through its family
     * routes and read back what it received.
     */
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // Set before each test so the screens below run as a logged-in user.
        UserAccount.getUser(mApp).setIsLoggedIn(true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aReferralGoesToADoctorOfItsDepartment() throws Exception {
        // The returned referral is the server's own record. Its problemId, status and doctorName
        // are read later, once the app's choice of doctor has reached the server.
        FamilyReferralRoutes.Referral referral = mServer.family.referral.addReferral("儿科", "咳嗽两周未好转");
        // The two doctors are in different departments, so the list can be checked to hold only
        // the referral's department.
        mServer.family.referral.addDoctor("rd1", "陈静", "儿科", "儿童医院");
        mServer.family.referral.addDoctor("rd2", "马力", "骨科", "积水潭医院");
        OnlineReferralDetailActivity detail = ScreenFlow.open(OnlineReferralDetailActivity.class,
                NV.buildIntent(mApp, OnlineReferralDetailActivity.class, "z0", referral.id));
        // The button text is looked up from resources and waited for, because the detail screen
        // loads from the server first.
        assertTrue(waitFor(() -> visibleTexts(detail).contains(string(AppResourceIds.string.referral_to_select_doc)), 15000));
        ScreenFlow.viewWithText(detail, string(AppResourceIds.string.referral_to_select_doc)).performClick();

        OnlineReferralDoctorListActivity list = ScreenFlow.follow(OnlineReferralDoctorListActivity.class);
        assertTrue(ScreenFlow.seen(mServer, list), waitFor(() -> visibleTexts(list).contains("陈静"), 15000));
        assertTrue(!visibleTexts(list).contains("马力"));
        // The fragment is found by its "doc_list" tag to reach its ListView.
        ListView rows = ((OnlineReferralDoctorListFragment) list.getSupportFragmentManager().findFragmentByTag("doc_list"))
                .getListView();
        // The list has a header row, so the first doctor is row 1.
        rows.performItemClick(null, 1, 1);

        OnlineReferralSelectDocActivity doctor = ScreenFlow.follow(OnlineReferralSelectDocActivity.class);
        // The doctor's page joins hospital and department with a single space.
        assertTrue(ScreenFlow.seen(mServer, doctor), waitFor(() -> visibleTexts(doctor).contains("儿童医院 儿科"), 15000));
        assertTrue(visibleTexts(doctor).contains("陈静"));
        doctor.findViewById(R.id.referral_select_button).performClick();
        // The referral gets a problemId only once the server has handled the selection, so this
        // waits for that request.
        assertTrue(ScreenFlow.seen(mServer, doctor), waitFor(() -> referral.problemId != null, 15000));
        assertEquals("created", referral.status);
        assertEquals("陈静", referral.doctorName);
        // A one-element array lets the lambda store the started intent for the assertion after it.
        Intent[] problem = new Intent[1];
        assertTrue(waitFor(() -> (problem[0] = AppTestSupport.nextStarted(MineProblemDetailActivity.class)) != null, 5000));
        // The problem screen must receive the id of the problem the server created, in its f1
        // extra.
        assertEquals(referral.problemId, problem[0].getStringExtra("f1"));
    }

    @Test
    public void theHealthConditionIsSavedBesideTheRecord() throws Exception {
        // The health record the server returns holds just a name.
        mServer.family.record(new JSONObject().put("name", "林一"));
        mServer.family.addConditionChoice(false, "d1", "高血压");
        mServer.family.addConditionChoice(true, "c1", "血常规");
        // As the bound card's page opens it when the health archive is still to be made.
        HealthConditionActivity condition = ScreenFlow.open(HealthConditionActivity.class,
                NV.buildIntent(mApp, HealthConditionActivity.class, "activity_from", true));
        condition.findViewById(R.id.allergies_layout).performClick();
        FamilyDoctorChoiceDialogFragment allergy = ScreenFlow.dialog(condition, FamilyDoctorChoiceDialogFragment.class);
        ((View) ScreenFlow.viewWithText(allergy.getView(), string(AppResourceIds.StringRes2.yes)).getParent()).performClick();
        assertEquals(string(AppResourceIds.StringRes2.yes),
                ((TextView) condition.findViewById(R.id.allergies_level)).getText().toString());
        // After this single answer, the progress text on the screen reads 10%.
        assertTrue(visibleTexts(condition).contains("已完成10%"));

        // Below 80% filled the screen warns first; going on saves it.
        ScreenFlow.viewWithText(condition, string(AppResourceIds.StringRes2.submit)).performClick();
        CompletionWarningDialog warning = ScreenFlow.dialog(condition, CompletionWarningDialog.class);
        // While the warning is showing, nothing has been posted to the create route yet.
        assertTrue(mServer.receivedOn("/ehr/medical_history/1/create/").isEmpty());
        warning.getView().findViewById(R.id.completion_warning_continue).performClick();
        assertTrue(ScreenFlow.seen(mServer, condition), waitFor(() -> mServer.family.condition() != null, 15000));
        assertEquals("yes", mServer.family.condition().getString("allergy"));
        assertTrue(ScreenFlow.toastShown(string(AppResourceIds.StringRes2.save_success)));
        // Once saved, the screen finishes and starts the my-service action.
        assertTrue(condition.isFinishing());
        assertNotNull(ScreenFlow.started("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE"));
    }

    @Test
    public void theVisitFormsDateIsPickedFromTheDoctorsMonth() throws Exception {
        // This is the 10th of next month, so the date lies ahead and falls in the month the test
        // taps below.
        java.time.LocalDate day = java.time.LocalDate.now().plusMonths(1).withDayOfMonth(10);
        FamilyAppointRoutes.Doctor sun = mServer.family.appoint.addDoctor("c1", "孙立", "clinic", "北京市", "儿科",
                new String[] {day.toString()}, new String[] {"09:00"}, 1);
        // The clinic name is set on the server's doctor record after it is added.
        sun.clinicName = "望京诊所";
        OfflineClinicInfoCreateActivity form = ScreenFlow.open(OfflineClinicInfoCreateActivity.class,
                NV.buildIntent(mApp, OfflineClinicInfoCreateActivity.class, "clinic_doctor_id", "c1", "f4", "c1",
                        "clinic_appoint_info_id", "ci-c1", "f5", "孙立", "f3", "望京诊所", "clinic_address", "",
                        "clinic_price", "50", "k1", 0));
        // The form starts the date screen for a result. Robolectric only records that intent, so
        // the test opens it itself.
        form.findViewById(R.id.appoint_clinic_choose_time).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        OfflineClinicDateActivity month = ScreenFlow.open(OfflineClinicDateActivity.class, pick.intent);
        // The month label is the year, then the month padded to two digits; for example, month 3
        // gives "03".
        String next = day.getYear() + "年" + String.format("%02d", day.getMonthValue()) + "月";
        assertTrue(ScreenFlow.seen(mServer, month), waitFor(() -> visibleTexts(month).contains(next), 15000));

        ScreenFlow.viewWithText(month, next).performClick();
        GridView grid = (GridView) month.findViewById(R.id.appoint_time_gridview);
        // The month's schedule request carries schedule_time. Matching any prefix of the ISO date
        // also accepts a year-month value such as the tapped month's.
        assertTrue(waitFor(() -> mServer.receivedOn("/api/v7/garsavio_clinic/ci-c1/").stream()
                .anyMatch(r -> day.toString().startsWith(r.param("schedule_time"))), 15000));
        // This keeps the index of the last available day "10" found in the grid. It stays -1 until
        // the adapter holds one.
        int[] tenth = {-1};
        assertTrue(waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof ScheduleDayDetail && "10".equals(((ScheduleDayDetail) item).scheduleDay)
                        && "available".equals(((ScheduleDayDetail) item).status)) {
                    tenth[0] = i;
                }
            }
            return tenth[0] >= 0;
        }, 15000));
        // Both the position and the id are passed as the same index.
        grid.performItemClick(null, tenth[0], tenth[0]);
        ShadowActivity.IntentForResult times = shadowOf(month).getNextStartedActivityForResult();
        // The times screen gets the picked date in h12 and the doctor id in f4.
        assertEquals(OfflineClinicAppointTimesActivity.class.getName(), times.intent.getComponent().getClassName());
        assertEquals(day.toString(), times.intent.getStringExtra("h12"));
        assertEquals("c1", times.intent.getStringExtra("f4"));
    }

    /** The clinic tab of the clinic doctors' screen (the city chosen before), listing the city's clinics. */
    private ListView clinicList() throws InterruptedException {
        // With this city stored, the list is checked below to hold both Beijing clinics and not
        // the one in Shanghai.
        AppPreferences.saveUserSelectCity(mApp, "北京市");
        OfflineClinicListMainActivity main = ScreenFlow.open(OfflineClinicListMainActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_OFFLINE_CLINIC"));
        // Taps the clinic tab. Its fragment is then found by the "Clinic" tag.
        main.findViewById(R.id.offline_clinic_find_clinic_rb).performClick();
        ListView rows = ((FindClinicFragment) main.getSupportFragmentManager().findFragmentByTag("Clinic")).getListView();
        assertTrue(ScreenFlow.seen(mServer, main), waitFor(() -> rowOf(rows, "望京社区卫生站") >= 0 && rowOf(rows, "望京诊所") >= 0, 15000));
        assertEquals(-1, rowOf(rows, "静安诊所"));
        return rows;
    }

    /** The index of the list adapter's item whose row shows text (headers not counted), or -1. */
    private static int rowOf(ListView rows, String text) {
        // Each row view is built from the adapter with no view to reuse, so rows that are off
        // screen are searched too.
        for (int position = 0; position < rows.getAdapter().getCount(); position++) {
            if (textsOf(rows.getAdapter().getView(position, null, rows)).contains(text)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Taps the shown row that shows text as a finger would: the row's view, its position in the
     * list (counting the pull-to-refresh header) and the id the list's own header-wrapped adapter
     * gives that position, as ListView passes them on a tap.
     */
    private static void tapShownRow(ListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (textsOf(rows.getChildAt(i)).contains(text)) {
                // Child i is the i-th laid-out row, so its list position is offset by the first
                // visible position.
                int shown = rows.getFirstVisiblePosition() + i;
                // The id comes from the header-wrapped adapter, whose positions count the header,
                // so it matches the position passed with it.
                rows.performItemClick(rows.getChildAt(i), shown,
                        ((RefreshableListView) rows).getSuperAdapter().getItemId(shown));
                return;
            }
        }
        // Only laid-out rows can be tapped, which is why addClinics puts the clinic to open first.
        throw new AssertionError("the row showing " + text + " is not on screen");
    }

    private static java.util.List<String> textsOf(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // The walk is depth first: a view's own text comes before its children's. The instanceof
        // test in the loop condition skips views that are not groups.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Two clinics in Beijing (the one to open listed first, on screen) and one in Shanghai, with their doctors. */
    private void addClinics(boolean communityFirst) {
        for (int i = 0; i < 2; i++) {
            // On pass 0 the community clinic is added exactly when communityFirst is true; pass 1
            // adds the other one. With communityFirst false, k1 comes first and k2 second.
            if ((i == 0) == communityFirst) {
                FamilyAppointRoutes.Clinic community = mServer.family.appoint.addClinic("k2", "望京社区卫生站", "北京市", true);
                community.address = "望京西路2号";
                // The community clinic gets one picture, while k1 below gets two for the preview's
                // page counter.
                community.images.add(mServer.baseUrl() + "/media/base/k2-1.png");
            } else {
                FamilyAppointRoutes.Clinic wangjing = mServer.family.appoint.addClinic("k1", "望京诊所", "北京市", false);
                wangjing.address = "望京街8号";
                wangjing.images.add(mServer.baseUrl() + "/media/base/k1-1.png");
                wangjing.images.add(mServer.baseUrl() + "/media/base/k1-2.png");
            }
        }
        // The Shanghai clinic must be left out of the Beijing list.
        mServer.family.appoint.addClinic("k3", "静安诊所", "上海市", false);
        String[] names = {"孙立", "周红", "吴刚", "郑洁"};
        String[] clinics = {"望京诊所", "望京社区卫生站", "望京社区卫生站", "望京社区卫生站"};
        // Doctor c0 works at k1, and c1 to c3 work at the community clinic, in that order. The
        // all-doctors list is checked against this order.
        for (int i = 0; i < names.length; i++) {
            mServer.family.appoint.addDoctor("c" + i, names[i], "clinic", "北京市", "儿科",
                    new String[] {"2030-05-06"}, new String[] {"09:00"}, 1).clinicName = clinics[i];
        }
    }

    @Test
    public void aClinicsPageShowsItsDoctorsAndPictures() throws Exception {
        addClinics(false);
        tapShownRow(clinicList(), "望京诊所");
        ClinicMainPageActivity page = ScreenFlow.follow(ClinicMainPageActivity.class);
        assertTrue(ScreenFlow.seen(mServer, page), waitFor(() -> visibleTexts(page).contains("孙立"), 15000));
        assertTrue(visibleTexts(page).containsAll(java.util.Arrays.asList("望京诊所", "望京街8号")));
        // Doctor c1 belongs to the community clinic, so it must not show on k1's page.
        assertTrue(!visibleTexts(page).contains("周红"));

        page.findViewById(R.id.thumbnail).performClick();
        ImagePreviewActivity pictures = ScreenFlow.follow(ImagePreviewActivity.class);
        // k1 has two pictures, so the counter reads 1/2 on the first and 2/2 after moving to the
        // second.
        assertTrue(visibleTexts(pictures).contains("1/2"));
        ((android.support.v4.view.ViewPager) pictures.findViewById(R.id.preview_viewpager)).setCurrentItem(1);
        assertTrue(visibleTexts(pictures).contains("2/2"));
    }

    @Test
    public void aCommunityClinicsPageLeadsToAllItsDoctors() throws Exception {
        addClinics(true);
        tapShownRow(clinicList(), "望京社区卫生站");
        CommunityClinicMainActivity page = ScreenFlow.follow(CommunityClinicMainActivity.class);
        assertTrue(ScreenFlow.seen(mServer, page), waitFor(() -> visibleTexts(page).contains("周红"), 15000));
        assertTrue(visibleTexts(page).containsAll(java.util.Arrays.asList("望京社区卫生站", "望京西路2号", "吴刚")));
        // The page shows c1 and c2 but not c3, while the all-doctors list below holds all three.
        assertTrue(!visibleTexts(page).contains("郑洁"));

        page.findViewById(R.id.check_all_doctor).performClick();
        AllDoctorListActivity all = ScreenFlow.follow(AllDoctorListActivity.class);
        // The all-doctors screen is opened for the community clinic's id, k2.
        assertEquals("k2", all.getIntent().getStringExtra("clinic_appoint_info_id"));
        assertTrue(ScreenFlow.seen(mServer, all), waitFor(() -> visibleTexts(all).contains("周红"), 15000));
        ListView doctors = null;
        // This fragment has no tag lookup here, so it is found by its type among the attached
        // fragments.
        for (android.support.v4.app.Fragment f : all.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClinicAllDoctorFragment) {
                doctors = ((ClinicAllDoctorFragment) f).getListView();
            }
        }
        // The rows follow the order the doctors were added, and c0 from the other clinic is
        // absent.
        assertTrue(rowOf(doctors, "吴刚") > rowOf(doctors, "周红"));
        assertTrue(rowOf(doctors, "郑洁") > rowOf(doctors, "吴刚"));
        assertEquals(-1, rowOf(doctors, "孙立"));
    }

    @Test
    public void theDoctorsOfAServiceKindAreListedAndOneIsChosen() throws Exception {
        // The two services are of different kinds, baby and elder, so the list can be checked to
        // hold only the kind asked for.
        mServer.family.addPersonalService("doc3", "周宁", "baby", "儿童私人医生",
                new String[][] {{"month", "一个月", "99", "2030-06-06"}});
        mServer.family.addPersonalService("doc4", "冯远", "elder", "老人私人医生",
                new String[][] {{"month", "一个月", "199", "2030-06-06"}});
        // The kinds of service come with the daily data, fetched again when the launch data asks.
        DailyRequestManager.getInstance().forceUpdate(mApp);
        // Waits until both kinds are held in the locally stored daily data.
        assertTrue(ScreenFlow.seen(mServer, null), waitFor(() -> DailyRequestManager.getInstance().getLocalData() != null
                && DailyRequestManager.getInstance().getLocalData().pesonalServices != null
                && DailyRequestManager.getInstance().getLocalData().pesonalServices.size() == 2, 15000));
        // As a web page's "choose a doctor" link opens it.
        SubDocListActivity list = ScreenFlow.open(SubDocListActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_PERSONAL_DOC_LIST", "vertical_type", "baby", "d5", "私人医生"));
        assertTrue(ScreenFlow.seen(mServer, list), waitFor(() -> visibleTexts(list).contains("周宁"), 15000));
        assertTrue(visibleTexts(list).contains("儿童私人医生"));
        assertTrue(!visibleTexts(list).contains("冯远"));
        ListView rows = null;
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubDocListFragment) {
                rows = ((SubDocListFragment) f).getListView();
            }
        }
        // Tapping the shown row opens that doctor's home page.
        tapShownRow(rows, "周宁");

        SubDocHomeActivity home = ScreenFlow.follow(SubDocHomeActivity.class);
        assertTrue(ScreenFlow.seen(mServer, home), waitFor(() -> visibleTexts(home).contains("周宁"), 15000));
        home.findViewById(R.id.choose_sub_doctor_button).performClick();
        // The pay screen gets the doctor id in f4 and the service kind in z4.
        Intent pay = AppTestSupport.nextStarted(SubDocPayActivity.class);
        assertNotNull(pay);
        assertEquals("doc3", pay.getStringExtra("f4"));
        assertEquals("baby", pay.getStringExtra("z4"));
    }

    @Test
    public void withNoKindAskedTheDoctorsOfTheShownKindAreListed() throws Exception {
        mServer.family.addPersonalService("doc3", "周宁", "baby", "儿童私人医生",
                new String[][] {{"month", "一个月", "99", "2030-06-06"}});
        mServer.family.addPersonalService("doc4", "冯远", "elder", "老人私人医生",
                new String[][] {{"month", "一个月", "199", "2030-06-06"}});
        DailyRequestManager.getInstance().forceUpdate(mApp);
        assertTrue(ScreenFlow.seen(mServer, null), waitFor(() -> DailyRequestManager.getInstance().getLocalData() != null
                && DailyRequestManager.getInstance().getLocalData().pesonalServices != null
                && DailyRequestManager.getInstance().getLocalData().pesonalServices.size() == 2, 15000));
        // The first kind in the daily data is taken as the shown kind; the search request's
        // vertical_type must equal it.
        String shown = DailyRequestManager.getInstance().getLocalData().pesonalServices.get(0).serviceType;
        SubDocListActivity list = ScreenFlow.open(SubDocListActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_PERSONAL_DOC_LIST", "d5", "私人医生"));
        String path = "/personal_doctor/primary_doctor/v2/search_primary_doctor_list/";
        // The intent has no vertical_type extra, so the kind in the request comes from the screen
        // itself.
        assertTrue(ScreenFlow.seen(mServer, list), waitFor(() -> !mServer.receivedOn(path).isEmpty(), 15000));
        assertEquals(shown, mServer.receivedOn(path).get(0).param("vertical_type"));
    }

    @Test
    public void theServiceDoctorsAreListedWhenNoKindIsOnSale() throws Exception {
        // No personal services are seeded, so the daily data's service list comes back empty.
        DailyRequestManager.getInstance().forceUpdate(mApp);
        assertTrue(ScreenFlow.seen(mServer, null), waitFor(() -> DailyRequestManager.getInstance().getLocalData() != null
                && DailyRequestManager.getInstance().getLocalData().pesonalServices != null
                && DailyRequestManager.getInstance().getLocalData().pesonalServices.isEmpty(), 15000));
        SubDocListActivity list = ScreenFlow.open(SubDocListActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_PERSONAL_DOC_LIST", "vertical_type", "baby", "d5", "私人医生"));
        // Even with that empty list, the screen still sends its doctor search.
        assertTrue(ScreenFlow.seen(mServer, list), waitFor(() -> !mServer.receivedOn(
                "/personal_doctor/primary_doctor/v2/search_primary_doctor_list/").isEmpty(), 15000));
    }
}
