/*
 * Handles a tap on an institute's call button. It logs a call-hospital event with the problem id,
 * card type, item label and institute name. It then passes the institute's telephone and the
 * fragment's activity to AppForegroundChecker.makeCall.
 */
package me.garsavio.askdoc.DoctorService.askcard.list;

import android.view.View;

import me.garsavio.askdoc.DoctorService.askcard.services.event.CardEventTracker;
import me.garsavio.askdoc.DoctorService.askcard.services.data.CheckInfo;
import me.garsavio.cyutil.os.AppForegroundChecker;

final class HospitalCallClickListener implements View.OnClickListener {
    final CardListFragment fragment;
    final String item;
    final CheckInfo.CheckDetailBean.InstituteBean institute;

    HospitalCallClickListener(CardListFragment cardListFragment, String item, CheckInfo.CheckDetailBean.InstituteBean instituteBean) {
        this.fragment = cardListFragment;
        this.item = item;
        this.institute = instituteBean;
    }

    @Override
    public final void onClick(View view) {
        CardEventTracker.callHospitalEvent(this.fragment.getAppContext(), this.fragment.mProblemId, this.fragment.mType, this.item, this.institute.name);
        // The event is logged first, so it is recorded even if placing the call throws.
        AppForegroundChecker.makeCall(this.fragment.getActivity(), this.institute.telephone);
    }
}
