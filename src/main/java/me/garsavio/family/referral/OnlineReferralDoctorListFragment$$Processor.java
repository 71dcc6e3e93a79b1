/*
 * Supplies the layout and intent-argument parsing for OnlineReferralDoctorListFragment. The layout
 * id is looked up by name at run time, and each field tagged with @IntentArgs is filled from the
 * extras under the same key.
 */
package me.garsavio.family.referral;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class OnlineReferralDoctorListFragment$$Processor<T extends OnlineReferralDoctorListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T host, Bundle extras) {
        if (extras != null) {

            // Each getString uses the field's current value as its default, so a key missing from
            // the extras leaves that field as it was. Null extras change nothing.
            host.mClinicNo = extras.getString("f2", host.mClinicNo);
            host.mSecondClinicNo = extras.getString("second_clinic_no", host.mSecondClinicNo);
            host.mSortType = extras.getString("z12", host.mSortType);
            host.mProvince = extras.getString("province", host.mProvince);
            host.mCity = extras.getString("city", host.mCity);
            host.mReferralId = extras.getString("z0", host.mReferralId);

        }
    }
}
