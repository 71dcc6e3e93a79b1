package com.talsarel.ads.view;

/**
 * The listener interface for receiving ad events.
 * @ClassName: AdListener
 */
public interface AdListener {
    
    /**
     * 
     * Called when ad failed
     * 
     */
    public void onAdFailed();

    /**
     * 
     * Called when ad shown
     * 
     */
    public void onAdShown();
}
