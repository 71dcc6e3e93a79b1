/*
 * Number picker for height. On confirm it validates the entered value and, if it is valid, writes
 * it to the settings activity's label and to ArchivesManager; out-of-range input only shows a tip
 * toast and changes nothing. It reaches the activity through the click listener that created it.
 */
package me.garsavio.assistant.activity;

import android.content.Context;

import me.garsavio.assistant.AppResources;
import me.garsavio.base.dialog.NumberPickerDialog;

class HeightSettingDialog extends NumberPickerDialog {
    final HeightSettingClickListener clickListener;

    HeightSettingDialog(HeightSettingClickListener clickListener, Context context, String title, String value, String minValue, String maxValue) {
        super(context, title, value, minValue, maxValue);
        this.clickListener = clickListener;
    }

    @Override
    public void onOk(String e){

        // The text is parsed as a float and truncated toward zero, so "175.8" becomes 175.
        // Non-numeric text makes Float.valueOf throw.
        int height = Float.valueOf(e).intValue();

        // The accepted range is 1 to 220 inclusive, checked after truncation, so "0.5" becomes 0
        // and is rejected.
        if((height <=0) || (height >220))
        {
            this.clickListener.activity.showToast(this.clickListener.activity.getResources().getString(AppResources.string.health_archives_height_setting_tip));
        }
        else
        {
            this.clickListener.activity.mHeightTextView.setText(String.format("%dcm", height));
            this.clickListener.activity.mHeightTextView.setTextColor(this.clickListener.activity.getResources().getColor(AppResources.color.text_black));
            this.clickListener.activity.mArchivesManager.setArchivesHeight(height);
        }
    }


}
