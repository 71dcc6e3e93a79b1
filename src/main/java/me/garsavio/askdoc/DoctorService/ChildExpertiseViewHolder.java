/*
 * List row holder for a single expertise string. expertiseTextView is bound from tv_expertise,
 * setData copies the string into it, and every item uses the same row layout whatever its value.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ChildExpertiseViewHolder extends G7ViewHolder<String> {

    @ViewBinding(idStr = "tv_expertise")
    protected TextView expertiseTextView;

    @Override
    protected void setData(Context context, String s) {
        expertiseTextView.setText(s);
    }

    @Override
    public int getViewLayout(String s) {
        return AppResourceIds.LayoutRes2.cell_doc_service_child_expertise_list_item;
    }
}
