/*
 * Opens a number picker for weight in kilograms, bounded "000.0" to "299.9" and preset from the
 * stored weight.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.assistant.AppResources.StringResources;
import me.garsavio.base.dialog.NumberPickerDialog;

final class WeightSettingClickListener
        implements View.OnClickListener
{
    WeightSettingClickListener(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The stored weight is truncated before formatting, so 65.7 shows as "65.0"; a width of 3
        // is shorter than that text, so no zero padding is added.
        final NumberPickerDialog dialog = new WeightSettingDialog(this, this.activity, this.activity.getString(StringResources.health_archives_weight_setting) + "(kg)", "299.9", "000.0", String.format("%03.1f", Float.valueOf(this.activity.mArchivesManager.getArchivesWeight().intValue())));
        dialog.setTitle(this.activity.getString(StringResources.health_archives_weight_setting) + "(kg)");
        dialog.show();
    }

    final HealthArchivesSettingActivity activity;
}
