/*
 * Share-done listener tied to a bridge whose onShareDone does nothing, so finishing a share
 * triggers no bridge action.
 */
package me.garsavio.base.jsInject;

/**
 * 分享结束回调。
 */
final class ShareDoneCallback implements ShareJs.ShareDoneListener {
    final AndroidJsBridge injector;

    ShareDoneCallback(final AndroidJsBridge bridge) {
        super();
        this.injector = bridge;
    }

    @Override
    public final void onShareDone() {
        // NOOP
    }
}
