/*
 * Supplies the layout and view binding for CheckupDetailActivity by looking up resources by name
 * at runtime. The layout id comes from the context's package, and mContentLayout is filled through
 * getView.
 */
package me.garsavio.knowledge.checkup2;

public class CheckupDetailActivity$$Processor<T extends me.garsavio.knowledge.checkup2.CheckupDetailActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, android.content.Context context) {
    return target.getResources().getIdentifier(
      "activity_common_scroll_view", "layout",
      context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target) {
    target.mContentLayout = (android.widget.LinearLayout) getView(
      target, "scroll_view_linearlayout_content", target.mContentLayout);
  }
}
