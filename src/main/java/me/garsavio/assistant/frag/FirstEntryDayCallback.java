/*
 * Network callback that stores the entry day given at construction in the fragment's preferences
 * once the operation succeeds.
 */
package me.garsavio.assistant.frag;

import me.garsavio.model.network.NetworkOperation;

final class FirstEntryDayCallback implements NetworkOperation.OperationListener {
    final AssistantHomeFragment fragment;
    final String entryDay;

    FirstEntryDayCallback(AssistantHomeFragment assistantHomeFragment, String entryDay) {
        fragment = assistantHomeFragment;
        this.entryDay = entryDay;
    }

    /**
     * Failures are ignored, so the preference keeps its previous value.
     */
    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation netWorkOperation, Exception exception) {
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation netWorkOperation, NetworkOperation.OperationResult operationResult) {
        // apply() writes asynchronously. The stored string is the constructor's entry day; nothing
        // is read from the operation result.
        fragment.mPref.edit().putString("isFirstEntryDay", entryDay).apply();
    }
}
