/*
 * Handles a tap on a doctor entry in the card list. It logs a choose-doctor event with the
 * fragment's problem id and card type, the item label and the doctor id. It then passes the
 * doctor's target_path to a JumpInfoInvoker built on the fragment's activity.
 */
package me.garsavio.askdoc.DoctorService.askcard.list;

import android.view.View;

import me.garsavio.askdoc.DoctorService.askcard.services.event.CardEventTracker;
import me.garsavio.askdoc.DoctorService.askcard.services.data.OperationInfo;
import me.garsavio.model.data.protocol.JumpInfoInvoker;

final class DoctorClickListener implements View.OnClickListener {
    final CardListFragment fragment;
    final String item;
    final OperationInfo.OperationDetailBean.DoctorInfoBean doctorInfo;

    DoctorClickListener(CardListFragment cardListFragment, String item, OperationInfo.OperationDetailBean.DoctorInfoBean doctorInfoBean) {
        this.fragment = cardListFragment;
        this.item = item;
        this.doctorInfo = doctorInfoBean;
    }

    @Override
    public final void onClick(View view) {
        // The doctor id is read through target_path.param, so target_path and its param must be
        // non-null, or the tap throws before any jump happens.
        CardEventTracker.chooseDoctorEvent(this.fragment.getAppContext(), this.fragment.mProblemId, this.fragment.mType, this.item, this.doctorInfo.target_path.param.doctorId);
        new JumpInfoInvoker(this.fragment.getActivity()).invoke(this.doctorInfo.target_path);
    }
}
