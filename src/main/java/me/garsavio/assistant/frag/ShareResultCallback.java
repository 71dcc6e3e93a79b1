/*
 * Share callback whose failure and return handlers both do nothing, so the outcome of a share has
 * no effect on the fragment it holds.
 */
package me.garsavio.assistant.frag;

import me.garsavio.share2.ShareCallback;

final class ShareResultCallback implements ShareCallback {
    final AssistantHomeFragment fragment;

    ShareResultCallback(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // me.garsavio.share.callback.ShareCallback
    public final void onShareFailed(String str) {
    }

    @Override // me.garsavio.share.callback.ShareCallback
    public final void onShareReturn() {
    }
}
