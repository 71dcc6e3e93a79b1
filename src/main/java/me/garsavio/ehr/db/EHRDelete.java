/*
 * Deletion record holding member, tool and time, mapped to SQLite values and JSON on top of the
 * base model's fields.
 */
package me.garsavio.ehr.db;

import android.content.ContentValues;
import android.database.Cursor;

import me.garsavio.model.database.DbJsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ehr删除的记录
 */
public class EHRDelete extends DbJsonModel {
	public int member = -1;
	public String tool;
	public String time;

	@Override
	public void readFromSQLite(Cursor cursor) {
		super.readFromSQLite(cursor);
		// This is a positional read, so the query must return member, tool and time as columns 0
		// to 2.
		member = cursor.getInt(0);
		tool = cursor.getString(1);
		time = cursor.getString(2);
	}

	@Override
	public ContentValues writeToSQLite() {
		final ContentValues cv = super.writeToSQLite();
		cv.put("member", member);
		cv.put("tool", tool);
		cv.put("time", time);
		return cv;
	}

	@Override
	public JSONObject writeToJson() {
		final JSONObject json = super.writeToJson();
		try {
			// Member is not written to JSON.
			json.put("tool", tool);
			json.put("time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
