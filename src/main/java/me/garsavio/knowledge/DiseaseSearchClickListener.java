/*
 * Opens a web search for a possible-disease row. The disease comes from the clicked view's tag,
 * its name becomes a search key, and the key plus its search URL go to the search-result screen.
 */
package me.garsavio.knowledge;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.data.PossibleDisease;
import me.garsavio.model.app.ApiUrls;

 final class DiseaseSearchClickListener implements View.OnClickListener {

     final SelfCheckResultActivity activity;

     DiseaseSearchClickListener(SelfCheckResultActivity activity) {
         this.activity = activity;
     }

     @Override
     public final void onClick(View v) {
         // The view must carry a PossibleDisease tag; any other tag fails the cast.
         PossibleDisease disease = (PossibleDisease) v.getTag();
         String searchKey = this.activity.processSearchKey(disease.getDiseaseName());
         // Reorder-to-front brings an already running search screen forward instead of stacking a
         // new one.
         NV.orf(this.activity, 
                 1557, 
                 Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, 
                 "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW",
                 "z7", 
                 searchKey, 
                 "z5",
                 ApiUrls.getHomeSearchUrl(searchKey));
     }

}
