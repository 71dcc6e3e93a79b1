/*
 * Opens a doctor's trial card screen twice against a local test server holding one trial. On the
 * first card, tapping the problem row makes the server create a problem with the card's fixed
 * question text, and then the problem screen starts for it. On a freshly opened second card, the
 * same tap starts that same problem without sending a second create request.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import appserver.FamilyTrialRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.trycard.ClinicDoctorTrycardHomeActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * A doctor's trial card as the service list opens it: the free question is asked once (the
 * server keeps it and its problem opens); afterwards the card opens that same problem.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialCardTest {
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).setIsLoggedIn(true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private ClinicDoctorTrycardHomeActivity open() throws InterruptedException {
        // Extra f4 carries t1, the key the trial is added under in the test.
        ClinicDoctorTrycardHomeActivity card = ScreenFlow.open(ClinicDoctorTrycardHomeActivity.class,
                NV.buildIntent(mApp, ClinicDoctorTrycardHomeActivity.class, "f4", "t1"));
        // The doctor's name comes from the trial record, so seeing it means the card has loaded.
        assertTrue(ScreenFlow.seen(mServer, card), waitFor(() -> visibleTexts(card).contains("吴江"), 15000));
        return card;
    }

    @Test
    public void theFreeQuestionIsAskedOnce() throws Exception {
        // The trial is added before the card opens, so the first load already finds it. The
        // returned record is read later for problemId and question.
        FamilyTrialRoutes.Trial trial = mServer.family.trial.addTrial("t1", "吴江", "全科");
        open().findViewById(R.id.try_card_service_layout_problem).performClick();
        // problemId stays null until the create request has been handled, so waiting on it waits
        // for that request.
        assertTrue(waitFor(() -> trial.problemId != null, 15000));
        assertEquals(string(AppResourceIds.StringRes2.try_card_text), trial.question);
        // The problem screen is started by action, with the new problem id under extra f1.
        assertTrue(waitFor(() -> ScreenFlow.startedWith("me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", trial.problemId), 15000));

        open().findViewById(R.id.try_card_service_layout_problem).performClick();
        // This check does not wait, so the start must follow the tap directly rather than wait for
        // a server reply.
        assertTrue(ScreenFlow.startedWith("me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", trial.problemId));
        // Exactly one create call reached the server across both taps.
        assertEquals(1, mServer.receivedOn("/api/v5/family_doctor/to_doc_problem/create").size());
    }
}
