/*
 * Opens a number picker for height in centimetres, bounded "000" to "299" and preset to the stored
 * height.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.assistant.AppResources.StringResources;
import me.garsavio.base.dialog.NumberPickerDialog;

final class HeightSettingClickListener
        implements View.OnClickListener
{
    HeightSettingClickListener(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // %03d pads to three digits to match the bounds, e.g. a stored 95 becomes "095" and 172
        // stays "172".
        final NumberPickerDialog dialog = new HeightSettingDialog(this, this.activity, this.activity.getString(StringResources.health_archives_height_setting) + "(cm)", "299", "000", String.format("%03d", new Object[] { this.activity.mArchivesManager.getArchivesHeight() }));
        dialog.setTitle(this.activity.getString(StringResources.health_archives_height_setting) + "(cm)");
        dialog.show();
    }

    final HealthArchivesSettingActivity activity;
}
