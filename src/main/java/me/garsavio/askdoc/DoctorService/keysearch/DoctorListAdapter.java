/*
 * Binds one doctor search result row. The base adapter first builds or recycles the view. This
 * subclass then attaches three click listeners tied to that row's doctor item and fills in or
 * hides the question and answer preview. Each bind creates fresh listeners, so a recycled view
 * does not keep handlers for an earlier item. The fragment is held only to reach an application
 * Context for HTML rendering.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;

final class DoctorListAdapter extends G7BaseAdapter {
    final KeySearchDoctorListFragment fragment;

    DoctorListAdapter(KeySearchDoctorListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override // me.garsavio.G7Annotation.Adapter.G7BaseAdapter
    public final View viewForObject(Object object, View convertView, ViewGroup parent) {
        View view = super.viewForObject(object, convertView, parent);
        // The cast assumes every object given to this adapter is a KeySearchDoctorItem. Any other
        // type throws ClassCastException here.
        KeySearchDoctorResult.KeySearchDoctorItem keySearchDoctorItem = (KeySearchDoctorResult.KeySearchDoctorItem) object;
        // Three click targets: the problem area opens the problem detail, the price opens the
        // doctor home with a service type, and the row root opens the doctor home.
        view.findViewById(AppResourceIds.IdRes2.cell_search_doc_ll_problem).setOnClickListener(new ProblemDetailClickListener(this, keySearchDoctorItem));
        view.findViewById(AppResourceIds.IdRes2.cell_search_doc_tv_price).setOnClickListener(new DoctorHomeClickListener(this, keySearchDoctorItem));
        view.findViewById(AppResourceIds.IdRes2.cell_search_doc_ll_root).setOnClickListener(new DoctorCardClickListener(this, keySearchDoctorItem));
        TextView questionText = (TextView) view.findViewById(AppResourceIds.IdRes2.cell_search_doc_problem_question);
        TextView contentText = (TextView) view.findViewById(AppResourceIds.IdRes2.cell_search_doc_problem_content);
        // Both branches set visibility because a recycled view may still show an earlier item's
        // text. GONE also removes the space the texts would take.
        if (keySearchDoctorItem.problem != null) {
            // The fragment must be attached here. Otherwise getActivity returns null and the
            // getApplicationContext call fails.
            questionText.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(this.fragment.getActivity().getApplicationContext(), keySearchDoctorItem.problem.ask));
            questionText.setVisibility(View.VISIBLE);
            contentText.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(this.fragment.getActivity().getApplicationContext(), keySearchDoctorItem.problem.answer));
            contentText.setVisibility(View.VISIBLE);
        } else {
            questionText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        }
        return view;
    }
}
