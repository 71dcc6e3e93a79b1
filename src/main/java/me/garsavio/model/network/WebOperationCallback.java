package me.garsavio.model.network;

/**
 * Told when a screen's request starts and ends, e.g. to show and close a progress dialog.
 */
public interface WebOperationCallback {
    void onWebOperationStart();

    /**
     * Pairs with onWebOperationStart; undo here what start set up.
     */
    void onWebOperationEnd();
}
