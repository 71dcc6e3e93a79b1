package com.talsarel.ads.view;

/**
 * The listener interface for receiving stream events.
 *
 * @ClassName: StreamListener
 */

public interface StreamListener extends AdListener {

}
