/*
 * Posted by DelayedInitializer five seconds after its startup work; running it sets the app-ready
 * flag back to true.
 */
package me.garsavio.GarsavioDoctor;

import me.garsavio.model.utils.AppReadyUtils;

final class DelayedAppReadyTask implements Runnable {
    final DelayedInitializer initializer;

    DelayedAppReadyTask(DelayedInitializer initializer) {
        super();
        this.initializer = initializer;
    }

    @Override
    public final void run() {
        AppReadyUtils.appReady(true);
    }
}
