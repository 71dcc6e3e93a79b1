/*
 * Connects the habit fragment to its layout and its clickable rows. The layout id is looked up by
 * resource name when the code runs. Each row is then found by its id name in the inflated view and
 * given a click listener built from this processor and the fragment. A row that is missing from
 * the view is skipped instead of failing.
 */
package me.garsavio.ehr.profile;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class EHRHabitFragment$$Processor<T extends EHRHabitFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		// The lookup is by name, so a layout name that does not exist gives 0 from getIdentifier
		// rather than failing at build time.
		return target.getResources().getIdentifier("fragment_ehr_habit", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target, View view) {
		// This one variable is reused for every lookup, and each result is null-checked before it
		// is used.
		View viewById = null;

		viewById = getView(view, "ehr_profile_layout_smoke", null);
		if (viewById != null) {
			viewById.setOnClickListener(new SmokeLayoutClickListener(this, target));
		}

		viewById = getView(view, "ehr_profile_layout_smoke_age", null);
		if (viewById != null) {
			viewById.setOnClickListener(new SmokeAgeLayoutClickListener(this, target));
		}

		viewById = getView(view, "ehr_profile_layout_smoke_per_day", null);
		if (viewById != null) {
			viewById.setOnClickListener(new SmokePerDayLayoutClickListener(this, target));
		}

		viewById = getView(view, "ehr_profile_layout_smoke_stop", null);
		if (viewById != null) {
			viewById.setOnClickListener(new SmokeStopLayoutClickListener(this, target));
		}

		viewById = getView(view, "ehr_profile_layout_drink", null);
		if (viewById != null) {
			viewById.setOnClickListener(new DrinkLayoutClickListener(this, target));
		}

		viewById = getView(view, "ehr_profile_layout_diet", null);
		if (viewById != null) {
			viewById.setOnClickListener(new DietLayoutClickListener(this, target));
		}

		viewById = getView(view, "ehr_profile_layout_sleep", null);
		if (viewById != null) {
			viewById.setOnClickListener(new SleepLayoutClickListener(this, target));
		}

		viewById = getView(view, "ehr_profile_layout_excrete", null);
		if (viewById != null) {
			// The "excrete" id goes to a listener named for defecation; in the fragment, this id's
			// @ClickResponder is onDefecationLayoutClick.
			viewById.setOnClickListener(new DefecationLayoutClickListener(this, target));
		}

		viewById = getView(view, "ehr_profile_layout_drug", null);
		if (viewById != null) {
			viewById.setOnClickListener(new DrugLayoutClickListener(this, target));
		}
	}
}
