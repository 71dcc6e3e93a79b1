package me.garsavio.askdoc.DoctorService.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.Account.LoginActivity;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.NetworkUtil;
import me.garsavio.common.util.Qiniu;
import me.garsavio.imagepicker.ImagePickerActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AskFlowTest {

    private AppServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mServer.account.addUser("13800000001", "secret1");
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void askFreeQuestion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.ask_doctor_layout).performClick();
        Intent askIntent = AppTestSupport.nextStarted(StartAskActivity.class);
        assertNotNull(askIntent);
        // The system binds the picture upload service: here its real binder.
        UploadImageForStartAskService service = Robolectric.buildService(UploadImageForStartAskService.class).create().get();
        shadowOf(mApp).setComponentNameAndServiceForBindService(
                new ComponentName(mApp, UploadImageForStartAskService.class), service.onBind(null));
        StartAskActivity ask = Robolectric.buildActivity(StartAskActivity.class, askIntent).setup().get();
        System.out.println("ASK: " + AppTestSupport.visibleTexts(ask));
        View navi = ask.getCYSupportActionBar().getNaviButton();
        navi.performClick();
        Intent loginIntent = nextStarted("me.garsavio.GarsavioIntent.ACTION_LOGIN");
        assertNotNull(loginIntent);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_edittext_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText("secret1");
        login.findViewById(R.id.login_button_login).performClick();
        assertTrue(AppTestSupport.waitFor(() -> UserAccount.getUser(login).isLoggedIn(), 10000));

        // Two pictures from the gallery.
        uploadsToTheServer();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        ask.mPictureButton.performClick();
        AppTestSupport.waitFor(() -> false, 500);
        ask.findViewById(R.id.image_picker_ll_choose_photo).performClick();
        Intent picker = AppTestSupport.nextStarted(ImagePickerActivity.class);
        assertNotNull(picker);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(Uri.fromFile(picture("a.png")).toString());
        picked.add(Uri.fromFile(picture("b.png")).toString());
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImagePickerActivity.ARG_IMAGE_SELECT_RESULT, picked));
        AppTestSupport.waitFor(() -> ask.mUploadImageFragment.isAllImageUploaded(), 15000);
        System.out.println("UPLOADED " + mServer.askdocAsk.uploadedUrls() + " fails " + mServer.askdocAsk.failedUploadSizes);

        ask.mContentEdit.setText("头疼三天了，晚上睡不好，吃了止痛药也不见好");
        navi.performClick();
        assertTrue(AppTestSupport.waitFor(() -> false, 2000) || true);
        Intent add = nextStarted("me.garsavio.GarsavioIntent.ACTION_PATIENT_PROFILE_NEW");
        assertNotNull(add);
        PatientProfileAddActivity profile = Robolectric.buildActivity(PatientProfileAddActivity.class, new Intent(add)).setup().get();
        System.out.println("PROFILE: " + AppTestSupport.visibleTexts(profile));
        profile.findViewById(R.id.patient_profile_tv_relation).performClick();
        ListView relations = find(profile.getWindow().getDecorView(), ListView.class);
        relations.performItemClick(null, 0, 0);
        ((EditText) profile.findViewById(R.id.patient_profile_et_name)).setText("Lin");
        profile.findViewById(R.id.patient_profile_rb_male).performClick();
        profile.findViewById(R.id.patient_profile_layout_birthday).performClick();
        AppTestSupport.waitFor(() -> false, 300);
        me.garsavio.widget.dialog.date.DateScrollerDialog date = (me.garsavio.widget.dialog.date.DateScrollerDialog)
                profile.getSupportFragmentManager().findFragmentByTag("date_scroller");
        date.getDialog().findViewById(R.id.date_scroller_tv_sure).performClick();
        System.out.println("PROFILE2: " + AppTestSupport.visibleTexts(profile));
        profile.findViewById(R.id.patient_profile_setting_finish).performClick();
        assertTrue(AppTestSupport.waitFor(profile::isFinishing, 10000));
        System.out.println("PROFILES " + mServer.askdocAsk.profiles());
        shadowOf(ask).receiveResult(add, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());

        Intent manageIntent = AppTestSupport.nextStarted(PatientManageActivity.class);
        assertNotNull(manageIntent);
        PatientManageActivity manage = Robolectric.buildActivity(PatientManageActivity.class, manageIntent).setup().get();
        AppTestSupport.waitFor(() -> manage.mPatientList.getCount() > 0, 10000);
        System.out.println("MANAGE: " + AppTestSupport.visibleTexts(manage));
        manage.mSelectPatientFinishButton.performClick();
        AppTestSupport.waitFor(() -> !mServer.askdocAsk.problems().isEmpty(), 10000);
        AppTestSupport.waitFor(() -> false, 2000);
        Intent detailIntent = AppTestSupport.nextStarted(MineProblemDetailActivity.class);
        assertNotNull(detailIntent);
        MineProblemDetailActivity detail = Robolectric.buildActivity(MineProblemDetailActivity.class, detailIntent).setup().get();
        AppTestSupport.waitFor(() -> false, 3000);
        System.out.println("DETAIL: " + AppTestSupport.visibleTexts(detail));
        View input = detail.findViewById(R.id.input_bottom_bar_et_input);
        System.out.println("INPUT " + input + " shown " + (input != null && input.isShown()));
        ((EditText) input).setText("今天早上还有点发烧");
        detail.findViewById(R.id.input_bottom_bar_button_send).performClick();
        AppTestSupport.waitFor(() -> mServer.askdocAsk.problem("1000").posts.size() == 2, 10000);
        AppTestSupport.waitFor(() -> false, 2000);
        System.out.println("DETAIL2: " + AppTestSupport.visibleTexts(detail));
        for (int i = 0; i < detail.mAdapter.getCount(); i++) { Object o = detail.mAdapter.getItem(i); if (o instanceof me.garsavio.model.data.ProblemPost) System.out.println("POST " + ((me.garsavio.model.data.ProblemPost) o).getContent() + " status " + ((me.garsavio.model.data.ProblemPost) o).getStatus()); }
        for (AppServer.Request r : mServer.received) System.out.println("  " + r.method + " " + r.path + " " + r.params.get("content"));
        Intent next;
        while ((next = shadowOf(mApp).getNextStartedActivity()) != null) System.out.println("STARTED " + next + " " + next.getExtras());
    }

    /** A test build (on_test) sends the uploader to the chosen server: token, upload config. */
    private void uploadsToTheServer() {
        NetworkUtil.setTestCurrentHost(true, mServer.baseUrl());
        Qiniu.loadServerConfig(mApp);
        ImageUploader.init(mApp);
    }

    private File picture(String name) throws Exception {
        File file = new File(mApp.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(name.hashCode() | 0xff000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next started activity whose intent names this action (the app opens many screens by action). */
    static Intent nextStarted(String action) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
