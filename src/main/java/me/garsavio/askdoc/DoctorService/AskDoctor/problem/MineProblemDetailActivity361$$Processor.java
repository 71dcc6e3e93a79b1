/*
 * Supplies the layout and view lookups for MineProblemDetailActivity361. The layout is resolved by
 * name from the app package's resources, and the two view fields are filled by looking views up by
 * their id names.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MineProblemDetailActivity361$$Processor <T extends MineProblemDetailActivity361> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		// getIdentifier returns 0 when no layout has this name.
		return target.getResources().getIdentifier("activity_my_problem_detail_361", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		target.mLayoutAssistant = (LinearLayout)getView(target, "myproblem_layout_assistant", target.mLayoutAssistant);
		target.mBottomTipView = (TextView)getView(target, "myproblem_view_bottom_tip_view", target.mBottomTipView);
	}
}
