/*
 * Weight record in kilograms built on the shared EHRRecord storage. Each persistence method calls
 * the base class first and then reads or adds the single weight float, for SQLite rows as well as
 * JSON.
 */
package me.garsavio.ehr.tool.weights;

import android.content.ContentValues;
import android.database.Cursor;

import me.garsavio.ehr.db.EHRRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightRecord extends EHRRecord {
    public float weight;

    @Override
    public String getName() {
        return "weight";
    }

    @Override
    public float getValue() {
        return weight;
    }

    @Override
    public String getUnitText() {
        return "kg";
    }

    @Override
    public String getValueText() {
        // Rounds to one decimal place, so 72.46f becomes "72.5"; String.format uses the default
        // locale, so the decimal separator can be a comma.
        return String.format("%.1f", getValue());
    }

    @Override
    public void readFromSQLite(Cursor c) {
        super.readFromSQLite(c);
        // Column 4 comes after the columns the base class reads.
        weight = c.getFloat(4);
    }

    @Override
    public ContentValues writeToSQLite() {
        ContentValues cv = super.writeToSQLite();
        cv.put("weight", weight);
        return cv;
    }

    @Override
    public void parseFromJson(JSONObject json) {
        super.parseFromJson(json);
        // optDouble returns NaN when "value" is absent, so weight becomes NaN, not 0.
        weight = (float) json.optDouble("value");
    }

    @Override
    public JSONObject writeToJson() {
        JSONObject json = super.writeToJson();
        try {
            json.put("value1", weight);
        } catch (JSONException e) {
            // A failed put is only logged, and the base JSON is still returned.
            e.printStackTrace();
        }
        return json;
    }
}
