/*
 * Wires SurveyFavorActivity to its layout, views and intent extras. layoutResource names the
 * layout, bindViewsInternal attaches the complete-button click listener and fills mCompleteButton
 * and mGridView, and parseExtrasInternal copies the z3 and activity_from booleans.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class SurveyFavorActivity$$Processor<T extends SurveyFavorActivity> extends ActivityProcessor<T>
{
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_survey_favor;
  }

  protected void bindViewsInternal(final T activity)
  {
    View view = getView(activity, R.id.survey_favor_button_complete, null);
    // The click listener is attached only when the button view is found; the field assignments
    // below run either way.
    if (view != null)
      view.setOnClickListener(
              new FavorCompleteClickListener(this, activity)
      );

    activity.mCompleteButton = ((Button) getView(activity, R.id.survey_favor_button_complete, activity.mCompleteButton));
    activity.mGridView = ((GridView) getView(activity, R.id.survey_favor_gridview, activity.mGridView));
  }

  protected void parseExtrasInternal(T activity, Bundle bundle) {
    if(bundle != null)
    {
      // Each getBoolean falls back to the field's current value, so a missing key leaves it
      // unchanged; a null bundle skips both.
      activity.mIsMale = bundle.getBoolean("z3", activity.mIsMale);
      activity.mFromTask = bundle.getBoolean("activity_from", activity.mFromTask);
    }
  }
}
