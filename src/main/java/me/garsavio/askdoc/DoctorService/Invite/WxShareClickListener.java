/*
 * Forwards each click on the Weixin share button to the fragment's onClickWXShare.
 * Invite2MakeGoldFragment$$Processor attaches it to that button.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import android.view.View;

final class WxShareClickListener implements View.OnClickListener {

    final Invite2MakeGoldFragment$$Processor processor;
    final Invite2MakeGoldFragment fragment;
    
    WxShareClickListener(Invite2MakeGoldFragment$$Processor processor, Invite2MakeGoldFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View v) {
        fragment.onClickWXShare(v);
    }
}
