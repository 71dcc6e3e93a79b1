/*
 * Binds HealthPageItemFragment by resource name. layoutResource looks up fragment_health_page_item
 * in the running package, and bindViewsInternal assigns the fragment's six annotated view fields
 * from the inflated root.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HealthPageItemFragment$$Processor<T extends me.garsavio.askdoc.DoctorService.HealthTest.HealthPageItemFragment> extends V4FragmentProcessor<T> {

  @Override
  protected int layoutResource(T target,  Context context) {
    // getIdentifier returns 0 when the package has no layout of that name.
    return target.getResources().getIdentifier("fragment_health_page_item", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target, View sourceView) {
    // Each view name must match the idStr on the matching ViewBinding field in
    // HealthPageItemFragment, and the field's current value is passed along as the last argument.
    target.mFirstLayout = (RelativeLayout) getView(sourceView, "first_layout",  target.mFirstLayout);
    target.mFirstImageView = (WebImageView) getView(sourceView, "first_image",  target.mFirstImageView);
    target.mFirstTitleTV = (TextView) getView(sourceView, "first_title",  target.mFirstTitleTV);
    target.mSecondLayout = (RelativeLayout) getView(sourceView, "second_layout",  target.mSecondLayout);
    target.mSecondImageView = (WebImageView) getView(sourceView, "second_image",  target.mSecondImageView);
    target.mSecondTitleTV = (TextView) getView(sourceView, "second_title",  target.mSecondTitleTV);
  }
}
