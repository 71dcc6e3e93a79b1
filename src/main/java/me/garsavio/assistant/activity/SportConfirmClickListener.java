/*
 * Confirms the step target on SportSettingActivity.
 */
package me.garsavio.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SportConfirmClickListener
        implements View.OnClickListener
{
    SportConfirmClickListener(final SportSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // In "SET_ARCHIVES" mode the target is returned as the "step_target" result with RESULT_OK
        // instead of going through setArchives; the text must be an integer string or parseInt
        // throws.
        if ("SET_ARCHIVES".equals(this.activity.mFrom)) {
            final Intent result = new Intent();
            result.putExtra("step_target", Integer.parseInt(this.activity.mSportTarget.getText().toString()));
            this.activity.setResult(Activity.RESULT_OK, result);
            this.activity.finish();
        }
        else {
            this.activity.setArchives();
        }
    }

    final SportSettingActivity activity;
}
