/*
 * Runnable that DelayedInitializer hands to AppReadyUtils.execute under the name init_qiniu. It
 * passes HostConfig's test flag and online host to NetworkUtil, then initializes ImageUploader
 * with the application context and short app version.
 */
package me.garsavio.GarsavioDoctor;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.NetworkUtil;
import me.garsavio.model.app.AppVersion;
import me.garsavio.model.app.HostConfig;

final class InitQiniuTask implements Runnable {
    final DelayedInitializer initializer;

    InitQiniuTask(DelayedInitializer initializer) {
        super();
        this.initializer = initializer;
    }

    @Override
    public final void run() {
        NetworkUtil.setTestCurrentHost(HostConfig.getInstance(this.initializer.mContext.getApplicationContext()).getOnTest(),
                HostConfig.getInstance(this.initializer.mContext.getApplicationContext()).onlineHost());
        ImageUploader.init(this.initializer.mContext.getApplicationContext(),
                AppVersion.getShortAppVersion());
    }
}
