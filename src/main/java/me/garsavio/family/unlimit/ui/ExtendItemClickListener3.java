/*
 * Routes a click on one extension panel item to ChatExtendFragment.onExtendItemCLick, with the
 * clicked view as its only argument, so the fragment decides how to react.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ExtendItemClickListener3 implements View.OnClickListener {
    final /* synthetic */ ChatExtendFragment fragment;
    final /* synthetic */ ChatExtendFragment$$Processor processor;

    ExtendItemClickListener3(ChatExtendFragment$$Processor chatExtendFragment$$Processor, ChatExtendFragment chatExtendFragment) {
        this.processor = chatExtendFragment$$Processor;
        this.fragment = chatExtendFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onExtendItemCLick(view);
    }
}
