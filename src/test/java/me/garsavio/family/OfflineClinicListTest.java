/*
 * Tests the clinic doctor flow in Robolectric against a local AppServer seeded with two clinic
 * doctors in different cities. With no city stored, the list screen finishes at once and opens the
 * city picker, whose grid is loaded from the server. Picking a city stores it in AppPreferences
 * and reopens the list, which then shows only that city's doctors. Tapping a doctor row starts the
 * appointment intro with the doctor's id.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import appserver.FamilyAppointRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.family.offlineclinic.ClinicLocationActivity;
import me.garsavio.family.offlineclinic.FindExpertFragment;
import me.garsavio.family.offlineclinic.OfflineClinicAppointIntroActivity;
import me.garsavio.family.offlineclinic.OfflineClinicListMainActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Finding a clinic doctor as the doctor-service tab's clinic entry leads there: with no city
 * known the city is chosen first (from the cities with clinics), then the city's clinic doctors
 * are listed and one opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineClinicListTest {
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).setIsLoggedIn(true);
        // Two doctors in 北京市 and 上海市, so the grid offers two cities and the 北京市 list shows 孙立 but
        // not 李华.
        FamilyAppointRoutes.Doctor sun = mServer.family.appoint.addDoctor("c1", "孙立", "clinic", "北京市", "儿科",
                new String[] {"2030-05-06"}, new String[] {"09:00"}, 1);
        sun.clinicName = "望京诊所";
        FamilyAppointRoutes.Doctor li = mServer.family.appoint.addDoctor("c2", "李华", "clinic", "上海市", "内科",
                new String[] {"2030-05-06"}, new String[] {"09:00"}, 1);
        li.clinicName = "静安诊所";
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theCityIsChosenFirstThenItsDoctorsAreListed() throws Exception {
        OfflineClinicListMainActivity noCity = ScreenFlow.open(OfflineClinicListMainActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_OFFLINE_CLINIC"));
        // No city has been chosen yet, so the list screen closes right away and opens the city
        // picker.
        assertTrue(noCity.isFinishing());
        ClinicLocationActivity cities = ScreenFlow.follow(ClinicLocationActivity.class);
        GridView grid = (GridView) cities.findViewById(R.id.activity_clinic_location_gv);
        // The grid fills from the server with the two cities that have clinics.
        assertTrue(ScreenFlow.seen(mServer, cities), waitFor(() -> grid.getAdapter().getCount() == 2, 15000));
        assertTrue(visibleTexts(cities).contains("上海市"));
        // Position 0 is 北京市, as the stored city checked next confirms; the picker then finishes
        // and reopens the list.
        grid.performItemClick(null, 0, 0);
        assertEquals("北京市", AppPreferences.getUserSelectCity(mApp));
        assertTrue(cities.isFinishing());

        OfflineClinicListMainActivity list = ScreenFlow.follow(OfflineClinicListMainActivity.class);
        assertFalse(list.isFinishing());
        assertTrue(visibleTexts(list).contains("北京市"));
        // Only 北京市's doctor appears, and 李华 from 上海市 stays off the list.
        assertTrue(ScreenFlow.seen(mServer, list), waitFor(() -> visibleTexts(list).contains("孙立"), 15000));
        assertFalse(visibleTexts(list).contains("李华"));

        // The doctor list lives in the fragment tagged "Expert".
        FindExpertFragment experts = (FindExpertFragment) list.getSupportFragmentManager().findFragmentByTag("Expert");
        ListView rows = experts.getListView();
        // The list has a header row, so the first doctor is row 1.
        rows.performItemClick(null, 1, 1);
        Intent intro = AppTestSupport.nextStarted(OfflineClinicAppointIntroActivity.class);
        assertNotNull(intro);
        // The intro screen receives the tapped doctor's id, c1, under "clinic_doctor_id".
        assertEquals("c1", intro.getStringExtra("clinic_doctor_id"));
    }
}
