/*
 * Configures the shared number picker for menstrual duration and shows it.
 */
package me.garsavio.ehr.profile;

import android.view.View;

import me.garsavio.cyutil.os.DeviceInfo;

final class MensesDurationClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    MensesDurationClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The 1 to 20 day range replaces whatever the cycle picker set last. Unlike that picker,
        // no initial value is set here.
        this.fragment.mNumChoiceDialog.setRange(1, 20, "天");
        this.fragment.mNumChoiceDialog.setListener(new MensesDurationChoiceListener(this));
        this.fragment.mNumChoiceDialog.show(this.fragment.getFragmentManager(), DeviceInfo.dip2px(this.fragment.getActivity(), 200.0f));
    }
}
