/*
 * Fills the result screen's related-symptom area once the symptom data model reports it has
 * loaded. It walks the given symptom ids, adds at most five named symptoms, and then appends a
 * divider to mLlOtherSymptoms. Other states are ignored.
 */
package me.garsavio.knowledge;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.knowledge.symptom.Symptom;
import me.garsavio.knowledge.symptom.SymptomManager;
import me.garsavio.model.DataModel;

 final class SymptomLoadCallback implements DataModel.ModelStatusListener {

     final SelfCheckResultActivity activity;
     final ArrayList list;
     final SymptomManager manager;

     SymptomLoadCallback(SelfCheckResultActivity activity, ArrayList list, SymptomManager manager) {
         this.activity = activity;
         this.list = list;
         this.manager = manager;
     }

     @Override
     public final void onModelStatusChanged(DataModel source, int state, Exception error) {
         if (state == DataModel.STATUS_LOADED) {
             int i;
             int count = 0;
             // count is shared across all ids, so the limit is five symptoms in total, not five
             // per id. Once the limit is reached, the loops keep running but add nothing.
             for (i = 0; i < this.list.size(); i++) {
                 String key = (String) this.list.get(i);
                 // One id can map to several names, and each non-empty name becomes its own
                 // Symptom carrying that id.
                 List<String> names = this.manager.getSymptomById(key);
                 for (int j = 0; j < names.size(); j++) {
                     if (!TextUtils.isEmpty(names.get(j)) && count < 5) {
                         // The current symptom is added once, just before the first named one, so
                         // it appears only if at least one name is found. For example, names "",
                         // "a" and "b" add mSymptom, then a, then b.
                         if (count == 0) {
                             this.activity.addSymptom(this.activity.mSymptom);
                         }
                         this.activity.addSymptom(new Symptom(key, names.get(j)));
                         count++;
                     }
                 }
             }
             // The divider is appended on every load, even when no symptom was added. Its height
             // and colour come from resources.
             View line = new View(this.activity);
             line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                     this.activity.getResources().getDimensionPixelSize(KnowledgeResources.DimenRes.bkg_stroke)));
             line.setBackgroundColor(this.activity.getResources().getColor(KnowledgeResources.ColorRes.stroke_default));
             this.activity.mLlOtherSymptoms.addView(line);
         }
     }

}
