/*
 * Stores one blood pressure reading (systolic and diastolic) on top of EHRRecord. The two values
 * come from cursor columns 4 and 5, or from JSON keys "systolic_pressure" and
 * "diastolic_pressure". On output they are written as JSON "value1" (diastolic) and "value2"
 * (systolic). getValue exposes systolic alone, while getValueText joins both values.
 * isNormotensive checks fixed inclusive ranges, and getHeartRateRecord looks up a heart rate
 * record by this record's time, caching it once found.
 */
package me.garsavio.ehr.tool.pressure;

import android.content.ContentValues;
import android.database.Cursor;

import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.tool.hr.HeartRateRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class PressureRecord extends EHRRecord {

	public int systolic; // 收缩压
	public int diastolic; // 舒张压

	private HeartRateRecord mHeartRateRecord;

	@Override
	public String getName() {
		return "blood_pressure";
	}

	@Override
	public float getValue() {
		// Only systolic is returned as the single numeric value, so consumers of getValue never
		// see diastolic.
		return (float) systolic;
	}

	@Override
	public String getUnitText() {
		return "";
	}

	@Override
	public String getValueText() {
		// Systolic 120 and diastolic 80 give "120/80"; there is no unit suffix, since getUnitText
		// is empty.
		return String.format("%d/%d", systolic, diastolic);
	}

	@Override
	public void readFromSQLite(Cursor cursor) {
		super.readFromSQLite(cursor);
		// Relies on the cursor putting systolic at index 4 and diastolic at index 5.
		systolic = cursor.getInt(4);
		diastolic = cursor.getInt(5);
	}

	@Override
	public ContentValues writeToSQLite() {
		ContentValues values = super.writeToSQLite();
		values.put("systolic", systolic);
		values.put("diastolic", diastolic);
		return values;
	}

	@Override
	public void parseFromJson(JSONObject json) {
		super.parseFromJson(json);

		// Missing or non-numeric keys yield 0.
		systolic = json.optInt("systolic_pressure");
		diastolic = json.optInt("diastolic_pressure");
	}

	@Override
	public JSONObject writeToJson() {
		JSONObject json = super.writeToJson();
		try {
			// value1 carries diastolic and value2 carries systolic, the reverse of the field order
			// above.
			json.put("value1", diastolic);
			json.put("value2", systolic);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public boolean isNormotensive() {
		// Bounds are inclusive: 140/90 and 90/60 count as normal, while 141/80 or 120/59 do not.
		return systolic >= 90 && systolic <= 140 && diastolic >= 60 && diastolic <= 90;
	}

	public HeartRateRecord getHeartRateRecord() {
		// Only a non-null result is cached; a null lookup is repeated on the next call.
		if (mHeartRateRecord == null) {
			mHeartRateRecord = EhrDatabase.queryOneByTime(HeartRateRecord.class, time);
		}
		return mHeartRateRecord;
	}
}
