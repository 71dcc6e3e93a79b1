/*
 * Drives the app's picture flows under Robolectric against a fake AppServer started for each test:
 * the feedback screen's multi-photo pick, preview and delete; the portrait pick, square crop,
 * confirm and upload; and a camera capture that returns no data. Activities are moved by hand.
 * nextStarted takes the intent a screen just started, Screens.open builds the target from it, and
 * Screens.returnResult hands the finished screen's result back to the screen that started it,
 * innermost screen first. Upload checks read the paths the server recorded.
 */
package me.garsavio.imagepicker;

import static me.garsavio.testsupport.AppTestSupport.nextStarted;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.SuggestionActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageForStartAskService;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.UserInfoActivity;
import me.garsavio.base.Screens;
import me.garsavio.base.activity.ConfirmPhotoActivity;
import me.garsavio.base.activity.imagecrop.ImageCropActivity;
import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.model.data.ImageObject;
import me.garsavio.testsupport.AppTestSupport;

/**
 * Picking photos from the device as the feedback screen does: the photo dialog, the picker with
 * the device's photos, the preview of the picked ones (swiped), and the pictures back in the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickingTest {

    /**
     * Created fresh in setUp for each test; receivedOn lists the requests it got on a path, which
     * is how uploads are detected.
     */
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so every server started in setUp is stopped.
        mServer.stop();
    }

    @Test
    public void pickTwoPhotosPreviewThemAndSeeThemInTheGrid() throws Exception {
        // The returned paths are what the grid's items are compared with later: picker cells 0 and
        // 2 are expected to come back as photos 0 and 2.
        List<String> photos = Screens.devicePhotos(3);
        // From the start, which leads the app to its upload config.
        AppTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        // The feedback screen binds its upload service, which Android starts for it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadImageForStartAskService.class),
                Robolectric.setupService(UploadImageForStartAskService.class).onBind(null));
        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        GridView grid = (GridView) feedback.findViewById(R.id.upload_image_gv_images_askdoc_ask);
        // The add tile is the grid's last item, so position count - 1 opens the photo dialog; with
        // no photos yet the count is 1 and the tile is position 0.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // Runs the pending main-looper work so the dialog fragment is committed before it is
        // looked up by tag.
        Screens.idle();
        ChoosePhotoDialogFragment dialog = (ChoosePhotoDialogFragment) feedback.getSupportFragmentManager()
                .findFragmentByTag("choose_photo_dialog");
        // Chooses the album entry rather than the camera.
        Screens.clickText(dialog.getView(), "从相册中选取");
        // Kept because returnResult later needs this same intent to deliver the picker's answer to
        // the feedback screen.
        Intent pickIntent = nextStarted(ImagePickerActivity.class);
        ImagePickerActivity picker = Screens.open(ImagePickerActivity.class, pickIntent);

        GridView images = (GridView) picker.findViewById(R.id.image_picker_gv_images);
        // The picker fills its grid asynchronously; waitFor polls for up to 5000 ms until all
        // three cells are laid out.
        assertTrue(waitFor(() -> images.getChildCount() == 3, 5000));
        // Ticking checkboxes picks several photos; cell 1 is left out so the order of the result
        // can be checked.
        images.getChildAt(0).findViewById(R.id.cell_multi_photo_select_cb).performClick();
        images.getChildAt(2).findViewById(R.id.cell_multi_photo_select_cb).performClick();
        TextView preview = (TextView) picker.findViewById(R.id.image_picker_tv_preview);
        // The preview button counts the ticked photos: two.
        assertEquals("预览(2)", preview.getText().toString());
        // The submit counter reads picked over the most the picker takes: 2 of 9.
        assertEquals("完成(2/9)", ((TextView) picker.findViewById(R.id.image_picker_tv_submit)).getText().toString());

        // The preview shows the two picked photos; a swipe goes to the second.
        preview.performClick();
        Intent viewIntent = nextStarted(ImageViewPagerActivity.class);
        ImageViewPagerActivity viewer = Screens.open(ImageViewPagerActivity.class, viewIntent);
        TextView title = (TextView) viewer.findViewById(R.id.image_viewpager_tv_title);
        // The title is position over count, starting at the first picked photo.
        assertEquals("1/2", title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.image_viewpager_viewpager)).setCurrentItem(1, true);
        assertEquals("2/2", title.getText().toString());
        // Submitting in the viewer ends it; its result goes to the picker first, then the picker's
        // result goes to the feedback screen, matching the order the screens were stacked.
        viewer.findViewById(R.id.image_viewpager_tv_submit).performClick();
        Screens.returnResult(picker, viewIntent, viewer);
        Screens.returnResult(feedback, pickIntent, picker);

        // Both photos stand in the feedback's grid, before its add tile.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 3, 5000));
        // The order of picking is kept: cell 0 first, cell 2 second.
        assertEquals(photos.get(0), ((ImageObject) grid.getAdapter().getItem(0)).mLocalPath);
        assertEquals(photos.get(2), ((ImageObject) grid.getAdapter().getItem(1)).mLocalPath);

        // Once uploaded, a tap on a photo of the grid shows them full screen; the second is swiped
        // to and deleted there, and the grid keeps the first.
        assertTrue(waitFor(() -> ((ImageObject) grid.getAdapter().getItem(0)).mState == ImageObject.ImageState.OK
                && ((ImageObject) grid.getAdapter().getItem(1)).mState == ImageObject.ImageState.OK, 15000));
        // Position 0 is a photo, not the add tile, so this opens the full-screen viewer over both
        // uploaded photos.
        grid.performItemClick(null, 0, 0);
        Intent fullIntent = nextStarted(ImageViewPagerActivity.class);
        ImageViewPagerActivity full = Screens.open(ImageViewPagerActivity.class, fullIntent);
        TextView fullTitle = (TextView) full.findViewById(R.id.image_viewpager_tv_title);
        assertEquals("1/2", fullTitle.getText().toString());
        ((ViewPager) full.findViewById(R.id.image_viewpager_viewpager)).setCurrentItem(1, true);
        assertEquals("2/2", fullTitle.getText().toString());
        // Deleting the current page drops the count from 2 to 1, so the title becomes 1/1.
        full.findViewById(R.id.image_viewpager_iv_delete).performClick();
        assertEquals("1/1", fullTitle.getText().toString());
        full.onBackPressed();
        // The viewer's result reaches the feedback screen, which drops the deleted photo: the grid
        // then holds one photo and the add tile.
        Screens.returnResult(feedback, fullIntent, full);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(photos.get(0), ((ImageObject) grid.getAdapter().getItem(0)).mLocalPath);

        // Picking again: the photo in the grid comes ticked, and the picker still takes nine.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Screens.idle();
        dialog = (ChoosePhotoDialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("choose_photo_dialog");
        Screens.clickText(dialog.getView(), "从相册中选取");
        ImagePickerActivity again = Screens.open(ImagePickerActivity.class, nextStarted(ImagePickerActivity.class));
        // The photo already in the grid comes back ticked and counts toward the nine.
        assertEquals("完成(1/9)", ((TextView) again.findViewById(R.id.image_picker_tv_submit)).getText().toString());
    }

    @Test
    public void cropAPhotoConfirmItAndItGoesToUploadAsThePortrait() throws Exception {
        // One device photo, so the picker shows a single cell.
        Screens.devicePhotos(1);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.mytask_ll_photo).performClick();
        Screens.idle();
        ChoosePhotoDialogFragment dialog = (ChoosePhotoDialogFragment) info.getSupportFragmentManager()
                .findFragmentByTag("choose_photo_dialog");
        Screens.clickText(dialog.getView(), "从相册中选取");
        Intent pickIntent = nextStarted(ImagePickerActivity.class);
        ImagePickerActivity picker = Screens.open(ImagePickerActivity.class, pickIntent);
        GridView images = (GridView) picker.findViewById(R.id.image_picker_gv_images);
        assertTrue(waitFor(() -> images.getChildCount() == 1, 5000));
        // One photo is wanted: tapping it picks it.
        images.getChildAt(0).performClick();
        Screens.returnResult(info, pickIntent, picker);

        // The portrait is cut square.
        Intent cropIntent = nextStarted(ImageCropActivity.class);
        ImageCropActivity crop = Screens.open(ImageCropActivity.class, cropIntent);
        // Saving crops asynchronously; the result is only taken once the crop screen is finishing.
        crop.findViewById(R.id.image_crop_btn_save).performClick();
        assertTrue(waitFor(crop::isFinishing, 5000));
        Screens.returnResult(info, cropIntent, crop);

        Intent confirmIntent = nextStarted(ConfirmPhotoActivity.class);
        ConfirmPhotoActivity confirm = Screens.open(ConfirmPhotoActivity.class, confirmIntent);
        Bitmap shown = ((BitmapDrawable) ((ImageView) confirm.findViewById(R.id.photo)).getDrawable()).getBitmap();
        // Equal width and height show the crop was cut square.
        assertEquals(shown.getWidth(), shown.getHeight());
        confirm.findViewById(R.id.confirm).performClick();
        // The confirm screen's result makes the user info screen upload the photo; the following
        // wait polls up to 10000 ms for the token request.
        Screens.returnResult(info, confirmIntent, confirm);

        // The confirmed photo is uploaded: the app asks the server for an upload token.
        assertTrue(waitFor(() -> !mServer.receivedOn("/files/upload_token/").isEmpty(), 10000));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsCutFromTheFileItWroteWhenItReturnsNoData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the camera permission already granted, the dialog's camera entry starts the
        // capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AppTestSupport.installOutsideApp(MediaStore.ACTION_IMAGE_CAPTURE, null);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.mytask_ll_photo).performClick();
        Screens.idle();
        ChoosePhotoDialogFragment dialog = (ChoosePhotoDialogFragment) info.getSupportFragmentManager()
                .findFragmentByTag("choose_photo_dialog");
        Screens.clickText(dialog.getView(), "拍照");
        // Read with the shadow directly, since the capture intent is identified by its action, not
        // by a class of the app.
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes the photo where it was told and answers with no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 300 by 400 PNG where EXTRA_OUTPUT points, as a camera would.
        Files.write(new File(output.getPath()).toPath(), Screens.png(300, 400));
        // A null data intent: the app has to take the photo from the file it named, not from the
        // result.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = nextStarted(ImageCropActivity.class);
        // The crop is given the same Uri the camera was told to write to.
        assertEquals(output.toString(), crop.getStringExtra(ImageCropActivity.ARG_IMAGE_URI));
        assertEquals(100, crop.getIntExtra(ImageCropActivity.ARG_ASPECT_X, 0));

        // A cancelled crop leaves the portrait as it was: nothing is uploaded.
        ImageCropActivity cropScreen = Screens.open(ImageCropActivity.class, crop);
        cropScreen.findViewById(R.id.image_crop_btn_cancel).performClick();
        Screens.returnResult(info, crop, cropScreen);
        // A cancelled crop starts no confirm screen, and the server gets no token request.
        assertEquals(null, nextStarted(ConfirmPhotoActivity.class));
        assertTrue(mServer.receivedOn("/files/upload_token/").isEmpty());
    }
}
