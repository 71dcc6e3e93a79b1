/*
 * Opens SportSettingActivity for a result, sending the current gender, age, height, weight and
 * step target from mArchivesManager.
 */
package me.garsavio.assistant.activity;

import android.content.Intent;
import android.view.View;

final class SportSettingClickListener
        implements View.OnClickListener
{
    SportSettingClickListener(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        final Intent intent = new Intent();
        intent.setClass(this.activity, SportSettingActivity.class);
        // "SET_ARCHIVES" is the value SportConfirmClickListener compares with mFrom; in that mode
        // the target comes back to this activity as a "step_target" extra under request code 1537
        // and is not saved on that screen.
        intent.putExtra("k1", "SET_ARCHIVES");
        intent.putExtra("gender", this.activity.mArchivesManager.getArchivesGender());
        intent.putExtra("age", this.activity.mArchivesManager.getArchivesAge());
        intent.putExtra("height", this.activity.mArchivesManager.getArchivesHeight());
        intent.putExtra("weight", this.activity.mArchivesManager.getArchivesWeight());
        intent.putExtra("step_target", this.activity.mArchivesManager.getArchivesStepTarget());
        this.activity.startActivityForResult(intent, 1537);
    }

    final HealthArchivesSettingActivity activity;
}
