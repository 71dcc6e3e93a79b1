package me.garsavio.ehr;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.ehr.profile.EHRCreateProfileActivity;
import me.garsavio.ehr.profile.EHRNoProfileActivity;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Health records as a signed-in user meets them: from "me" to the first profile, its tools and
 * their records.
 */
@RunWith(RobolectricTestRunner.class)
public class EhrTest {

    /** Each test signs in as a user of its own, so each has a health record database of its own. */
    private static final AtomicInteger USER_IDS = new AtomicInteger(7000);

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // As the login answer signs the user in.
        UserAccount.getUser(RuntimeEnvironment.getApplication())
                .fromString("{\"user_id\": " + USER_IDS.incrementAndGet() + ", \"display_name\": \"Lin\"}");
        ProfileManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        UserAccount.getUser(RuntimeEnvironment.getApplication()).setIsLoggedIn(false);
        mServer.stop();
    }

    private static <T extends FragmentActivity> T open(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    @Test
    public void createAProfileFromTheUserCenter() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        assertTrue(waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("usercenter");
            return f != null && f.isVisible();
        }, 5000));
        main.getSupportFragmentManager().findFragmentByTag("usercenter").getView()
                .findViewById(R.id.main_menu_tv_ehr).performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = nextStarted(EHRNoProfileActivity.class)) != null, 10000));

        EHRNoProfileActivity none = open(EHRNoProfileActivity.class, started[0]);
        none.findViewById(R.id.list_empty_view_bottom_layout).performClick();
        EHRCreateProfileActivity create = open(EHRCreateProfileActivity.class, nextStarted(EHRCreateProfileActivity.class));
        ((EditText) create.findViewById(R.id.ehr_profile_et_name)).setText("自己");
        ((RadioButton) create.findViewById(R.id.ehr_profile_rb_female)).setChecked(true);
        create.findViewById(R.id.ehr_profile_layout_birth).performClick();
        DialogFragment date = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("date_scroller");
        waitFor(() -> date.getView() != null, 1000);
        date.getView().findViewById(R.id.date_scroller_tv_sure).performClick();
        create.findViewById(R.id.ehr_profile_btn_submit).performClick();

        assertTrue(waitFor(() -> nextStarted(EHRMainActivity.class) != null, 10000));
        assertEquals(1, mServer.ehr.profileCount());
        AppServer.Request sent = mServer.receivedOn("/ehr/v2/ehr_basic_data/create").get(0);
        assertEquals("自己", sent.param("relation"));
        assertEquals("f", sent.param("sex"));
        assertNotNull(ProfileManager.getInstance().getProfileRecord());
    }
}
