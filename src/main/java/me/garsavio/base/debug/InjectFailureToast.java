/*
 * Runnable posted to the UI thread that shows the fetch failure toast, using the callback's
 * activity as the toast context.
 */
package me.garsavio.base.debug;

import me.garsavio.cyutil.garsavio.ToastHelper;

final class InjectFailureToast implements Runnable {

    final H5InjectJsCallback listener;

    InjectFailureToast(H5InjectJsCallback callback) {
        listener = callback;
    }

    @Override
    public final void run() {
        ToastHelper.getInstance(listener.activity).showToast("H5 Inject JS 获取失败");
    }
}
