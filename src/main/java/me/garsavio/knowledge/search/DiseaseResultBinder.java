/*
 * Binds a SearchResultDepartmentInfo into the disease result cell by showing its description text,
 * and on a row click opens the drug detail screen through SearchRouter, using the item id.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import me.garsavio.knowledge.KnowledgeResources;
import me.garsavio.search.model.data.SearchResultDepartmentInfo;

final class DiseaseResultBinder implements ItemBinder {
    final Activity activity;

    DiseaseResultBinder(Activity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.knowledge.search.ItemBinder
    public int getItemLayoutRes() {
        return KnowledgeResources.Layout2.cell_search_result_disease;
    }

    @Override // me.garsavio.knowledge.search.ItemBinder
    public void bind(View itemView, Object data) {
        SearchResultDepartmentInfo info = (SearchResultDepartmentInfo) data;
        ((TextView) itemView.findViewById(KnowledgeResources.Id.content)).setText(info.getItemDesc());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The tag is the data object that SearchResultCellBuilder put on the clicked row, so this
        // cast throws ClassCastException if the row was bound with another type.
        SearchResultDepartmentInfo info = (SearchResultDepartmentInfo) v.getTag();
        SearchRouter.gotoDrugDetail(this.activity, info.getItemId());
    }
}
