/*
 * Passes a click on an extension panel item straight to the fragment's onExtendItemCLick, handing
 * over the clicked view so the fragment chooses what happens.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ExtendItemClickListener2 implements View.OnClickListener {
    final /* synthetic */ ChatExtendFragment fragment;
    final /* synthetic */ ChatExtendFragment$$Processor processor;

    ExtendItemClickListener2(ChatExtendFragment$$Processor chatExtendFragment$$Processor, ChatExtendFragment chatExtendFragment) {
        this.processor = chatExtendFragment$$Processor;
        this.fragment = chatExtendFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onExtendItemCLick(view);
    }
}
