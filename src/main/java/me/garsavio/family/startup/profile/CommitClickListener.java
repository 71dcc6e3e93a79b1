/*
 * Forwards each click on its view to the health-condition activity's commit, always passing false.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class CommitClickListener implements View.OnClickListener {
    final HealthConditionActivity activity;

    CommitClickListener(HealthConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.commitHealthConditionInfo(false);
    }
}
