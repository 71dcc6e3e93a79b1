/*
 * Handles a tap on an institute's "more" link. It logs a more-hospital event with the problem id,
 * card type, item label and institute name. It then hands CommonWebViewActivity40 to NV.o with the
 * institute's url and name.
 */
package me.garsavio.askdoc.DoctorService.askcard.list;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.askcard.services.event.CardEventTracker;
import me.garsavio.askdoc.DoctorService.askcard.services.data.CheckInfo;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class HospitalMoreClickListener implements View.OnClickListener {
    final CardListFragment fragment;
    final String item;
    final CheckInfo.CheckDetailBean.InstituteBean institute;

    HospitalMoreClickListener(CardListFragment cardListFragment, String item, CheckInfo.CheckDetailBean.InstituteBean instituteBean) {
        this.fragment = cardListFragment;
        this.item = item;
        this.institute = instituteBean;
    }

    @Override
    public final void onClick(View view) {
        // The event name differs from the call listener's, but the parameter keys are the same,
        // hospital included.
        CardEventTracker.moreHospitalEvent(this.fragment.getAppContext(), this.fragment.mProblemId, this.fragment.mType, this.item, this.institute.name);
        // The key pairs match DrugWebsiteClickListener's: url after "z5", name after "z6".
        NV.o(this.fragment.getActivity(), CommonWebViewActivity40.class, "z5", this.institute.url, "z6", this.institute.name);
    }
}
