/*
 * Process-wide holder for a single StepDataReceiver that other code can ask to register its step
 * data receivers again.
 */
package me.garsavio.pedometerservice;

public final class StepDataReceiverRegistry {

    private static StepDataReceiverRegistry sInstance;

    private StepDataReceiver mStepDataReceiverListener;

    private StepDataReceiverRegistry() {
    }

    public static StepDataReceiverRegistry getInstance() {
        // Created lazily on the first getInstance call.
        if (sInstance == null) {
            sInstance = new StepDataReceiverRegistry();
        }
        return sInstance;
    }

    public final void notifyStepDataReceiver() {
        // With no receiver registered, notification does nothing.
        if (mStepDataReceiverListener != null) {
            mStepDataReceiverListener.registerStepDataReceiver();
        }
    }

    public final void registerStepDataReceiver(StepDataReceiver listener) {
        // Only one receiver is kept; a new registration replaces the previous one, and passing
        // null clears it.
        mStepDataReceiverListener = listener;
    }
}
