/*
 * Hands a click on one item of the chat extension panel to the fragment's onExtendItemCLick, with
 * the clicked view as input, so the fragment chooses the action.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ExtendItemClickListener6 implements View.OnClickListener {
    final /* synthetic */ ChatExtendFragment fragment;
    final /* synthetic */ ChatExtendFragment$$Processor processor;

    ExtendItemClickListener6(ChatExtendFragment$$Processor chatExtendFragment$$Processor, ChatExtendFragment chatExtendFragment) {
        this.processor = chatExtendFragment$$Processor;
        this.fragment = chatExtendFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onExtendItemCLick(view);
    }
}
