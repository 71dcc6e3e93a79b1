/*
 * Answers the is_login script call with a JSON object whose islogin field is the current login
 * state; the input is ignored.
 */
package me.garsavio.GarsavioDoctor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.base.jsInject.JsInjector;
import me.garsavio.model.account.UserAccount;

final class IsLoginJsCallback implements JsInjector.CallMethodCallback {
    final Context context;

    IsLoginJsCallback(Context context) {
        this.context = context;
    }

    @Override
    public final JSONObject call(JSONObject input) {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("islogin",
                    UserAccount.getUser(context).isLoggedIn());
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the caller receives null instead of a partly built object.
            result = null;
        }
        return result;
    }
}
