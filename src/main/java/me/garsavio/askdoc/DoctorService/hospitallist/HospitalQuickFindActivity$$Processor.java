/*
 * Binds HospitalQuickFindActivity by resource name: it resolves the layout, wires two views to the
 * activity's search handler, and reads the back-to-home flag from the launch extras.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HospitalQuickFindActivity$$Processor<T extends HospitalQuickFindActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        Resources appResource = target.getResources();
        // Looks the layout up by name in the app's package; Resources.getIdentifier gives 0 when
        // no such layout exists.
        return appResource.getIdentifier("activity_hospital_quick_find", "layout", ctx.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        // Either view may be missing from the layout; a null result only skips that view's
        // listener.
        View view = getView(target, "hospital_quick_find_container", null);
        if (view != null) {
            view.setOnClickListener(new QuickFindSearchClickListener(this, target));
        }
        View textContentView = getView(target, "quick_find_text_content", null);
        if (textContentView != null) {
            textContentView.setOnClickListener(new QuickFindTextClickListener(this, target));
        }
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // The current field value is the default, so a missing key leaves mBackToHome false.
            target.mBackToHome = extras.getBoolean("z13", target.mBackToHome);
        }
    }
}
