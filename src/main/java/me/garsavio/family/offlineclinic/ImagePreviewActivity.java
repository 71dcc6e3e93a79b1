/*
 * Shows a full-screen swipeable preview of the image URLs passed in the intent, with a
 * "current/total" counter. onContinueCreate checks the array, sets the counter to the first page,
 * and installs a pager adapter and page listener, both built with a reference to this activity.
 * The lifecycle overrides only report start, stop, post-create and post-resume events to the
 * tracing library before calling through.
 */
package me.garsavio.family.offlineclinic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYDoctorActivity40;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.FullScreen;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr="activity_preview_layout")
@FullScreen
public class ImagePreviewActivity extends CYDoctorActivity40 implements TraceFieldInterface {

    @ViewBinding(idStr = "preview_viewpager")
    protected ViewPager mViewPager;

    @IntentArgs(key = "z13")
    protected String[] mImages;

    @ViewBinding(idStr = "preview_index")
    protected TextView mIndex;
    /**
     * Image count; it stays 0 until onContinueCreate sets it from mImages.
     */
    int len = 0;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        // A null or empty array cannot be paged, so the activity shows a toast, finishes and
        // returns before touching any view.
        if (mImages == null || mImages.length == 0) {
            showToast("no pictures");
            finish();
            return;
        }
        len = mImages.length;
        // The counter is 1-based, so with 5 images it starts at "1/5".
        mIndex.setText("1/" + len);
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        mViewPager.setPageMargin((int)getResources().getDimension(AppResourceIds.DimenRes2.margin2));
        mViewPager.setAdapter(new ImagePagerAdapter(this));
        mViewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
