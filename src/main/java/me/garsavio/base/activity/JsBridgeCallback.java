/*
 * Takes calls from the page's JavaScript bridge and applies them to the web view activity. Most
 * calls first store their value in a field of the activity. They then post a runnable to the UI
 * thread that reads that field back, so the view work runs there.
 */
package me.garsavio.base.activity;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.base.jsInject.AndroidJsBridge;
import me.garsavio.base.jsInject.data.BackJsData;

import org.json.JSONException;

final class JsBridgeCallback implements AndroidJsBridge.AndroidJsCallback {

    final CommonWebViewActivity40 activity;

    JsBridgeCallback(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override// AndroidJsCallback
    public final void onSetBackBtn(BackJsData backJsData) {
        if (backJsData != null) {
            activity.mBackJsData = backJsData;
            // A page that asks to close finishes the activity here. The back-button runnable below
            // is posted in either case.
            if (activity.mBackJsData.mDoClose) {
                activity.finish();
            }
            activity.runOnUiThread(new SetBackBtnRunnable(this));
        }
    }

    @Override// AndroidJsCallback
    public final void onSetTitle(String title) {
        activity.mTitle = title;
        activity.runOnUiThread(new SetTitleRunnable(this));
    }

    @Override
    public final void onSetActionBar(String titleArgs) {
        String actionbarType = "";
        try {
            // Parses titleArgs as a JSON object and reads its "type" field, which is empty when
            // absent. Malformed JSON logs the error and leaves the action bar as it is.
            actionbarType = NBSJSONObjectInstrumentation.init(titleArgs).optString("type");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The action bar is rebuilt only when the type changes, so repeated calls with the same
        // type do nothing.
        if (!activity.actionbarType.equals(actionbarType)) {
            activity.actionbarType = actionbarType;
            activity.runOnUiThread(new SetActionBarRunnable(this));
        }
    }

    @Override// AndroidJsCallback
    public final void onClearCache() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWebViewFragment().getWebView().clearCache(true);
            }
        });
    }

    @Override
    public final void execJSStr(String jsStr) {
        activity.execJsStr(jsStr);
    }
}
