/*
 * Seeds a second doctor and one review of question p7, then opens the review list with an intent
 * built by NV. It checks the review text, the doctor's name and the count line. It then presses
 * the no-help control on the review's row. The press must bring the success toast, set the
 * server-side review's userFeedback to "ul", and leave the control disabled, so it can be pressed
 * only once.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import me.garsavio.askdoc.DoctorService.ProblemReview.ProblemReviewActivity;
import me.garsavio.askdoc.R;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Other doctors' reviews of the user's question, as their push notification opens them, and the
 * user marking one of no help (once).
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemReviewTest {

    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        mServer.askdocRest.addDoctor("d2", "李华", 1, "妇科", "上海");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theReviewsShowAndOneIsMarkedOfNoHelp() throws Exception {
        // The returned Review is the server's own record, so its userFeedback field shows what the
        // app posted.
        AskdocRestRoutes.Review review = mServer.askdocRest.addReview("p7", "d2", "建议先做血常规。",
                "https://www.healthsite.example/solution/7/");
        ProblemReviewActivity reviews = Flow.open(ProblemReviewActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                ProblemReviewActivity.class, "f1", "p7"));
        int list = R.id.refreshablelist_layout_fragment_container;
        assertTrue(waitFor(() -> Flow.rowsIn(reviews, list).contains("建议先做血常规。"), 15000));
        assertTrue(Flow.rowsIn(reviews, list).contains("李华"));
        assertTrue(Flow.rowsIn(reviews, list).contains("1条评价"));

        AdapterView<?> rows = Flow.listIn(reviews, list);
        // The row at header count plus one is built fresh through the adapter with no recycled
        // view; with one header, this is adapter position 2.
        View row = rows.getAdapter().getView(((ListView) rows).getHeaderViewsCount() + 1, null, (ListView) rows);
        View noHelp = row.findViewById(R.id.pro_review_tv_no_help);
        assertTrue(noHelp.isEnabled());
        noHelp.performClick();
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals("ul", review.userFeedback);
        // The click disabled the very view it was made on, so this row cannot be pressed a second
        // time.
        assertFalse(noHelp.isEnabled());
    }
}
