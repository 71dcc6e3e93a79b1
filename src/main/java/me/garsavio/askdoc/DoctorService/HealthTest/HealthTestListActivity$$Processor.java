/*
 * Prepares HealthTestListActivity by resource name: it looks up the activity_refreshable_list_demo
 * layout and copies the ARG_FROM_MENSTRUATE extra into the fromMenstruate field.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthTestListActivity$$Processor<T extends me.garsavio.askdoc.DoctorService.HealthTest.HealthTestListActivity> extends ActivityProcessor<T> {

  @Override
  protected int layoutResource(T target,  Context context) {
    return target.getResources().getIdentifier("activity_refreshable_list_demo", "layout", context.getPackageName());
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle extras) {
      if (extras != null) {
        // The field's current value serves as the default, so a missing extra leaves it false.
        target.fromMenstruate = extras.getBoolean("ARG_FROM_MENSTRUATE", target.fromMenstruate);
      }
  }
}
