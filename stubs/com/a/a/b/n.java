/*
 * Obfuscated name of the Qiniu upload SDK's UpCompletionHandler, as the app implements it:
 * called once per upload with the response info and the JSON body. q hands the served SDK's
 * com.qiniu.android.storage.UpCompletionHandler calls on to it.
 */
package com.a.a.b;

import org.json.JSONObject;

public interface n {
    void b(com.a.a.a.o responseInfo, JSONObject response);
}
