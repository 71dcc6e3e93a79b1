/*
 * Follows the path from the patient list a personal doctor's service opens to the health-record
 * form and checks the form's relation field. A local AppServer provides the record profiles, and
 * setUp seeds the stored user from JSON. nextAction drains the started-activity queue until an
 * intent with the wanted action appears, discarding the others. The archive activity is then built
 * from a copy of that intent, so its extras reach the form unchanged.
 */
package me.garsavio.ehr;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.PatientManageActivity;
import me.garsavio.knowledge.KnowledgeTest;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/**
 * The health record form a personal doctor asks for, reached from the doctor's list of the user's
 * patients as the program leads there.
 */
@RunWith(RobolectricTestRunner.class)
public class EhrScreensTest {

    /**
     * The action the patient list starts to create a new record; the test also checks that it
     * resolves to the archive form.
     */
    private static final String CREATE = "me.garsavio.GarsavioIntent.ACTION_CREATE_EHR_ARCHIVES";

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // Parsing this JSON sets the user's id and display name before each test; tearDown marks
        // the user logged out again.
        UserAccount.getUser(RuntimeEnvironment.getApplication()).fromString("{\"user_id\": 7901, \"display_name\": \"Lin\"}");
    }

    @After
    public void tearDown() {
        UserAccount.getUser(RuntimeEnvironment.getApplication()).setIsLoggedIn(false);
        mServer.stop();
    }

    /** The next started intent with the action, other started intents passed over. */
    private static Intent nextAction(String action) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        assertTrue("no " + action, waitFor(() -> {
            Intent i;
            // Each intent taken from the queue is consumed, so intents with other actions are
            // dropped for good; the loop ends when the queue is empty and waitFor tries again.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000));
        // waitFor has returned true by now, so found[0] holds the matching intent; on a timeout
        // the assertion fails first with "no " and the action.
        return found[0];
    }

    @Test
    public void aNewPatientForThePersonalDoctorOpensTheArchiveFormWithoutSelf() throws Exception {
        // The user already has a profile of their own, which is why "自己" must be missing from the
        // relations offered below.
        mServer.ehr.addProfile("自己", "m", "1980-01-01");
        // As the personal doctor's service opens the user's patients.
        Intent manage = new Intent("me.garsavio.GarsavioIntent.ACTION_MANAGE_EHR_ARCHIVES");
        // These three extras stand for the personal doctor's service opening the list; "f4"
        // carries the doctor id that must reach the form.
        manage.putExtra("k1", "from_personal_doctor");
        manage.putExtra("f4", "doc9");
        manage.putExtra("vertical_type", "personal_doctor");
        PatientManageActivity patients = Robolectric.buildActivity(PatientManageActivity.class, manage).setup().get();
        assertTrue(waitFor(() -> visibleTexts(patients).contains("自己"), 10000));
        patients.findViewById(R.id.patient_manage_add_new_patient).performClick();

        Intent create = nextAction(CREATE);
        assertEquals("doc9", create.getStringExtra("f4"));
        // The action leads to the archive form only.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(create, 0);
        // Exactly one activity answers the action, and it is EhrCreateArchivesActivity.
        assertEquals(1, found.size());
        assertEquals(EhrCreateArchivesActivity.class.getName(), found.get(0).activityInfo.name);

        // Copying the started intent keeps its action and extras, while setClass makes it explicit
        // for Robolectric to build.
        EhrCreateArchivesActivity archives = Robolectric.buildActivity(EhrCreateArchivesActivity.class,
                new Intent(create).setClass(RuntimeEnvironment.getApplication(), EhrCreateArchivesActivity.class)).setup().get();
        TextView relation = (TextView) archives.findViewById(R.id.ehr_archives_name_edit);
        // With a profile of the user's own, the relation is to be chosen, and "self" is not offered.
        assertTrue(relation.isEnabled());
        // The relation starts empty and enabled, so the user must pick one.
        assertEquals("", relation.getText().toString());
        relation.performClick();
        // The choices show after the click; "父母" appearing within 2 seconds marks that the list is
        // up before it is searched for "自己".
        assertTrue(waitFor(() -> visibleTexts(archives).contains("父母"), 2000));
        List<String> offered = visibleTexts(archives);
        assertFalse(offered.toString(), offered.contains("自己"));
        KnowledgeTest.clickText(archives.getWindow().getDecorView(), "父母");
        assertEquals("父母", relation.getText().toString());
    }
}
