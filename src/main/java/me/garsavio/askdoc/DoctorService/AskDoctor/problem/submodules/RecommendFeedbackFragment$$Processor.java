/*
 * Binds the recommendation feedback fragment's layout by name and attaches a listener to each of
 * its two feedback buttons; each listener receives this processor and the fragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

@SuppressWarnings({"all", "unchecked"})
public class RecommendFeedbackFragment$$Processor<T extends RecommendFeedbackFragment> extends V4FragmentProcessor<T> {
  @Override
  protected void bindViewsInternal(T t, View view) {
    // A button missing from the layout is skipped. Both ids match the two that the fragment's
    // onClickFeedback distinguishes.
    View askDoctorView = getView(view, "myproblem_recommend_tv_ask_doctor", null);
    if (askDoctorView != null) {
      askDoctorView.setOnClickListener(new RecommendFeedbackClickListener(this, t));
    }
    View solvedView = getView(view, "myproblem_recommend_tv_solved", null);
    if (solvedView != null) {
      solvedView.setOnClickListener(new RecommendFeedbackTapListener(this, t));
    }
  }

  @Override
  protected int layoutResource(T source, Context context) {
    return source.getResources().getIdentifier("layout_myproblem_recommend_feedback", "layout", context.getPackageName());
  }
}
