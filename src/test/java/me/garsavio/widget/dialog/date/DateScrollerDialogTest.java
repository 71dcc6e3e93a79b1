/*
 * Opens the new patient profile screen against the replacement server and taps the birthday row to
 * bring up the date wheels. It then turns the year wheel back 30 items and confirms, and expects
 * the birthday text to be today's date with the year 30 lower. It opens the wheels again, turns
 * the year back another 5 and cancels, and expects the text to be unchanged.
 */
package me.garsavio.widget.dialog.date;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.PatientProfileFirstAddActivity;
import me.garsavio.base.Screens;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.widget.dialog.date.wheel.WheelView;

/**
 * The date wheels as the new patient profile asks for a birthday: the date turned to is set, a
 * cancel keeps the one before.
 */
@RunWith(RobolectricTestRunner.class)
public class DateScrollerDialogTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // Points the app's host setting at this server, so any request the profile screen makes
        // goes to it.
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theBirthdayTurnedToOnTheWheelsIsSetAndACancelKeepsIt() throws Exception {
        PatientProfileFirstAddActivity profile = Robolectric.buildActivity(PatientProfileFirstAddActivity.class).setup().get();
        TextView birthday = (TextView) profile.findViewById(R.id.patient_profile_tv_birthday);
        profile.findViewById(R.id.patient_profile_layout_birthday).performClick();
        Screens.idle();
        DateScrollerDialog wheels = (DateScrollerDialog) profile.getSupportFragmentManager().findFragmentByTag("date_scroller");
        WheelView years = (WheelView) wheels.getView().findViewById(R.id.year);
        // Going 30 items back is taken to mean 30 years back: the expected date below is today's
        // month and day with the year lowered by 30.
        years.setCurrentItem(years.getCurrentItem() - 30, false);
        wheels.getView().findViewById(R.id.date_scroller_tv_sure).performClick();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1. Month index 0 prints as "01" and day 5 as
        // "05", matching the zero-padded text the dialog is expected to write.
        String expected = String.format(Locale.ROOT, "%04d-%02d-%02d", now.get(Calendar.YEAR) - 30,
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        assertEquals(expected, birthday.getText().toString());

        profile.findViewById(R.id.patient_profile_layout_birthday).performClick();
        Screens.idle();
        wheels = (DateScrollerDialog) profile.getSupportFragmentManager().findFragmentByTag("date_scroller");
        years = (WheelView) wheels.getView().findViewById(R.id.year);
        // This turn must not be applied: cancel is tapped instead of the confirm button.
        years.setCurrentItem(years.getCurrentItem() - 5, false);
        wheels.getView().findViewById(R.id.date_scroller_tv_cancel).performClick();
        // The same string as after the confirm shows that the cancel kept the earlier birthday.
        assertEquals(expected, birthday.getText().toString());
    }
}
