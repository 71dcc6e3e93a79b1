/*
 * Gives DbSerializable a do-nothing base: the read methods ignore their input, and the write
 * methods return new empty ContentValues, JSONObject or JSONArray objects, so subclasses override
 * only the conversions they need.
 */
package me.garsavio.model.database;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * class for sqlite and jsonable combine<br/><br/>
 * 数据库存储和jsonable的结合
 * 
 */
public class DbJsonModel implements DbSerializable {

	public void readFromSQLite(Cursor cursor) {
	}

	public ContentValues writeToSQLite() {
		return new ContentValues();
	}

	public void parseFromJson(JSONObject jsonObject) {
	}

	public JSONObject writeToJson() {
		return new JSONObject();
	}

	public JSONArray writeToJsonArray() {
		return new JSONArray();
	}
}
