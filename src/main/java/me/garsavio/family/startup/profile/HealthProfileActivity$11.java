/*
 * A number picker whose OK handler stores the chosen weight in the activity's edit buffer and
 * shows it with a "kg" suffix.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;

import me.garsavio.base.dialog.NumberPickerDialog;

class HealthProfileActivity$11 extends NumberPickerDialog {
  final HealthProfileActivity mActivity;
  
  HealthProfileActivity$11(HealthProfileActivity activity, Context context, String label, String maxValue, String minValue, String currentValue) {
    super(context, label, maxValue, minValue, currentValue);
    this.mActivity = activity;
  }
  
  @Override
  public void onOk(String value) {
    super.onOk(value);
    // "0.0" counts as no choice. Any other value is truncated, so "65.0" stores 65 and shows
    // "65kg".
    if (!"0.0".equals(value)) {
      this.mActivity.mEditProfileInfo.weight = Float.valueOf(value).intValue();
      this.mActivity.mWeightView.setText(this.mActivity.mEditProfileInfo.weight + "kg");
    } 
  }
}
