/*
 * Fills a single-line disease card with a SearchResultDepartmentInfo's description and, on tap,
 * passes the stored activity and the tagged item's id to SearchRouter.gotoDiseaseDetail.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.search.model.data.SearchResultDepartmentInfo;

final class DiseaseDescBinder implements ItemBinder {
    final Activity activity;

    @Override
    public final void bind(View view, Object data) {
        // The class implements ItemBinder without a type argument, so data arrives as Object and
        // is cast here. Any item that is not a SearchResultDepartmentInfo throws
        // ClassCastException.
        SearchResultDepartmentInfo item = (SearchResultDepartmentInfo) data;
        ((TextView) view.findViewById(Id.content)).setText(item.getItemDesc());
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_result_disease;
    }

    @Override
    public final void onClick(View view) {
        SearchRouter.gotoDiseaseDetail(this.activity, ((SearchResultDepartmentInfo) view.getTag()).getItemId());
    }

    DiseaseDescBinder(Activity activity) {
        this.activity = activity;
    }
}
