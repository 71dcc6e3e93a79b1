/*
 * Binds the clinic appointment card's clickable container and its title and tips text views by the
 * id names in their @ViewBinding annotations. The container stays a plain View because only a
 * click handler is set on it.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class UnlimitClinicAppointViewHolder$$Processor<T extends UnlimitClinicAppointViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T t, View view) {
        t.mLayout = getView(view, "layout_problem_doc_post_clinic_appoint", t.mLayout);
        t.mTVTitle = (TextView) getView(view, "problem_item_tv_appoint_title", t.mTVTitle);
        t.mTVTips = (TextView) getView(view, "problem_item_tv_appoint_tips", t.mTVTips);
    }
}
