package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;

/**
 * Binds KeySearchDoctorItem rows. The base adapter builds the view; this adds per-row click
 * targets and the optional problem excerpt.
 */
final class DoctorListAdapter extends G7BaseAdapter {
    final KeySearchDoctorListFragment fragment;

    DoctorListAdapter(KeySearchDoctorListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override // me.garsavio.G7Annotation.Adapter.G7BaseAdapter
    public final View viewForObject(Object obj, View view, ViewGroup viewGroup) {
        View viewForObject = super.viewForObject(obj, view, viewGroup);
        KeySearchDoctorResult.KeySearchDoctorItem keySearchDoctorItem = (KeySearchDoctorResult.KeySearchDoctorItem) obj;
        // Listeners are set on every bind, so a reused view never keeps an earlier row's item.
        viewForObject.findViewById(AppResourceIds.IdRes2.cell_search_doc_ll_problem).setOnClickListener(new ProblemDetailClickListener(this, keySearchDoctorItem));
        // The price and the whole row both open the doctor home. Only the price tap adds a service
        // type.
        viewForObject.findViewById(AppResourceIds.IdRes2.cell_search_doc_tv_price).setOnClickListener(new DoctorHomeClickListener(this, keySearchDoctorItem));
        viewForObject.findViewById(AppResourceIds.IdRes2.cell_search_doc_ll_root).setOnClickListener(new DoctorCardClickListener(this, keySearchDoctorItem));
        TextView textView = (TextView) viewForObject.findViewById(AppResourceIds.IdRes2.cell_search_doc_problem_question);
        TextView textView2 = (TextView) viewForObject.findViewById(AppResourceIds.IdRes2.cell_search_doc_problem_content);
        // On reused views visibility must be set on both paths. Otherwise a row without a problem
        // could show old text.
        if (keySearchDoctorItem.problem != null) {
            // Question and answer are HTML, rendered with local CSS.
            textView.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(this.fragment.getActivity().getApplicationContext(), keySearchDoctorItem.problem.ask));
            textView.setVisibility(0);
            textView2.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(this.fragment.getActivity().getApplicationContext(), keySearchDoctorItem.problem.answer));
            textView2.setVisibility(0);
        } else {
            textView.setVisibility(8);
            textView2.setVisibility(8);
        }
        return viewForObject;
    }
}
