/*
 * A click listener that, on each click, calls onSubmitProblem of the Level2SearchResultActivity it
 * was built with, passing the clicked view. The constructor takes the processor first and the
 * activity second.
 */
package me.garsavio.knowledge.search;

import android.view.View;

final class SubmitProblemClickListener implements View.OnClickListener {
	final Level2SearchResultActivity activity;
	final Level2SearchResultActivity$$Processor processor;

	SubmitProblemClickListener(Level2SearchResultActivity$$Processor level2searchresultactivity$$processor, Level2SearchResultActivity level2searchresultactivity)
    {
        processor = level2searchresultactivity$$processor;
        activity = level2searchresultactivity;
    }

	@Override
	public final void onClick(View view)
    {
        activity.onSubmitProblem(view);
    }
}
