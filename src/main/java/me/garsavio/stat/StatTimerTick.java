/*
 * Runnable that calls the manager's onTimer each time it runs, so a scheduler can trigger it.
 */
package me.garsavio.stat;

final class StatTimerTick implements Runnable {
    final StatManager statManager;

    StatTimerTick(StatManager statManager) {
        this.statManager = statManager;
    }

    @Override
    public final void run() {
        statManager.onTimer();
    }
}
