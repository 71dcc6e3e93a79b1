/*
 * Click listener that shows one fixed string resource as a toast on CalendarActivity; the resource
 * is chosen when the listener is built.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.view.View;

final class ToastClickListener implements View.OnClickListener {
    final CalendarActivity activity;
    final int resId;

    ToastClickListener(CalendarActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showToast(this.resId);
    }
}
