/*
 * Gives HospGuideProblemDetailActivity its layout through a lookup by name, and copies the doctor
 * name from extras key "f5", keeping the current field value when that key is absent.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HospGuideProblemDetailActivity$$Processor<T extends HospGuideProblemDetailActivity> extends ActivityProcessor<T> {
  @Override
  protected void parseExtrasInternal(final T activity, final Bundle extras) {
    if (extras != null) {
      activity.mDoctorName = extras.getString("f5", activity.mDoctorName);
    }
  }

  @Override
  protected int layoutResource(final T activity, final Context context) {
    return activity.getResources().getIdentifier("activity_hosp_guide_detail", "layout", context.getPackageName());
  }
}
