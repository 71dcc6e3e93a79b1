/*
 * Walks the family-doctor path in Robolectric against a local AppServer: binding a card, the
 * doctor list filtered by province, a doctor's page with its service times, and the choice that
 * leads on to the health profile. setUp logs the user in and seeds two doctors in different
 * provinces, so a province filter shows one and hides the other. ScreenFlow opens screens and
 * follows started intents, and results are handed back through Robolectric's shadows. The server
 * records requests and the chosen doctor, which the assertions read back.
 */
package me.garsavio.family;

import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.family.startup.VipBindingActivity;
import me.garsavio.family.startup.VipBoundActivity;
import me.garsavio.family.startup.doctors.ConfirmOnlineDoctorDialog;
import me.garsavio.family.startup.doctors.OnlineDocServiceTimeActivity;
import me.garsavio.family.startup.doctors.OnlineDoctorDetailActivity;
import me.garsavio.family.startup.doctors.OnlineDoctorInfo;
import me.garsavio.family.startup.doctors.OnlineDoctorListActivity;
import me.garsavio.family.startup.doctors.SelectedDocTipDialog;
import me.garsavio.family.startup.location.LocateProvinceActivity;
import me.garsavio.family.startup.location.ProvinceManager;
import me.garsavio.family.startup.profile.HealthProfileActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;

/**
 * Choosing one's family doctor, as the service list leads there: binding the card (once, with a
 * number the server knows), the doctors by province, a doctor's page and times, and the choice
 * that leads on to the health profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorTest {
    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, so the cards and the chosen doctor start empty.
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).setIsLoggedIn(true);
        // p1 in 北京市 and p2 in 广东省: picking 广东省 later must keep 钱进 and drop 赵敏.
        mServer.family.doctors.addDoctor("p1", "赵敏", "北京市").hospital = "协和医院";
        mServer.family.doctors.addDoctor("p2", "钱进", "广东省").hospital = "中山医院";
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aCardIsBoundOnlyWithANumberTheServerKnows() throws Exception {
        mServer.family.doctors.addCard("8800123456");
        VipBindingActivity bind = ScreenFlow.open(VipBindingActivity.class,
                NV.buildIntent(mApp, "me.garsavio.GarsavioIntent.ACTION_PERSOANL_VIP_BIND"));
        EditText card = (EditText) bind.findViewById(R.id.bind_vip_et_input_card);
        // With nothing typed, the screen toasts a local error and no bind request reaches the
        // server.
        ScreenFlow.viewWithText(bind, string(AppResourceIds.StringRes2.finish)).performClick();
        assertEquals(string(AppResourceIds.StringRes2.vip_no_input_error), ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/personal_doctor/vip_card/bind/").isEmpty());

        // A number the server does not know draws its "card not found" toast, and the screen stays
        // open.
        card.setText("1234");
        ScreenFlow.viewWithText(bind, string(AppResourceIds.StringRes2.finish)).performClick();
        assertTrue(ScreenFlow.toastShown("卡号不存在，请核对后重新输入"));
        assertFalse(bind.isFinishing());

        // The known number padded with spaces still binds: the screen finishes, opens the bound
        // screen and marks the user as needing a doctor chosen.
        card.setText(" 8800123456 ");
        ScreenFlow.viewWithText(bind, string(AppResourceIds.StringRes2.finish)).performClick();
        VipBoundActivity bound = ScreenFlow.follow(VipBoundActivity.class);
        assertTrue(bind.isFinishing());
        assertTrue(UserAccount.getUser(mApp).isFamilyDocSelectorDoc());
        bound.findViewById(R.id.vip_bound_tv_bind).performClick();
        // The bound screen's button leads on to the online doctor list.
        assertNotNull(AppTestSupport.nextStarted(OnlineDoctorListActivity.class));
    }

    @Test
    public void theDoctorsAreListedByTheProvincePicked() throws Exception {
        OnlineDoctorListActivity list = ScreenFlow.open(OnlineDoctorListActivity.class,
                NV.buildIntent(mApp, OnlineDoctorListActivity.class));
        // ScreenFlow.seen gives the failure message, presumably what the server and screen showed,
        // if the two doctors do not show within 15 seconds.
        assertTrue(ScreenFlow.seen(mServer, list),
                waitFor(() -> visibleTexts(list).containsAll(Arrays.asList("赵敏", "钱进")), 15000));

        ScreenFlow.viewWithText(list, string(AppResourceIds.StringRes2.select_doctor_location_filter)).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        LocateProvinceActivity provinces = ScreenFlow.open(LocateProvinceActivity.class, pick.intent);
        ListView names = (ListView) provinces.findViewById(R.id.locate_province_listview);
        int guangdong = -1;
        // Finds the 广东省 row by name rather than position; if it is missing, guangdong stays -1 and
        // the click below misses.
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            if ("广东省".equals(((ProvinceManager.ProvinceItem) names.getAdapter().getItem(i)).name)) {
                guangdong = i;
            }
        }
        names.performItemClick(null, guangdong, guangdong);
        assertTrue(provinces.isFinishing());
        // The province screen's result is handed back by hand to the list, with the pick's own
        // intent, code and data, as Robolectric does not deliver it itself.
        shadowOf(list).receiveResult(pick.intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        assertTrue(ScreenFlow.seen(mServer, list), waitFor(() -> visibleTexts(list).contains("钱进")
                && !visibleTexts(list).contains("赵敏"), 15000));
        // The refreshed list came from a request that named 广东省 as its province.
        assertTrue(mServer.receivedOn("/personal_doctor/primary_doctor/list/new/").stream()
                .anyMatch(r -> "广东省".equals(r.param("province"))));

        list.findViewById(R.id.pick_doctor_rl_root).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(OnlineDoctorDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The doctor page is started for a result with request code 1024.
        assertEquals(1024, detail.requestCode);
    }

    /**
     * A doctor matching the server's p1, passed straight to the detail page so no list is needed;
     * timeIdList has seven inner lists, each holding the ids 38 and 39.
     */
    private static OnlineDoctorInfo zhao() {
        OnlineDoctorInfo info = new OnlineDoctorInfo();
        info.id = "p1";
        info.name = "赵敏";
        info.hospital = "协和医院";
        info.praiseRate = "99";
        info.serviceList = new ArrayList<>(Arrays.asList("图文咨询", "电话咨询"));
        info.timeIdList = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            info.timeIdList.add(new ArrayList<>(Arrays.asList(38, 39)));
        }
        return info;
    }

    @Test
    public void choosingTheDoctorLeadsToTheHealthProfile() throws Exception {
        // The doctor goes in under the "clinic_doc_detail" extra; the page shows its name and
        // hospital from that object.
        OnlineDoctorDetailActivity page = ScreenFlow.open(OnlineDoctorDetailActivity.class,
                NV.buildIntent(mApp, OnlineDoctorDetailActivity.class, "clinic_doc_detail", zhao()));
        assertTrue(visibleTexts(page).containsAll(Arrays.asList("赵敏", "协和医院")));

        page.findViewById(R.id.online_detail_tv_check_time).performClick();
        OnlineDocServiceTimeActivity times = ScreenFlow.follow(OnlineDocServiceTimeActivity.class);
        // The times screen names the doctor somewhere among its texts; the failure message lists
        // what it did show.
        assertTrue(visibleTexts(times).toString(), visibleTexts(times).stream().anyMatch(t -> t.contains("赵敏")));

        page.findViewById(R.id.online_detail_btn_go_now).performClick();
        ConfirmOnlineDoctorDialog confirm = ScreenFlow.dialog(page, ConfirmOnlineDoctorDialog.class);
        // Confirming sends the choice: the server records p1, the user is flagged to create a
        // personal record, and a tip dialog appears.
        confirm.getView().findViewById(R.id.confirm_online_doctor_ok).performClick();
        SelectedDocTipDialog tip = ScreenFlow.dialog(page, SelectedDocTipDialog.class);
        assertEquals("p1", mServer.family.doctors.chosen());
        assertTrue(UserAccount.getUser(mApp).isFamilyDocPersonalRecordToCreate());
        tip.getView().findViewById(R.id.selected_doc_tip_ok).performClick();
        Intent profile = AppTestSupport.nextStarted(HealthProfileActivity.class);
        assertNotNull(profile);
        // The profile screen is told, through "activity_from", that it was opened from this path;
        // the detail page closes with RESULT_OK.
        assertTrue(profile.getBooleanExtra("activity_from", false));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // A second choice is refused by the server.
        OnlineDoctorDetailActivity again = ScreenFlow.open(OnlineDoctorDetailActivity.class,
                NV.buildIntent(mApp, OnlineDoctorDetailActivity.class, "clinic_doc_detail", zhao()));
        // The server now holds a chosen doctor, so confirming a second time ends in its "already
        // chosen" toast.
        again.findViewById(R.id.online_detail_btn_go_now).performClick();
        ScreenFlow.dialog(again, ConfirmOnlineDoctorDialog.class).getView().findViewById(R.id.confirm_online_doctor_ok).performClick();
        assertTrue(ScreenFlow.toastShown("您已选择过家庭医生"));
    }
}
