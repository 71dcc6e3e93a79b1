/*
 * Click handler for the retired-service fragment that passes the clicked view straight to the
 * fragment's rebuy method.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ServiceRetiredClickListener implements View.OnClickListener {
    final ServiceRetiredFragment$$Processor processor;
    final ServiceRetiredFragment fragment;

    ServiceRetiredClickListener(ServiceRetiredFragment$$Processor processor, ServiceRetiredFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.gotoReBuy(view);
    }
}
