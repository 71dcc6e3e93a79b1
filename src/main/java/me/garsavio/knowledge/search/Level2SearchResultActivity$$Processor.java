package me.garsavio.knowledge.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class Level2SearchResultActivity$$Processor<T extends Level2SearchResultActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T paramT, Context paramContext) {
    return paramT.getResources().getIdentifier("activity_l2_search_result", "layout", paramContext.getPackageName());
  }

  protected void bindViewsInternal(T paramT) {
    View localView = getView(paramT, "searchresult_button_submit_problem", null);
    if (localView != null)
      localView.setOnClickListener(new SubmitProblemClickListener(this, paramT));
  }

  /**
   * An int extra that is missing keeps the current mFrom, which is 0 unless set elsewhere.
   */
  protected void parseExtrasInternal(T paramT, Bundle paramBundle) {
    if (paramBundle != null) {
      paramT.mType = paramBundle.getString("z4", paramT.mType);
      paramT.mItemId = paramBundle.getString("z0", paramT.mItemId);
      paramT.mItemName = paramBundle.getString("z1", paramT.mItemName);
      paramT.mFrom = paramBundle.getInt("k1", paramT.mFrom);
    }
  }
}
