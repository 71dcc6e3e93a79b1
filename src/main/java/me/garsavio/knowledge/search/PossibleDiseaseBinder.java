/*
 * Binds a predicted-disease row from a SearchResultDiseasePredict: name, a formatted case count
 * and a RateBar rate. On tap it logs an event and passes the disease's id, type and name, plus the
 * source tag given at construction, to NV.o for Level2SearchResultActivity.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.knowledge.widget.RateBar;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.data.SearchResultDiseasePredict;

final class PossibleDiseaseBinder implements ItemBinder {
    final Activity activity;
    /**
     * A string supplied by the caller and passed unchanged with every click under the key "z7".
     */
    final String sourceTag;

    /**
     * A count of 12 is boxed and substituted as 12 into search_result_possible_diseases_num.
     * getRate() is cast to float for setRate with no clamping.
     */
    @Override
    public final void bind(View view, Object dataObject) {
        SearchResultDiseasePredict result = (SearchResultDiseasePredict) dataObject;
        ((TextView) view.findViewById(Id.possible_disease_tv_name)).setText(result.getDiseaseName());
        ((TextView) view.findViewById(Id.possible_disease_tv_cases)).setText(this.activity.getApplicationContext().getString(StringRes2.search_result_possible_diseases_num, new Object[]{Integer.valueOf(result.getCount())}));
        ((RateBar) view.findViewById(Id.possible_disease_rb_rate)).setRate((float) result.getRate());
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_possible_diseases;
    }

    @Override
    public final void onClick(View view) {
        // The cast has no instanceof check. A tag that is not a SearchResultDiseasePredict throws
        // here, before the event is logged.
        SearchResultDiseasePredict searchResultDiseasePredict = (SearchResultDiseasePredict) view.getTag();
        EventLogger.getInstance(view.getContext()).addEvent("SearchResultDiseasePredictClick");
        NV.o(this.activity, Level2SearchResultActivity.class, "z7", this.sourceTag, "z0", searchResultDiseasePredict.getDiseaseId(), "z4", searchResultDiseasePredict.getDiseaseType(), "z1", searchResultDiseasePredict.getDiseaseName());
    }

    PossibleDiseaseBinder(Activity activity, String sourceTag) {
        this.activity = activity;
        this.sourceTag = sourceTag;
    }
}
