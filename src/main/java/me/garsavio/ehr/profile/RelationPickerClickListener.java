/*
 * Hides the soft keyboard, then builds a relation picker whose callback writes the chosen entry
 * back. The picker is attached to the activity window's decor view, given mRelationList and shown.
 */
package me.garsavio.ehr.profile;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.a_2;

import me.garsavio.cyutil.os.AppUtils;

final class RelationPickerClickListener implements View.OnClickListener {

  final EHRModifyProfileActivity activity;

  RelationPickerClickListener(EHRModifyProfileActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    AppUtils.hideSoftInput(activity);
    a_2.a_3 builder
        = new a_2.a_3(activity, new RelationPickerCallback(this));
    builder.decorView = ((ViewGroup) activity.getWindow().getDecorView());
    a_2 relationPicker = builder.aM();
    relationPicker.d(activity.mRelationList);
    relationPicker.show();
  }
}
