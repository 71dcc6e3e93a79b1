/*
 * Drives the self-test screens under Robolectric against a local app server that each test starts
 * fresh, with a signed-in user set up before each test and cleared after it. Every test enters
 * through clickTest, which opens the list and clicks the entry whose name holds a given text. It
 * then takes the intent that click started with next and opens that screen with open. Each screen
 * first gets a bad value, which must end in a toast with no screen started, and then a good value,
 * which must reach the result. What the server received is read back from its recorded self-test
 * answers.
 */
package me.garsavio.knowledge;

import static me.garsavio.knowledge.KnowledgeTest.next;
import static me.garsavio.knowledge.KnowledgeTest.open;
import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.selftest.BMIBMROtherPeopleActivity;
import me.garsavio.knowledge.selftest.BMIBMRResultActivity;
import me.garsavio.knowledge.selftest.BMIBMRTestActivity;
import me.garsavio.knowledge.selftest.SecurityResultActivity;
import me.garsavio.knowledge.selftest.SecurityTestActivity;
import me.garsavio.knowledge.selftest.SelfTestActivity;
import me.garsavio.knowledge.selftest.SelfTestListFragment;
import me.garsavio.knowledge.selftest.SelfTestWebActivity;
import me.garsavio.questionnaire.QuestionnaireItem;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The health self-tests from their list: BMI/BMR with its result and the comparison with other
 * people, the safe-period calculation, and a test given as a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfTestTest {

    /**
     * A local server started for each test; the BMI test reads the answers it recorded.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The tests are for signed-in users; the list sends others to the login.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).fromString("{\"user_id\": 8101}");
    }

    @After
    public void tearDown() {
        // Undoes the sign-in from setUp before the server stops.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).setIsLoggedIn(false);
        mServer.stop();
    }

    /** The self-test list (the screen the tests lead back to), and one of its entries clicked. */
    private static void clickTest(String name) throws InterruptedException {
        SelfTestActivity list = open(SelfTestActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(), SelfTestActivity.class));
        ListView tests = ((SelfTestListFragment) list.getSupportFragmentManager().findFragmentById(R.id.selftest_fragment)).getListView();
        // The adapter appears only once the list has loaded. Waiting up to 10 seconds for at least
        // three entries gives each of the three tests below room to find its own entry.
        assertTrue(waitFor(() -> tests.getAdapter() != null && tests.getAdapter().getCount() >= 3, 10000));
        for (int i = 0; i < tests.getAdapter().getCount(); i++) {
            Object item = tests.getAdapter().getItem(i);
            // Entries that are not QuestionnaireItem are skipped. The match is by substring, so
            // the first entry whose name contains the text wins, e.g. "BMI" matches a name holding
            // "BMI/BMR".
            if (item instanceof QuestionnaireItem && ((QuestionnaireItem) item).name.contains(name)) {
                // With a null view, performItemClick still calls the list's item-click listener
                // with this position.
                tests.performItemClick(null, i, 0);
                return;
            }
        }
        // Reached only when no entry matched, so a renamed test fails here with its name instead
        // of in a later next call.
        throw new AssertionError("no test " + name);
    }

    @Test
    public void bmiAndBmrOfOwnDataAndAHeightOfZero() throws Exception {
        clickTest("BMI");
        BMIBMRTestActivity test = open(BMIBMRTestActivity.class, next(BMIBMRTestActivity.class));
        test.findViewById(R.id.bmibmr_rlayout_sex_field).performClick();
        // The sex field shows its choice as a dialog fragment tagged "dialog", whose transaction
        // runs later, hence the 2-second wait.
        assertTrue(waitFor(() -> test.getSupportFragmentManager().findFragmentByTag("dialog") != null, 2000));
        ViewGroup buttons = (ViewGroup) ((DialogFragment) test.getSupportFragmentManager().findFragmentByTag("dialog"))
                .getView().findViewById(R.id.dialog_choice_layout_buttons);
        // The first button is the choice that the +5 term in the BMR comment below relies on.
        buttons.getChildAt(0).performClick();
        ((EditText) test.findViewById(R.id.bmibmr_et_age)).setText("30");
        ((EditText) test.findViewById(R.id.bmibmr_et_height)).setText("0");
        // Typed on the keyboard, the weight takes digits only, the number the screen reads.
        EditText weight = (EditText) test.findViewById(R.id.bmibmr_et_weight);
        weight.onCreateInputConnection(new EditorInfo()).commitText("70.", 1);
        // The weight the screen works with is 70, which the result values below assume.
        assertEquals("70", weight.getText().toString());
        test.findViewById(R.id.bmibmr_tv_see_result).performClick();
        // A height of 0 is refused with a toast before any result screen starts, which the null
        // from nextStarted confirms.
        assertEquals("请输入正常的身高~", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(BMIBMRResultActivity.class));

        ((EditText) test.findViewById(R.id.bmibmr_et_height)).setText("175");
        // With the same sex, age and weight and a height of 175, the same click now starts the
        // result.
        test.findViewById(R.id.bmibmr_tv_see_result).performClick();
        BMIBMRResultActivity result = open(BMIBMRResultActivity.class, next(BMIBMRResultActivity.class));
        // 70 kg at 1.75 m; 10*70 + 6.25*175 - 5*30 + 5 for a man.
        assertEquals("22.9", ((TextView) result.findViewById(R.id.bmibmr_result_tv_bmi)).getText().toString());
        // The BMI is 70 / 1.75² = 70 / 3.0625 = 22.857, shown to one place as 22.9; the BMR sum is
        // 700 + 1093.75 - 150 + 5 = 1648.75, shown as 1649.
        assertEquals("1649", ((TextView) result.findViewById(R.id.bmibmr_result_tv_bmr)).getText().toString());

        result.findViewById(R.id.bmibmr_result_tv_see_other_people).performClick();
        open(BMIBMROtherPeopleActivity.class, next(BMIBMROtherPeopleActivity.class));
        // The comparison screen sends the inputs and results to the server, and the answers list
        // stays empty until that request lands, hence the wait.
        assertTrue(waitFor(() -> !mServer.knowledge.selfTestAnswers.isEmpty(), 10000));
        Map<String, String> sent = mServer.knowledge.selfTestAnswers.get(0);
        // Values arrive as strings formatted as the screen shows them, so bmi is "22.9" and not a
        // raw double.
        assertEquals("175", sent.get("height"));
        assertEquals("22.9", sent.get("bmi"));
    }

    @Test
    public void theSafePeriodIsShownForAPlausibleCycleOnly() throws Exception {
        clickTest("安全期");
        SecurityTestActivity test = open(SecurityTestActivity.class, next(SecurityTestActivity.class));
        test.findViewById(R.id.security_relativelayout_last_time_day).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The last period is set ten days before today, so the result month depends on the run
        // date and only its year is checked.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, -10);
        picker.updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirm click left on the main looper before the fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) test.findViewById(R.id.security_et_menstrual)).setText("28");
        ((EditText) test.findViewById(R.id.security_et_interval)).setText("12");
        // A 28-day cycle with a 12-day period is refused with a toast, and no result screen
        // starts.
        test.findViewById(R.id.security_tv_see_result).performClick();
        assertEquals("姑娘输的数据异常，建议即去医院就诊。", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(SecurityResultActivity.class));

        ((EditText) test.findViewById(R.id.security_et_interval)).setText("5");
        test.findViewById(R.id.security_tv_see_result).performClick();
        Intent shown = next(SecurityResultActivity.class);
        // The cycle travels under the key "mentrual" exactly as spelled; a lookup under any other
        // key returns the default 0.
        assertEquals(28, shown.getIntExtra("mentrual", 0));
        SecurityResultActivity result = open(SecurityResultActivity.class, shown);
        String month = ((TextView) result.findViewById(R.id.security_result_tv_date)).getText().toString();
        // The year comes from last itself, so the check also holds when ten days back falls in the
        // previous year.
        assertTrue(month, month.contains(String.valueOf(last.get(Calendar.YEAR))));
        // Back to the list of tests.
        result.findViewById(R.id.security_result_tv_back).performClick();
        // The back button starts the list screen anew, which a non-null nextStarted shows.
        assertTrue(nextStarted(SelfTestActivity.class) != null);

        // Typed where the screen names them, a 28-day cycle and a 5-day period pass too.
        for (String[] field : new String[][] {{"月经周期", "28"}, {"经期天数", "5"}}) {
            // findText finds the label by its text. Its parent row holds the input as its third
            // child, index 2, so reordering the row's children breaks this lookup.
            ViewGroup row = (ViewGroup) KnowledgeTest.findText(test.getWindow().getDecorView(), field[0]).getParent();
            ((EditText) row.getChildAt(2)).setText(field[1]);
        }
        test.findViewById(R.id.security_tv_see_result).performClick();
        // The fields found by their labels are the same ones filled above, and the 5-day period
        // reaches the result intent.
        assertEquals(5, next(SecurityResultActivity.class).getIntExtra("interval", 0));
    }

    @Test
    public void aTestGivenAsAWebPageOpensItsAddress() throws Exception {
        clickTest("抑郁");
        // This entry has no native screen; its click starts SelfTestWebActivity with the page path
        // in the "z5" extra.
        Intent web = next(SelfTestWebActivity.class);
        assertTrue(web.getStringExtra("z5"), web.getStringExtra("z5").contains("/n_exam/self/"));
        open(SelfTestWebActivity.class, web);
    }
}
