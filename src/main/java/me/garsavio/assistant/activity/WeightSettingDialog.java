/*
 * Number picker for weight. On confirm it checks the range and, if the value is valid, updates the
 * settings activity's label and ArchivesManager; out-of-range input only shows a tip toast. The
 * activity is reached through the click listener that created the dialog.
 */
package me.garsavio.assistant.activity;

import android.content.Context;

import me.garsavio.assistant.AppResources;
import me.garsavio.base.dialog.NumberPickerDialog;

class WeightSettingDialog extends NumberPickerDialog {
    final WeightSettingClickListener clickListener;

    WeightSettingDialog(WeightSettingClickListener clickListener, Context context, String title, String value, String minValue, String maxValue) {
        super(context, title, value, minValue, maxValue);
        this.clickListener = clickListener;
    }

    @Override
    public void onOk(String weight) {
        // Non-numeric text makes Float.valueOf throw. The accepted range is 1 to 150 inclusive,
        // and fractions are allowed.
        float fWeight = Float.valueOf(weight);

        if(fWeight <1 || fWeight > 150){

            this.clickListener.activity.showToast(this.clickListener.activity.getResources().getString(AppResources.string.health_archives_weight_setting_tip));

        }else{
            // The label keeps one decimal while the stored value is truncated: 62.5 shows "62.5kg"
            // and stores 62.
            this.clickListener.activity.mWeightTextView.setText(String.format("%.1fkg",fWeight));
            this.clickListener.activity.mWeightTextView.setTextColor(this.clickListener.activity.getResources().getColor(AppResources.color.text_black));
            this.clickListener.activity.mArchivesManager.setArchivesWeight((int)fWeight);
        }
    }
}
