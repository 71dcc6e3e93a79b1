/*
 * Click handler on HealthPlanMainListActivity that passes that activity and
 * HealthPlanPushSettingActivity to NV.o whenever the bound view is clicked; the view itself is not
 * read.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class PushSettingClickListener implements View.OnClickListener {
    final HealthPlanMainListActivity activity;

    PushSettingClickListener(HealthPlanMainListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.activity, HealthPlanPushSettingActivity.class);
    }
}
