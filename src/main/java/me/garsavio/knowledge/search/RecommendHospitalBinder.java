/*
 * Binds a recommended-hospital card from a SearchResultRecommendHospital: image, name, grade and
 * address, a row of tags rebuilt from recommendClinicList, and two badges whose visibility follows
 * canRegister and isInsurance. A tap with a matching tag logs an event and passes directUrl, with
 * ARG_AUTO_SET_TITLE true, to NV.o for CommonWebViewActivity40.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.image.WebImageView;
import me.garsavio.knowledge.KnowledgeResources.DimenRes;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.search.model.data.SearchResultRecommendHospital;

final class RecommendHospitalBinder implements ItemBinder {
    final Activity activity;

    @Override
    public final void bind(View view, Object dataObject) {
        SearchResultRecommendHospital result = (SearchResultRecommendHospital) dataObject;
        ((WebImageView) view.findViewById(Id.hospital_image)).setImageURL(result.imageUrl, this.activity);
        ((TextView) view.findViewById(Id.hospital_name)).setText(result.name);
        ((TextView) view.findViewById(Id.hospital_grade)).setText(result.grade);
        ((TextView) view.findViewById(Id.hospital_address)).setText(result.address);
        LinearLayout linearLayoutTags = (LinearLayout) view.findViewById(Id.hospital_clinic_container);
        // Without this clear, a view bound again would keep the previous item's tags and append
        // the new ones after them. A null or empty list leaves the container empty.
        linearLayoutTags.removeAllViews();
        if (result.recommendClinicList != null && result.recommendClinicList.size() > 0) {
            for (int i = 0; i < result.recommendClinicList.size(); i++) {
                // WRAP_CONTENT for both sides, so each tag sizes to its text.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // getDimension returns a float in pixels that the int cast truncates, so 7.5
                // becomes 7.
                lp.rightMargin = (int) this.activity.getResources().getDimension(DimenRes.margin5);
                // With a null parent the root's own layout attributes are dropped, so the lp built
                // above supplies them in addView. The inflated root must be a TextView for the
                // cast below.
                View tagView = LayoutInflater.from(this.activity).inflate(Layout2.cell_search_result_clinic_item, null);
                ((TextView) tagView).setText(result.recommendClinicList.get(i));
                linearLayoutTags.addView(tagView, lp);
            }
        }
        // GONE rather than INVISIBLE, so a false flag frees the space as well as hiding it.
        view.findViewById(Id.can_register).setVisibility(result.canRegister ? View.VISIBLE : View.GONE);
        // Both badges are set on every bind, in either direction, so a view bound again does not
        // keep a badge from its last item.
        view.findViewById(Id.hospital_insurance).setVisibility(result.isInsurance ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_result_recommend_hospital;
    }

    @Override
    public final void onClick(View view) {
        // A tap with a missing or mismatched tag is ignored, and no event is logged.
        if (view.getTag() != null && view.getTag() instanceof SearchResultRecommendHospital) {
            EventLogger.getInstance(view.getContext()).addEvent("SearchResultHospitalCardClick");
            SearchResultRecommendHospital item = (SearchResultRecommendHospital) view.getTag();
            NV.o(this.activity, CommonWebViewActivity40.class, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true), "z5", item.directUrl);
        }
    }

    RecommendHospitalBinder(Activity activity) {
        this.activity = activity;
    }
}
