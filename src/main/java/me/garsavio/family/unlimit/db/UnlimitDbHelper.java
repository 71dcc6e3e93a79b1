/*
 * Keeps chat messages in one SQLite table, shared through a single instance: rows are written
 * singly or in batched transactions, read back newest first and reversed for display, and updated
 * by objectId, the local key. Booleans are stored as the text true or false and parsed back with
 * Boolean.valueOf, and the server's msg_id is kept unique alongside objectId. Every query, insert,
 * update, delete and execSQL goes through the instrumentation wrapper's static methods.
 */
package me.garsavio.family.unlimit.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.model.UnlimitMsg.Content;
import me.garsavio.family.unlimit.model.UnlimitMsg.MessageStatus;

public class UnlimitDbHelper extends SQLiteOpenHelper {
    private static final String tag = "UnlimitDBHelper";

    public static UnlimitDbHelper sUnlimitDBHelper;

    /**
     * Synchronized lazy creation that keeps the application context rather than the caller's, so
     * all callers of getInstance share one helper.
     */
    public static synchronized UnlimitDbHelper getInstance(Context context) {
        if (sUnlimitDBHelper == null) {
            sUnlimitDBHelper = new UnlimitDbHelper(context.getApplicationContext());
        }
        return sUnlimitDBHelper;
    }

    private UnlimitDbHelper(Context context) {
        this(context, DB_NAME, null, VERSION);
    }

    /**
     * Schema changes reach existing databases only through onUpgrade, which runs when VERSION
     * rises.
     */
    public static final String DB_NAME = "unlimit3.db3";
    public static final int VERSION = 1;

    public static final String TABLE_MSG = "msg"; // 消息列表
    public static final String CONVID = "convid";
    public static final String FROM_ID = "from_id";
    public static final String CONTENT = "content";
    public static final String STATUS = "status";
    public static final String OBJECT_ID = "object_id";
    public static final String TYPE = "type";
    public static final String READ_STATUS = "readStatus";
    public static final String TIMESTAMP = "timestamp";
    public static final String IS_COMING = "is_coming";
    public static final String HAS_PLAY = "has_play";
    public static final String MSG_ID = "msg_id";
    public static final String ROLE = "role";
    public static final String SHOW_TARGET = "show_target";

    private UnlimitDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // object_id and msg_id are both unique and not null, so a row needs both ids and no two
        // rows can share either; the boolean columns are varchar and hold the text true or false.
        NBSSQLiteInstrumentation.execSQL(db,
                "create table if not exists " + TABLE_MSG + " (" + "id" + " integer primary key, "
                        + OBJECT_ID + " varchar(63) unique not null," + FROM_ID + " integer not null,"
                        + CONVID + " varchar(255) not null ," + CONTENT + " text," + STATUS + " integer,"
                        + TYPE + " varchar(63)," + READ_STATUS + " varchar(63)," + TIMESTAMP + " bigint,"
                        + IS_COMING + " varchar(63)," + HAS_PLAY + " varchar(63)," + ROLE + " varchar(63),"
                        + SHOW_TARGET + " varchar(63)," + MSG_ID + " varchar(63) unique not null" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 插入历史消息
     */
    public void insertMsgs(List<UnlimitMsg> msgList) {
        // All rows go in one transaction: any exception in the loop is caught,
        // setTransactionSuccessful is skipped, and endTransaction rolls back the whole batch
        // without the caller being told.
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            for (UnlimitMsg msg : msgList) {
                onlyInsertOne(database, msg);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }

    }

    /**
     * Deletes by the server msg_id, unlike deleteMsg, which matches objectId; it runs on the
     * caller's database handle, so it joins that transaction.
     */
    private void OnlyDeleteByMsgId(SQLiteDatabase db, UnlimitMsg msg) {
        String whereClause = MSG_ID + "=?";
        String[] whereArgs = new String[] { msg.id };
        NBSSQLiteInstrumentation.delete(db, TABLE_MSG, whereClause, whereArgs);
    }
    private void onlyInsertOne(SQLiteDatabase db, UnlimitMsg msg) {
        // Builds one row from the message; status is left out when null, and content is stored as
        // its toString text, which createMsgByCursor parses back with fromJSONString.
        ContentValues values = new ContentValues();
        values.put(CONVID, msg.conversationId);
        values.put(FROM_ID, msg.fromId);
        values.put(MSG_ID, msg.id);
        Content content = msg.content;
        values.put(CONTENT, content.toString());
        values.put(TIMESTAMP, msg.timestamp);
        values.put(OBJECT_ID, msg.objectId);
        values.put(READ_STATUS, msg.hasRead + "");
        if (msg.status != null) {
            values.put(STATUS, msg.status.getValue());
        }
        values.put(TYPE, msg.content.type);
        values.put(IS_COMING, msg.isComing + "");
        values.put(HAS_PLAY, msg.hasPlay + "");
        values.put(ROLE, msg.role);
        values.put(SHOW_TARGET, msg.showTarget);
        NBSSQLiteInstrumentation.insert(db, TABLE_MSG, null, values);

    }
    public void insertMsg(UnlimitMsg msg) {
        // Wraps the single message in a list so that it gets the same transaction and error
        // handling as insertMsgs.
        List<UnlimitMsg> msgs = new ArrayList<UnlimitMsg>();
        msgs.add(msg);
        insertMsgs(msgs);
    }
    public void deleteMsg(UnlimitMsg msg) {
        if (msg != null) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                // Matches on objectId, the local key, rather than on msg_id.
                String whereClause = OBJECT_ID + "=?";
                String[] whereArgs = new String[] { msg.objectId };
                NBSSQLiteInstrumentation.delete(db, TABLE_MSG, whereClause, whereArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        }
    }

    /**
     * 逐条插入消息，已存在相同msg_id的消息先删除再插入
     */
    public void checkAndInsertMsg(List<UnlimitMsg> msgs) {
        // A null or empty list does nothing. Within one transaction, a message whose msg_id is
        // already stored has that row removed first, so re-inserting it replaces the row instead
        // of breaking the msg_id unique rule.
        if (msgs != null && !msgs.isEmpty()) {
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                for (UnlimitMsg msg : msgs) {
                    if (isHadMsg(msg)) {
                        OnlyDeleteByMsgId(database, msg);
                    }
                    onlyInsertOne(database, msg);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 检查是否已有该msg_id的消息
     */
    private boolean isHadMsg(UnlimitMsg msg) {
        boolean rs = false;
        // A null message or an empty id counts as absent; otherwise any row with that msg_id makes
        // the answer true.
        if (msg != null && !TextUtils.isEmpty(msg.id)) {
            SQLiteDatabase database = getReadableDatabase();
            assert (database != null);
            String selection = MSG_ID + "=?";
            String[] selectionArgs = new String[] { msg.id };
            Cursor cursor = NBSSQLiteInstrumentation.query(database, TABLE_MSG, null, selection, selectionArgs, null, null, null, null);
            rs = cursor.moveToNext();
            cursor.close();
        }
        return rs;
    }

    public ArrayList<UnlimitMsg> getMsgs(String chatIndex, int count) {
        ArrayList<UnlimitMsg> dataList = new ArrayList<UnlimitMsg>();
        SQLiteDatabase database = getReadableDatabase();
        assert (database != null);
        // Only rows for this conversation whose show target is all or patient are read; rows with
        // other show targets or a null one are skipped.
        String selection = CONVID + "=? and (" + SHOW_TARGET + "=? or " + SHOW_TARGET + "=?)";
        String[] selectionArgs = new String[] { chatIndex, "all", "patient" };
        String limit = String.valueOf(count);
        String orderBy = TIMESTAMP + " desc";
        // Taking the newest count rows and then reversing gives the latest messages oldest first:
        // with 50 stored and count 20, the 20 newest come back in ascending time.
        Cursor cursor = NBSSQLiteInstrumentation.query(database, TABLE_MSG, null, selection, selectionArgs, null, null, orderBy, limit);
        while (cursor.moveToNext()) {
            UnlimitMsg msg = createMsgByCursor(cursor);
            dataList.add(msg);

        }
        cursor.close();
        // 把列表反转，按正序排列
        Collections.reverse(dataList);
        return dataList;
    }

    public static UnlimitMsg createMsgByCursor(Cursor cursor) {
        UnlimitMsg msg = new UnlimitMsg();
        // Each column is found by name, so the cursor must come from a query that selects all
        // columns, as getMsgs does with a null projection.
        msg.fromId = cursor.getInt(cursor.getColumnIndex(FROM_ID));

        msg.content = new UnlimitMsg.Content();
        String contentStr = cursor.getString(cursor.getColumnIndex(CONTENT));
        msg.content.fromJSONString(contentStr);

        msg.status = UnlimitMsg.MessageStatus.fromInt(cursor.getInt(cursor.getColumnIndex(STATUS)));
        msg.conversationId = cursor.getString(cursor.getColumnIndex(CONVID));
        msg.objectId = cursor.getString(cursor.getColumnIndex(OBJECT_ID));
        // Boolean.valueOf is true only for the text true, ignoring case, so a null or any other
        // stored value reads as false.
        msg.hasRead = Boolean.valueOf(cursor.getString(cursor.getColumnIndex(READ_STATUS)));
        msg.timestamp = cursor.getLong(cursor.getColumnIndex(TIMESTAMP));
        msg.isComing = Boolean.valueOf(cursor.getString(cursor.getColumnIndex(IS_COMING)));
        msg.hasPlay = Boolean.valueOf(cursor.getString(cursor.getColumnIndex(HAS_PLAY)));
        msg.id = cursor.getString(cursor.getColumnIndex(MSG_ID));
        msg.role = cursor.getString(cursor.getColumnIndex(ROLE));
        msg.showTarget = cursor.getString(cursor.getColumnIndex(SHOW_TARGET));
        return msg;
    }

    public int updateServerMsgInfo(UnlimitMsg msg) {
        ContentValues values = new ContentValues();
        // Applies the server's view after a send: status, timestamp, server msg_id and show
        // target, on the row found by objectId. The timestamp is written as text, but the bigint
        // column's integer affinity stores it as a number, so it still orders with the other rows.
        values.put(STATUS, msg.status.getValue());
        values.put(TIMESTAMP, msg.timestamp + "");
        values.put(MSG_ID, msg.id);
        values.put(SHOW_TARGET, msg.showTarget);
        return updateMessage(msg.objectId, values);

    }

    /**
     * 根据objectId更新message
     * 
     * @param objectId
     * @param values
     * @return 更新的行数
     */
    public int updateMessage(String objectId, ContentValues values) {
        // No transaction is opened here, so each call is its own write, and the uniqueness of
        // objectId means at most one row changes.
        SQLiteDatabase database = getWritableDatabase();
        String whereClause = OBJECT_ID + "=?";
        String[] whereArgs = new String[] { objectId };
        return NBSSQLiteInstrumentation.update(database, TABLE_MSG, values, whereClause, whereArgs);
    }

    public int updateStatus(String objectId, MessageStatus status) {
        ContentValues values = new ContentValues();
        // Only the status column changes; SendMsgCallback uses this to mark a failed send.
        values.put(STATUS, status.getValue());
        return updateMessage(objectId, values);
    }

    public int updateHasPlayStatus(String objectId, boolean status) {
        ContentValues values = new ContentValues();
        // Stored as text like the other booleans, so createMsgByCursor can parse it back.
        values.put(HAS_PLAY, String.valueOf(status));
        return updateMessage(objectId, values);
    }

    public void markMsgsAsHaveRead(List<UnlimitMsg> psuedoMsgs) {
        // Sets hasRead on each passed message as well as on its row, so the callers' in-memory
        // copies match the database; all the updates share one transaction.
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        for (UnlimitMsg msg : psuedoMsgs) {
            msg.hasRead = true;
            ContentValues values = new ContentValues();
            values.put(READ_STATUS, msg.hasRead + "");
            String whereClause = OBJECT_ID + "=?";
            String[] whereArgs = new String[] { msg.objectId };
            NBSSQLiteInstrumentation.update(database, TABLE_MSG, values, whereClause, whereArgs);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }
    public void updateContent(UnlimitMsg msg) {
        ContentValues values = new ContentValues();
        // Rewrites only the content text, keyed by objectId; the returned row count is dropped.
        values.put(CONTENT, msg.content.toString());
        updateMessage(msg.objectId, values);
    }
    public String getLastComingMsgIdForConversation(String convId) {
        String id = "0";
        SQLiteDatabase database = getReadableDatabase();
        // The inner query finds the greatest timestamp among this conversation's received or
        // successfully sent messages, and the outer one returns the msg_id of a row with that
        // timestamp; when no row is found, the "0" set above is returned.
        String sql = "select " + MSG_ID + " from " + TABLE_MSG + " where " + TIMESTAMP + " = (" + "select max("
                + TIMESTAMP + ") from " + TABLE_MSG + " where " + CONVID + " = ? and (" + STATUS + " = ? or "
                + STATUS + " = ?" + "))";
        String[] args = new String[] { convId, "" + MessageStatus.Received.getValue(),
                "" + MessageStatus.SendSucceed.getValue() };
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(database, sql, args);
        if (cursor.moveToNext()) {
            id = cursor.getString(0);
        }
        cursor.close();
        return id;

    }

    public String getEarliestIdForConversation(String convId) {
        String id = "0";
        SQLiteDatabase database = getReadableDatabase();
        // Same as the previous lookup but with min, giving the msg_id at the earliest received or
        // sent timestamp, or "0" when the conversation has none.
        String sql = "select " + MSG_ID + " from " + TABLE_MSG + " where " + TIMESTAMP + " = (" + "select min("
                + TIMESTAMP + ") from " + TABLE_MSG + " where " + CONVID + " = ? and (" + STATUS + " = ? or "
                + STATUS + " = ?" + "))";
        String[] args = new String[] { convId, "" + MessageStatus.Received.getValue(),
                "" + MessageStatus.SendSucceed.getValue() };
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(database, sql, args);
        if (cursor.moveToNext()) {
            id = cursor.getString(0);
        }
        cursor.close();
        return id;

    }
}
