/*
 * Robolectric tests of asking a question from the home page, run against a fresh AppServer per
 * test. The first test walks the whole path: it logs in when asked, uploads two pictures, adds the
 * first patient, chooses that patient, and checks the posted parts and the question's page. The
 * second checks that empty and short text stop the ask screen before any patient request. The
 * third checks that a free question spends rain drops and that too few drops open the no-drops
 * screen. Activities started by the app are caught through their intents and built by hand, and
 * results between screens are passed back with receiveResult.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import appserver.AskdocAskRoutes;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.imagepicker.ImagePickerActivity;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

/**
 * Asking a free question as a new user does from the home page: log in when asked, two pictures
 * from the gallery, a first patient added on the way, the patient chosen, and the question's page;
 * and the ask screen's own checks of the text.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    /**
     * Long enough to pass the length check that rejects "头疼"; it is later looked for in the posted
     * parts and on the question's page.
     */
    private static final String QUESTION = "头疼三天了，晚上睡不好，吃了止痛药也不见好";
    private AppServer mServer;
    /**
     * Gives the cache directory where picture() writes its files.
     */
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        // The account only exists here; each test logs in later, so the first test starts logged
        // out.
        mServer.account.addUser("13800000001", "secret1");
        mApp = RuntimeEnvironment.getApplication();
        AskSupport.bindUploadService();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aFreeQuestionWithTwoPicturesForANewPatient() throws Exception {
        // From the start, which leads the app to its upload config.
        StartAskActivity ask = openAskScreen(AppTestSupport.start());
        // Not logged in yet: "next" opens the login screen.
        ask.getCYSupportActionBar().getNaviButton().performClick();
        // The login screen is found by its action; logIn returns only once the account reports
        // itself logged in.
        AskSupport.logIn(AskSupport.waitStarted("me.garsavio.GarsavioIntent.ACTION_LOGIN", 2000), "13800000001", "secret1");

        ask.mPictureButton.performClick();
        // The choose-photo view appears after the button opens the picker; the wait is not
        // asserted, so a missing view fails at the next click.
        AppTestSupport.waitFor(() -> ask.findViewById(R.id.image_picker_ll_choose_photo) != null, 2000);
        ask.findViewById(R.id.image_picker_ll_choose_photo).performClick();
        Intent picker = AppTestSupport.nextStarted(ImagePickerActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(Uri.fromFile(picture("a.png")).toString());
        picked.add(Uri.fromFile(picture("b.png")).toString());
        // The gallery result carries two file URIs under the picker's result key, as the image
        // picker would return them.
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImagePickerActivity.ARG_IMAGE_SELECT_RESULT, picked));
        // Both pictures count as uploaded once two remote URLs exist, and the server must have
        // received exactly those two uploads.
        assertTrue(AppTestSupport.waitFor(() -> ask.mUploadImageFragment.getRemoteUrlList().size() == 2, 15000));
        assertEquals(2, mServer.media.uploadedUrls().size());

        ask.mContentEdit.setText(QUESTION);
        // With no profile on the server, "next" leads to the new-patient screen.
        ask.getCYSupportActionBar().getNaviButton().performClick();
        // No patient yet: the new patient screen, then on to the patient list.
        Intent add = AskSupport.waitStarted("me.garsavio.GarsavioIntent.ACTION_PATIENT_PROFILE_NEW", 10000);
        assertNotNull(add);
        // The intent is copied so the activity gets its own instance of the caught intent.
        PatientProfileAddActivity profile = Robolectric.buildActivity(PatientProfileAddActivity.class, new Intent(add)).setup().get();
        fillPatient(profile, "Lin");
        profile.mfinishButton.performClick();
        assertTrue(AppTestSupport.waitFor(profile::isFinishing, 10000));
        assertEquals("Lin", mServer.askdocAsk.profiles().get(0).getString("patient_name"));
        // The profile screen's result is handed to the ask screen by hand, which then goes on to
        // the patient list.
        shadowOf(ask).receiveResult(add, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());

        PatientManageActivity manage = Robolectric.buildActivity(PatientManageActivity.class,
                AskSupport.waitStarted(PatientManageActivity.class, 5000)).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> manage.mPatientList.getCount() == 1, 10000));
        // The row shows the relation picked in fillPatient, then the name.
        assertTrue(AppTestSupport.visibleTexts(manage).contains("自己 Lin"));
        manage.mSelectPatientFinishButton.performClick();

        assertTrue(AppTestSupport.waitFor(() -> !mServer.askdocAsk.problems().isEmpty(), 10000));
        AskdocAskRoutes.Problem problem = mServer.askdocAsk.problems().get(0);
        // Post 0's parts are the two picture URLs in upload order, then the text, then the patient
        // data at index 3.
        JSONArray parts = new JSONArray(problem.posts.get(0)[1]);
        assertEquals(mServer.media.uploadedUrls().get(0), parts.getJSONObject(0).getString("file"));
        assertEquals(mServer.media.uploadedUrls().get(1), parts.getJSONObject(1).getString("file"));
        assertEquals(QUESTION, parts.getJSONObject(2).getString("text"));
        // The patient as the server lists it: male is given back as 男.
        assertEquals("男", parts.getJSONObject(3).getString("sex"));

        // The question's page shows it, with its pictures loaded from the server.
        Intent open = AskSupport.waitStarted(MineProblemDetailActivity.class, 10000);
        assertEquals(problem.id, open.getStringExtra("f1"));
        MineProblemDetailActivity page = Robolectric.buildActivity(MineProblemDetailActivity.class, open).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains(QUESTION), 10000));
        // A request on the media path after the page opens shows that its pictures are fetched
        // from the server.
        assertTrue(AppTestSupport.waitFor(() -> !mServer.receivedOn("/media/upload/").isEmpty(), 5000));
    }

    @Test
    public void theAskScreenRefusesAnEmptyOrShortQuestion() throws Exception {
        // Logging in first means any refusal comes from the text checks and not from the login
        // step.
        AskSupport.logIn("13800000001", "secret1");
        StartAskActivity ask = openAskScreen();
        ask.getCYSupportActionBar().getNaviButton().performClick();
        assertEquals(ask.getString(R.string.problem_init_input_empty_msg), ShadowToast.getTextOfLatestToast());
        ask.mContentEdit.setText("头疼");
        ask.getCYSupportActionBar().getNaviButton().performClick();
        assertEquals(ask.getString(R.string.problem_init_input_short_msg), ShadowToast.getTextOfLatestToast());
        // A condition that is never true just runs the main looper for 500 ms, so a late screen
        // start or request would show up before the checks below.
        AppTestSupport.waitFor(() -> false, 500);
        // Nothing went on: no patient screen, no request for the patients.
        assertNull(AskSupport.nextStarted("me.garsavio.GarsavioIntent.ACTION_PATIENT_PROFILE_NEW"));
        assertTrue(mServer.receivedOn("/api/patient_profile/").isEmpty());
    }

    @Test
    public void aFreeQuestionCostsRainDropsAndShortDropsStopIt() throws Exception {
        int userId = mServer.account.user("13800000001").id;
        mServer.askdocAsk.addProfile("自己", "Lin", "f", "1990-05-01");
        // At a cost of FREE_QUESTION_RAINDROPS (3, as the message below states), 5 drops pay for
        // one question and leave 2, too few for a second.
        mServer.askdocAsk.setRaindrops(userId, 5);
        AskSupport.logIn("13800000001", "secret1");
        // Enough drops: the question is enabled, its drops are taken, its page opens as new.
        askForTheOnlyPatient(QUESTION);
        Intent open = AskSupport.waitStarted(MineProblemDetailActivity.class, 10000);
        assertNotNull(open);
        // The default false makes a missing flag fail the check.
        assertTrue(open.getBooleanExtra("new_created_problem", false));
        assertEquals(Integer.valueOf(5 - AskdocAskRoutes.FREE_QUESTION_RAINDROPS), mServer.askdocAsk.raindrops(userId));
        // One call to enable the question shows the first question was charged once.
        assertEquals(1, mServer.receivedOn("/api/v7/enable_free_problem/").size());

        // Two drops left: the next question stops at the screen that says so.
        askForTheOnlyPatient("胃胀气，饭后更明显，已经两周了");
        Intent shortIntent = AskSupport.waitStarted(NoRainDropActivity.class, 10000);
        assertNotNull(shortIntent);
        NoRainDropActivity noDrops = Robolectric.buildActivity(NoRainDropActivity.class, shortIntent).setup().get();
        List<String> texts = AppTestSupport.visibleTexts(noDrops);
        assertTrue(texts.toString(), texts.contains("雨滴不足，免费提问需要3滴，您还有2滴"));
        // The count staying at 1 and the balance at 2 show that the refused question enabled
        // nothing and took no drops.
        assertEquals(1, mServer.receivedOn("/api/v7/enable_free_problem/").size());
        assertEquals(Integer.valueOf(2), mServer.askdocAsk.raindrops(userId));
    }

    /** Asks from the home page for the one patient the user has: ask screen, next, patient list, done. */
    private void askForTheOnlyPatient(String question) throws InterruptedException {
        // Each call builds a new home screen and ask screen, so no state carries over between
        // questions.
        StartAskActivity ask = openAskScreen();
        ask.mContentEdit.setText(question);
        ask.getCYSupportActionBar().getNaviButton().performClick();
        PatientManageActivity manage = Robolectric.buildActivity(PatientManageActivity.class,
                AskSupport.waitStarted(PatientManageActivity.class, 10000)).setup().get();
        manage.mSelectPatientFinishButton.performClick();
    }

    private StartAskActivity openAskScreen() {
        // Used when the test is already logged in and needs no full app start.
        return openAskScreen(Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get());
    }

    private StartAskActivity openAskScreen(MainActivity main) {
        // The home screen's ask layout starts the ask screen; its intent is caught and used to
        // build that screen.
        main.findViewById(R.id.ask_doctor_layout).performClick();
        Intent askIntent = AppTestSupport.nextStarted(StartAskActivity.class);
        assertNotNull(askIntent);
        return Robolectric.buildActivity(StartAskActivity.class, askIntent).setup().get();
    }

    /** Relation from the picker, a name, male, a birthday from the date dialog. */
    static void fillPatient(PatientProfileAddActivityBase profile, String name) {
        profile.mRelationView.performClick();
        // The relation picker is laid over the screen, so the topmost shown ListView is taken and
        // its first item is chosen.
        ListView relations = AskSupport.find(profile.getWindow().getDecorView(), ListView.class);
        relations.performItemClick(null, 0, 0);
        profile.mNameView.setText(name);
        profile.mMaleButton.performClick();
        profile.mBirthdayLayout.performClick();
        // Running the main looper commits the date dialog fragment, so the lookup by tag can find
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DateScrollerDialog date = (DateScrollerDialog) profile.getSupportFragmentManager().findFragmentByTag("date_scroller");
        // Confirming without scrolling keeps the dialog's preset date.
        date.getDialog().findViewById(R.id.date_scroller_tv_sure).performClick();
    }

    private File picture(String name) throws Exception {
        File file = new File(mApp.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // OR-ing in 0xff000000 makes the color opaque; the name's hash keeps the two pictures
        // different, so their uploads differ.
        bitmap.eraseColor(name.hashCode() | 0xff000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
