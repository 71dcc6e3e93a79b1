/*
 * Tests the health profile screens against a fake server. Each test submits with fields missing
 * and checks the toast each check shows, then enters an identity card through its dialog and reads
 * back the record the server stored. The static helpers open the identity dialog on any
 * FragmentActivity that has that row, type a card and confirm it. They and ID_CARD are
 * package-private, so other tests in the package can share them.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.startup.profile.HealthProfileActivity;
import me.garsavio.family.startup.profile.HealthProfileNecessaryInfoActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * The health profile a family doctor needs, as the service list opens it for a card still
 * waiting for one: a required field left empty, then filled in (the identity card fills gender
 * and birthday) and saved on the server; and the short form the appointment page asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthProfileTest {
    /**
     * A card number the screens accept; the tests expect it to fill the gender 女 and the birthday
     * 1990-03-07.
     */
    static final String ID_CARD = "11010119900307002X";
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

    /** Types an identity card into the dialog the screen's identity row opens, and confirms it. */
    static DialogFragment enterIdCard(FragmentActivity screen, String idCard) throws InterruptedException {
        screen.findViewById(R.id.activity_health_profile_layout_id).performClick();
        // Waits up to 5 seconds for both the fragment and its view, because the typing below looks
        // up views inside the dialog's view.
        assertTrue(waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("mSetIdentityCardDialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("mSetIdentityCardDialog").getView() != null, 5000));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("mSetIdentityCardDialog");
        // The dialog is returned so that a caller can try another card in it after one is
        // rejected.
        enterIdCard(dialog, idCard);
        return dialog;
    }

    static void enterIdCard(DialogFragment dialog, String idCard) {
        ((EditText) dialog.getView().findViewById(R.id.identity_card_input)).setText(idCard);
        // Sets the text and taps OK in a dialog that is already open, which is also how a rejected
        // card is retried.
        dialog.getView().findViewById(R.id.identity_card_ok).performClick();
    }

    @Test
    public void fillTheProfileOnceLeavingTheNameEmpty() throws Exception {
        HealthProfileActivity profile = ScreenFlow.open(HealthProfileActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_VIEW_HEALTH", "activity_from", true,
                        "f4", "doc7", "z4", "quanke_lite"));
        // Waits until the screen has asked the server for the existing record before anything is
        // typed.
        assertTrue(waitFor(() -> !mServer.receivedOn("/ehr/personal_record/detail/my/").isEmpty(), 15000));
        View submit = ScreenFlow.viewWithText(profile, "提交");
        submit.performClick();
        // The name is checked first, so an empty form reports the missing name.
        assertEquals(string(AppResourceIds.StringRes2.health_profile_name_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) profile.findViewById(R.id.activity_health_profile_et_name)).setText("林一");
        ((EditText) profile.findViewById(R.id.activity_health_profile_et_cellphone)).setText("13800138000");
        submit.performClick();
        // With the name and phone filled in, the gender is the next missing field, and nothing has
        // been posted yet.
        assertEquals("请填写性别信息！", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/ehr/personal_record/create/").isEmpty());

        // The identity card fills the gender and the birthday, so neither is entered by hand.
        enterIdCard(profile, ID_CARD);
        assertEquals("女", ((TextView) profile.findViewById(R.id.activity_health_profile_tv_gender)).getText().toString());
        assertEquals("1990-03-07", ((TextView) profile.findViewById(R.id.activity_health_profile_tv_age)).getText().toString());
        submit.performClick();
        assertTrue(ScreenFlow.toastShown(string(me.garsavio.family.R.string.save_success)));
        JSONObject record = mServer.family.record();
        assertEquals("林一", record.getString("name"));
        assertEquals("13800138000", record.getString("cellphone"));
        assertEquals(ID_CARD, record.getString("identity_card"));
        // The gender is stored as "f".
        assertEquals("f", record.getString("sex"));
        assertEquals("1990-03-07", record.getString("born_time"));
        // After saving, the screen finishes and starts the my-service action.
        assertTrue(profile.isFinishing());
        assertNotNull(ScreenFlow.started("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE"));
    }

    @Test
    public void backAsksBeforeDroppingAnUnsentName() throws Exception {
        // As the service history opens it for a card with a doctor but no kind of service.
        HealthProfileActivity profile = ScreenFlow.open(HealthProfileActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_VIEW_HEALTH", "activity_from", true, "f4", "doc7"));
        assertTrue(waitFor(() -> !mServer.receivedOn("/ehr/personal_record/detail/my/").isEmpty(), 15000));
        ((EditText) profile.findViewById(R.id.activity_health_profile_et_name)).setText("林一");
        // Back with an unsaved name shows a confirmation dialog instead of closing the screen.
        profile.onBackPressed();
        assertNotNull(ScreenFlow.dialog(profile, CYAlertDialogFragment.class));
        assertFalse(profile.isFinishing());
    }

    @Test
    public void theShortFormNeedsAValidIdCard() throws Exception {
        // As the clinic doctor's page opens it when the profile has no identity card yet.
        HealthProfileNecessaryInfoActivity form = ScreenFlow.open(HealthProfileNecessaryInfoActivity.class,
                NV.buildIntent(mApp, HealthProfileNecessaryInfoActivity.class, "z13", null));
        assertTrue(waitFor(() -> !mServer.receivedOn("/ehr/personal_record/detail/my/").isEmpty(), 15000));
        ((EditText) form.findViewById(R.id.activity_health_profile_et_name)).setText("林一");
        View next = form.findViewById(R.id.next_step);
        // With no identity card, next is refused with the identity card error toast.
        next.performClick();
        assertEquals(string(me.garsavio.family.R.string.health_profile_identitycard_error), ShadowToast.getTextOfLatestToast());

        // This number differs from ID_CARD only in its last character; it is rejected with the
        // same toast and isn't copied into the field.
        DialogFragment dialog = enterIdCard(form, "110101199003070021");
        assertEquals(string(me.garsavio.family.R.string.health_profile_identitycard_error), ShadowToast.getTextOfLatestToast());
        assertFalse(((TextView) form.findViewById(R.id.activity_health_profile_et_id)).getText().toString().equals("110101199003070021"));
        // The valid card goes into the dialog that stayed open after the rejection.
        enterIdCard(dialog, ID_CARD);
        next.performClick();
        assertTrue(waitFor(form::isFinishing, 15000));
        // The screen finishes with RESULT_OK once the server holds the card and the name.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(ID_CARD, mServer.family.record().getString("identity_card"));
        assertEquals("林一", mServer.family.record().getString("name"));
    }
}
