/*
 * Binds a HealthStepFragment to the fragment_step_list layout and its step, distance, sports time
 * and calorie TextViews. Each view is resolved by name at runtime through getIdentifier and the
 * app package name, then cast and stored in the target's field.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HealthStepFragment$$Processor<T extends HealthStepFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T target, Context context) {
		// Yields 0 when the package has no layout of that name.
		return target.getResources().getIdentifier("fragment_step_list", "layout",
				context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(final T target, final View view) {
		target.mStepTotal = (TextView) getView(view, "step_total",
				target.mStepTotal);
		target.mDistanceTotal = (TextView) getView(view, "distance_total",
				target.mDistanceTotal);
		target.mSportsTime = (TextView) getView(view, "sports_time",
		        target.mSportsTime);
		target.mCaloriesTotal = (TextView) getView(view, "calories_total",
		        target.mCaloriesTotal);
	}
}
