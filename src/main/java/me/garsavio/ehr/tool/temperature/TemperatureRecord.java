/*
 * Holds one body temperature in degrees Celsius, which serves as the record's value. The value is
 * stored in the SQLite column "temperature", read from JSON key "value" and written under
 * "value1".
 */
package me.garsavio.ehr.tool.temperature;

import android.content.ContentValues;
import android.database.Cursor;

import me.garsavio.ehr.db.EHRRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体温数据记录Model
 */
public class TemperatureRecord extends EHRRecord {

    public float temperature;

    @Override
    public float getValue() {
        return temperature;
    }

    @Override
    public String getUnitText() {
        return "℃";
    }

    @Override
    public String getValueText() {
        // Rounds to one decimal in the default locale, so 37.25 shows as "37.3" and the separator
        // may be a comma.
        return String.format("%.1f", getValue());
    }

    @Override
    public void readFromSQLite(Cursor cursor) {
        super.readFromSQLite(cursor);
        // The value is read by position, so temperature must be column 4.
        temperature = cursor.getFloat(4);
    }

    @Override
    public ContentValues writeToSQLite() {
        ContentValues cv = super.writeToSQLite();
        cv.put("temperature", temperature);

        return cv;
    }

    @Override
    public void parseFromJson(JSONObject json) {
        super.parseFromJson(json);

        // A missing key yields NaN from optDouble.
        temperature = (float) json.optDouble("value");
    }

    @Override
    public JSONObject writeToJson() {
        JSONObject json = super.writeToJson();
        try {
            json.put("value1", temperature);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String getName() {
        return "body_temperature";
    }

}
