/*
 * Picks the pedometer implementation: a stored value of 0 gives NativePedometer, and any other
 * value gives StepDetector. On the first call the choice comes from whether the device supports a
 * step sensor, and it is committed to the default SharedPreferences, so later calls keep returning
 * the same kind.
 */
package me.garsavio.pedometer.algorithm;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.core.PedometerBase;

public final class PedometerFactory {
    private static final String PEDOMETER_TYPE = "pedometer_type";

    private static final int NATIVE = 0;
    private static final int GARSAVIO = 1;

    private static final String TAG = "PedometerFactory";
    private static final boolean DEBUG = AppConfig.DEBUG & true;

    public static PedometerBase getPedometer(Context context) {

        int type = getPedometerType(context);

        if (type == NATIVE) {

            return new NativePedometer();

        } else {

            return new StepDetector();

        }

    }

    /**
     * A stored value always wins. Only when the key is absent is the sensor probed, and the result
     * is written synchronously with commit before it is returned.
     */
    private static int getPedometerType(Context context) {

        int type = GARSAVIO;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (preferences.contains(PEDOMETER_TYPE)) {
            type = preferences.getInt(PEDOMETER_TYPE, GARSAVIO);
        } else {

            if (PedoUtil.supportStepSensor(context)) {
                preferences.edit().putInt(PEDOMETER_TYPE, NATIVE).commit();

                type = NATIVE;

            } else {
                preferences.edit().putInt(PEDOMETER_TYPE, GARSAVIO).commit();

                type = GARSAVIO;

            }
        }

        return type;
    }
    
    /**
     * Returns StepDetector regardless of the stored choice.
     */
    public static PedometerBase getGarsavioPedometer() {
        return new StepDetector();
    }
}
