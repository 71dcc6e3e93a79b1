/*
 * Runnable that toggles the soft keyboard and then asks for it on a given view of the amount-input
 * screen.
 */
package me.garsavio.payment.activity;

final class DelayedShowSoftInputTask implements
        java.lang.Runnable {

    DelayedShowSoftInputTask(final RechargeInputAmountActivity self, final android.view.View view) {
        this.self = self;
        this.view = view;
    }

    @Override
    public final void run() {
        final android.view.inputmethod.InputMethodManager inputManager = (android.view.inputmethod.InputMethodManager)self.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS);
        // The view's window token is null until the view is attached, which is why this runs as a
        // deferred task rather than straight away.
        inputManager.showSoftInputFromInputMethod(view.getWindowToken(), 0);
    }

    final RechargeInputAmountActivity self;
    final android.view.View view;
}
