/*
 * Wires the hospital-guide more-actions panel to its layout, which is looked up by name, and
 * attaches one click listener each to the thank-doctor, refund and phone views when they are
 * present.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HospGuideMoreFragment$$Processor<T extends HospGuideMoreFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T fragment, Context context)
  {
    return fragment.getResources().getIdentifier("fragment_hosp_guide_more", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T fragment, View view)
  {
    // Each view is first looked up with null as the third argument only to attach its listener, so
    // a layout without that view gets no listener. Refund and phone are looked up again to fill
    // the fragment's fields.
    View thankDoctorView = getView(view, "input_bottom_bar_tv_thank_doc", null);
    if (thankDoctorView != null)
      thankDoctorView.setOnClickListener(new MoreFragmentFirstClickListener(this, fragment));
    View refundView = getView(view, "input_bottom_bar_tv_refund", null);
    if (refundView != null)
      refundView.setOnClickListener(new MoreFragmentSecondClickListener(this, fragment));
    View phoneView = getView(view, "input_bottom_bar_tv_phone", null);
    if (phoneView != null)
      phoneView.setOnClickListener(new MoreFragmentThirdClickListener(this, fragment));
    fragment.mTVRefund = ((TextView)getView(view, "input_bottom_bar_tv_refund", fragment.mTVRefund));
    fragment.mTVPhone = ((TextView)getView(view, "input_bottom_bar_tv_phone", fragment.mTVPhone));
  }
}
