package me.garsavio.g7network;

/**
 * Interface of HTTP callbacks.
 *
 */
public interface RequestListener {
    /**
     * Callback when HTTP request starts.
     */
    void onRequestStart();

    /**
     * Callback when HTTP request returns.
     */
    void onRequestReturn(RequestResult ret);

    /**
     * Invoked when there are progress message during a request.
     */
    void onRequestProgress(Integer... message);

    /**
     * Callback when HTTP request is cancelled.
     */
    void onRequestCancelled(RequestResult ret);
}
