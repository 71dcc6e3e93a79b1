/*
 * Runnable that starts PedometerService and PedometerAcquireCpuService when the pedometer switch
 * is on and the stored intent is either a boot-completed broadcast or null.
 */
package me.garsavio.pedometer.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.service.PedometerAcquireCpuService;
import me.garsavio.pedometer.service.PedometerService;

final class BootCompleteTask implements Runnable {
    final Context context;
    final Intent mIntent;

    BootCompleteTask(final Intent intent, final Context context) {
        mIntent = intent;
        this.context = context;
    }

    @Override
    public final void run() {
        // A null intent is treated like boot completion, so code without a broadcast intent can
        // still trigger the start.
        if (PedoUtil.isPedoSwitch() && (mIntent == null || TextUtils.equals(mIntent.getAction(), Intent.ACTION_BOOT_COMPLETED))) {
            PedometerService.startService(context);
            PedometerAcquireCpuService.startService(context);
        }
    }
}
