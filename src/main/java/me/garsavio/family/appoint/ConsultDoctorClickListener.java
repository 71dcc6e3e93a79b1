/*
 * Handles the consult button. When the fragment reports its record prepared, the locally cached
 * online doctor id is passed with ChatActivity to NV.o; otherwise the fragment is asked to fetch
 * the personal detail instead.
 */
package me.garsavio.family.appoint;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.startup.doctors.OnlineDoctorInfo;
import me.garsavio.family.startup.doctors.OnlineDoctorInfoManager;
import me.garsavio.family.unlimit.ui.ChatActivity;

final class ConsultDoctorClickListener implements View.OnClickListener {
    final AppointDoctorListFragment listFragment;

    ConsultDoctorClickListener(AppointDoctorListFragment appointDoctorListFragment) {
        this.listFragment = appointDoctorListFragment;
    }

    @Override
    public final void onClick(View view) {
        String doctorId = "";
        if (this.listFragment.isRecordPrepared()) {
            OnlineDoctorInfo local = new OnlineDoctorInfoManager().getLocalData();
            // Without a cached id, a fixed message is shown and a remote refresh of the doctor
            // info starts with no listener, and this tap ends there.
            if (local == null || TextUtils.isEmpty(local.id)) {
                this.listFragment.showToast("医生信息获取失败，请稍后重试");
                new OnlineDoctorInfoManager().getRemoteData(this.listFragment.getActivity(), null);
            } else {
                doctorId = local.id;
            }
            if (!TextUtils.isEmpty(doctorId)) {
                NV.o(this.listFragment.getActivity(), ChatActivity.class, "f4", doctorId);
                return;
            }
            return;
        }
        // Reached only when isRecordPrepared is false.
        this.listFragment.fetchPersonalDetail();
    }

}
