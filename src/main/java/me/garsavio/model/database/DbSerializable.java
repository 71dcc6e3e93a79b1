package me.garsavio.model.database;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * interface for sqlite and jsonbale combine<br/><br/>
 * 数据库存储和jsonable的结合
 * 
 */
public abstract interface DbSerializable {
	/**
	 * read from sqlite database<br/><br/>
	 * 读取数据库
	 * @param c
	 */
	void readFromSQLite(final Cursor c);

	/**
	 * write into sqlite database<br/><br/>
	 * 写数据库
	 * @return data in contentvalues mode《ContentValues模式的数据》
	 */
	ContentValues writeToSQLite();

	/**
	 * parse jsonobject and save<br/><br/>
	 * 解析jsonObject并且保存
	 * @param jsonObject
	 */
	void parseFromJson(final JSONObject jsonObject);

	/**
	 * write into jsonObject<br/><br/>
	 * 写到jsonObject模式中去
	 * @return object json object《json对象》
	 */
	JSONObject writeToJson();
}
