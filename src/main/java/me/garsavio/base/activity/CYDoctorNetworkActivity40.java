/*
 * Gives the activity one OperationRunner, built on the first getScheduler call and destroyed in
 * onDestroy only if it was ever built.
 */
package me.garsavio.base.activity;

import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.model.network.OperationRunner;

@URLRegister
public abstract class CYDoctorNetworkActivity40 extends CYDoctorActivity40
{
    protected OperationRunner scheduler;

    public OperationRunner getScheduler() {
        if (this.scheduler == null) {
            this.scheduler = new OperationRunner(this);
        }

        return this.scheduler;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.scheduler != null) {
            this.scheduler.destroy();
        }
    }
}
