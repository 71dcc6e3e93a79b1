/*
 * Forwards a click on an item of the chat extension panel to ChatExtendFragment.onExtendItemCLick,
 * with the clicked view as its only input, so the fragment decides what the item does.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ExtendItemClickListener implements View.OnClickListener {
    final /* synthetic */ ChatExtendFragment fragment;
    final /* synthetic */ ChatExtendFragment$$Processor processor;

    ExtendItemClickListener(ChatExtendFragment$$Processor chatExtendFragment$$Processor, ChatExtendFragment chatExtendFragment) {
        this.processor = chatExtendFragment$$Processor;
        this.fragment = chatExtendFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onExtendItemCLick(view);
    }
}
