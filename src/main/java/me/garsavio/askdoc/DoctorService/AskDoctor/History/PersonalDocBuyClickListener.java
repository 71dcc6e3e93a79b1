/*
 * Handles the buy button on an expired personal doctor card. It chooses the purchase screen by the
 * card's vertical type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class PersonalDocBuyClickListener implements View.OnClickListener {
    final PersonalDocHistoryViewHolder holder;
    final Context context;
    final ServiceCardData data;

    /**
     * The parameter order (holder, data, context) differs from the other card listeners, so check
     * call sites when editing.
     */
    PersonalDocBuyClickListener(PersonalDocHistoryViewHolder personalDocHistoryViewHolder, ServiceCardData serviceCardData, Context context) {
        this.holder = personalDocHistoryViewHolder;
        this.data = serviceCardData;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // A quanke card opens the general purchase entry with no extras. Any other vertical type
        // opens the sub-doctor pay screen with doctorId under f4 and verticalType under z4.
        if ("quanke".equals(this.data.verticalType)) {
            NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_GENERAL_PURCHASE_ENTRY");
        } else {
            NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_VIEW_SUBDOC_PAY", "f4", this.data.doctorId, "z4", this.data.verticalType);
        }
    }
}
