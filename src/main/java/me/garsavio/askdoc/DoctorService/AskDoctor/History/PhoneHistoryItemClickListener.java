/*
 * Handles a tap on a phone service history row. For general-type entries only, it marks the order
 * as viewed and opens the phone service detail screen for that order.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneHistory;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneOrder;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;

final class PhoneHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneHistoryFragment fragment;

    PhoneHistoryItemClickListener(PhoneHistoryFragment phoneHistoryFragment) {
        this.fragment = phoneHistoryFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row id is used as the index into the list's adapter; header and footer rows have no
        // phone history there.
        Object item = ((G7BaseAdapter) adapterView.getAdapter()).getItem((int) id);
        // Rows whose adapter item is not a PhoneHistory become null and the tap is ignored.
        PhoneHistory phoneHistory = item instanceof PhoneHistory ? (PhoneHistory) item : null;
        // Only the general type opens the detail screen; taps on other types do nothing.
        if (phoneHistory != null && "general".equals(phoneHistory.getType())) {
            PhoneOrder phoneOrder = phoneHistory.getPhoneOrder();
            // The viewed flag is changed on the in-memory order object held by the adapter, and
            // the adapter is not refreshed here.
            if (!phoneOrder.isViewed()) {
                phoneOrder.setIsViewed(true);
            }
            // The order id is passed under h18, and is_from_list is set to true.
            NV.o(this.fragment.getActivity(), PhoneServiceDetailActivity.class, "h18", phoneOrder.getOrderId(), "is_from_list", true);
        }
    }
}
