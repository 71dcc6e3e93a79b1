/*
 * Drives the suggestion form and the feedback thread against a test server that is started before
 * each test and stopped after it. Main's user-center tab opens the form. Once the form is sent,
 * the server's feedback list for this device holds it, and the form finishes and starts the thread
 * screen. A reply sent from that thread becomes the device's second feedback entry.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Feedback from the user center: the suggestion form (submit only with text), then the feedback
 * thread where the user writes on.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The fake backend for one test; it is replaced in each setUp so no feedback carries over
     * between tests.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server is started before the upload service is bound, so the service has a backend
        // from the start.
        mServer = AppTestSupport.startServer();
        AskSupport.bindUploadService();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aSuggestionFromTheUserCenterAndAReplyInTheFeedbackThread() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        // The user-center tab builds its menu after the click, so the suggest entry is looked up
        // again on each check until it exists or 5000 ms pass.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.main_menu_suggest_tv) != null, 5000));
        main.findViewById(R.id.main_menu_suggest_tv).performClick();
        // The form is built from the intent main started, so it gets the same extras the app gave
        // it.
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class,
                AppTestSupport.nextStarted(SuggestionActivity.class)).setup().get();
        // Submit waits for some text.
        assertFalse(suggestion.mSubmitButton.isEnabled());
        suggestion.mSuggestionEdit.setText("提问后收不到医生回复的提醒");
        suggestion.mTelEdit.setText("13900000009");
        assertTrue(suggestion.mSubmitButton.isEnabled());
        suggestion.mSubmitButton.performClick();

        // Feedback is keyed by device id on the server, so the asserts read the entries through
        // this id.
        String device = DeviceInfo.getInstance(RuntimeEnvironment.getApplication()).getDeviceId();
        // Size 1 shows that exactly one submission reached the server; a double send would give 2.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.feedback(device).size() == 1, 10000));
        assertTrue(mServer.askdocAsk.feedback(device).get(0).contains("提问后收不到医生回复的提醒"));
        assertEquals("13900000009", mServer.askdocAsk.feedbackPhone(device));
        // The form closes itself after a successful send, and only then is the thread screen
        // expected.
        assertTrue(AppTestSupport.waitFor(suggestion::isFinishing, 10000));

        Intent threadIntent = AppTestSupport.nextStarted(FeedbackActivity.class);
        assertNotNull(threadIntent);
        // The thread screen is built from the intent the form started, not from a new one.
        FeedbackActivity thread = Robolectric.buildActivity(FeedbackActivity.class, threadIntent).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(thread).contains("提问后收不到医生回复的提醒"), 10000));
        ((EditText) thread.findViewById(R.id.input_bottom_bar_et_input)).setText("换了手机后也一样");
        thread.findViewById(R.id.input_bottom_bar_button_send).performClick();
        // The reply is appended to the same device's feedback, taking the count from 1 to 2.
        assertTrue(AppTestSupport.waitFor(() -> mServer.askdocAsk.feedback(device).size() == 2, 10000));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(thread).contains("换了手机后也一样"), 10000));
    }
}
