/*
 * Starts a new search on the result screen when the bound view is clicked, leaving all the work to
 * startSearch.
 */
package me.garsavio.knowledge;

import android.view.View;

 final class SearchClickListener implements View.OnClickListener {

     final SelfCheckResultActivity activity;

     SearchClickListener(SelfCheckResultActivity activity) {
         this.activity = activity;
     }
     
     @Override
     public final void onClick(View v) {
         this.activity.startSearch();
     }
}
