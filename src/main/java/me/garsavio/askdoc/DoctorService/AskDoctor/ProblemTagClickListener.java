/*
 * Filters the problem list by a clicked keyword tag.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.TextView;

final class ProblemTagClickListener implements View.OnClickListener {
    final ClinicProblemsActivity activity;
    ProblemTagClickListener(ClinicProblemsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String s = (String) v.getTag();
        // Views with a null tag, or clicks made before mTagViews is set, are ignored.
        if (s != null && activity.mTagViews != null) {
            TextView[] tagViews = activity.mTagViews;
            int i = 0;
            for (int j = tagViews.length; i < j; i++) {
                TextView textView = tagViews[i];
                // Only the clicked tag ends up disabled; all others are re-enabled.
                textView.setEnabled(v != textView);
            }

            // The keyword is kept on the activity and passed to the fragment before it
            // force-reloads.
            activity.mKeywords = s;
            ((ClinicProblemsFragment) activity.getFragment()).setKeywords(activity.mKeywords);
            ((ClinicProblemsFragment) activity.getFragment()).forceReload();
        }
    }
}
