/*
 * Runnable that asks the fragment to check the login state, so the check can be deferred, for
 * example by posting it.
 */
package me.garsavio.assistant.frag;

final class CheckLoginRunnable implements Runnable {
    final AssistantHomeFragment fragment;

    CheckLoginRunnable(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.checkLogin();
    }
}
