/*
 * Click listener built by TestSettingsActivity$$Processor that passes the tapped view to
 * TestSettingsActivity.onClickUsername; onClick keeps the processor reference but never reads it.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

final class UsernameClickListener implements View.OnClickListener {
    final TestSettingsActivity$$Processor processor;
    final TestSettingsActivity target;

    UsernameClickListener(TestSettingsActivity$$Processor processor, TestSettingsActivity target) {
        this.processor = processor;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.target.onClickUsername(v);
    }
}
