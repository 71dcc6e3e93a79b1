/*
 * Binds ClinicDetailActivity to its layout and views by looking up resource names at runtime. It
 * also restores the clinic id, title and tab from a saved state bundle. layoutResource resolves
 * the layout id from the context's package. bindViewsInternal assigns each annotated view field
 * through getView. parseExtrasInternal copies the three saved values back into the activity's
 * fields.
 */
package me.garsavio.knowledge.clinics;

public class ClinicDetailActivity$$Processor<T extends me.garsavio.knowledge.clinics.ClinicDetailActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, android.content.Context context) {
    // getIdentifier returns 0 when no layout with this name exists in the package.
    return target.getResources().getIdentifier(
      "activity_clinic_detail", "layout",
      context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target) {
    // Each field is passed in as the fallback for getView, alongside the resource name of the view
    // that fills it.
    target.mLlMain = (android.widget.LinearLayout) getView(
      target, "clinic_ll_main", target.mLlMain);
    target.mTvTitle = (android.widget.TextView) getView(
      target, "clinic_tv_title", target.mTvTitle);
    target.mTvContent = (android.widget.TextView) getView(
      target, "clinic_tv_content", target.mTvContent);
    target.mIvMore = (android.widget.ImageView) getView(
      target, "clinic_iv_more", target.mIvMore);
    target.mVpPager = (android.support.v4.view.ViewPager) getView(
      target, "clinic_vp_pager", target.mVpPager);
    target.mLlTab1 = (android.widget.LinearLayout) getView(
      target, "clinic_ll_tab_1", target.mLlTab1);
    target.mLlTab2 = (android.widget.LinearLayout) getView(
      target, "clinic_ll_tab_2", target.mLlTab2);
  }

  @Override
  protected void parseExtrasInternal(T target,
      android.os.Bundle savedInstanceState) {
    // With no saved state, the fields keep their existing values; mClinicTab stays 0 unless it was
    // set earlier.
    if ( savedInstanceState != null) {
      // Each getter falls back to the field's current value when its key is missing from the
      // bundle.
      target.mClinicId = savedInstanceState.getString(
        "Args.ARG_CLINIC_ID", target.mClinicId);
      target.mClinicTitle = savedInstanceState.getString(
        "Args.ARG_CLINIC_TITLE", target.mClinicTitle);
      target.mClinicTab = savedInstanceState.getInt(
        "Args.ARG_CLINIC_TAB", target.mClinicTab);
    }
  }
}
