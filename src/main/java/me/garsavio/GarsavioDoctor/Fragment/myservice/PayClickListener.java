/*
 * Opens a payment screen for a service history item. A verticalType of quanke goes to the general
 * purchase entry; any other type opens ACTION_VIEW_SUBDOC_PAY with the card's doctorId under f4
 * and verticalType under z4.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class PayClickListener implements View.OnClickListener {
    final HistoryServiceItemHolder holder;
    final ServiceHistoryRequest.ServiceHistoryItem item;
    final Context context;

    PayClickListener(HistoryServiceItemHolder holder, ServiceHistoryRequest.ServiceHistoryItem item, Context context) {
        this.holder = holder;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The constant is compared first, so a null verticalType takes the else branch instead of
        // throwing; serviceCard itself must be non-null.
        if ("quanke".equals(this.item.serviceCard.verticalType)) {
            NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_GENERAL_PURCHASE_ENTRY");
        } else {
            NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_VIEW_SUBDOC_PAY", "f4", this.item.serviceCard.doctorId, "z4", this.item.serviceCard.verticalType);
        }
    }
}
