package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegEditInfoActivity;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegPayActivity;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;

/**
 * A hospital registration as the doctor home page's buy button starts it: the illness, an open
 * half-day of the doctor, the phone, then the payment, which the pay platform answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRegTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        Flow.bindUploadService();
        AskdocRestRoutes.Doctor doctor = mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
        doctor.hospital = "人民医院";
        doctor.registerPrice = 20;
        doctor.openRegistration("2030-01-10", "p");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aRegistrationIsMadeUpToThePaymentWhichStaysUnpaid() throws Exception {
        AddRegEditInfoActivity edit = Flow.open(AddRegEditInfoActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                AddRegEditInfoActivity.class, "f4", "d1", "f5", "张明", "g9", 20));
        TextView desc = (TextView) edit.findViewById(R.id.desc);
        assertTrue(waitFor(() -> "张明医生帮您预约人民医院门诊".equals(desc.getText().toString()), 15000));

        View submit = edit.findViewById(R.id.add_reg_tv_submit);
        submit.performClick();
        assertTrue(waitFor(() -> "请填写病情描述".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) edit.findViewById(R.id.add_reg_et_disease_detail)).setText("头痛三天");
        submit.performClick();
        assertTrue(waitFor(() -> "请选择就诊时间".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The doctor's open half-days: only the afternoon of the 10th.
        edit.findViewById(R.id.add_reg_tv_time).performClick();
        assertTrue(waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("addreg_timeselect_dialog") != null, 5000));
        View dialog = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("addreg_timeselect_dialog")).getView();
        ListView days = (ListView) dialog.findViewById(R.id.dialog_timeselect_lv);
        View day = days.getAdapter().getView(0, null, days);
        assertEquals(false, day.findViewById(R.id.cell_timeselect_rb_am).isEnabled());
        day.findViewById(R.id.cell_timeselect_rb_pm).performClick();
        dialog.findViewById(R.id.addreg_timeselec_select).performClick();
        assertTrue(((TextView) edit.findViewById(R.id.add_reg_tv_time)).getText().toString().endsWith("下午"));

        ((EditText) edit.findViewById(R.id.add_reg_et_cellphone)).setText("13800138000");
        submit.performClick();
        Intent[] payIntent = new Intent[1];
        assertTrue(waitFor(() -> (payIntent[0] = nextStarted(AddRegPayActivity.class)) != null, 15000));
        AskdocRestRoutes.Registration reg = mServer.askdocRest.registrations().get(0);
        assertEquals("2030-01-10", reg.date);
        assertEquals("p", reg.slot);
        assertEquals("13800138000", reg.cellphone);
        assertEquals(reg.id, payIntent[0].getStringExtra("add_reg_id"));

        AddRegPayActivity pay = Flow.open(AddRegPayActivity.class, payIntent[0]);
        assertTrue(waitFor(() -> pay.findViewById(R.id.payment_button_pay).isShown(), 15000));
        pay.findViewById(R.id.payment_button_pay).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("订单支付失败"), 15000));
        assertEquals("register_apply", mServer.receivedOn("/api/v5/order/create").get(0).param("type"));
    }
}
