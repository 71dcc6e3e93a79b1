/*
 * Handles the result of a remote request whose data is a HealthPersonalDetail. An error, or a
 * record without a user name, shows the record dialog. A filled-in record moves on to the cached
 * online doctor id, which is passed with ChatActivity to NV.o when present.
 */
package me.garsavio.family.appoint;

import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.startup.doctors.OnlineDoctorInfo;
import me.garsavio.family.startup.doctors.OnlineDoctorInfoManager;
import me.garsavio.family.startup.profile.HealthPersonalDetail;
import me.garsavio.family.unlimit.ui.ChatActivity;
import me.garsavio.model.datamanager.CachedDataManager;

final class RecordCheckCallback implements CachedDataManager.RemoteDataListener {
    final AppointDoctorListFragment listFragment;

    RecordCheckCallback(AppointDoctorListFragment appointDoctorListFragment) {
        this.listFragment = appointDoctorListFragment;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception exception) {
        // Dismissed first so that the progress dialog closes on every outcome.
        this.listFragment.dismissProgressDialog();
        // An error toasts the exception text and still shows the record dialog under the tag
        // record.
        if (exception != null) {
            this.listFragment.showToast(exception.toString());
            this.listFragment.showDialog(this.listFragment.mRecordDialog, "record");
            return;
        }
        HealthPersonalDetail healthPersonalDetail = (HealthPersonalDetail) data;
        // the health record counts as filled in once the user's name is set
        boolean filledIn = !(healthPersonalDetail == null || healthPersonalDetail.mUserInfo == null || TextUtils.isEmpty(healthPersonalDetail.mUserInfo.name)) ? true : false;
        if (filledIn) {
            OnlineDoctorInfo local = new OnlineDoctorInfoManager().getLocalData();
            String doctorId;
            // Same rule as the consult button: a missing local id shows a fixed message and starts
            // a remote refresh with no listener, and this call then ends.
            if (local == null || TextUtils.isEmpty(local.id)) {
                this.listFragment.showToast("医生信息获取失败，请稍后重试");
                new OnlineDoctorInfoManager().getRemoteData(this.listFragment.getActivity(), null);
                doctorId = "";
            } else {
                doctorId = local.id;
            }
            if (!TextUtils.isEmpty(doctorId)) {
                NV.o(this.listFragment.getActivity(), ChatActivity.class, "f4", doctorId);
                return;
            }
            return;
        }
        // A null detail, null user info or empty name all land here.
        this.listFragment.showDialog(this.listFragment.mRecordDialog, "record");
    }

}
