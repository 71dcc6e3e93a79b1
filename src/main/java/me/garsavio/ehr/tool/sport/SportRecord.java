/*
 * Holds a sport record: a type index, a duration in hours and a gender. Burned energy comes from a
 * per-hour table, and the fields map to SQLite columns and to JSON. Incoming JSON names the sport
 * and gives minutes under "sport" and "duration"; outgoing JSON writes the name and minutes under
 * "value1" and "value2".
 */
package me.garsavio.ehr.tool.sport;

import android.content.ContentValues;
import android.database.Cursor;

import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.profile.ProfileManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SportRecord extends EHRRecord {

	public static final int SPORT_TYPE_RUN = 0;
	public static final int SPORT_TYPE_STAIRS = 1;
	public static final int SPORT_TYPE_BODYEXERCISE = 2;
	public static final int SPORT_TYPE_BALLS = 3;
	public static final int SPORT_TYPE_GYM = 4;
	public static final int SPORT_TYPE_SWIM = 5;
	/**
	 * Each position equals its type constant's value, and parseFromJson and the dialog both rely
	 * on this order.
	 */
	public static final String[] SPORT_NAME_CH = { "跑步", "爬楼梯", "健身操", "球类运动", "器械训练", "游泳"};
	/**
	 * Rows are picked by gender (0 or 1) and columns by type, giving energy per hour.
	 */
	public static final int[][] ENERGY_PER_HOUR = { {386, 450, 257, 308, 322, 396}, {568, 550, 386, 450, 515, 496}};

	public int type;
	public float duration;
	public int gender;
	
	@Override
	public float getValue() {
		// Rate times hours: gender 0, type 0 and duration 0.5 give 386 × 0.5 = 193.
		return ENERGY_PER_HOUR[gender][type] * duration;
	}

	@Override
	public String getUnitText() {
		return "kcal";
	}

	@Override
	public String getValueText() {
		// The cast truncates, so 193.9 shows as "193".
		return String.valueOf((int) getValue());
	}

	@Override
	public void readFromSQLite(Cursor cursor) {
		super.readFromSQLite(cursor);
		// Columns are read by fixed position, so the table must hold type, duration and gender at
		// indexes 4, 5 and 6.
		type = cursor.getInt(4);
		duration = cursor.getFloat(5);
		gender = cursor.getInt(6);
	}

	@Override
	public ContentValues writeToSQLite() {
		ContentValues cv = super.writeToSQLite();

		cv.put("type", type);
		cv.put("duration", duration);
		cv.put("gender", gender);

		return cv;
	}

	@Override
	public void parseFromJson(JSONObject json) {
		super.parseFromJson(json);
		
		String typeStr = json.optString("sport");
		// If the name is missing or matches no entry, type keeps its previous value.
		for (int i = 0; i < SPORT_NAME_CH.length; ++i) {
			if (typeStr.equals(SPORT_NAME_CH[i])) {
				type = i;
				break;
			}
		}

		// Gender comes from the current profile, not from the JSON.
		gender = ProfileManager.getInstance().getProfileRecord().gender;
		// Minutes become hours, so 90 becomes 1.5; a missing key gives 0.
		duration = (float) json.optInt("duration") / 60f;
	}

	@Override
	public JSONObject writeToJson() {
		JSONObject json = super.writeToJson();
		try {
			json.put("value1", SPORT_NAME_CH[type]);
			// Duration is written back out in minutes.
			json.put("value2", duration * 60f);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	@Override
	public String getName() {
		return "sport";
	}
}
