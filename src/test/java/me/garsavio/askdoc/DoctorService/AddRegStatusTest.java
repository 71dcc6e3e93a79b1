/*
 * Robolectric tests of AddRegStatusActivity opened the way a push opens it, with add_reg_id and
 * ARG_FROM_PUSH set to true through NV.buildIntent. Each test starts a server and signs in through
 * Flow, then registers doctor d1 on the askdocRest routes. Registrations are then added there and
 * accepted or refused before the screen opens, and each test waits for the loaded state text. From
 * the status screen, tests follow the detail link to AddRegEditInfoActivity via nextStarted. They
 * also check its picture grid, the image viewer and the photo upload fragment, and the user's
 * registration history list.
 */
package me.garsavio.askdoc.DoctorService;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.visibleTexts;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import appserver.AskdocRestRoutes;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegDetail;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegEditInfoActivity;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegStatusActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ImageGridAdapter;
import me.garsavio.testsupport.AppTestSupport;

/**
 * A registration's state as its push notification opens it: accepted with the visit's code, time
 * and place (and the registration itself one tap away), or refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRegStatusTest {

    /**
     * Started in setUp and stopped in tearDown; every registration and doctor lives on it.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        Flow.signIn();
        // addDoctor returns the doctor record, and its hospital field is set here. That hospital
        // name is the text several tests wait for.
        mServer.askdocRest.addDoctor("d1", "张明", 1, "妇科", "北京").hospital = "人民医院";
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Builds the intent a push would carry and opens the screen through Flow.open, returning the
     * running activity.
     */
    private static AddRegStatusActivity openFromPush(String regId) {
        return Flow.open(AddRegStatusActivity.class, NV.buildIntent(RuntimeEnvironment.getApplication(),
                AddRegStatusActivity.class, "add_reg_id", regId, "ARG_FROM_PUSH", true));
    }

    @Test
    public void anAcceptedRegistrationReloadedAfterItsEditShowsOnlyItsNewState() throws Exception {
        // The content "[]" holds no posts, and the date matches the visit time given on
        // acceptance.
        AskdocRestRoutes.Registration accepted = mServer.askdocRest.addRegistration("d1", "[]", "2030-01-10", "p", "13800138000");
        // Acceptance supplies the code, time and place that the screen prints after their labels.
        mServer.askdocRest.acceptRegistration(accepted.id, "A0123", "2030-01-10 14:00", "门诊楼三层");
        AddRegStatusActivity status = openFromPush(accepted.id);
        assertTrue(waitFor(() -> visibleTexts(status).contains("加号码：A0123"), 15000));
        // The detail link starts the edit screen, and nextStarted hands back the intent it was
        // started with.
        status.findViewById(me.garsavio.askdoc.R.id.add_reg_tv_view_detail).performClick();
        Intent edit = nextStarted(AddRegEditInfoActivity.class);
        // The edit screen comes back saved, with a new code given meanwhile: the state is loaded
        // again and shows only the new code.
        mServer.askdocRest.acceptRegistration(accepted.id, "A0456", "2030-01-10 14:00", "门诊楼三层");
        // Delivers RESULT_OK for the edit intent, as the edit screen does when saved. Because the
        // server already holds code A0456, the reload must fetch it.
        org.robolectric.Shadows.shadowOf(status).receiveResult(edit, android.app.Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> visibleTexts(status).contains("加号码：A0456"), 15000));
        // The old code must be gone, which shows the reload replaces the shown state instead of
        // adding to it.
        assertTrue(!visibleTexts(status).contains("加号码：A0123"));
    }

    @Test
    public void anAcceptedAndARefusedRegistration() throws Exception {
        AskdocRestRoutes.Registration accepted = mServer.askdocRest.addRegistration("d1", "[]", "2030-01-10", "p", "13800138000");
        mServer.askdocRest.acceptRegistration(accepted.id, "A0123", "2030-01-10 14:00", "门诊楼三层");
        AddRegStatusActivity status = openFromPush(accepted.id);
        assertTrue(waitFor(() -> visibleTexts(status).contains("加号码：A0123"), 15000));
        assertTrue(visibleTexts(status).contains("就诊时间：2030-01-10 14:00"));
        assertTrue(visibleTexts(status).contains("就诊地点：门诊楼三层"));
        assertTrue(visibleTexts(status).contains("人民医院"));
        status.findViewById(me.garsavio.askdoc.R.id.add_reg_tv_view_detail).performClick();
        Intent detail = nextStarted(AddRegEditInfoActivity.class);
        // The edit screen receives the registration as an AddRegDetail serializable, carrying the
        // same id.
        assertEquals(accepted.id, ((AddRegDetail) detail.getSerializableExtra("add_reg_detail")).id);

        AskdocRestRoutes.Registration refused = mServer.askdocRest.addRegistration("d1", "[]", "2030-01-10", "p", "13800138000");
        // Refused with an empty reason; the screen still shows the doctor's refusal line.
        mServer.askdocRest.refuseRegistration(refused.id, "");
        AddRegStatusActivity failed = openFromPush(refused.id);
        assertTrue(waitFor(() -> visibleTexts(failed).contains("很抱歉，张明医生暂时无法为您加号"), 15000));
        // toString joins every visible text, so the label is caught even as part of a longer
        // string.
        assertTrue(!visibleTexts(failed).toString().contains("加号码"));

        // The user's registrations, as a registration made for free opens them: the refused one
        // opens its state.
        me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceHistoryActivity mine = Flow.open(
                me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceHistoryActivity.class, NV.buildIntent(
                RuntimeEnvironment.getApplication(), me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceHistoryActivity.class,
                "SERVICE_FLAG", 4));
        // The container that holds the history list's fragment; Flow.rowsIn and Flow.listIn read
        // the rows from it.
        int list = me.garsavio.askdoc.R.id.refreshablelist_layout_fragment_container;
        // Both registrations are for d1, so they produce two identical row texts. Waiting for 2
        // ensures both have loaded.
        assertTrue(waitFor(() -> java.util.Collections.frequency(Flow.rowsIn(mine, list), "预约医生:张明    妇科") == 2, 15000));
        android.widget.ListView rows = (android.widget.ListView) Flow.listIn(mine, list);
        // The position counts the list's header views, so headers + 1 is the second data row,
        // which the assertion expects to be the refused registration.
        rows.performItemClick(null, rows.getHeaderViewsCount() + 1, 0);
        assertEquals(refused.id, nextStarted(AddRegStatusActivity.class).getStringExtra("add_reg_id"));
    }

    @Test
    public void aTappedPictureOfTheRegistrationOpensInTheViewer() throws Exception {
        // The upload service is bound before the edit screen opens, since that screen's picture
        // grid is checked.
        Flow.bindUploadService();
        // Three pictures, the first gone from the server.
        org.json.JSONArray content = new org.json.JSONArray();
        // The first URL points at an image the server does not hold. The other two are stored by
        // putImage, which returns their URLs.
        for (String picture : new String[]{mServer.baseUrl() + "/ads/image/gone",
                mServer.ads.putImage("knee", me.garsavio.base.Screens.png(40, 30)),
                mServer.ads.putImage("x-ray", me.garsavio.base.Screens.png(30, 40))}) {
            content.put(new org.json.JSONObject().put("type", "image").put("file", picture).put("tag", ""));
        }
        // A text post follows the three images in the same content array.
        content.put(new org.json.JSONObject().put("type", "text").put("text", "膝盖疼"));
        AskdocRestRoutes.Registration reg = mServer.askdocRest.addRegistration("d1", content.toString(), "2030-01-10", "p", "13800138000");
        mServer.askdocRest.acceptRegistration(reg.id, "A0123", "2030-01-10 14:00", "门诊楼三层");
        AddRegStatusActivity status = openFromPush(reg.id);
        assertTrue(waitFor(() -> visibleTexts(status).contains("加号码：A0123"), 15000));
        status.findViewById(me.garsavio.askdoc.R.id.add_reg_tv_view_detail).performClick();
        AddRegEditInfoActivity edit = Flow.open(AddRegEditInfoActivity.class, nextStarted(AddRegEditInfoActivity.class));
        android.widget.GridView grid = (android.widget.GridView) edit.findViewById(me.garsavio.askdoc.R.id.upload_image_gv_images_askdoc_ask);
        ImageGridAdapter pictures = (ImageGridAdapter) grid.getAdapter();
        // Waits until pictures 1 and 2 have local paths; picture 0, missing from the server, is
        // not waited for.
        assertTrue(waitFor(() -> pictures.getItem(1).mIsLocalPath && pictures.getItem(2).mIsLocalPath, 15000));

        // Taps grid position 1, the first picture the server holds.
        grid.performItemClick(null, 1, 1);
        Intent viewer = nextStarted(me.garsavio.imageviewer.ImageViewPagerActivity.class);
        java.util.List<?> shown = (java.util.List<?>) viewer.getSerializableExtra(me.garsavio.imageviewer.ImageViewPagerActivity.ARG_IMAGE_URLS);
        // The viewer gets the full list of paths plus the index to show. The entry at that index
        // must be the tapped picture's local path, and a missing index extra gives -1.
        assertEquals(pictures.getItem(1).mLocalPath, shown.get(viewer.getIntExtra(me.garsavio.imageviewer.ImageViewPagerActivity.ARG_TAB_INDEX, -1)));
    }

    @Test
    public void aPhotoJoinsAWaitingRegistrationWhosePictureIsMissing() throws Exception {
        // Needed because a photo is added through the upload fragment below.
        Flow.bindUploadService();
        // The registration holds only one picture, and that picture is gone from the server.
        String content = new org.json.JSONArray().put(new org.json.JSONObject().put("type", "image")
                .put("file", mServer.baseUrl() + "/ads/image/gone").put("tag", "")).toString();
        // Never accepted, so no code appears; the test waits for the hospital name instead.
        AskdocRestRoutes.Registration reg = mServer.askdocRest.addRegistration("d1", content, "2030-01-10", "p", "13800138000");
        AddRegStatusActivity status = openFromPush(reg.id);
        assertTrue(waitFor(() -> visibleTexts(status).contains("人民医院"), 15000));
        status.findViewById(me.garsavio.askdoc.R.id.add_reg_tv_view_detail).performClick();
        AddRegEditInfoActivity edit = Flow.open(AddRegEditInfoActivity.class, nextStarted(AddRegEditInfoActivity.class));
        me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageGridViewFragment grid = (me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageGridViewFragment)
                edit.getSupportFragmentManager().findFragmentById(me.garsavio.askdoc.R.id.add_reg_et_fragment_upload_image);
        // The photo the user picks in the photo dialog.
        grid.onChoosePhotoSusseded(java.util.Collections.singletonList(me.garsavio.base.Screens.devicePhotos(1).get(0)));
        // The grid is looked up inside the fragment's own view, not the activity's.
        android.widget.GridView pictures = (android.widget.GridView) grid.getView().findViewById(me.garsavio.askdoc.R.id.upload_image_gv_images_askdoc_ask);
        // Two entries after the pick: the picture from the registration keeps its place, and the
        // new photo joins it.
        assertEquals(2, ((ImageGridAdapter) pictures.getAdapter()).getImageList().size());
    }
}
