/*
 * Walks the health record screens as a signed-in user against a local test server. Setup starts
 * the server, signs in a new user id taken from a shared counter and clears ProfileManager;
 * teardown signs out and stops the server. Tests seed profiles, medical histories and readings on
 * the server, then move from screen to screen: next() polls for each started intent and open()
 * builds the activity from it. Helpers fill and save tool readings, collect the history rows and
 * confirm the date scroller. Assertions check both the screens and what the server received or now
 * stores.
 */
package me.garsavio.ehr;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.FragmentWraperActivity2;
import me.garsavio.ehr.emr.EHRHistoryDetailActivity;
import me.garsavio.ehr.emr.EHRPregnancyDetailActivity;
import me.garsavio.ehr.more.EHRMoreActivity;
import me.garsavio.ehr.tool.diets.DietEditActivity;
import me.garsavio.ehr.tool.diets.DietSurveyActivity;
import me.garsavio.ehr.profile.EHRCreateProfileActivity;
import me.garsavio.ehr.profile.EHRModifyProfileActivity;
import me.garsavio.ehr.profile.EHRNoProfileActivity;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.tool.EHRToolDetailActivity;
import me.garsavio.ehr.tool.EHRToolEditActivity;
import me.garsavio.ehr.tool.EHRToolHistoryActivity;
import me.garsavio.ehr.tool.EHRToolsFragment;
import me.garsavio.ehr.tool.EHRToolsSelectActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Health records as a signed-in user meets them: from "me" to the first profile, the profile
 * screen and its tabs, the health tools, their records and history.
 */
@RunWith(RobolectricTestRunner.class)
public class EhrTest {

    /** Each test signs in as a user of its own, so each has a health record database of its own. */
    private static final AtomicInteger USER_IDS = new AtomicInteger(7000);
    /**
     * These tool types go in the "ehrtype" extra. GLUCOSE (6) doubles as the glucose row index in
     * the tool choice list, and the diet tests pass type 2 directly.
     */
    private static final int WEIGHT = 1, TEMPERATURE = 4, PRESSURE = 5, GLUCOSE = 6;

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server starts before sign-in, so every request made from the signed-in state reaches
        // this test's server.
        mServer = AppTestSupport.startServer();
        // As the login answer signs the user in.
        UserAccount.getUser(RuntimeEnvironment.getApplication())
                .fromString("{\"user_id\": " + USER_IDS.incrementAndGet() + ", \"display_name\": \"Lin\"}");
        // ProfileManager is a shared singleton, so clearing it drops profiles and survey answers
        // held from a previous test.
        ProfileManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        // Signing out undoes the sign-in from setUp, so no test starts with the previous user
        // still logged in.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).setIsLoggedIn(false);
        mServer.stop();
    }

    private static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and click listeners are ready on return.
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** The next started activity of the class, waiting while the network answers. */
    private static Intent next(Class<? extends Activity> clazz) throws InterruptedException {
        // The lambda cannot assign a local variable, so it stores the found intent in this
        // one-element array.
        Intent[] started = new Intent[1];
        // Each poll takes the next queued start of that class. The assert fails with the class
        // name if none comes within 10000 ms.
        assertTrue("no " + clazz.getSimpleName(), waitFor(() -> (started[0] = nextStarted(clazz)) != null, 10000));
        return started[0];
    }

    private static Intent intent(Class<? extends Activity> clazz, Object... extras) {
        // Extras are passed as name, value pairs, as in intent(EHRMainActivity.class,
        // "more_ehr_id", id).
        return NV.buildIntent(RuntimeEnvironment.getApplication(), clazz, extras);
    }

    /** "Me" tab, health record row: the app fetches the profiles and opens what fits. */
    private static void clickHealthRecordInMe() throws InterruptedException {
        // With an empty intent the main screen opens on its default tab, so the user center tab
        // has to be chosen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        // The tab switch may commit the user center fragment after the click returns, so the test
        // polls until it is visible.
        assertTrue(waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("usercenter");
            return f != null && f.isVisible();
        }, 5000));
        // The lookup on the fragment's view is safe only because the wait above proved the
        // fragment exists and is visible.
        main.getSupportFragmentManager().findFragmentByTag("usercenter").getView()
                .findViewById(R.id.main_menu_tv_ehr).performClick();
    }

    private static void pickTodayIn(FragmentActivity activity) throws InterruptedException {
        // The scroller is a dialog fragment tagged "date_scroller". Its confirm button is pressed
        // without any scrolling, which keeps the date the scroller opened on.
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("date_scroller") != null, 2000));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date_scroller")).getView()
                .findViewById(R.id.date_scroller_tv_sure).performClick();
    }

    @Test
    public void createAProfileFromTheUserCenter() throws Exception {
        // With no profile on this user's server, the health record row leads to the no-profile
        // screen.
        clickHealthRecordInMe();
        EHRNoProfileActivity none = open(EHRNoProfileActivity.class, next(EHRNoProfileActivity.class));
        // The bottom part of the empty view opens the profile form.
        none.findViewById(R.id.list_empty_view_bottom_layout).performClick();

        EHRCreateProfileActivity create = open(EHRCreateProfileActivity.class, next(EHRCreateProfileActivity.class));
        ((EditText) create.findViewById(R.id.ehr_profile_et_name)).setText("自己");
        ((RadioButton) create.findViewById(R.id.ehr_profile_rb_female)).setChecked(true);
        create.findViewById(R.id.ehr_profile_layout_birth).performClick();
        // The birth date is required before the form is sent, as the missing-part test shows.
        pickTodayIn(create);
        create.findViewById(R.id.ehr_profile_btn_submit).performClick();

        // The record screen starts only after the create request is answered, so this wait also
        // covers the network.
        Intent mainIntent = next(EHRMainActivity.class);
        assertEquals(1, mServer.ehr.profileCount());
        AppServer.Request sent = mServer.receivedOn("/ehr/v2/ehr_basic_data/create").get(0);
        // The name typed into the form reaches the server as "relation".
        assertEquals("自己", sent.param("relation"));
        // The female radio button is sent as sex "f".
        assertEquals("f", sent.param("sex"));
        // The record screen shows the new profile with its three tabs.
        EHRMainActivity main = open(EHRMainActivity.class, mainIntent);
        assertEquals("自己", ((TextView) main.findViewById(R.id.ehr_main_tv_name)).getText().toString());
        List<String> texts = visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("健康档案"));
        // Each tab is one child of the radio group, so the group must hold three children.
        assertEquals(3, ((android.view.ViewGroup) main.findViewById(R.id.ehr_main_radio_group)).getChildCount());
    }

    @Test
    public void aProfileFormWithAMissingPartIsNotSent() throws Exception {
        // Opened straight from an intent without extras, the form starts blank.
        EHRCreateProfileActivity create = open(EHRCreateProfileActivity.class, intent(EHRCreateProfileActivity.class));
        create.findViewById(R.id.ehr_profile_btn_submit).performClick();
        // Each submit reports only the first problem, in this order: no name, name breaking the
        // limit, no sex, no birth date.
        assertEquals(create.getString(R.string.ehr_archives_name_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ehr_profile_et_name)).setText("妈妈!");
        create.findViewById(R.id.ehr_profile_btn_submit).performClick();
        // "妈妈!" is refused under the name limit, while the same name without "!" gets past it to
        // the sex check.
        assertEquals(create.getString(R.string.ehr_archives_name_limit), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ehr_profile_et_name)).setText("妈妈");
        create.findViewById(R.id.ehr_profile_btn_submit).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        ((RadioButton) create.findViewById(R.id.ehr_profile_rb_female)).setChecked(true);
        create.findViewById(R.id.ehr_profile_btn_submit).performClick();
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        // The 300 ms pause gives any stray create request time to reach the server before the log
        // is checked.
        waitFor(() -> false, 300);
        assertTrue(mServer.receivedOn("/ehr/v2/ehr_basic_data/create").isEmpty());
        assertFalse(create.isFinishing());
    }

    @Test
    public void theRecordHeaderLeadsToEditingTheProfile() throws Exception {
        // addProfile returns the server's id for the profile. With exactly one profile, the health
        // record row opens that profile's record screen directly.
        int id = mServer.ehr.addProfile("自己", "m", "1980-03-02");
        clickHealthRecordInMe();
        EHRMainActivity main = open(EHRMainActivity.class, next(EHRMainActivity.class));
        // mEhrId holds the id of the profile the screen shows, so it must equal the server's id.
        assertEquals(id, main.mEhrId);
        assertEquals("自己", ((TextView) main.findViewById(R.id.ehr_main_tv_name)).getText().toString());

        main.findViewById(R.id.ehr_main_layout_header).performClick();
        EHRModifyProfileActivity modify = open(EHRModifyProfileActivity.class, next(EHRModifyProfileActivity.class));
        // The birth date shows exactly as stored on the server, in year-month-day form.
        assertEquals("1980-03-02", ((TextView) modify.findViewById(R.id.ehr_profile_tv_birth)).getText().toString());
        // A phone number of three digits is refused before anything is sent.
        ((EditText) modify.findViewById(R.id.ehr_profile_et_realname)).setText("林一");
        ((EditText) modify.findViewById(R.id.ehr_profile_et_cellphone)).setText("123");
        modify.findViewById(R.id.ehr_profile_btn_submit).performClick();
        // The update path carries the profile id, so this checks that no update was sent for this
        // profile.
        assertTrue(mServer.receivedOn("/ehr/v2/ehr_basic_data/" + id + "/update").isEmpty());

        ((EditText) modify.findViewById(R.id.ehr_profile_et_cellphone)).setText("13800000000");
        modify.findViewById(R.id.ehr_profile_btn_submit).performClick();
        // The screen finishes only after a valid update, so the poll allows 10000 ms for the
        // answer.
        assertTrue(waitFor(modify::isFinishing, 10000));
        Map<String, String> stored = mServer.ehr.profileFields(id);
        assertEquals("林一", stored.get("name"));
        assertEquals("13800000000", stored.get("cellphone"));
        // After the update the header joins the real name and the relation, so 林一 and 自己 show as
        // 林一（自己）.
        assertEquals("林一（自己）", ((TextView) open(EHRMainActivity.class, intent(EHRMainActivity.class, "more_ehr_id", id))
                .findViewById(R.id.ehr_main_tv_name)).getText().toString());
    }

    @Test
    public void theHistoryTabShowsTheMedicalHistoryTheDoctorWrote() throws Exception {
        int id = mServer.ehr.addProfile("自己", "f", "1975-01-20");
        // Histories are stored under the server's field keys, here the past history and the
        // allergy history.
        mServer.ehr.setMedicalHistory(id, "past_history", "十年前阑尾切除");
        mServer.ehr.setMedicalHistory(id, "allergic_history", "青霉素过敏");
        clickHealthRecordInMe();
        EHRMainActivity main = open(EHRMainActivity.class, next(EHRMainActivity.class));
        ((android.view.ViewGroup) main.findViewById(R.id.ehr_main_radio_group)).getChildAt(EHRMainActivity.TAB_HISTORY).performClick();
        // The history tab builds its views after the click, so the test waits for the medical
        // history row.
        assertTrue(waitFor(() -> main.findViewById(R.id.ehr_history_tv_medical_history) != null, 5000));
        main.findViewById(R.id.ehr_history_tv_medical_history).performClick();

        EHRHistoryDetailActivity detail = open(EHRHistoryDetailActivity.class, next(EHRHistoryDetailActivity.class));
        // The detail fields show up once the history is fetched, so the test waits up to 10000 ms.
        assertTrue(waitFor(() -> detail.findViewById(R.id.ehr_history_detail_tv_past) != null, 10000));
        assertEquals("十年前阑尾切除", ((TextView) detail.findViewById(R.id.ehr_history_detail_tv_past)).getText().toString());
        assertEquals("青霉素过敏", ((TextView) detail.findViewById(R.id.ehr_history_detail_tv_allergic)).getText().toString());
    }

    // ---- health tools

    /** The tool list the way the app hosts a fragment by class. */
    private static FragmentActivity openToolList() throws InterruptedException {
        // The fragment class goes in the "hp13" extra. The 300 ms pause lets the tool list fill
        // before it is read.
        FragmentActivity host = open(FragmentWraperActivity2.class, intent(FragmentWraperActivity2.class, "hp13", EHRToolsFragment.class));
        waitFor(() -> false, 300);
        return host;
    }

    private static ListView toolListOf(FragmentActivity host) {
        return (ListView) host.findViewById(R.id.ehr_tools_lv_container);
    }

    /** Records one reading from the tool screen, daysAgo days back, and waits for the tool screen to show it. */
    private static void record(EHRToolDetailActivity detail, int daysAgo, String... values) throws InterruptedException {
        // On the tool screen the action bar's navigation button starts the edit screen for a new
        // reading.
        detail.getCYSupportActionBar().getNaviButton().performClick();
        ActivityController<EHRToolEditActivity> controller = Robolectric.buildActivity(EHRToolEditActivity.class,
                next(EHRToolEditActivity.class)).setup();
        EHRToolEditActivity edit = controller.get();
        // A daysAgo of 0 leaves the date as the edit screen opened it. Any other value goes
        // through the date picker.
        if (daysAgo > 0) {
            edit.findViewById(R.id.view_ehr_datetime_edit_rl_date).performClick();
            // Requiring a showing picker owned by this edit screen keeps a dialog left from an
            // earlier reading from being used.
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().getOwnerActivity() == edit, 3000));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar.add rolls over month ends, so one day back from the 1st lands on the last
            // day of the month before.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -daysAgo);
            // Calendar months count from 0, the same as the picker's, so the month passes through
            // unchanged.
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The dialog hands its button clicks on through the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            // %tm and %td pad to two digits, so a day in March shows as 03月 in the label.
            assertEquals(String.format("%tY年%<tm月%<td日", day),
                    ((TextView) edit.findViewById(R.id.view_ehr_datetime_edit_tv_date)).getText().toString());
        }
        // Values must be given in the order of the shown tool's fields, as fill expects.
        fill(edit, values);
        // The navigation button on the edit screen saves the reading.
        edit.getCYSupportActionBar().getNaviButton().performClick();
        // Blood pressure and glucose show how the reading stands before the screen closes.
        waitFor(() -> false, 200);
        // Any status dialog that is showing is dismissed so the screen can finish. A tag with no
        // fragment is skipped, as for weight and temperature.
        for (String tag : new String[]{"pressure", "glucose"}) {
            Fragment status = edit.getSupportFragmentManager().findFragmentByTag(tag);
            if (status != null) {
                ((DialogFragment) status).dismiss();
            }
        }
        assertTrue(waitFor(edit::isFinishing, 3000));
    }

    private static void fill(EHRToolEditActivity edit, String... values) {
        // Each row lists the inputs of one tool. Only a row whose first field exists on the screen
        // is filled, so a blood pressure reading takes high, low and heart rate, as in "120",
        // "80", "70". values needs as many entries as that row has fields.
        int[][] fields = {
                {R.id.fragment_weight_edit_edt_weight},
                {R.id.fragment_bodytemperature_edit_edt_bodytemperature},
                {R.id.fragment_bloodpressure_edit_high, R.id.fragment_bloodpressure_edit_low, R.id.fragment_bloodpressure_edit_heart_rate},
                {R.id.fragment_glucose_edit_edt_glucose}};
        for (int[] ids : fields) {
            if (edit.findViewById(ids[0]) != null) {
                for (int i = 0; i < ids.length; i++) {
                    ((EditText) edit.findViewById(ids[i])).setText(values[i]);
                }
            }
        }
    }

    private static List<String> historyTexts(EHRToolDetailActivity detail) throws InterruptedException {
        // "View all" opens the history screen of the tool shown.
        detail.findViewById(R.id.ehr_tool_detail_tv_view_all).performClick();
        EHRToolHistoryActivity history = open(EHRToolHistoryActivity.class, next(EHRToolHistoryActivity.class));
        List<String> out = new ArrayList<>();
        ListView list = (ListView) history.findViewById(R.id.ehr_tool_history_lv_list);
        // Rows are built through the adapter's getView, so the list never has to lay out. A list
        // without an adapter gives an empty result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            // Each entry is the value, a space and the time, so tests match on prefixes such as
            // "65.0kg".
            out.add(((TextView) row.findViewById(R.id.cell_ehr_history_tv_value)).getText() + " "
                    + ((TextView) row.findViewById(R.id.cell_ehr_history_tv_time)).getText());
        }
        return out;
    }

    @Test
    public void readingsOfFourToolsOnTwoDaysShowInTheirHistoryAndReachTheServer() throws Exception {
        int id = mServer.ehr.addProfile("自己", "m", "1970-06-01");
        FragmentActivity tools = openToolList();
        // Header, then pedometer, weight, diet and sport: the tools a new profile starts with.
        assertEquals(4, toolListOf(tools).getAdapter().getCount() - 2);
        // Position 0 is the header and 1 the pedometer, so 2 is weight.
        toolListOf(tools).performItemClick(null, 2, 0);
        EHRToolDetailActivity weight = open(EHRToolDetailActivity.class, next(EHRToolDetailActivity.class));
        // The first reading fetches the profiles first, as the records belong to the default one.
        record(weight, 1, "66.5");
        record(weight, 0, "65");
        List<String> weights = historyTexts(weight);
        assertEquals(2, weights.size());
        // The newest reading comes first: today's 65 before yesterday's 66.5. Both show one
        // decimal place and "kg".
        assertTrue(weights.toString(), weights.get(0).startsWith("65.0kg") && weights.get(1).startsWith("66.5kg"));

        // The other tools open straight from an intent carrying their type.
        EHRToolDetailActivity glucose = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", GLUCOSE));
        record(glucose, 1, "5.6");
        record(glucose, 0, "6.1");
        assertEquals(2, historyTexts(glucose).size());
        EHRToolDetailActivity pressure = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", PRESSURE));
        record(pressure, 1, "120", "80", "70");
        record(pressure, 0, "135", "88", "76");
        assertEquals(2, historyTexts(pressure).size());
        EHRToolDetailActivity temperature = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", TEMPERATURE));
        record(temperature, 1, "36.6");
        record(temperature, 0, "38.2");
        List<String> temperatures = historyTexts(temperature);
        assertEquals(2, temperatures.size());
        // Here too the newest comes first, so today's 38.2 leads.
        assertTrue(temperatures.toString(), temperatures.get(0).startsWith("38.2"));

        // Leaving the record screen sends the new readings.
        ActivityController<EHRMainActivity> main = Robolectric.buildActivity(EHRMainActivity.class,
                intent(EHRMainActivity.class, "more_ehr_id", id)).setup();
        // Pausing, stopping and destroying the record screen is what sends the readings. The
        // server stores them under per-type keys.
        main.pause().stop().destroy();
        assertTrue(waitFor(() -> mServer.ehr.records(id, "weight").size() == 2
                && mServer.ehr.records(id, "body_temperature").size() == 2, 10000));
        assertEquals(2, mServer.ehr.records(id, "glucose").size());
        assertEquals(2, mServer.ehr.records(id, "blood_pressure").size());
    }

    @Test
    public void aReadingSavedWhileTheReadingsAreSentGoesWithTheNextSync() throws Exception {
        int id = mServer.ehr.addProfile("自己", "f", "1990-01-01");
        EHRToolDetailActivity weight = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", WEIGHT));
        // The first reading is saved locally only; nothing is sent until the record screen is
        // left.
        record(weight, 1, "66");
        weight.getCYSupportActionBar().getNaviButton().performClick();
        EHRToolEditActivity edit = open(EHRToolEditActivity.class, next(EHRToolEditActivity.class));
        // The second reading is typed in but not yet saved.
        fill(edit, "65");
        Intent main = intent(EHRMainActivity.class, "more_ehr_id", id);
        // Leaving the record screen sends the first reading; the second is saved before the answer.
        Robolectric.buildActivity(EHRMainActivity.class, main).setup().pause().stop().destroy();
        // Saving now, while the first send is under way, must leave this reading for the next
        // sync, so the server first holds one reading.
        edit.getCYSupportActionBar().getNaviButton().performClick();
        assertTrue(waitFor(() -> mServer.ehr.records(id, "weight").size() == 1, 10000));
        // Leaving the record screen again sends the reading that was left over.
        Robolectric.buildActivity(EHRMainActivity.class, main).setup().pause().stop().destroy();
        assertTrue(waitFor(() -> mServer.ehr.records(id, "weight").size() == 2, 10000));
    }

    @Test
    public void aReadingCanBeChangedAndAnEmptyOrWrongOneIsRefused() throws Exception {
        mServer.ehr.addProfile("自己", "f", "1990-01-01");
        EHRToolDetailActivity weight = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", WEIGHT));
        record(weight, 0, "70");
        ListView records = (ListView) weight.findViewById(R.id.ehr_tool_detail_lv_records);
        // The tool screen's own list shows the single reading once it is stored.
        assertTrue(waitFor(() -> records.getAdapter().getCount() == 1, 3000));

        // A tap on the reading opens it for editing.
        records.performItemClick(null, 0, 0);
        EHRToolEditActivity edit = open(EHRToolEditActivity.class, next(EHRToolEditActivity.class));
        EditText field = (EditText) edit.findViewById(R.id.fragment_weight_edit_edt_weight);
        // A weight saved as "70" is shown with one decimal place.
        assertEquals("70.0", field.getText().toString());
        field.setText("69.5");
        edit.getCYSupportActionBar().getNaviButton().performClick();
        // Checked without waiting: saving a changed reading closes the screen during the click.
        assertTrue(edit.isFinishing());
        List<String> changed = historyTexts(weight);
        assertEquals(1, changed.size());
        assertTrue(changed.toString(), changed.get(0).startsWith("69.5kg"));

        weight.getCYSupportActionBar().getNaviButton().performClick();
        EHRToolEditActivity wrong = open(EHRToolEditActivity.class, next(EHRToolEditActivity.class));
        // An empty field is refused with the fill-everything toast. "." gets the number toast, and
        // neither closes the screen or adds a reading.
        wrong.getCYSupportActionBar().getNaviButton().performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) wrong.findViewById(R.id.fragment_weight_edit_edt_weight)).setText(".");
        wrong.getCYSupportActionBar().getNaviButton().performClick();
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertEquals(1, historyTexts(weight).size());
    }

    @Test
    public void theScreenTurnsWhileTheGlucoseStatusShows() throws Exception {
        mServer.ehr.addProfile("自己", "f", "1990-01-01");
        EHRToolDetailActivity glucose = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", GLUCOSE));
        glucose.getCYSupportActionBar().getNaviButton().performClick();
        ActivityController<EHRToolEditActivity> edit = Robolectric.buildActivity(EHRToolEditActivity.class,
                next(EHRToolEditActivity.class)).setup();
        fill(edit.get(), "5.6");
        edit.get().getCYSupportActionBar().getNaviButton().performClick();
        // The glucose status shows as a dialog fragment tagged "glucose" after saving.
        assertTrue(waitFor(() -> edit.get().getSupportFragmentManager().findFragmentByTag("glucose") != null, 3000));
        // Recreating the activity acts as turning the screen. The status fragment must not come
        // back with it.
        edit.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, edit.get().getSupportFragmentManager().findFragmentByTag("glucose"));
    }

    @Test
    public void theScreenTurnsWhileTheTimePickerShows() throws Exception {
        mServer.ehr.addProfile("自己", "f", "1990-01-01");
        ActivityController<EHRToolEditActivity> edit = Robolectric.buildActivity(EHRToolEditActivity.class,
                intent(EHRToolEditActivity.class, "ehrtype", WEIGHT)).setup();
        // The time row opens a picker fragment tagged "time". Unlike the glucose status, it must
        // survive the recreate.
        edit.get().findViewById(R.id.view_ehr_datetime_edit_rl_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(edit.get().getSupportFragmentManager().findFragmentByTag("time"));
        edit.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(edit.get().getSupportFragmentManager().findFragmentByTag("time"));
    }

    @Test
    public void aChosenToolJoinsTheListAndTheChoiceReachesTheServer() throws Exception {
        int id = mServer.ehr.addProfile("自己", "m", "1985-09-09");
        clickHealthRecordInMe();
        Intent mainIntent = next(EHRMainActivity.class);
        FragmentActivity tools = openToolList();
        ListView list = toolListOf(tools);
        // The footer leads to the choice of tools.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        ActivityController<EHRToolsSelectActivity> select = Robolectric.buildActivity(EHRToolsSelectActivity.class,
                next(EHRToolsSelectActivity.class)).setup();
        ListView choices = (ListView) select.get().findViewById(R.id.activity_ehr_healthtoolsselect_listview);
        // Row 6 of the choice list is glucose, the same number as the GLUCOSE type.
        android.view.View glucoseRow = choices.getAdapter().getView(GLUCOSE, null, choices);
        glucoseRow.findViewById(R.id.cell_healthtool_select_rr_buttoncontainer).performClick();
        // The row is built again to read its label after the choice, which now marks the tool as
        // added.
        assertEquals("已添加", ((TextView) choices.getAdapter().getView(GLUCOSE, null, choices)
                .findViewById(R.id.cell_healthtool_select_tv_action)).getText().toString());
        select.get().onBackPressed();
        // Back on the tool list, the tools less header and footer grow from four to five.
        assertTrue(waitFor(() -> list.getAdapter().getCount() - 2 == 5, 3000));

        // Leaving the record screen sends the changed tool choice to the server.
        ActivityController<EHRMainActivity> main = Robolectric.buildActivity(EHRMainActivity.class, mainIntent).setup();
        main.pause().stop().destroy();
        assertTrue(waitFor(() -> mServer.ehr.tools(id).contains("glucose"), 10000));
    }
    /**
     * %tF gives year-month-day, and a fixed 08:00:00 completes the time.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return String.format("%tF 08:00:00", day);
    }

    @Test
    public void readingsFromAnotherDeviceShowAndADeletedOneLeavesTheServer() throws Exception {
        int id = mServer.ehr.addProfile("自己", "f", "1982-04-04");
        // Weight takes one value and no second; the pressure record passes 85 and then 130, which
        // the history shows as "130/85".
        mServer.ehr.addRecord(id, "weight", daysAgo(2), 72.5, null);
        mServer.ehr.addRecord(id, "blood_pressure", daysAgo(1), 85, 130);
        EHRToolDetailActivity weight = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", WEIGHT));
        // Recording needs the profile; fetching it also brings the readings kept on the server.
        weight.getCYSupportActionBar().getNaviButton().performClick();
        // The edit screen is never opened. Only the profile fetch triggered by the tap matters, as
        // it also brings the server's readings.
        next(EHRToolEditActivity.class);
        ListView records = (ListView) weight.findViewById(R.id.ehr_tool_detail_lv_records);
        assertTrue(waitFor(() -> records.getAdapter().getCount() == 1, 10000));
        List<String> weights = historyTexts(weight);
        assertTrue(weights.toString(), weights.get(0).startsWith("72.5kg"));
        EHRToolDetailActivity pressure = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", PRESSURE));
        List<String> pressures = historyTexts(pressure);
        assertTrue(pressures.toString(), pressures.get(0).startsWith("130/85"));

        // A long press in the history deletes the reading; the next sync removes it on the server.
        pressure.findViewById(R.id.ehr_tool_detail_tv_view_all).performClick();
        EHRToolHistoryActivity history = open(EHRToolHistoryActivity.class, next(EHRToolHistoryActivity.class));
        ListView list = (ListView) history.findViewById(R.id.ehr_tool_history_lv_list);
        // The long-click listener is called directly for position 0, the only pressure reading.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertTrue(waitFor(() -> history.getSupportFragmentManager().findFragmentByTag("delete") != null, 2000));
        ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("delete")).getView()
                .findViewById(R.id.dialog_alert_button_confirm).performClick();
        // With its only reading deleted, the history shows its empty view.
        assertEquals(View.VISIBLE, history.findViewById(R.id.ehr_tool_history_tv_empty).getVisibility());
        // Opening the health records from "me" again starts the sync that removes the deleted
        // reading on the server. The weight reading stays.
        clickHealthRecordInMe();
        assertTrue(waitFor(() -> mServer.ehr.records(id, "blood_pressure").isEmpty(), 10000));
        assertEquals(1, mServer.ehr.records(id, "weight").size());
    }
    @Test
    public void moreProfilesListsEveryoneAndOpensTheChosenOne() throws Exception {
        mServer.ehr.addProfile("自己", "m", "1980-01-01");
        int dad = mServer.ehr.addProfile("爸爸", "m", "1950-05-05");
        clickHealthRecordInMe();
        EHRMainActivity main = open(EHRMainActivity.class, next(EHRMainActivity.class));
        // The navigation button doubles as the "more profiles" entry and only gets its label once
        // the profiles are counted.
        TextView more = main.getCYSupportActionBar().getNaviButton();
        // Shown once the profiles are counted.
        assertTrue(waitFor(() -> "更多档案".equals(more.getText().toString()), 10000));
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        EHRMoreActivity list = open(EHRMoreActivity.class, next(EHRMoreActivity.class));
        assertTrue(waitFor(() -> visibleTexts(list).contains("爸爸"), 10000));
        ListView rows = firstList(list.getWindow().getDecorView());
        // The empty loop drains queued starts of the record screen, so next() below returns the
        // one caused by the tap.
        while (nextStarted(EHRMainActivity.class) != null) {
            // Screens started before the choice are not the one looked for.
        }
        // Every row is checked. Items that are not profiles are skipped, and only the profile
        // whose relation is 爸爸 is tapped.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof PatientProfileInfo && "爸爸".equals(((PatientProfileInfo) item).getRelation())) {
                rows.performItemClick(null, i, 0);
            }
        }
        Intent chosen = next(EHRMainActivity.class);
        // getIntExtra gives 0 when the extra is missing, which never equals the server id.
        assertEquals(dad, chosen.getIntExtra("more_ehr_id", 0));
        assertEquals("爸爸", ((TextView) open(EHRMainActivity.class, chosen).findViewById(R.id.ehr_main_tv_name)).getText().toString());
    }

    /**
     * Searches depth first in child order and returns the first ListView, or null if the tree
     * holds none.
     */
    private static ListView firstList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView found = firstList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aYoungChildsBirthHistoryIsFilledInAndSaved() throws Exception {
        Calendar born = Calendar.getInstance();
        // A birth ten months back makes the profile a young child, whose history tab shows the
        // pregnancy info row.
        born.add(Calendar.MONTH, -10);
        int baby = mServer.ehr.addProfile("宝宝", "f", String.format("%tF", born));
        clickHealthRecordInMe();
        EHRMainActivity main = open(EHRMainActivity.class, next(EHRMainActivity.class));
        assertEquals(baby, main.mEhrId);
        ((android.view.ViewGroup) main.findViewById(R.id.ehr_main_radio_group)).getChildAt(EHRMainActivity.TAB_HISTORY).performClick();
        // The row is polled until it is visible, as the tab builds its views after the click.
        assertTrue(waitFor(() -> main.findViewById(R.id.ehr_history_tv_pregnancy_info) != null
                && main.findViewById(R.id.ehr_history_tv_pregnancy_info).getVisibility() == View.VISIBLE, 5000));
        main.findViewById(R.id.ehr_history_tv_pregnancy_info).performClick();

        EHRPregnancyDetailActivity detail = open(EHRPregnancyDetailActivity.class, next(EHRPregnancyDetailActivity.class));
        View reaction = detail.findViewById(R.id.inoculation_reaction_layout);
        // The rows answer once the saved history has loaded.
        assertTrue(waitFor(reaction::hasOnClickListeners, 10000));
        reaction.performClick();
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("InoculationReaction") != null, 2000));
        // The dialog fragment's root view is the list of choices itself.
        ListView choices = (ListView) ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("InoculationReaction")).getView();
        // Position 1 picks the choice that then reads "无" on the row.
        choices.performItemClick(null, 1, 0);
        assertEquals("无", ((TextView) detail.findViewById(R.id.inoculation_reaction_layout_value)).getText().toString());
        // Going back saves the history. The server keeps the answer under vaccination_history, key
        // after_vaccine.
        detail.onBackPressed();
        assertTrue(waitFor(() -> mServer.ehr.pregnancy(baby).containsKey("vaccination_history"), 10000));
        assertEquals("无", ((Map<?, ?>) mServer.ehr.pregnancy(baby).get("vaccination_history")).get("after_vaccine"));
    }

    @Test
    public void theDietNeedsTheSurveyFirstThenRecordsTheDay() throws Exception {
        mServer.ehr.addProfile("自己", "f", "1988-08-08");
        // Type 2 opens the diet tool.
        EHRToolDetailActivity diet = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", 2));
        diet.getCYSupportActionBar().getNaviButton().performClick();
        // With no survey saved yet, starting a diet record opens the survey first.
        DietSurveyActivity survey = open(DietSurveyActivity.class, next(DietSurveyActivity.class));
        ((RadioButton) survey.findViewById(R.id.health_survey_rb_q6_1)).setChecked(true);
        // Choosing option 1 of question 6 relabels the weight field as a gain in kilograms.
        assertEquals("增重(kg)", ((TextView) survey.findViewById(R.id.health_survey_tv_weight)).getText().toString());
        ((EditText) survey.findViewById(R.id.health_survey_et_weight)).setText("2");
        survey.getCYSupportActionBar().getNaviButton().performClick();
        // A gain of two kilograms is kept as such.
        ProfileManager.getInstance().clear();
        // answer6 keeps the entered gain of 2, compared within 0.001.
        assertEquals(2f, ProfileManager.getInstance().getSurveyRecord().answer6, 0.001f);

        // Once the survey is saved, the diet edit screen follows.
        DietEditActivity edit = open(DietEditActivity.class, next(DietEditActivity.class));
        edit.getCYSupportActionBar().getNaviButton().performClick();
        // Saving a diet record closes the screen during the click.
        assertTrue(edit.isFinishing());
        ListView records = (ListView) diet.findViewById(R.id.ehr_tool_detail_lv_records);
        assertTrue(waitFor(() -> records.getAdapter().getCount() == 1, 3000));
    }

    @Test
    public void aSurveyWithAGainButNoWeightStaysOpenAndUnsaved() throws Exception {
        mServer.ehr.addProfile("自己", "f", "1988-08-08");
        EHRToolDetailActivity diet = open(EHRToolDetailActivity.class, intent(EHRToolDetailActivity.class, "ehrtype", 2));
        diet.getCYSupportActionBar().getNaviButton().performClick();
        DietSurveyActivity survey = open(DietSurveyActivity.class, next(DietSurveyActivity.class));
        ((RadioButton) survey.findViewById(R.id.health_survey_rb_q6_1)).setChecked(true);
        ((EditText) survey.findViewById(R.id.health_survey_et_weight)).setText("");
        survey.getCYSupportActionBar().getNaviButton().performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(survey.isFinishing());
        // No diet edit screen is started when the survey is refused.
        assertEquals(null, nextStarted(DietEditActivity.class));
    }

    @Test
    public void aDoctorsArchiveFormIsSentOnlyWhenComplete() throws Exception {
        Intent start = new Intent("me.garsavio.GarsavioIntent.ACTION_CREATE_EHR_ARCHIVES");
        // The doctor's id goes in the "f4" extra and reaches the server as doctor_id.
        start.putExtra("f4", "doc7");
        // With has_no_archives set, the relation field starts filled in as 自己.
        start.putExtra("has_no_archives", true);
        EhrCreateArchivesActivity archives = open(EhrCreateArchivesActivity.class, start);
        assertEquals("自己", ((TextView) archives.findViewById(R.id.ehr_archives_name_edit)).getText().toString());
        ((EditText) archives.findViewById(R.id.ehr_archives_realname_edit)).setText("Lin");
        ((RadioButton) archives.findViewById(R.id.ehr_archives_gender_female)).setChecked(true);
        // This first submit still lacks the birth date and phone, so no create request may go out.
        archives.findViewById(R.id.ehr_archives_submit).performClick();
        waitFor(() -> false, 300);
        assertTrue(mServer.receivedOn("/ehr/personal_record/create").isEmpty());

        ((EditText) archives.findViewById(R.id.ehr_archives_realname_edit)).setText("林一");
        archives.findViewById(R.id.ehr_archives_birthday_edit).performClick();
        pickTodayIn(archives);
        ((EditText) archives.findViewById(R.id.ehr_archives_telephone_edit)).setText("13800000000");
        archives.findViewById(R.id.ehr_archives_submit).performClick();
        // A complete form is sent, and the screen finishes once the server has answered.
        assertTrue(waitFor(() -> !mServer.receivedOn("/ehr/personal_record/create").isEmpty(), 10000));
        AppServer.Request sent = mServer.receivedOn("/ehr/personal_record/create").get(0);
        assertEquals("林一", sent.param("name"));
        assertEquals("doc7", sent.param("doctor_id"));
        assertTrue(waitFor(archives::isFinishing, 10000));
    }
}
