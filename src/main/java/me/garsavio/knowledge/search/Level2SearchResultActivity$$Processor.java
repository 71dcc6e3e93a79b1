/*
 * Sets up Level2SearchResultActivity from its annotations: the activity_l2_search_result layout, a
 * click listener on the submit-problem button, and four extras copied into its fields.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class Level2SearchResultActivity$$Processor<T extends Level2SearchResultActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("activity_l2_search_result", "layout", context.getPackageName());
  }

  protected void bindViewsInternal(T target) {
    View view = getView(target, "searchresult_button_submit_problem", null);
    // If no view with that id name is found, no listener is attached and binding carries on.
    if (view != null)
      view.setOnClickListener(new SubmitProblemClickListener(this, target));
  }

  protected void parseExtrasInternal(T target, Bundle extras) {
    // Each read defaults to the field's current value, so a missing key keeps it; for example, an
    // absent k1 leaves mFrom at 0 on a new activity.
    if (extras != null) {
      target.mType = extras.getString("z4", target.mType);
      target.mItemId = extras.getString("z0", target.mItemId);
      target.mItemName = extras.getString("z1", target.mItemName);
      target.mFrom = extras.getInt("k1", target.mFrom);
    }
  }
}
