/*
 * Stores a daily step count on top of EHRRecord and maps it to display text, a database row and
 * JSON. The step value is read from column 4 of a cursor and written as "step". JSON input is read
 * from "step_data", but output is written as "value1", so the two directions use different keys.
 */
package me.garsavio.ehr.tool.pedometers;

import android.content.ContentValues;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.ehr.db.EHRRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class PedometerRecord extends EHRRecord {

	public int step;

	@Override
	public String getTime() {
		// Shows only the year, month and day, with no time of day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(new Date(time));
	}

	@Override
	public String getName() {
		return "pedometer";
	}

	@Override
	public float getValue() {
		return (float) step;
	}

	@Override
	public String getUnitText() {
		return "步";
	}

	@Override
	public String getValueText() {
		return String.valueOf(step);
	}

	@Override
	public void readFromSQLite(Cursor cursor) {
		super.readFromSQLite(cursor);
		// Relies on the cursor's column order putting the step count at index 4.
		step = cursor.getInt(4);
	}

	@Override
	public ContentValues writeToSQLite() {
		ContentValues values = super.writeToSQLite();
		values.put("step", step);
		return values;
	}

	@Override
	public void parseFromJson(JSONObject json) {
		super.parseFromJson(json);

		// optInt yields 0 when "step_data" is missing or not numeric.
		step = json.optInt("step_data");
	}

	@Override
	public JSONObject writeToJson() {
		JSONObject json = super.writeToJson();
		try {
			// Because this key differs from "step_data", feeding writeToJson output back into
			// parseFromJson would read a step count of 0.
			json.put("value1", step);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
