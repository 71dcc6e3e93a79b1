/*
 * Checks the doctor-finding screens against a test server that setUp fills with four doctors.
 * Three are in one clinic, taken from ClinicManager's list, and one is in another clinic. They are
 * split between two provinces, and all but one have a register price. Each test opens a screen
 * through Flow, clicks its filters or rows, and reads the rows the list adapter builds. The lists
 * are read from their adapters, so a row counts even when it does not fit on screen. Clicks that
 * open a new screen are checked through the intent the app started, including its extras.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorListActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorListViewHolder;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorQuickFindActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorListActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.QuickSearchHistoryActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.VolunteerDoctorListActivity;
import me.garsavio.askdoc.R;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.ClinicManager;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Finding a doctor: by clinic and province from the quick-find screen, by name through the search
 * box, and among the doctors who take hospital registrations (the home banner's list).
 */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {

    private AppServer mServer;
    /**
     * The clinic at index 1 of ClinicManager's list; most doctors are filed under it, so a clinic
     * filter on it shows them and drops the doctor from the other clinic.
     */
    private ClinicInfo mClinic;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mClinic = ClinicManager.getClinicList().get(1);
        AskdocRestRoutes.Doctor zhang = mServer.askdocRest.addDoctor("d1", "张明", mClinic.getClinicId(), mClinic.getClinicName(), "北京");
        // A register price appears to be what puts a doctor on the registration list; the one
        // without it is expected to be left off that list.
        zhang.registerPrice = 20;
        zhang.hospital = "人民医院";
        mServer.askdocRest.addReward("d1", "小李", "谢谢张医生", 10);
        // A clinic id 100 past the chosen one gives a clinic that no filter on the chosen clinic
        // can match.
        mServer.askdocRest.addDoctor("d2", "李华", mClinic.getClinicId() + 100, "其他", "北京").registerPrice = 20;
        mServer.askdocRest.addDoctor("d3", "王芳", mClinic.getClinicId(), mClinic.getClinicName(), "上海").registerPrice = 20;
        // Same clinic and province as the first doctor but with no register price, so only the
        // registration list leaves him out.
        mServer.askdocRest.addDoctor("d4", "赵强", mClinic.getClinicId(), mClinic.getClinicName(), "北京");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * The popup opened most recently, which is the filter window the last filter click opened.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aClinicListsItsDoctorsByProvinceAndOpensOne() throws Exception {
        DoctorQuickFindActivity find = Flow.open(DoctorQuickFindActivity.class, new Intent());
        ((GridView) find.findViewById(R.id.gview_department)).performItemClick(null, 1, 1);
        FindDoctorListActivity list = Flow.open(FindDoctorListActivity.class, nextStarted(FindDoctorListActivity.class));
        AdapterView<?> doctors = Flow.listIn(list, R.id.find_doctor_layout_list);
        // The Shanghai doctor is waited for first, because he is dropped once the Beijing filter
        // below is applied.
        assertTrue(waitFor(() -> Flow.rows(doctors).contains("王芳"), 15000));
        assertTrue(Flow.rows(doctors).contains("张明"));
        // The doctor of the other clinic never shows on this clinic's list.
        assertFalse(Flow.rows(doctors).contains("李华"));

        // The area tab: Beijing, then its first row (the whole province).
        list.findViewById(R.id.find_doctor_filter_layout_location).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.two_list_window_left)).performItemClick(null, 1, 1);
        ((ListView) popup().getContentView().findViewById(R.id.two_list_window_right)).performItemClick(null, 0, 0);
        // Narrowing to Beijing removes the Shanghai doctor and keeps the Beijing one.
        assertTrue(waitFor(() -> !Flow.rows(doctors).contains("王芳"), 15000));
        assertTrue(Flow.rows(doctors).contains("张明"));
        assertTrue(AppTestSupport.visibleTexts(list).contains("北京"));

        // The first position after the header rows is the first doctor's row, and the next asserts
        // expect it to be "d1".
        doctors.performItemClick(null, ((ListView) doctors).getHeaderViewsCount(), 0);
        Intent home = nextStarted(ClinicDoctorHomeActivity.class);
        // The doctor's id travels to his home page in the "f4" extra.
        assertEquals("d1", home.getStringExtra("f4"));
        // His home page: name, hospital, and the thanks users gave him.
        ClinicDoctorHomeActivity page = Flow.open(ClinicDoctorHomeActivity.class, home);
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(page).contains("人民医院"), 15000));
        assertTrue(AppTestSupport.visibleTexts(page).contains("张明"));
        assertTrue(AppTestSupport.visibleTexts(page).contains("谢谢张医生"));
    }

    @Test
    public void theVolunteerEntryListsTheVolunteers() throws Exception {
        // A fifth doctor in the same clinic and province, set apart from the others only by the
        // volunteer flag.
        mServer.askdocRest.addDoctor("d5", "孙丽", mClinic.getClinicId(), mClinic.getClinicName(), "北京").volunteer = true;
        DoctorQuickFindActivity find = Flow.open(DoctorQuickFindActivity.class, new Intent());
        find.findViewById(R.id.find_doc_rl_volunteer_layout).performClick();
        VolunteerDoctorListActivity volunteers = Flow.open(VolunteerDoctorListActivity.class, nextStarted(VolunteerDoctorListActivity.class));
        assertTrue(waitFor(() -> Flow.rowsIn(volunteers, R.id.fragment_container).contains("孙丽"), 15000));
        assertFalse(Flow.rowsIn(volunteers, R.id.fragment_container).contains("张明"));
        // The first doctor_list request carries type "volunteer", and the server answers with only
        // volunteers, which is why the non-volunteer is absent.
        assertEquals("volunteer", mServer.receivedOn("/api/v4/doctor_list").get(0).param("type"));
    }

    @Test
    public void aDoctorIsFoundByNameAndAnEmptySearchIsRefused() throws Exception {
        DoctorQuickFindActivity find = Flow.open(DoctorQuickFindActivity.class, new Intent());
        find.findViewById(R.id.quick_find_text_content).performClick();
        QuickSearchHistoryActivity search = Flow.open(QuickSearchHistoryActivity.class, nextStarted(QuickSearchHistoryActivity.class));
        EditText box = (EditText) search.findViewById(R.id.quick_find_edit_text);

        // Two spaces count as empty, so searching them only shows the toast and starts no list.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(nextStarted(FindDoctorListActivity.class));

        // Typing offers the names that hold the text; searching opens the list of the name.
        box.setText("张");
        ListView suggestions = (ListView) search.findViewById(R.id.search_history_listview);
        // Suggestions come from the server after typing, so they are waited for.
        assertTrue(waitFor(() -> Flow.rows(suggestions).contains("张明"), 15000));
        box.setText("张明");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = nextStarted(FindDoctorListActivity.class);
        // The search text reaches the list screen in the "z7" extra.
        assertEquals("张明", found.getStringExtra("z7"));
        FindDoctorListActivity list = Flow.open(FindDoctorListActivity.class, found);
        AdapterView<?> doctors = Flow.listIn(list, R.id.find_doctor_layout_list);
        assertTrue(waitFor(() -> Flow.rows(doctors).contains("张明"), 15000));
        // The list of a name search holds only that name, not every doctor of the clinic.
        assertFalse(Flow.rows(doctors).contains("王芳"));
    }

    @Test
    public void theRegistrationListNarrowsByClinicAndProvince() throws Exception {
        // As the home banner of registrations opens it.
        DoctorListActivity list = Flow.open(DoctorListActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                DoctorListActivity.class, "z4", "register", "view_holder_class", DoctorListViewHolder.class));
        AdapterView<?> doctors = Flow.listIn(list, R.id.fragment_container);
        // Before any filter the list holds every doctor with a register price, across both clinics
        // and provinces.
        assertTrue(waitFor(() -> Flow.rows(doctors).contains("李华"), 15000));
        assertTrue(Flow.rows(doctors).containsAll(java.util.Arrays.asList("张明", "王芳")));
        // The doctor with no register price stays off this list.
        assertFalse(Flow.rows(doctors).contains("赵强"));

        list.findViewById(R.id.filter_layout_clinic).performClick();
        // Row 0 is "all clinics".
        ((ListView) popup().getContentView().findViewById(R.id.filter_spinner_list)).performItemClick(null, 2, 2);
        // The container the list fragments are placed in; each pick replaces the list inside it,
        // so rows are read from the container again on each check.
        int list1 = R.id.fragment_container;
        // Clinic row 2 must be the setUp clinic for the other clinic's doctor to drop out while
        // the first doctor stays.
        assertTrue(waitFor(() -> Flow.rowsIn(list, list1).contains("张明") && !Flow.rowsIn(list, list1).contains("李华"), 15000));

        list.findViewById(R.id.filter_layout_province).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.filter_spinner_list)).performItemClick(null, 1, 1);
        // Province row 1 is expected to be Beijing: the Shanghai doctor goes and the Beijing one
        // stays.
        assertTrue(waitFor(() -> Flow.rowsIn(list, list1).contains("张明") && !Flow.rowsIn(list, list1).contains("王芳"), 15000));
        // One list in the container, built once a pick.
        assertEquals(1, java.util.Collections.frequency(AppTestSupport.visibleTexts(list), "张明"));
        // One request for the first load and one for each of the two picks makes 3.
        assertEquals(3, mServer.receivedOn("/api/v4/doctor_list").size());

        // The list is fetched again here, because the province pick replaced the one found
        // earlier.
        AdapterView<?> byProvince = Flow.listIn(list, list1);
        byProvince.performItemClick(null, ((ListView) byProvince).getHeaderViewsCount(), 0);
        Intent home = nextStarted(ClinicDoctorHomeActivity.class);
        assertEquals("d1", home.getStringExtra("f4"));
        // Opened from the registration list, the home page gets the registration service type in
        // "arg_service_type".
        assertEquals("register_apply", home.getStringExtra("arg_service_type"));
    }
}
