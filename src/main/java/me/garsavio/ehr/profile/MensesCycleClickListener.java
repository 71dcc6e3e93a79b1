/*
 * Configures the shared number picker for the length of the menstrual cycle and shows it.
 */
package me.garsavio.ehr.profile;

import android.view.View;

import me.garsavio.cyutil.os.DeviceInfo;

final class MensesCycleClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    MensesCycleClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The range is reset on every click because the same number dialog also serves the
        // duration field, which uses 1 to 20.
        this.fragment.mNumChoiceDialog.setRange(1, 99, "天");
        // A stored cycle of 0 or less counts as unset and starts the picker at 27, while a saved
        // cycle of 30 starts it at 30.
        int i = this.fragment.mProfileRecord.mensesCycle > 0 ? this.fragment.mProfileRecord.mensesCycle : 27;
        this.fragment.mNumChoiceDialog.setInitValue(i);
        this.fragment.mNumChoiceDialog.setListener(new MensesCycleChoiceListener(this));
        this.fragment.mNumChoiceDialog.show(this.fragment.getFragmentManager(), DeviceInfo.dip2px(this.fragment.getActivity(), 200.0f));
    }
}
