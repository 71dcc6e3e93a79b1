package me.garsavio.askdoc.DoctorService;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ZzExploreTest {
    @Test
    public void explore() throws Exception {
        AppServer server = AppTestSupport.startServer();
        Flow.signIn();
        Flow.bindUploadService();
        server.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京").phonePricePerMinute = 3;
        me.garsavio.model.data.clinic.ClinicDoctorDetail detail = new me.garsavio.model.data.clinic.ClinicDoctorDetail();
        detail.mDoctorId = "d1";
        detail.mDoctorName = "张明";
        Object[][] screens = {
            {"me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity", new Object[]{"f4", "d1", "f5", "张明"}},
            {"me.garsavio.askdoc.DoctorService.video.VideoServicePayActivity", new Object[]{"z13", detail}},
            {"me.garsavio.askdoc.DoctorService.AddReg.AddRegListActivity", new Object[]{}},
            {"me.garsavio.askdoc.DoctorService.DoctorList.DoctorSearchActivity", new Object[]{}},
            {"me.garsavio.askdoc.DoctorService.AskDoctor.ClinicProblemsActivity", new Object[]{"f3", "妇科", "f2", 1}},
            {"me.garsavio.askdoc.DoctorService.AskDoctor.StartDoctorAskActivity", new Object[]{"f1", "p1", "d5", "张明"}},
            {"me.garsavio.askdoc.DoctorService.AskDoctor.SatisfactionActivity", new Object[]{}},
        };
        try {
            for (Object[] s : screens) {
                int before = server.received.size();
                StringBuilder sb = new StringBuilder("\n#### " + s[0] + "\n");
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName((String) s[0]);
                    Intent intent = NV.buildIntent(RuntimeEnvironment.getApplication(), c, (Object[]) s[1]);
                    Activity a = Robolectric.buildActivity(c, intent).setup().get();
                    AppTestSupport.waitFor(() -> false, 3000);
                    sb.append("texts: ").append(AppTestSupport.visibleTexts(a)).append('\n');
                } catch (Throwable t) {
                    java.io.StringWriter w = new java.io.StringWriter();
                    t.printStackTrace(new java.io.PrintWriter(w));
                    String[] lines = w.toString().split("\n");
                    for (int i = 0; i < Math.min(lines.length, 14); i++) sb.append(lines[i]).append('\n');
                }
                for (int i = before; i < server.received.size(); i++) {
                    AppServer.Request r = server.received.get(i);
                    sb.append("  req ").append(r.method).append(' ').append(r.path).append(r.params).append('\n');
                }
                System.out.println(sb);
            }
        } finally {
            server.stop();
        }
    }
}
