/*
 * Key listener that finishes the health plan detail activity whenever the back key code is
 * reported. It returns false in every case, so the key event is never marked as handled.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.KeyEvent;
import android.view.View;

final class HealthPlanBackKeyListener implements View.OnKeyListener {
    final HealthPlanDetailActivity activity;

    HealthPlanBackKeyListener(HealthPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.finish();
        }
        return false;
    }
}
