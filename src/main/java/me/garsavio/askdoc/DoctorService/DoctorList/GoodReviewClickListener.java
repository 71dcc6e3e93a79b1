/*
 * Logs an event and opens CommonWebViewActivity40 on a fixed API path with the auto-title flag set
 * to true.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.utils.EventLogger;

final class GoodReviewClickListener implements View.OnClickListener {

    final DocListVolunteerGraphFragment fragment;

    GoodReviewClickListener(DocListVolunteerGraphFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The event is logged through the application context, while navigation starts from the
        // fragment's own context.
        EventLogger.getInstance(this.fragment.getAppContext()).
                addEvent("GoodReviewDoctor");

        NV.o(this.fragment.getContext(),
                CommonWebViewActivity40.class,
                "z5", "/api/v8/good_opinion_doctor_list/",
                "ARG_AUTO_SET_TITLE", true);
    }
}
