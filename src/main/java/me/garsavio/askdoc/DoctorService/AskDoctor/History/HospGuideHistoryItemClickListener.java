/*
 * Handles a tap on a hospital guide history row. It clears the row's badge, hides any toast tied
 * to that service, then opens the problem detail screen for the service.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideData;
import me.garsavio.model.utils.ToastManager;

final class HospGuideHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HospitalGuideHistoryFragment fragment;

    HospGuideHistoryItemClickListener(HospitalGuideHistoryFragment hospitalGuideHistoryFragment) {
        this.fragment = hospitalGuideHistoryFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row id, cast to int, indexes the fragment's adapter. Anything that is not a
        // HospGuideData, including null, fails the instanceof check and the tap does nothing.
        Object item = this.fragment.mAdapter.getItem((int) id);
        if (item instanceof HospGuideData) {
            HospGuideData hospGuideData = (HospGuideData) item;
            // The adapter is refreshed only when a badge was actually set, so the badge disappears
            // from the list before the detail screen opens.
            if (hospGuideData.badge) {
                hospGuideData.badge = false;
                this.fragment.mAdapter.notifyDataSetChanged();
            }
            // The toast is keyed by the service id as a string together with the hospital_guide
            // type.
            ToastManager.getInstance(this.fragment.getActivity()).hideToast(Integer.toString(hospGuideData.mServiceId), "hospital_guide");
            // The service id goes as a string under f1, and the doctor name under f5.
            NV.o(this.fragment.getActivity(), HospGuideProblemDetailActivity.class, "f1", Integer.toString(hospGuideData.mServiceId), "f5", hospGuideData.mDocName);
        }
    }
}
