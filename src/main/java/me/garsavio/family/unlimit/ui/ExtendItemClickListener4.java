/*
 * Relays a click on an extension panel item to the fragment's onExtendItemCLick and passes the
 * clicked view through unchanged, so the fragment handles the item itself.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ExtendItemClickListener4 implements View.OnClickListener {
    final /* synthetic */ ChatExtendFragment fragment;
    final /* synthetic */ ChatExtendFragment$$Processor processor;

    ExtendItemClickListener4(ChatExtendFragment$$Processor chatExtendFragment$$Processor, ChatExtendFragment chatExtendFragment) {
        this.processor = chatExtendFragment$$Processor;
        this.fragment = chatExtendFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onExtendItemCLick(view);
    }
}
