/*
 * Click listener created by SelfCheckHomeActivity$$Processor that passes the tapped view to
 * SelfCheckHomeActivity.onClickSearchEdit; onClick keeps the processor field but never reads it.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final SelfCheckHomeActivity$$Processor processor;
    final SelfCheckHomeActivity target;

    SearchClickListener(SelfCheckHomeActivity$$Processor processor, SelfCheckHomeActivity target) {
        this.processor = processor;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.target.onClickSearchEdit(v);
    }
}
