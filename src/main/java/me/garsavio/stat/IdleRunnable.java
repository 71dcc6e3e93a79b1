/*
 * A Runnable that keeps a Dispatcher reference and does nothing when run.
 */
package me.garsavio.stat;

final class IdleRunnable implements Runnable {
    final Dispatcher owner;

    IdleRunnable(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
