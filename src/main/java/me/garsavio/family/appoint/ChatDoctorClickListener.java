/*
 * Opens a chat with the online doctor from the appoint doctor screen, using the doctor id taken
 * from locally cached OnlineDoctorInfo.
 */
package me.garsavio.family.appoint;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.startup.doctors.OnlineDoctorInfo;
import me.garsavio.family.startup.doctors.OnlineDoctorInfoManager;
import me.garsavio.family.unlimit.ui.ChatActivity;

final class ChatDoctorClickListener implements View.OnClickListener {
    final AppointDoctorDetailActivity doctorActivity;

    ChatDoctorClickListener(AppointDoctorDetailActivity activity) {
        this.doctorActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        String uid = null;
        OnlineDoctorInfo doctorInfo = new OnlineDoctorInfoManager().getLocalData();
        if (doctorInfo != null) {
            uid = doctorInfo.id;
        } else {
            this.doctorActivity.showToast("医生信息获取失败，请稍后重试");
            new OnlineDoctorInfoManager().getRemoteData(this.doctorActivity, null);
        }

        // An empty id blocks navigation just like a missing record; only a non-empty id reaches
        // NV.o together with the "f4" key.
        if (!TextUtils.isEmpty(uid)) {
            NV.o(doctorActivity, ChatActivity.class, "f4", uid);
        }
    }
}
