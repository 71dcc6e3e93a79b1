/*
 * A number picker whose OK handler stores the chosen height in the activity's edit buffer and
 * shows it with a "cm" suffix.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;

import me.garsavio.base.dialog.NumberPickerDialog;

class HealthProfileActivity$10 extends NumberPickerDialog {
  final HealthProfileActivity mActivity;
  
  HealthProfileActivity$10(HealthProfileActivity activity, Context context, String label, String maxValue, String minValue, String currentValue) {
    super(context, label, maxValue, minValue, currentValue);
    this.mActivity = activity;
  }
  
  @Override
  public void onOk(String value) {
    super.onOk(value);
    // "0.0" counts as no choice. Any other value is truncated, so "172.0" stores 172 and shows
    // "172cm".
    if (!"0.0".equals(value)) {
      this.mActivity.mEditProfileInfo.height = Float.valueOf(value).intValue();
      this.mActivity.mHeightView.setText(this.mActivity.mEditProfileInfo.height + "cm");
    } 
  }
}
