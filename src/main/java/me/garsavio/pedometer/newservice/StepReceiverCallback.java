/*
 * Adapts the pedometerservice StepDataReceiver callback interface, a different type from the
 * broadcast receiver of the same name, by forwarding registration requests to the singleton
 * StepReceiverManager.
 */
package me.garsavio.pedometer.newservice;

import android.content.Context;

import me.garsavio.pedometerservice.StepDataReceiver;

final class StepReceiverCallback implements StepDataReceiver {
    final Context context;

    StepReceiverCallback(final Context context) {
        this.context = context;
    }

    @Override
    public final void registerStepDataReceiver() {
        StepReceiverManager.getInstance(context).registerStepDataReceiver();
    }
}
