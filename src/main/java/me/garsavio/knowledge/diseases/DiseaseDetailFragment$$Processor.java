/*
 * Wires DiseaseDetailFragment to its layout and views by resource name. It fills mId and mName
 * from the z0 and z1 arguments, keeping the current values when a key is missing or the arguments
 * are null.
 */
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
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("fragment_disease_detail_page", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target, View view)
  {
    // Each lookup passes the field's current value as the fallback argument; loading_tip is cast
    // to TextView because the fragment calls setText on it.
    target.mDiseasePageView = getView(view, "disease_detail_page_linearlayout_content", target.mDiseasePageView);
    target.mEmptyView = getView(view, "empty_view", target.mEmptyView);
    target.mProgressView = getView(view, "loading_progress", target.mProgressView);
    target.mLoadingTip = ((TextView)getView(view, "loading_tip", target.mLoadingTip));
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle extras)
  {
    if (extras == null)
      return;
    target.mId = extras.getString("z0", target.mId);
    target.mName = extras.getString("z1", target.mName);
  }
}
