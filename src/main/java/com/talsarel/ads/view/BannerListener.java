package com.talsarel.ads.view;

/**
 * The listener interface for receiving banner events.
 *
 * @ClassName: BannerListener
 */

public interface BannerListener extends AdListener {

}
