/*
 * Shows a photo for the user to accept. The URI comes from the "j4" extra, or from the intent's
 * data when that extra is empty. The image is loaded as a bounded thumbnail and made zoomable.
 * Confirming returns RESULT_OK with the incoming intent.
 */
package me.garsavio.base.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(idStr = "activity_confirm_photo")
@NBSInstrumented
public class ConfirmPhotoActivity extends CYSupportActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "photo")
    protected ImageView mPhoto;

    /**
     * Filled from the "j4" extra before onContinueCreate reads it.
     */
    @IntentArgs(key = "j4")
    protected String mImageUriString;
    private PhotoViewAttacher mPhotoViewAttacher;

    @Override
    protected void onContinueCreate(android.os.Bundle savedInstanceState) {

        super.onContinueCreate(savedInstanceState);

        getCYSupportActionBar().showBackBtn(true);
        setTitle("确认照片");

        Uri uri;
        // The extra takes precedence; the intent's data is only the fallback.
        if (TextUtils.isEmpty(mImageUriString)) {
            uri = this.getIntent().getData();
        } else {
            uri = Uri.parse(mImageUriString);
        }

        // With no usable URI the screen shows an error toast and closes; the return skips loading
        // an image that doesn't exist.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            this.showToast("出错了，照片无效");
            this.finish();
            return;
        }

        // Loaded as a thumbnail bounded by 800 and 1280 rather than at full size.
        Bitmap bitmap = ImageUtils.getThumb(this, uri, 800, 1280);
        mPhoto.setImageBitmap(bitmap);

        // The attacher adds pinch zoom to the image view, starting from CENTER_INSIDE scaling.
        mPhotoViewAttacher = new PhotoViewAttacher(mPhoto);
        mPhotoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    }

    @ClickResponder(idStr = "confirm")
    protected void onConfirmBtnClicked(View v) {

        // Returns the same intent it received, so the caller gets back the URI it sent.
        this.setResult(RESULT_OK, this.getIntent());
        this.finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports to the NetworkBench agent before calling super, keyed by
        // the class's simple name.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
