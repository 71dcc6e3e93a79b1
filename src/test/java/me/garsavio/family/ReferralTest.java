/*
 * Opens the referral detail screen against a local test server that holds one waiting referral. It
 * checks what the screen shows, that the select-doctor button starts the doctor list, and that
 * confirming the cancel dialog marks the server's referral as canceled. setUp starts a fresh
 * server and marks the user logged in before each test, and tearDown stops the server afterwards,
 * so no server state carries over between tests.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import appserver.AppServer;
import appserver.FamilyReferralRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.referral.OnlineReferralDetailActivity;
import me.garsavio.family.referral.OnlineReferralDoctorListActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * A referral the user's doctor made, as the chat's referral card opens it: the department and
 * reason, the way on to choosing a doctor, and cancelling it (once; then the server refuses).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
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

    @Test
    public void aWaitingReferralLeadsToTheDoctorsOrIsCancelled() throws Exception {
        // The returned Referral is the server's own record, so its status can be read directly
        // after the screen acts on it.
        FamilyReferralRoutes.Referral referral = mServer.family.referral.addReferral("儿科", "咳嗽两周未好转");
        // The intent carries only the referral id, under extra key z0, so the department and
        // reason shown must come from the server.
        OnlineReferralDetailActivity detail = ScreenFlow.open(OnlineReferralDetailActivity.class,
                NV.buildIntent(mApp, OnlineReferralDetailActivity.class, "z0", referral.id));
        // The first argument is only the failure message. The wait allows up to 15 seconds for the
        // department, the reason and the select-doctor text to appear.
        assertTrue(ScreenFlow.seen(mServer, detail), waitFor(() -> visibleTexts(detail).containsAll(Arrays.asList(
                "儿科", "咳嗽两周未好转", string(AppResourceIds.string.referral_to_select_doctor))), 15000));
        ScreenFlow.viewWithText(detail, string(AppResourceIds.string.referral_to_select_doc)).performClick();
        // Tapping the select-doctor button starts the doctor list screen but leaves the detail
        // screen usable for the cancel steps below.
        assertNotNull(AppTestSupport.nextStarted(OnlineReferralDoctorListActivity.class));

        // Cancelling goes through a confirmation dialog, and only tapping its yes button sends the
        // cancel.
        ScreenFlow.viewWithText(detail, string(AppResourceIds.string.cancel_referral)).performClick();
        Fragment confirm = ScreenFlow.dialog(detail, me.garsavio.widget.dialog.CYAlertDialogFragment.class);
        ScreenFlow.viewWithText(confirm.getView(), string(AppResourceIds.string.yes)).performClick();
        assertTrue(ScreenFlow.toastShown(string(AppResourceIds.StringRes2.cencel_referral_success)));
        // The status is read straight from the server record, apart from what the screen shows.
        assertEquals("canceled", referral.status);
        assertTrue(waitFor(() -> visibleTexts(detail).contains(string(AppResourceIds.string.referral_status_canceled)), 15000));
    }
}
