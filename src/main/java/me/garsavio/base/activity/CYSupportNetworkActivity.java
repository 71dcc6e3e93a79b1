/*
 * Gives the activity a lazily created OperationRunner that is destroyed together with the
 * activity, plus toast helpers for request errors.
 */
package me.garsavio.base.activity;

import me.garsavio.base.AppResources;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.model.network.OperationRunner;

/**
 *  带网络请求调度器的Activity，销毁时一并销毁调度器
 */
@URLRegister
public abstract class CYSupportNetworkActivity extends CYSupportActivity {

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

    protected void showExceptionToast(Exception e) {
        this.showExceptionToast(e, getString(AppResources.string.default_network_error));
    }

    protected void showExceptionToast(Exception e, String defText) {
        // A null exception shows the fallback text, by default the default_network_error string;
        // otherwise the exception's toString is shown.
        if (e == null) {
            this.showToast(defText);
        } else {
            this.showToast(e.toString());
        }
    }

}
