/*
 * Opens the problem detail screen for the SearchResultProblem tagged on the clicked view. It sends
 * the problem id under f1 and the activity's current symptom name under z1, reordering an already
 * running screen to the front.
 */
package me.garsavio.knowledge;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.search.model.data.SearchResultProblem;

 final class ProblemClickListener implements View.OnClickListener {

     final SelfCheckResultActivity activity;

     ProblemClickListener(SelfCheckResultActivity activity) {
         this.activity = activity;
     }

     @Override
     public final void onClick(View v) {
         SearchResultProblem problem = (SearchResultProblem) v.getTag();
         NV.of(this.activity, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_VIEW_PROBLEM", 
                 "f1", problem.getProblemId(), "z1", this.activity.mSymptom.name);
     }

}
