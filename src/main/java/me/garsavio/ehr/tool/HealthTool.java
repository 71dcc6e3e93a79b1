/*
 * Per-member record of which health tools are enabled, stored as a SQLite row and sent as JSON.
 * The object keeps the member id, an uploaded flag and one boolean per tool. readFromSQLite and
 * writeToSQLite map these to fixed cursor positions and to the columns member, uploaded and
 * value0..value7. writeToJsonArray emits one {"type", "flag"} entry per flag. The static
 * getClassBy methods map a tool index or name to its record class.
 */
package me.garsavio.ehr.tool;

import android.content.ContentValues;
import android.database.Cursor;

import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.tool.baby.BabyWeightRecord;
import me.garsavio.ehr.tool.diets.DietRecord;
import me.garsavio.ehr.tool.glucoses.GlucoseRecord;
import me.garsavio.ehr.tool.hr.HeartRateRecord;
import me.garsavio.ehr.tool.pedometers.PedometerRecord;
import me.garsavio.ehr.tool.pressure.PressureRecord;
import me.garsavio.ehr.tool.sport.SportRecord;
import me.garsavio.ehr.tool.temperature.TemperatureRecord;
import me.garsavio.ehr.tool.weights.WeightRecord;
import me.garsavio.model.database.DbJsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Definition for Health Tools, extend from {@link me.garsavio.model.database.DbJsonModel}
 * for storage.
 */
public class HealthTool extends DbJsonModel {

    /**
     * Index i names tool type i in JSON and in getClassBy(String). It has nine entries, one more
     * than tools.
     */
    public static final String[] NAMES = {
            "pedometer",
            "weight",
            "diet",
            "sport",
            "body_temperature",
            "blood_pressure",
            "glucose",
            "heart_rate",
            "baby_weight"
    };

    /**
     * Eight flags in type-id order; by default the first four tools are enabled. There is no flag
     * for baby weight (type 8).
     */
    public boolean[] tools = {true, true, true, true, false, false, false, false};

    /**
     * boolean to indicate whether the data is uploaded. Modifying any of the fields
     * should set uploaded to false.
     */
    public boolean uploaded;

    /**
     * User ID of the model.
     */
    public int member = -1;

    public HealthTool() {
    }

    /**
     * Ids 0 to 7 map to their record classes. Any other value, including 8 and negatives, returns
     * BabyWeightRecord.
     */
    public static Class<? extends EHRRecord> getClassBy(int type) {
        Class c = BabyWeightRecord.class;
        switch (type) {
            case 0:
                c = PedometerRecord.class;
                break;

            case 1:
                c = WeightRecord.class;
                break;

            case 2:
                c = DietRecord.class;
                break;

            case 3:
                c = SportRecord.class;
                break;

            case 4:
                c = TemperatureRecord.class;
                break;

            case 5:
                c = PressureRecord.class;
                break;

            case 6:
                c = GlucoseRecord.class;
                break;

            case 7:
                c = HeartRateRecord.class;
                break;

            default:
                break;
        }
        return c;
    }

    /**
     * An unmatched name, including "baby_weight", returns BabyWeightRecord. A null name throws
     * because equals is called on it.
     */
    public static Class<? extends EHRRecord> getClassBy(String type) {
        Class c = BabyWeightRecord.class;
        if (type.equals(HealthTool.NAMES[0])) {
            c = PedometerRecord.class;
        } else if (type.equals(HealthTool.NAMES[1])) {
            c = WeightRecord.class;
        } else if (type.equals(HealthTool.NAMES[2])) {
            c = DietRecord.class;
        } else if (type.equals(HealthTool.NAMES[3])) {
            c = SportRecord.class;
        } else if (type.equals(HealthTool.NAMES[4])) {
            c = TemperatureRecord.class;
        } else if (type.equals(HealthTool.NAMES[5])) {
            c = PressureRecord.class;
        } else if (type.equals(HealthTool.NAMES[6])) {
            c = GlucoseRecord.class;
        } else if (type.equals(HealthTool.NAMES[7])) {
            c = HeartRateRecord.class;
        }

        return c;
    }


    /**
     * Use the specified {@code userId} to construct an instance.
     *
     * @param userId The id for the value
     */
    public HealthTool(int userId) {
        member = userId;
    }

    @Override
    public void readFromSQLite(Cursor cursor) {
        super.readFromSQLite(cursor);
        // Reads by position: member at 0, uploaded at 1, flags at 2 to 9. The query must select
        // the columns in this order.
        this.member = cursor.getInt(0);
        this.uploaded = cursor.getInt(1) == 1;
        for (int i = 0; i < 8; i++) {
            // Exactly eight flags are read, so tools must hold at least eight entries.
            tools[i] = cursor.getInt(i + 2) == 1;
        }
    }

    @Override
    public ContentValues writeToSQLite() {
        ContentValues values = super.writeToSQLite();
        values.put("member", this.member);
        values.put("uploaded", this.uploaded ? 1 : 0);
        for (int i = 0; i < 8; i++) {
            // The flag columns are named value0 to value7, in the same index order as tools.
            values.put("value" + i, tools[i] ? 1 : 0);
        }
        return values;
    }

    @Override
    public JSONArray writeToJsonArray() {
        JSONArray jsonArray = super.writeToJsonArray();
        // Each index of tools is used to look up NAMES, so tools can hold at most nine entries.
        for (int i = 0; i < tools.length; i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", NAMES[i]);
                jsonObject.put("flag", tools[i] ? 1 : 0);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
}
