package me.garsavio.knowledge.diseases;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DiseaseDetailFragment$$Processor<T extends DiseaseDetailFragment>
  extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return paramT.getResources().getIdentifier("fragment_disease_detail_page", "layout", paramContext.getPackageName());
  }

  /**
   * Each view keeps its previous value when its id is not found in the layout.
   */
  @Override
  protected void bindViewsInternal(T paramT, View paramView)
  {
    paramT.mDiseasePageView = getView(paramView, "disease_detail_page_linearlayout_content", paramT.mDiseasePageView);
    paramT.mEmptyView = getView(paramView, "empty_view", paramT.mEmptyView);
    paramT.mProgressView = getView(paramView, "loading_progress", paramT.mProgressView);
    paramT.mLoadingTip = ((TextView)getView(paramView, "loading_tip", paramT.mLoadingTip));
  }

  /**
   * Reads "z0" and "z1" only; other argument keys are ignored here.
   */
  @Override
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    if (paramBundle == null)
      return;
    paramT.mId = paramBundle.getString("z0", paramT.mId);
    paramT.mName = paramBundle.getString("z1", paramT.mName);
  }
}
