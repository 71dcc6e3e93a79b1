/*
 * Answers the get_steps script call with a JSON object holding the current step count from
 * StepCounterManager; the input is ignored.
 */
package me.garsavio.GarsavioDoctor;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.base.jsInject.JsInjector;
import me.garsavio.pedometer.file.StepCounterManager;

final class StepsJsCallback implements JsInjector.CallMethodCallback {
    @Override
    public final JSONObject call(JSONObject input) {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("steps",
                    StepCounterManager.sharedInstance().getCurrentStep());
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error yields null rather than an empty object.
            result = null;
        }
        return result;
    }
}
