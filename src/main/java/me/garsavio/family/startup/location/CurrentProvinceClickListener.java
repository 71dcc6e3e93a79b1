/*
 * Click handler that the generated processor binds to the current-position text view. It calls
 * selectCurrentProvince, which returns the province shown there as the activity result.
 */
package me.garsavio.family.startup.location;

import android.view.View;

final class CurrentProvinceClickListener implements View.OnClickListener {
    final LocateProvinceActivity$$Processor processor;
    final LocateProvinceActivity activity;
    CurrentProvinceClickListener(LocateProvinceActivity$$Processor processor,LocateProvinceActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectCurrentProvince(view);
    }
}
