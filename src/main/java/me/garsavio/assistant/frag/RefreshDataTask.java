/*
 * Refreshes the history step fragment's data. On the first run only, while mResumed is still
 * false, it also plays the fragment's animation and then sets that flag.
 */
package me.garsavio.assistant.frag;

final class RefreshDataTask implements Runnable {
    RefreshDataTask(HistoryStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setData();
        if (!fragment.mResumed) {
            fragment.showAnimation();
            fragment.mResumed = true;
        }
    }

    private final HistoryStepFragment fragment;
}
