/*
 * Builds an ActivateResendClickListener.ActivateTermsClickListener for a given view.
 */
package me.garsavio.widget.menu;

import android.view.View;

public interface ScrollDetectorFactory {
    public abstract ActivateResendClickListener.ActivateTermsClickListener newScrollDetector(View view);
}
