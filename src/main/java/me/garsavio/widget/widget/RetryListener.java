package me.garsavio.widget.widget;

/**
 * Told when the user taps a list's error tip to load it again.
 */
public interface RetryListener {
    void retryLoadingList();
}
