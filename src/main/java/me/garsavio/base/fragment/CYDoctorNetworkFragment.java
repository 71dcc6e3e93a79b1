/*
 * Gives the fragment one lazily created OperationRunner bound to its activity, and destroys that
 * runner in onDestroy after the base cleanup.
 */
package me.garsavio.base.fragment;

import me.garsavio.model.network.OperationRunner;

/**
 * 带有网络操作的支持fragment，在onDestroy中destroy操作列表。
 * 非CYDoctorNetworkFragment的子类中，禁止使用网络操作，因为网络操作不会被destroy，容易泄露regardingObject
 */
public class CYDoctorNetworkFragment extends CYDoctorFragment {

    protected OperationRunner scheduler;

    public OperationRunner getScheduler() {
        if (scheduler == null) {
            scheduler = new OperationRunner(this.getActivity());
        }
        return scheduler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when getScheduler was never called.
        if (scheduler != null) {
            scheduler.destroy();
        }
    }
}
