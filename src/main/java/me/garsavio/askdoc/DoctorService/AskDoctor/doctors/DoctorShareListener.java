/*
 * Share callback that logs a DoctorHomeShareExecuted event, with the fragment's source statistics,
 * when a share returns. A failed share is ignored and logs nothing.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.share2.ShareCallback;

final class DoctorShareListener implements ShareCallback {
    final ClinicDoctorHomeFragmentV8 fragment;

    DoctorShareListener(ClinicDoctorHomeFragmentV8 fragment) {
        this.fragment = fragment;
    }

    public final void onShareFailed(String msg) {
    }

    public final void onShareReturn() {
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("DoctorHomeShareExecuted", this.fragment.getSourceCommonStatisticMap());
    }
}
