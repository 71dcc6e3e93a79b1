/*
 * Forwards a click on the pager fragment's title view to its onTitleClick method, and keeps a
 * reference to the processor that created it.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.view.View;

final class HealthTestTitleClickListener implements View.OnClickListener  {
    final HealthTestFragment$$Processor processor;

    final HealthTestFragment fragment;

    HealthTestTitleClickListener( HealthTestFragment$$Processor processor,  HealthTestFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View v) {
        this.fragment.onTitleClick(v);
    }
}
