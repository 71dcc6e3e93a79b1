/*
 * Copies the waiting activity's intent extras into its three fields, keeping a field's current
 * value when its key is missing; with a null bundle nothing changes.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PhoneServiceWaitingActivity$$Processor<T extends PhoneServiceWaitingActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T instance, Bundle args) {
        if (args != null) {
            instance.mServiceId = args.getString("h14", instance.mServiceId);
            instance.mDoctorName = args.getString("f5", instance.mDoctorName);
            instance.mIsCalling = args.getBoolean("Arg.ARG_PHONE_WAITING_CALLING", instance.mIsCalling);
        }
    }
}
