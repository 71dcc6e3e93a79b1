/*
 * Click handler that does nothing when clicked, for places where a listener must be set but no
 * action should follow.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final HealthPlanSubscriptionActivity activity;

    NoopClickListener(HealthPlanSubscriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
