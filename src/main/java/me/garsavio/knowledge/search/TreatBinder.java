/*
 * Binds a SearchResultTreat row with its name and information text. On tap it logs an event, then
 * branches on the item type. For "drug" it passes id, source tag, type and name to NV.o for
 * Level2SearchResultActivity. For "checkup" it passes id and name for CheckupDetailActivity.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.knowledge.checkup2.CheckupDetailActivity;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.data.SearchResultTreat;

final class TreatBinder implements ItemBinder {
    final Activity activity;
    final String sourceTag;

    @Override
    public final void bind(View view, Object data) {
        SearchResultTreat item = (SearchResultTreat) data;
        ((TextView) view.findViewById(Id.content)).setText(item.getTreatName());
        ((TextView) view.findViewById(Id.desc)).setText(item.getInfomation());
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_result_treat;
    }

    @Override
    public final void onClick(View view) {
        // A tap whose tag is null or is not a SearchResultTreat is ignored, with nothing logged.
        if (view.getTag() != null && view.getTag() instanceof SearchResultTreat) {
            EventLogger.getInstance(view.getContext()).addEvent("SearchResultTreatInfoClick");
            SearchResultTreat item = (SearchResultTreat) view.getTag();
            // Type strings are matched exactly and case-sensitively. Any other type logs the event
            // and does nothing else, and a null type throws NullPointerException.
            if (item.getType().equals("drug")) {
                // Only this branch passes sourceTag on.
                NV.o(this.activity, Level2SearchResultActivity.class, "z0", item.getTreatId(), "z7", this.sourceTag, "z4", item.getType(), "z1", item.getTreatName());
            } else if (item.getType().equals("checkup")) {
                NV.o(this.activity, CheckupDetailActivity.class, "z0", item.getTreatId(), "z1", item.getTreatName());
            }
        }
    }

    TreatBinder(Activity activity, String sourceTag) {
        this.activity = activity;
        this.sourceTag = sourceTag;
    }
}
