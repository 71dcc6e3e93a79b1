/*
 * Checks that joining a plan stores the baby's birthday only after the dialog's confirm. The path
 * runs from the home tool to the plan list. Its join button opens SetBabyBirthDialogFragment, the
 * date picker fills the dialog's date text, and confirm sends the date. setUp signs in a fresh
 * server user and keeps its id, which is the key the server's modules routes use for the stored
 * birthday and the joined plans.
 */
package me.garsavio.GarsavioDoctor.Modules;

import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.logIn;
import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.next;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.viewWithText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanMainListActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.dialog.SetBabyBirthDialogFragment;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Joining a parenting plan from the plan list asks for the baby's birthday, picked on the date
 * picker and sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentingPlanTest {

    private AppServer mServer;
    /**
     * Id of the server user created in setUp, needed to read back what the server stored for this
     * user and plan.
     */
    private int mUserId;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        UserAccount.getUser(RuntimeEnvironment.getApplication()).logout();
        mUserId = mServer.account.addUser("13800005555", "secret1").id;
        logIn("13800005555", "secret1");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void joiningAParentingPlanAsksForTheBabysBirthday() throws Exception {
        // addPlan returns the plan's id. The plan's name is what the list is searched for before
        // join is clicked.
        int plan = mServer.modules.addPlan("育儿计划", "陪宝宝长大", "yuer", 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> main.findViewById(R.id.home_tool_health_plan) != null, 10000));
        main.findViewById(R.id.home_tool_health_plan).performClick();
        HealthPlanMainListActivity list = next(HealthPlanMainListActivity.class);
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(list).contains("育儿计划"), 10000));
        // viewWithText finds the view showing that text; with one plan in the list there is one
        // join button.
        viewWithText(list, "加入").performClick();

        SetBabyBirthDialogFragment birth = ScreenFlow.dialog(list, SetBabyBirthDialogFragment.class);
        TextView date = (TextView) birth.getView().findViewById(R.id.baby_birth_tv_date);
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Three months before today. DatePickerDialog months count from 0, so getMonthValue() - 1
        // is passed: May, value 5, goes in as 4.
        LocalDate born = LocalDate.now().minusMonths(3);
        picker.updateDate(born.getYear(), born.getMonthValue() - 1, born.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected text uses the 1-based month with no zero padding: year Y, month 3, day 5
        // gives Y年3月5日.
        String shown = born.getYear() + "年" + born.getMonthValue() + "月" + born.getDayOfMonth() + "日";
        assertTrue(date.getText().toString(), waitFor(() -> shown.contentEquals(date.getText()), 5000));
        // Picking a date alone sends nothing, so the server has no birthday yet.
        assertNull(mServer.modules.babyBirthday(mUserId, plan));

        birth.getView().findViewById(R.id.baby_birth_tv_confirm).performClick();
        // After confirm the server holds the date in LocalDate.toString form, yyyy-MM-dd.
        assertTrue(waitFor(() -> born.toString().equals(mServer.modules.babyBirthday(mUserId, plan)), 10000));
        // The same confirm also adds the plan to the user's joined plans.
        assertTrue(mServer.modules.joinedPlans(mUserId).contains(plan));
    }
}
