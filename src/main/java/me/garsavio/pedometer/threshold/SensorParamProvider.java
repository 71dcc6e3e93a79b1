/*
 * Picks the threshold set for the pedometer. Parameters stored as JSON in the default
 * SharedPreferences win. When they are absent or unparsable, the device's manufacturer and model
 * are looked up in PHONE_MODELS, and the leading character of the matching entry selects one of
 * the fixed sets. A new instance is built on every call.
 */
package me.garsavio.pedometer.threshold;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.model.app.GarsavioApp;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorParamProvider
{
    public static SensorParams getSensorParameter()
    {
        SensorParams param = getNetParameter();
        if (param == null)
        {
            String phoneModel = Build.MANUFACTURER + Build.MODEL;
            char setName = '0';//默认使用参数集合B
            for (String presetParameter : PHONE_MODELS)
            {
                // Entries take the form set@manufacturer+model and are matched with endsWith; the
                // first match wins. For example, a device whose manufacturer and model join to XY
                // would match an entry 2@XY and get SensorParamsSetD.
                if (presetParameter.endsWith(phoneModel))
                {
                    setName = presetParameter.charAt(0);
                    break;
                }
            }

            switch (setName)
            {
            // Characters outside '0' to '3', such as the '4' entry, fall through to
            // SensorParamsDefault.
            default:
                return new SensorParamsDefault();

            case '0':
                return new SensorParamsSetB();

            case '1':
                return new SensorParamsSetA();

            case '2':
                return new SensorParamsSetD();

            case '3':
                return new SensorParamsSetG();
            }

        }
        else
        {
            return param;
        }
    }

    private static SensorParams getNetParameter()
    {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(GarsavioApp.getAppContext());
        if (preference.contains("KEY_PEDOMETER_PARAMETER"))
        {
            String value = preference.getString("KEY_PEDOMETER_PARAMETER", "");
            if (!TextUtils.isEmpty(value))
            {
                // getDouble throws JSONException when a key is missing or not numeric. The method
                // then returns null, and the device table is used.
                try
                {
                    JSONObject jsonObj = NBSJSONObjectInstrumentation.init(value);
                    double motion = jsonObj.getDouble("motion");
                    float peak = (float) jsonObj.getDouble("peak");
                    float walking = (float) jsonObj.getDouble("walking");
                    float nonWalking = (float) jsonObj.getDouble("nonwalking");
                    return new NetSensorParams(motion, peak, walking, nonWalking);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static final String[] PHONE_MODELS =
    { "0@TBD", "1@TBD", "2@MeizuM353", "3@TBD", "4@HUAWEIH30-U10", "2@Meizum2" };

}
