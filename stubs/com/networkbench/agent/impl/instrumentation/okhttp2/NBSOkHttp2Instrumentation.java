/*
 * Stand-in for the monitoring agent's OkHttp 2 wrapper (com.networkbench): each call is the
 * OkHttp call it wraps.
 */
package com.networkbench.agent.impl.instrumentation.okhttp2;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class NBSOkHttp2Instrumentation {
    public static Request build(Request.Builder builder) {
        return builder.build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
