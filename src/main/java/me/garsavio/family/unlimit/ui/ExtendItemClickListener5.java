/*
 * Sends a click on an extension panel item on to ChatExtendFragment.onExtendItemCLick, giving it
 * the clicked view so the fragment works out the response.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ExtendItemClickListener5 implements View.OnClickListener {
    final /* synthetic */ ChatExtendFragment fragment;
    final /* synthetic */ ChatExtendFragment$$Processor processor;

    ExtendItemClickListener5(ChatExtendFragment$$Processor chatExtendFragment$$Processor, ChatExtendFragment chatExtendFragment) {
        this.processor = chatExtendFragment$$Processor;
        this.fragment = chatExtendFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onExtendItemCLick(view);
    }
}
