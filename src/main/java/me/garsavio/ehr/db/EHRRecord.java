/*
 * Abstract base for a timed measurement record stored in SQLite and exchanged as JSON, with
 * subclasses supplying the name, value and unit. Time is kept as epoch milliseconds and crosses
 * JSON as a seconds-precision date string.
 */
package me.garsavio.ehr.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.model.database.DbJsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EHRRecord extends DbJsonModel {
	public long uid = -1;
	public boolean uploaded;
	public long time;
	public int member = -1;

    public abstract String getName();

    public abstract String getValueText();

    public abstract String getUnitText();

    public abstract float getValue();

    public String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

	@Override
	public void readFromSQLite(Cursor cursor) {
		// Reads columns by position: _ID, uploaded, time, member.
		uid = cursor.getLong(0);
		uploaded = (cursor.getInt(1) == 1);
		time = cursor.getLong(2);
		member = cursor.getInt(3);
	}

	@Override
	public ContentValues writeToSQLite() {
		final ContentValues cv = super.writeToSQLite();
		// A uid of -1 leaves _ID out of the values.
		if (uid != -1) {
			cv.put(BaseColumns._ID, uid);
		}
		cv.put("uploaded", uploaded? 1 : 0);
		cv.put("time", time);
		cv.put("member", member);
		return cv;
	}

	@Override
	public void parseFromJson(JSONObject json) {
		super.parseFromJson(json);
		// Records parsed from JSON are marked as already uploaded.
		uploaded = true;
		time = parseTime(json.optString("time"));
	}

	protected long parseTime(String string) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long result;
		try {
			 result = sdf.parse(string).getTime();
		} catch (ParseException e) {
			// A missing or malformed time falls back to the current time.
			result = System.currentTimeMillis();
		}
		// Drops milliseconds to match the string's precision, e.g. 1700000001234 becomes
		// 1700000001000.
		return result / 1000 * 1000;
	}

	@Override
	public JSONObject writeToJson() {
		JSONObject jsonObject = super.writeToJson();
		try {
			jsonObject.put("time", writeTime(time));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	protected String writeTime(long time) {
		// Uses the same pattern and default time zone as parseTime, so times round-trip.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(time);
		return sdf.format(date);
	}

}
