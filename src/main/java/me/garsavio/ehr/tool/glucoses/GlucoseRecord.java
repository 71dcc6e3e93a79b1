/*
 * Holds one glucose reading as a float on top of EHRRecord's shared fields. It maps the reading to
 * and from an SQLite row and a JSON object, formats it for display, and checks it against a fixed
 * range.
 */
package me.garsavio.ehr.tool.glucoses;

import android.content.ContentValues;
import android.database.Cursor;

import me.garsavio.ehr.db.EHRRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class GlucoseRecord extends EHRRecord {
    public float glucose;

    @Override
    public String getName() {
        return "glucose";
    }

    @Override
    public float getValue() {
        return this.glucose;
    }

    @Override
    public String getUnitText() {
        return "mmol/L";
    }

    @Override
    public String getValueText() {
        // Rounds to one decimal in the default locale, so 5.64 becomes "5.6".
        return String.format("%.1f", new Object[]{Float.valueOf(getValue())});
    }

    @Override
    public void readFromSQLite(Cursor cursor) {
        super.readFromSQLite(cursor);
        // Reads column index 4, so the query's column order must put the glucose value there.
        this.glucose = cursor.getFloat(4);
    }

    @Override
    public ContentValues writeToSQLite() {
        ContentValues values = super.writeToSQLite();
        values.put("glucose", Float.valueOf(this.glucose));
        return values;
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) {
        super.parseFromJson(jsonObject);
        // optDouble yields NaN when "value" is missing or not numeric, and that NaN is stored as
        // the reading.
        this.glucose = (float) jsonObject.optDouble("value");
    }

    @Override
    public JSONObject writeToJson() {
        JSONObject json = super.writeToJson();
        try {
            json.put("value1", this.glucose);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isNormotensive() {
        // Both bounds are inclusive and compared as doubles. 6.1f widens to about 6.0999999 and
        // 3.9f to about 3.9000001, so readings entered as 3.9 or 6.1 count as in range.
        return ((double) getValue()) >= 3.9d && ((double) getValue()) <= 6.1d;
    }
}
