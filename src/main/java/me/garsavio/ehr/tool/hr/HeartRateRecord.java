/*
 * Holds one heart-rate reading as an int on top of EHRRecord's shared fields. It maps the reading
 * to and from an SQLite row and a JSON object. The display text is the bare integer, and the unit
 * is a fixed string.
 */
package me.garsavio.ehr.tool.hr;

import android.content.ContentValues;
import android.database.Cursor;

import me.garsavio.ehr.db.EHRRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartRateRecord extends EHRRecord {
    public int bpm;

    @Override // me.garsavio.ehr.db.EHRRecord
    public String getName() {
        return "heart_rate";
    }

    @Override // me.garsavio.ehr.db.EHRRecord
    public float getValue() {
        // Widened to float to fit the base's numeric value, so 72 becomes 72.0.
        return (float) this.bpm;
    }

    @Override // me.garsavio.ehr.db.EHRRecord
    public String getUnitText() {
        return "次/分";
    }

    @Override // me.garsavio.ehr.db.EHRRecord
    public String getValueText() {
        return String.valueOf(this.bpm);
    }

    @Override // me.garsavio.ehr.db.EHRRecord
    public void readFromSQLite(Cursor cursor) {
        super.readFromSQLite(cursor);
        // Reads column index 4, so the query must put the rate there.
        this.bpm = cursor.getInt(4);
    }

    @Override // me.garsavio.ehr.db.EHRRecord
    public ContentValues writeToSQLite() {
        ContentValues values = super.writeToSQLite();
        values.put("bpm", Integer.valueOf(this.bpm));
        return values;
    }

    @Override // me.garsavio.ehr.db.EHRRecord
    public void parseFromJson(JSONObject jsonObject) {
        super.parseFromJson(jsonObject);
        // optInt returns 0 when "value" is missing or not numeric. The edit fragment then treats
        // that 0 as no reading and leaves its field empty.
        this.bpm = jsonObject.optInt("value");
    }

    @Override // me.garsavio.ehr.db.EHRRecord
    public JSONObject writeToJson() {
        JSONObject json = super.writeToJson();
        try {
            json.put("value1", this.bpm);
        } catch (JSONException e) {
            // A failed put is only logged, and the object is still returned with whatever the base
            // wrote.
            e.printStackTrace();
        }
        return json;
    }
}
