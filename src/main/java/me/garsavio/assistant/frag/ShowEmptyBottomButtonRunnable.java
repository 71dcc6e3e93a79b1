/*
 * Runnable that shows the fragment's bottom button in mode 0, passing null in place of an archives
 * detail.
 */
package me.garsavio.assistant.frag;

final class ShowEmptyBottomButtonRunnable implements Runnable {
    final AssistantHomeFragment fragment;

    ShowEmptyBottomButtonRunnable(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.showBottomButton(0, null);
    }
}
