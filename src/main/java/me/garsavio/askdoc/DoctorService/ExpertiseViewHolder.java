/*
 * Shows one doctor expertise entry in a list. Every item uses the same cell layout, and setData
 * writes the item's category into the text view bound by ExpertiseViewHolder$$Processor.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.DocGoodAt;

public class ExpertiseViewHolder extends G7ViewHolder<DocGoodAt> {

    @ViewBinding(idStr = "tv_expertise")
    protected TextView expertiseTextView;


    @Override
    public int getViewLayout(DocGoodAt docGoodAt) {
        return AppResourceIds.LayoutRes2.cell_doc_service_expertise_list_item;
    }

    @Override
    protected void setData(Context context, DocGoodAt doctorItem) {
        expertiseTextView.setText(doctorItem.category);
    }
}
