/*
 * Click handler that forwards every click on its view to the doctor home activity's
 * gotoDoctorDetail method, passing the view unchanged.
 */
package me.garsavio.family.subdoc;

import android.view.View;

final class RatingsClickListener implements View.OnClickListener {
    private final SubDocHomeActivity activity;
    private final SubDocHomeActivity$$Processor processor;

    RatingsClickListener(SubDocHomeActivity$$Processor processor, SubDocHomeActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.gotoDoctorDetail(view);
    }
}
