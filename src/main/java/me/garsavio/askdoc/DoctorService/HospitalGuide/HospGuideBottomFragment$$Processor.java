/*
 * Wires the hospital-guide bottom fragment to its layout, which is looked up by name at run time,
 * and fills its three text-view fields from the inflated view.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HospGuideBottomFragment$$Processor<T extends HospGuideBottomFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T fragment, Context context)
  {
    // getIdentifier returns 0 when no layout of that name exists in the package.
    return fragment.getResources().getIdentifier("fragment_hosp_guide_bottom", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T fragment, View view)
  {
    // The service-again view is fetched twice. The first time, with null as the third argument,
    // only attaches the click listener if the view exists. The second fills the field, passing the
    // field's current value as the third argument.
    View serviceAgainView = getView(view, "hosp_guide_bottom_tv_service_again", null);
    if (serviceAgainView != null)
      serviceAgainView.setOnClickListener(new ServiceAgainClickListener(this, fragment));
    fragment.mTVStatus = ((TextView)getView(view, "hosp_guide_bottom_tv_status", fragment.mTVStatus));
    fragment.mTVTips = ((TextView)getView(view, "hosp_guide_bottom_tv_tips", fragment.mTVTips));
    fragment.mTVServiceAgain = ((TextView)getView(view, "hosp_guide_bottom_tv_service_again", fragment.mTVServiceAgain));
  }
}
