/*
 * Stores messages in an SQLite database with two tables: message_list holds the messages, and
 * message_time_list holds one last-fetch time per user. Most reads and writes are scoped to
 * getUserId, which is the logged-in username or DEFAULT_USER_NAME. The account is looked up on
 * every call, so switching users changes which rows are seen. The methods that filter by type
 * build an "in (?,?,..)" list with getInTypesSql and bind it with getTypesArgs, whose first
 * argument is the user id. Every database call goes through the private static wrappers at the
 * bottom.
 */
package me.garsavio.model.data.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.usercenter.MessageInfo;

public final class MessageDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Stands in as the userid column value for messages stored while nobody is logged in.
	 */
	public static final String DEFAULT_USER_NAME = "default_user_name";

	// 消息列表
	private final static String mMessageTableName = "message_list"; // 表名
	// 消息拉取时间列表
	private final static String mTimeList = "message_time_list";
	// 数据库名字
	private static final String dbName = "me.garsavio.message.db";
	/**
	 * Application context, used only to resolve the current user in getUserId.
	 */
	private Context mContext;

	private static MessageDatabaseHelper sHelper = null;

	/**
	 * Synchronized so concurrent first calls create only one helper; the first caller's
	 * application context is the one kept.
	 */
	public synchronized static MessageDatabaseHelper getInstance(Context context) {
		if (sHelper == null) {
			sHelper = new MessageDatabaseHelper(context.getApplicationContext());
		}
		return sHelper;
	}

	private MessageDatabaseHelper(Context context) {
		// Schema version 1. Because onUpgrade is empty, edits to the create statements only take
		// effect in newly created databases.
		super(context, dbName, null, 1);
		this.mContext = context.getApplicationContext();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

		// The column order matters: cursor2Message reads id, hash_key, content, type, time and
		// viewed by position 0 to 5. Inserting a column before viewed would shift those reads.
		String messageListTb = String.format("create table %s (" + "id integer primary key autoincrement,"
				+ " hash_key varchar(100)," + "content text," + "type varchar(20)," + "time timestamp not null default(datetime('now','localtime'))," + "viewed integer," + "problemid varchar(50),"
				+ "newsid varchar(50)," + "registerid varchar(50)," + "topicid varchar(50)," + "url text,"
				+ "userid varchar(50)," + "doctorid varchar(50)," + "clinicno integer," + "doctorname varchar(50),"
				+ "extrainfo text" + ")", mMessageTableName);

		// Holds at most one row per user in practice, because updateLastTime updates an existing
		// row instead of adding another.
		String messageTimeTb = String.format("create table %s (" + "id integer primary key autoincrement,"
				+ "userid varchar(50)," + "time timestamp not null default(datetime('now','localtime'))" + ")",
				mTimeList);

		execSql(db, messageListTb);
		execSql(db, messageTimeTb);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Works as an upsert. If a row exists for the user it is updated and the updated row count is
	 * returned; otherwise a row is inserted and 1 or 0 is returned.
	 */
	public final int updateLastTime(String time) {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		int flag = 0;
		String sql = "select * from %s where userid = ?";
		sql = String.format(sql, mTimeList);
		Cursor cursor = rawQuery(sqLiteDatabase, sql, new String[] { getUserId() });
		if (cursor.moveToNext()) {
			flag = 1;
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put("userid", getUserId());
		contentValues.put("time", time);
		int result;
		if (flag != 0) {
			result = update(sqLiteDatabase, mTimeList, contentValues, "userid = ?", new String[] { getUserId() });
		} else {
			// SQLiteDatabase.insert returns -1 on failure, which maps to 0 here.
			result = insert(sqLiteDatabase, mTimeList, contentValues) >= 0 ? 1 : 0;
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns the number of the current user's messages marked as viewed.
	 */
	public final int updateAllRead() {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("viewed", 1);
		return update(sqLiteDatabase, mMessageTableName, contentValues, "userid = ?", new String[] { getUserId() });
	}

	// Returns the row count of the last update only
	public final int updateNotRead(String[] problemids) {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		int i = 0;
		int result = 0;
		ContentValues contentValues = new ContentValues();
		contentValues.put("viewed", 0);
		// Runs one update per problem id, each limited to the current user's rows.
		while (i < problemids.length) {
			result = update(sqLiteDatabase, mMessageTableName, contentValues, "userid = ? and problemid = ?",
					new String[] { getUserId(), problemids[i] });
			i++;
		}
		return result;
	}

	/**
	 * Returns 1 when the insert yields a positive row id and 0 otherwise. When extraInfo is null,
	 * all the extra columns stay null.
	 */
	private int insertItem(SQLiteDatabase db, MessageInfo msg) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("hash_key", msg.hash_key);
		contentValues.put("content", msg.content);
		contentValues.put("type", msg.type);
		contentValues.put("time", msg.time);
		contentValues.put("viewed", msg.isViewed);
		contentValues.put("userid", getUserId());
		if (msg.extraInfo != null) {
			contentValues.put("problemid", msg.extraInfo.problemId);
			contentValues.put("newsid", msg.extraInfo.newsId);
			contentValues.put("registerid", msg.extraInfo.registerId);
			contentValues.put("topicid", msg.extraInfo.topicId);
			contentValues.put("url", msg.extraInfo.url);
			contentValues.put("doctorid", msg.extraInfo.doctorId);
			contentValues.put("clinicno", msg.extraInfo.clinicNo);
			contentValues.put("doctorname", msg.extraInfo.doctorName);
			// The full extra info is stored as text here; cursor2Message rebuilds MessageExtraInfo
			// from this column alone, not from the separate columns.
			contentValues.put("extrainfo", msg.extraInfo.toString());
		}
		return insert(db, mMessageTableName, contentValues) > 0 ? 1 : 0;
	}

	/**
	 * Counts the successful inserts. For example, 3 messages with one failure returns 2. If the
	 * database is not open, nothing is inserted and 0 is returned.
	 */
	public final int insertGroup(List<MessageInfo> msgInfos) {
		int msgCount = 0;
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		if (sqLiteDatabase.isOpen()) {
			// Each insert runs on its own, without a surrounding transaction.
			for (MessageInfo messageInfo : msgInfos) {
				msgCount = insertItem(sqLiteDatabase, messageInfo) + msgCount;
			}
		}
		return msgCount;
	}

	/**
	 * Returns true when the current user already has at least one message with this problem id.
	 */
	public final boolean checkProblemId(String probelmId) {
		boolean id = false;

		String sql = "select problemid from %s where userid = ? and problemid = ?";
		sql = String.format(sql, mMessageTableName);

		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = rawQuery(sqLiteDatabase, sql, new String[] { getUserId(), probelmId });

		if (cursor.moveToNext()) {
			id = true;
		}

		cursor.close();
		return id;
	}

	/**
	 * Returns the newest message time for the current user. When there are no rows, max() yields a
	 * null value, so the result is null. The time column holds text, so max compares the values as
	 * strings.
	 */
	public final String getTime() {
		String sql = "select max(time) from %s where userid = ?";
		sql = String.format(sql, mMessageTableName);
		String str = null;

		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = rawQuery(sqLiteDatabase, sql, new String[] { getUserId() });

		while (cursor.moveToNext()) {
			str = cursor.getString(0);
		}

		cursor.close();
		return str;
	}

	/**
	 * Reads the fetch time saved by updateLastTime, or null if nothing has been saved for this
	 * user.
	 */
	public final String getLastTime() {
		String sql = "select time from %s where userid = ?";
		sql = String.format(sql, mTimeList);
		String str = null;

		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = rawQuery(sqLiteDatabase, sql, new String[] { getUserId() });

		if (cursor.moveToNext()) {
			str = cursor.getString(0);
		}

		cursor.close();
		return str;
	}

	/**
	 * count(*) always returns exactly one row, so the loop reads the value once; 0 remains only if
	 * the query returns no rows.
	 */
	public final int getNewCount() {
		String sql = String.format("select count(*) from %s where viewed = 0 and userid = ?", mMessageTableName);
		SQLiteDatabase sqliteDatabase = getWritableDatabase();
		Cursor cursor = rawQuery(sqliteDatabase, sql, new String[] { getUserId() });
		int i = 0;
		while (cursor.moveToNext()) {
			i = cursor.getInt(0);
		}
		cursor.close();
		return i;
	}

	/**
	 * The empty time selects the unbounded branch of getItems(String, int).
	 */
	public final ArrayList<MessageInfo> getItems(int limit) {
		return getItems("", limit);
	}

	public final ArrayList<MessageInfo> getItems(String time, int limit) {
		String sql = "";
		String[] args;
		// With a time given, this returns messages at or before that time, newest first. For
		// example, time "T" and limit 20 gives the 20 latest rows whose time is <= "T".
		if (TextUtils.isEmpty(time)) {
			sql = String.format("select * from %s where userid = ? order by time desc limit %d", mMessageTableName,
					limit);
			args = new String[] { getUserId() };
		} else {
			sql = String.format("select * from %s where time <= ? and userid = ? order by time desc limit %d",
					mMessageTableName, limit);
			args = new String[] { time, getUserId() };
		}

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = rawQuery(db, sql, args);

		ArrayList<MessageInfo> messageList = cursor2Message(cursor);

		cursor.close();

		return messageList;
	}

	/**
	 * Returns null when types is null or empty, and an empty list when the query simply matches
	 * nothing.
	 */
	public final ArrayList<MessageInfo> getItems(int offset, int limit, List<String> types) {
		ArrayList<MessageInfo> objects = null;
		if (types != null && !types.isEmpty()) {
			String sql = String
					.format("select * from %s where userid = ? and type in %s order by time desc limit %d offset %d",
							mMessageTableName, getInTypesSql(types), limit, offset);
			SQLiteDatabase sqliteDatabase = getReadableDatabase();
			Cursor cursor = rawQuery(sqliteDatabase, sql, getTypesArgs(types));
			objects = cursor2Message(cursor);
			cursor.close();
		}
		return objects;
	}

	/**
	 * Returns 0 for null or empty types without touching the database.
	 */
	public final int getUnreadNum(List<String> types) {
		int i = 0;
		if (types != null && !types.isEmpty()) {
			String sql = String.format("select count(*) from %s where userid = ? and type in %s and viewed = 0",
					mMessageTableName, getInTypesSql(types));
			SQLiteDatabase sqLiteDatabase = getReadableDatabase();
			Cursor cursor = rawQuery(sqLiteDatabase, sql, getTypesArgs(types));
			cursor.moveToNext();
			i = cursor.getInt(0);
			cursor.close();
		}
		return i;
	}

	/**
	 * Returns the newest message among the given types, or null when types is empty or nothing
	 * matches.
	 */
	public final MessageInfo getLastItem(List<String> types) {
		MessageInfo messageInfo = null;
		if (types != null && !types.isEmpty()) {
			String sql = String.format(
					"select * from %s where userid = ? and type in %s order by time desc limit 1",
					mMessageTableName, getInTypesSql(types));
			SQLiteDatabase sqLiteDatabase = getReadableDatabase();
			Cursor cursor = rawQuery(sqLiteDatabase, sql, getTypesArgs(types));
			ArrayList<MessageInfo> objects = cursor2Message(cursor);
			cursor.close();
			messageInfo = objects.isEmpty() ? null : objects.get(0);
		}
		return messageInfo;
	}

	/**
	 * Removes only the current user's messages and returns how many were deleted.
	 */
	public final int deleteAll() {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		return delete(sqLiteDatabase, mMessageTableName, "userid = ?", new String[] { getUserId() });
	}

	public final void deleteAllInTypes(List<String> types) {
		SQLiteDatabase sqliteDatabase = getWritableDatabase();
		String sql = String.format("delete from %s where userid = ? and type in %s ", mMessageTableName,
				getInTypesSql(types));
		execSql(sqliteDatabase, sql, getTypesArgs(types));
	}

	/**
	 * Matches by row id alone, so the row is deleted whichever user it belongs to.
	 */
	public final int deleteMessageById(String messageId) {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		return delete(sqLiteDatabase, mMessageTableName, "id = ?", new String[] { messageId });
	}

	// Builds the "(?,?,...)" placeholder list for the given types
	private String getInTypesSql(List<String> types) {
		// For example, [a, b, c] gives "(?,?,?)"; null or empty types give an empty string.
		StringBuilder sb = new StringBuilder();
		if (types != null && types.size() > 0) {
			sb.append("(");
			for (int i = 0; i < types.size(); i++) {
				sb.append("?");
				if (i < types.size() - 1) {
					sb.append(",");
				} else {
					sb.append(")");
				}
			}
		}
		return sb.toString();
	}

	// User id followed by the types, matching "userid = ? and type in (...)"
	private String[] getTypesArgs(List<String> types) {
		// For example, types [x, y] gives [userId, x, y], in the same order as the placeholders in
		// "userid = ? and type in (?,?)".
		int count = types == null ? 0 : types.size();
		String[] args = new String[count + 1];
		args[0] = getUserId();
		for (int i = 0; i < count; i++) {
			args[i + 1] = types.get(i);
		}
		return args;
	}

	public final void updateAllReadInTypes(List<String> types) {
		SQLiteDatabase sqliteDatabase = getWritableDatabase();
		String sql = String.format("update %s set viewed = 1 where userid = ? and type in %s ", mMessageTableName,
				getInTypesSql(types));
		execSql(sqliteDatabase, sql, getTypesArgs(types));
	}

	public final int deleteItemByProblemId(String problemId) {
		SQLiteDatabase sqliteDatabase = getWritableDatabase();
		return delete(sqliteDatabase, mMessageTableName, "userid = ? and problemid = ?", new String[] {
				getUserId(), problemId });
	}

	/**
	 * Like the next two methods, this filters without userid, so matching rows of every user are
	 * marked viewed.
	 */
	public final int updateViewState(int id) {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("viewed", 1);
		return update(sqLiteDatabase, mMessageTableName, cv, "id = ?", new String[] { id + "" });
	}

	public final int updateProblemViewState(String problemId) {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("viewed", 1);
		return update(sqLiteDatabase, mMessageTableName, cv, "problemid = ?", new String[] { problemId });
	}

	public final int updateViewStateByType(String type) {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("viewed", 1);
		return update(sqLiteDatabase, mMessageTableName, cv, "type = ?", new String[] { type });
	}

	/**
	 * Column positions 0 to 5 assume the queries use "select *" on message_list; extrainfo is
	 * looked up by name instead. The caller closes the cursor.
	 */
	private ArrayList<MessageInfo> cursor2Message(Cursor cursor) {
		ArrayList<MessageInfo> messages = new ArrayList<MessageInfo>();
		while (cursor.moveToNext()) {
			MessageInfo m = new MessageInfo();
			m.id = cursor.getInt(0);
			m.hash_key = cursor.getString(1);
			m.content = cursor.getString(2);
			m.type = cursor.getString(3);
			m.time = cursor.getString(4);
			m.isViewed = cursor.getInt(5);
			m.extraInfo = (MessageInfo.MessageExtraInfo) new MessageInfo.MessageExtraInfo()
					.fromJSONString(cursor.getString(cursor.getColumnIndex("extrainfo")));
			messages.add(m);
		}
		return messages;
	}

	/**
	 * Resolves the account twice per call: once to check login and once to read the username.
	 */
	private String getUserId() {
		return UserAccount.getUser(GarsavioApp.getApplicationContext(mContext)).isLoggedIn() ? UserAccount.getUser(
				GarsavioApp.getApplicationContext(mContext)).getUsername() : DEFAULT_USER_NAME;
	}

	// Database calls routed through the NBS instrumentation
	private static void execSql(SQLiteDatabase db, String sql) {
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL(db, sql);
		}
	}

	private static void execSql(SQLiteDatabase db, String sql, Object[] bindArgs) {
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql, bindArgs);
		} else {
			NBSSQLiteInstrumentation.execSQL(db, sql, bindArgs);
		}
	}

	private static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
		if (!(db instanceof SQLiteDatabase)) {
			return db.rawQuery(sql, selectionArgs);
		}
		return NBSSQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
	}

	private static int update(SQLiteDatabase db, String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		if (!(db instanceof SQLiteDatabase)) {
			return db.update(table, values, whereClause, whereArgs);
		}
		return NBSSQLiteInstrumentation.update(db, table, values, whereClause, whereArgs);
	}

	private static long insert(SQLiteDatabase db, String table, ContentValues values) {
		if (!(db instanceof SQLiteDatabase)) {
			return db.insert(table, null, values);
		}
		return NBSSQLiteInstrumentation.insert(db, table, null, values);
	}

	private static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
		if (!(db instanceof SQLiteDatabase)) {
			return db.delete(table, whereClause, whereArgs);
		}
		return NBSSQLiteInstrumentation.delete(db, table, whereClause, whereArgs);
	}

}
