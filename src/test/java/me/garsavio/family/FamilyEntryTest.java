/*
 * Tests two entries to the family doctor services in Robolectric against a local AppServer with a
 * logged-in user. The first opens the purchase entry page, checks that its web view loads the
 * server's service list, then fetches the same page directly and passes a link from it to the web
 * view's client to see which screen it starts. The second fills the baby record one field at a
 * time, checking the toast each missing field gives, and finally reads the saved record from the
 * server.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.dialog.FamilyDoctorChoiceDialogFragment;
import me.garsavio.family.purchase.PurchaseEntryActivity;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.family.startup.profile.BabyHealthProfileActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Two ways into the family doctor services: the services page the doctor-service tab opens (the
 * server's service list), and the baby's record a baby doctor's card asks for (the name, gender
 * and birthday are required, then it is saved).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyEntryTest {
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test holds the services and the saved record; the user is logged in,
        // as both screens require.
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).setIsLoggedIn(true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theServicesPageLoadsTheServerServiceList() throws Exception {
        // One service from doctor doc3 under the "baby" type, with one option row; its name is the
        // link text searched for below.
        mServer.family.addPersonalService("doc3", "周宁", "baby", "儿童私人医生",
                new String[][] {{"month", "一个月", "99", "2030-06-06"}});
        PurchaseEntryActivity entry = ScreenFlow.open(PurchaseEntryActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_PURCHASE_ENTRY", "IS_SHOW_CIRCLE_LOADING", true));
        String loaded = shadowOf(entry.getWebViewFragment().getWebView()).getLastLoadedUrl();
        // The web view's last load must be the server's service list, whatever query follows the
        // path.
        assertTrue(loaded, loaded.startsWith(mServer.baseUrl() + "/personal_doctor/vertical_service/list/"));
        ScreenFlow.viewWithText(entry, string(AppResourceIds.string.personal_doctor));
        // The page lists the kinds of service on sale; a kind's link opens the doctors who sell it.
        String page = MediaTestSupport.get(mServer, "/personal_doctor/vertical_service/list/");
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*)\">儿童私人医生<").matcher(page);
        assertTrue(page, link.find());
        android.webkit.WebView web = entry.getWebViewFragment().getWebView();
        // The web view client claims this link, returning true, and starts the personal doctor
        // list with vertical_type "baby" instead of loading the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, mServer.baseUrl() + link.group(1)));
        assertEquals("baby", ScreenFlow.started("me.garsavio.GarsavioIntent.ACTION_PERSONAL_DOC_LIST").getStringExtra("vertical_type"));
    }

    @Test
    public void theBabysRecordNeedsNameGenderAndBirthday() throws Exception {
        BabyHealthProfileActivity baby = ScreenFlow.open(BabyHealthProfileActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_VIEW_BABY_HEALTH", "f4", "doc3"));
        View submit = ScreenFlow.viewWithText(baby, "提交");
        submit.performClick();
        // Submitting with nothing filled in reports the name first, then the gender, then the
        // birthday, one field per press.
        assertEquals(string(AppResourceIds.StringRes2.health_profile_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) baby.findViewById(R.id.baby_health_profile_et_name)).setText("小米");
        submit.performClick();
        assertEquals("请填写宝宝的性别", ShadowToast.getTextOfLatestToast());

        baby.findViewById(R.id.baby_health_profile_layout_gender).performClick();
        FamilyDoctorChoiceDialogFragment gender = ScreenFlow.dialog(baby, FamilyDoctorChoiceDialogFragment.class);
        ((View) ScreenFlow.viewWithText(gender.getView(), string(AppResourceIds.StringRes2.female)).getParent()).performClick();
        submit.performClick();
        assertEquals("请填写宝宝的生日", ShadowToast.getTextOfLatestToast());

        baby.findViewById(R.id.baby_health_profile_layout_age).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2028, 0, 2) is 2 January 2028, shown as "2028-1-2"
        // with no zero padding.
        birthday.updateDate(2028, 0, 2);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "2028-1-2".equals(((android.widget.TextView) baby.findViewById(R.id.baby_health_profile_tv_age))
                .getText().toString()), 5000));
        submit.performClick();
        // With all three fields set, submitting saves the record; the server holds name 小米, sex
        // "f" from the female choice, and the birthday as shown.
        assertTrue(ScreenFlow.seen(mServer, baby), ScreenFlow.toastShown(string(me.garsavio.family.R.string.save_success)));
        JSONObject record = mServer.family.record();
        assertEquals("小米", record.getString("name"));
        assertEquals("f", record.getString("sex"));
        assertEquals("2028-1-2", record.getString("born_time"));
        assertTrue(baby.isFinishing());
        // After saving, the screen finishes and opens the my-service screen.
        assertNotNull(ScreenFlow.started("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE"));
    }
}
