/*
 * Drives the patient-management part of asking a doctor under Robolectric, against a local
 * AppServer seeded with one account and two patient profiles. setUp starts the server, seeds it,
 * binds the upload service and logs in, and tearDown stops the server, so each test begins with
 * fresh server state. The first test goes from the main screen through the question screen to
 * patient management and checks deletion against the server's profile list. The second calls
 * PatientDataManager directly to check that a changed name reaches its local copy.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * The patient list of a question: a patient deleted after confirming, the last one kept, and
 * nothing sent without a chosen patient.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientManageTest {

    /**
     * Fake backend used by setUp, both tests and tearDown; the tests read its profile list to
     * check what the app sent.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mServer.account.addUser("13800000003", "secret3");
        // Two profiles, so one delete can succeed and still leave exactly one for the last-patient
        // check.
        mServer.askdocAsk.addProfile("自己", "Lin", "f", "1990-05-01");
        mServer.askdocAsk.addProfile("父亲", "Wei", "m", "1960-02-11");
        AskSupport.bindUploadService();
        AskSupport.logIn("13800000003", "secret3");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aPatientIsDeletedButNotTheLastOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.ask_doctor_layout).performClick();
        StartAskActivity ask = Robolectric.buildActivity(StartAskActivity.class,
                AppTestSupport.nextStarted(StartAskActivity.class)).setup().get();
        // After the text is entered, the question screen's action bar button leads to patient
        // management, which is waited for up to ten seconds.
        ask.mContentEdit.setText("最近总是心慌，晚上更明显");
        ask.getCYSupportActionBar().getNaviButton().performClick();
        PatientManageActivity manage = Robolectric.buildActivity(PatientManageActivity.class,
                AskSupport.waitStarted(PatientManageActivity.class, 10000)).setup().get();
        assertTrue(AppTestSupport.visibleTexts(manage).contains("父亲 Wei"));

        // Delete mode: no patient is chosen, so finishing is off; the father is deleted once confirmed.
        manage.getCYSupportActionBar().getNaviButton().performClick();
        assertFalse(manage.mSelectPatientFinishButton.isEnabled());
        // Row 1 is the second profile seeded in setUp, the father; row 0 is the one that should
        // survive.
        row(manage, 1).findViewById(R.id.patient_manage_item_tv_delete_askdoc_ask).performClick();
        // A one-element array lets the lambda store the dialog it finds, because a lambda can only
        // capture effectively final locals.
        CYAlertDialogFragment[] confirm = new CYAlertDialogFragment[1];
        assertTrue(AppTestSupport.waitFor(() -> (confirm[0] = (CYAlertDialogFragment) manage.getSupportFragmentManager()
                .findFragmentByTag("patient_manage_delete_confirm")) != null, 2000));
        confirm[0].getDialog().findViewById(R.id.dialog_alert_button_confirm).performClick();
        // The server is checked first, then the adapter: the list should shrink only after the
        // server holds one profile.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.profiles().size() == 1, 10000));
        assertEquals("Lin", mServer.askdocAsk.profiles().get(0).getString("patient_name"));
        assertTrue(AppTestSupport.waitFor(() -> manage.mPatientList.getCount() == 1, 5000));
        assertFalse(AppTestSupport.visibleTexts(manage).contains("父亲 Wei"));

        // The last patient stays.
        row(manage, 0).findViewById(R.id.patient_manage_item_tv_delete_askdoc_ask).performClick();
        // Deleting the only remaining row shows a toast instead of a confirm dialog, and the
        // server still holds one profile.
        assertEquals(manage.getString(R.string.patient_manage_can_not_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(1, mServer.askdocAsk.profiles().size());
    }

    @Test
    public void aPatientRenamedKeepsTheNewNameInTheList() throws Exception {
        // A third profile; its returned id is the one modifyPatientInfo targets.
        int id = mServer.askdocAsk.addProfile("爱人", "Fang", "f", "1991-03-03");
        PatientDataManager manager = PatientDataManager.getInstance();
        manager.getRemoteData(RuntimeEnvironment.getApplication(), null);
        // The remote fetch is asynchronous, so this waits until the local cache holds all three
        // profiles.
        assertTrue(AppTestSupport.waitFor(() -> manager.getLocalData() != null && manager.getLocalData().size() == 3, 10000));
        PatientProfileInfo[] saved = new PatientProfileInfo[1];
        // As the edit screen calls it: relation first, then the name.
        manager.modifyPatientInfo(RuntimeEnvironment.getApplication(), id, "爱人", "Fang Li", null, "1991-03-03", "f", 1,
                (info, e) -> saved[0] = info);
        assertTrue(AppTestSupport.waitFor(() -> saved[0] != null, 10000));
        // Index 2 assumes the cache keeps the server's order, with the profile added last at the
        // end.
        assertEquals("Fang Li", manager.getLocalData().get(2).getName());
    }

    /**
     * Builds a row view straight from the adapter, so the row need not be laid out on screen to
     * click its delete button.
     */
    private static View row(PatientManageActivity manage, int position) {
        return manage.mPatientList.getAdapter().getView(position, null, manage.mPatientList);
    }
}
