/*
 * Applies the choice from the single-wheel picker: the title decides which archive field is saved,
 * then the chosen text is shown in black in the target TextView and the activity's dialog is
 * dismissed.
 */
package me.garsavio.assistant.activity;

import android.view.View;
import android.widget.TextView;

import me.garsavio.assistant.AppResources.ColorResources;
import me.garsavio.assistant.AppResources.StringResources;
import me.garsavio.widget.widget.wheel.WheelView;

final class WheelPickerConfirmListener
        implements View.OnClickListener
{
    /**
     * values must be indexed like the wheel's items, because the current wheel index selects both
     * the saved value and the shown text.
     */
    WheelPickerConfirmListener(final HealthArchivesSettingActivity activity, final String title, final WheelView wheelView, final String[] values, final TextView valueView)
    {
        this.activity = activity;
        this.values = values;
        this.wheelView = wheelView;
        this.valueView = valueView;
        this.title = title;
    }

    public void onClick(View view)
    {
        // Sex stores the wheel index itself, so the second entry saves 1, while age parses the
        // entry text, so "25" saves 25; any other title only updates the text.
        if (this.activity.getResources().getString(StringResources.health_archives_sex_setting).equals(this.title)) {
            this.activity.mArchivesManager.setArchivesGender(this.wheelView.getCurrentItem());
        }
        else if (this.activity.getResources().getString(StringResources.health_archives_age_setting).equals(this.title)) {
            this.activity.mArchivesManager.setArchivesAge(Integer.parseInt(this.values[this.wheelView.getCurrentItem()]));
        }
        this.valueView.setText(this.values[this.wheelView.getCurrentItem()]);
        this.valueView.setTextColor(this.activity.getResources().getColor(ColorResources.text_black));
        this.activity.dialog.dismiss();
    }

    final HealthArchivesSettingActivity activity;
    final String title;
    final WheelView wheelView;
    final String[] values;
    final TextView valueView;
}
