/*
 * Opens the reassessment screen for question p9, seeded with doctor d1 and its title, and checks
 * that the original question and the doctor's name show. Submitting with no attitude must show the
 * prompt toast and store nothing. Choosing the good radio, typing words and submitting must start
 * the done screen with p9 and leave both values on the server.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Reassess.ReassessActivity;
import me.garsavio.askdoc.DoctorService.Reassess.ReassessCompleteActivity;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Assessing a doctor again after a closed question, as its push notification opens it: no
 * attitude chosen is refused, a chosen one is sent with the words and leads to the done screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReassessTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京");
        // Marks p9 as open to reassessment of d1; the screen shows this title after its prefix.
        mServer.askdocRest.addReassessable("p9", "d1", "经期腹痛怎么办");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void anAttitudeIsRequiredAndSent() throws Exception {
        ReassessActivity reassess = Flow.open(ReassessActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                ReassessActivity.class, "f1", "p9"));
        assertTrue(waitFor(() -> visibleTexts(reassess).contains("原问题：经期腹痛怎么办"), 15000));
        assertTrue(visibleTexts(reassess).contains("张明"));

        assertTrue(Flow.clickText(reassess, "提交"));
        assertTrue(waitFor(() -> "请给出追评意见".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A null record shows that the refused submit sent nothing to the server.
        assertNull(mServer.askdocRest.reassessment("p9"));

        reassess.findViewById(R.id.reassess_radio_good).performClick();
        ((EditText) reassess.findViewById(R.id.reassess_et_content)).setText("按医嘱吃药后好多了");
        assertTrue(Flow.clickText(reassess, "提交"));
        // A one-slot array lets the lambda store the started intent, because a captured local must
        // be effectively final.
        Intent[] done = new Intent[1];
        assertTrue(waitFor(() -> (done[0] = nextStarted(ReassessCompleteActivity.class)) != null, 15000));
        // The done screen gets the question id under the extra key f1, the same key the opening
        // intent used.
        assertEquals("p9", done[0].getStringExtra("f1"));
        // The server keeps the attitude, good, first and the typed words second.
        assertArrayEquals(new String[] {"good", "按医嘱吃药后好多了"}, mServer.askdocRest.reassessment("p9"));
    }
}
