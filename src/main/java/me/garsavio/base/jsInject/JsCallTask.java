/*
 * Runnable that calls a named JavaScript function in a WebView by loading a javascript: URL,
 * passing the params object as its single argument; the bridge reference is stored but run does
 * not use it.
 */
package me.garsavio.base.jsInject;

import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Js函数调用。
 */
final class JsCallTask implements Runnable {
    /**
     * 调用Js对象
     */
    final WebView view;
    /**
     * 调用Js函数
     */
    final String functionName;
    /**
     * 调用Js参数
     */
    final JSONObject params;
    final AndroidJsBridge injector;
    
    JsCallTask(final AndroidJsBridge bridge, final WebView webView, final String function, final JSONObject jsonParams) {
        super();
        this.injector = bridge;
        this.view = webView;
        this.functionName = function;
        this.params = jsonParams;
    }
    
    @Override
    public final void run() {
        final WebView view = this.view;
        final StringBuilder builder = (new StringBuilder("javascript:")).append(((this.functionName))).append(
                "(");
        JSONObject payload = this.params;
        String params = !(payload instanceof JSONObject) ? payload.toString()
                : NBSJSONObjectInstrumentation.toString((JSONObject)payload);
        
        // For functionName onResult and params {"a":1} the loaded URL is
        // javascript:onResult({"a":1}); the name is inserted unescaped, so it must be valid
        // JavaScript.
        view.loadUrl(builder.append(params).append(");").toString());
    }
}
