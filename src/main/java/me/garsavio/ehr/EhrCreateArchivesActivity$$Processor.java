/*
 * Wires an EhrCreateArchivesActivity to its layout, views and launch extras through string
 * resource names. It resolves the layout by name, attaches three click listeners, fills the
 * activity's public view fields, and copies Bundle values into its public argument fields. Each
 * listener is attached only when the view lookup returns non-null.
 */
package me.garsavio.ehr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EhrCreateArchivesActivity$$Processor<T extends EhrCreateArchivesActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, Context context) {
    // getIdentifier returns 0 when no layout with this name exists in the app's package.
    return target.getResources().getIdentifier("activity_ehr_create_archives", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target) {
    // The single local is reused for all three listener lookups. The birthday, name and submit
    // views are fetched once here and again below for the fields.
    View in0;
    in0 = this.getView(target, "ehr_archives_birthday_edit", null);
    if (in0 != null) {
      in0.setOnClickListener(new EHRCreateArchivesBirthdayClickListener(this, target));
    }
    in0 = this.getView(target, "ehr_archives_name_edit", null);
    if (in0 != null) {
      in0.setOnClickListener(new EHRCreateArchivesRelationClickListener(this, target));
    }
    in0 = this.getView(target, "ehr_archives_submit", null);
    if (in0 != null) {
      in0.setOnClickListener(new EHRCreateArchivesSubmitClickListener(this, target));
    }
    // Each field's current value is passed as getView's third argument, while the listener lookups
    // above pass null there.
    target.relationView = ((TextView) this.getView(target, "ehr_archives_name_edit", target.relationView));
    target.realnameEditView = ((EditText) this.getView(target, "ehr_archives_realname_edit", target.realnameEditView));
    target.maleButton = ((RadioButton) this.getView(target, "ehr_archives_gender_male", target.maleButton));
    target.femaleButton = ((RadioButton) this.getView(target, "ehr_archives_gender_female", target.femaleButton));
    target.birthdayEditView = ((TextView) this.getView(target, "ehr_archives_birthday_edit", target.birthdayEditView));
    target.telephoneEditView = ((EditText) this.getView(target, "ehr_archives_telephone_edit", target.telephoneEditView));
    target.submitButton = ((Button) this.getView(target, "ehr_archives_submit", target.submitButton));
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle data) {
    // Each read falls back to the field's current value, so a missing key keeps the initializer
    // (hasNoArchives stays false). A null Bundle leaves every field untouched.
    if (data != null) {
      target.ehrId = data.getString("uid", target.ehrId);
      target.doctorId = data.getString("f4", target.doctorId);
      target.verticalType = data.getString("vertical_type", target.verticalType);
      target.hasNoArchives = data.getBoolean("has_no_archives", target.hasNoArchives);
      target.hasProfileSelf = data.getBoolean("ARG_PROFILE_HAS_SELF", target.hasProfileSelf);
    }
  }
}
