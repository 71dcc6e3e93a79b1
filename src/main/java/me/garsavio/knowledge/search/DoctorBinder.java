/*
 * Binds a doctor search card from a SearchResultDoctor and handles two kinds of tap. bind fills
 * the portrait and seven text fields, then styles the price view. An empty price shows the
 * search_result_doctor_qa_close string in color A5 and disables the view. A set price shows the
 * formatted price string and attaches a DoctorAskClickListener. A tap on the card itself reaches
 * onClick, which logs an event and passes the doctor's id and name to NV.of.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.knowledge.KnowledgeResources.ColorRes2;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.data.SearchResultDoctor;

final class DoctorBinder implements ItemBinder {
    final Activity activity;

    @Override
    public final void bind(View view, Object data) {
        SearchResultDoctor item = (SearchResultDoctor) data;
        ((RoundedImageView) view.findViewById(Id.cell_search_doc_riv_portrait)).setImageURL(item.getImageUrl(), this.activity);
        ((TextView) view.findViewById(Id.cell_search_doc_tv_name)).setText(item.getDoctorName());
        ((TextView) view.findViewById(Id.cell_search_doc_tv_clinic)).setText(item.getClinicName());
        ((TextView) view.findViewById(Id.cell_search_doc_tv_title)).setText(item.getDoctorTitle());
        ((TextView) view.findViewById(Id.cell_search_doc_tv_hospital)).setText(item.hospital);
        ((TextView) view.findViewById(Id.cell_search_doc_tv_goodat)).setText(item.goodAt);
        ((TextView) view.findViewById(Id.cell_search_doc_tv_receive_prize_count)).setText(item.thankNum);
        ((TextView) view.findViewById(Id.cell_search_doc_tv_serve_people_count)).setText(item.replyNum);
        TextView tvPrice = (TextView) view.findViewById(Id.cell_search_doc_tv_price);
        // TextUtils.isEmpty is true for both null and "", and either case returns before any
        // listener is attached. A disabled view does not deliver clicks, so a listener set on this
        // view by an earlier bind does not fire.
        if (TextUtils.isEmpty(item.price)) {
            tvPrice.setText(this.activity.getString(StringRes2.search_result_doctor_qa_close));
            tvPrice.setTextColor(this.activity.getResources().getColor(ColorRes2.A5));
            tvPrice.setEnabled(false);
            return;
        }
        // The color and enabled state are reset here so that a view last bound with an empty price
        // is restored.
        tvPrice.setTextColor(this.activity.getResources().getColor(ColorRes2.text_color_search_doc_card_ask));
        tvPrice.setEnabled(true);
        // The price is the format argument of search_result_doctor_qa, so a price of "20" is
        // substituted as 20 into that string.
        tvPrice.setText(this.activity.getString(StringRes2.search_result_doctor_qa, new Object[]{item.price}));
        // A new listener on each bind replaces the earlier one and captures this item, so a tap
        // acts on the doctor now shown.
        tvPrice.setOnClickListener(new DoctorAskClickListener(this, item));
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_result_doctor;
    }

    @Override
    public final void onClick(View view) {
        // A tap whose tag is missing or is not a SearchResultDoctor is ignored, and no event is
        // logged.
        if (view.getTag() != null && (view.getTag() instanceof SearchResultDoctor)) {
            EventLogger.getInstance(view.getContext()).addEvent("SearchResultDoctorClick");
            SearchResultDoctor searchResultDoctor = (SearchResultDoctor) view.getTag();
            // The flag reorders an existing doctor-home activity to the front instead of creating
            // another.
            NV.of(this.activity, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", "f4", searchResultDoctor.getDoctorId(), "f5", searchResultDoctor.getDoctorName());
        }
    }

    DoctorBinder(Activity activity) {
        this.activity = activity;
    }
}
