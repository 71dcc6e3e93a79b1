package me.garsavio.ehr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.ehr.tool.HealthTool;
import me.garsavio.ehr.tool.baby.BabyWeightRecord;
import me.garsavio.ehr.tool.diets.DietRecord;
import me.garsavio.ehr.tool.diets.SurveyRecord;
import me.garsavio.ehr.tool.glucoses.GlucoseRecord;
import me.garsavio.ehr.tool.hr.HeartRateRecord;
import me.garsavio.ehr.tool.pedometers.PedometerRecord;
import me.garsavio.ehr.tool.pressure.PressureRecord;
import me.garsavio.ehr.tool.sport.SportRecord;
import me.garsavio.ehr.tool.temperature.TemperatureRecord;
import me.garsavio.ehr.tool.weights.WeightRecord;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.database.DbJsonModel;

/**
 * Local store of the health records: one table per model class, named after the class. The
 * models read their rows by column position, so every query here selects the columns in the
 * order each table declares them. The shared instance uses one database file per signed-in
 * account ("db_default" while signed out); values always go into the SQL as arguments.
 */
public class EhrDatabase extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String DB_DEFAULT = "db_default";

    private static final String INT = "INTEGER";
    private static final String REAL = "REAL";
    private static final String TEXT = "TEXT";

    /**
     * Columns every EHRRecord table starts with, in the order EHRRecord.readFromSQLite reads them.
     */
    private static final String[][] RECORD_COLUMNS = {
            {BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"},
            {"uploaded", INT},
            {"time", INT},
            {"member", INT},
    };

    private static final HashMap<Class<?>, String[][]> TABLES = new HashMap<Class<?>, String[][]>();

    static {
        addRecordTable(PedometerRecord.class, new String[][]{{"step", INT}});
        addRecordTable(WeightRecord.class, new String[][]{{"weight", REAL}});
        addRecordTable(BabyWeightRecord.class, new String[][]{{"weight", REAL}});
        addRecordTable(DietRecord.class, new String[][]{
                {"gender", INT}, {"calories", REAL},
                {"breakfast", INT}, {"bSaturation", INT}, {"lunch", INT}, {"lSaturation", INT},
                {"supper", INT}, {"sSaturation", INT},
                {"fruit", INT}, {"fried", INT}, {"beverage", INT}, {"dryMeat", INT},
                {"dessert", INT}, {"cookies", INT}, {"nuts", INT}, {"candy", INT}});
        addRecordTable(SportRecord.class, new String[][]{{"type", INT}, {"duration", REAL}, {"gender", INT}});
        addRecordTable(TemperatureRecord.class, new String[][]{{"temperature", REAL}});
        addRecordTable(PressureRecord.class, new String[][]{{"systolic", INT}, {"diastolic", INT}});
        addRecordTable(GlucoseRecord.class, new String[][]{{"glucose", REAL}});
        addRecordTable(HeartRateRecord.class, new String[][]{{"bpm", INT}});

        // ProfileRecord.readFromSQLite order.
        TABLES.put(ProfileRecord.class, new String[][]{
                {ProfileRecord.DB_KEY_MEMBER, INT}, {ProfileRecord.DB_KEY_DEFAULT, INT},
                {ProfileRecord.DB_KEY_UPLOADED, INT}, {ProfileRecord.DB_KEY_NAME, TEXT},
                {ProfileRecord.DB_KEY_REALNAME, TEXT}, {ProfileRecord.DB_KEY_ID_NO, TEXT},
                {ProfileRecord.DB_KEY_CELLPHONE, TEXT}, {ProfileRecord.DB_KEY_GENDER, INT},
                {ProfileRecord.DB_KEY_BIRTH, TEXT}, {ProfileRecord.DB_KEY_HEIGHT, INT},
                {ProfileRecord.DB_KEY_WEIGHT, REAL}, {ProfileRecord.DB_KEY_STEP_TARGET, INT},
                {ProfileRecord.DB_KEY_JOB, INT}, {ProfileRecord.DB_KEY_AVATAR, TEXT},
                {ProfileRecord.DB_KEY_MARRIED, TEXT}, {ProfileRecord.DB_KEY_IS_ALLERGIC, INT},
                {ProfileRecord.DB_KEY_ALLERGIC_HISTORY, TEXT}, {ProfileRecord.DB_KEY_HAS_CHILD, INT},
                {ProfileRecord.DB_KEY_PARTURTION_DATE, TEXT}, {ProfileRecord.DB_KEY_PREGNAMT, INT},
                {ProfileRecord.DB_KEY_DUE_DATE, TEXT}, {ProfileRecord.DB_KEY_LAST_MENSES_TIME, TEXT},
                {ProfileRecord.DB_KEY_MENSES_CYCLE, INT}, {ProfileRecord.DB_KEY_MENSES_DURATION, INT},
                {ProfileRecord.DB_KEY_SMOKE, INT}, {ProfileRecord.DB_KEY_SMOKE_START_DATE, TEXT},
                {ProfileRecord.DB_KEY_SMOKE_STOP_DATE, TEXT}, {ProfileRecord.DB_KEY_SMOKE_PERDAY, INT},
                {ProfileRecord.DB_KEY_DRINK, INT}, {ProfileRecord.DB_KEY_DIET, INT},
                {ProfileRecord.DB_KEY_SLEEP, INT}, {ProfileRecord.DB_KEY_EXCRETE, INT},
                {ProfileRecord.DB_KEY_DRUG, INT}});
        // HealthTool.readFromSQLite order: member, uploaded, then one flag per tool.
        String[][] toolColumns = new String[10][];
        toolColumns[0] = new String[]{"member", INT};
        toolColumns[1] = new String[]{"uploaded", INT};
        for (int i = 0; i < 8; i++) {
            toolColumns[i + 2] = new String[]{"value" + i, INT};
        }
        TABLES.put(HealthTool.class, toolColumns);
        TABLES.put(SurveyRecord.class, new String[][]{
                {"member", INT}, {"answer0", INT}, {"answer1", INT}, {"answer2", INT},
                {"answer3", INT}, {"answer4", INT}, {"answer5", INT}, {"answer6", REAL}});
        TABLES.put(EHRDelete.class, new String[][]{{"member", INT}, {"tool", TEXT}, {"time", TEXT}});
    }

    private static void addRecordTable(Class<? extends EHRRecord> clazz, String[][] extra) {
        String[][] columns = new String[RECORD_COLUMNS.length + extra.length][];
        System.arraycopy(RECORD_COLUMNS, 0, columns, 0, RECORD_COLUMNS.length);
        System.arraycopy(extra, 0, columns, RECORD_COLUMNS.length, extra.length);
        TABLES.put(clazz, columns);
    }

    private static EhrDatabase sInstance;

    public EhrDatabase(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    /**
     * The shared database of the current account, opened on first use.
     */
    public static synchronized EhrDatabase getInstance() {
        if (sInstance == null) {
            createInstance();
        }
        return sInstance;
    }

    /**
     * (Re)opens the shared database for whoever is signed in now; called when the login changes.
     */
    public static synchronized void createInstance() {
        Context context = GarsavioApp.getAppContext();
        UserAccount user = UserAccount.getUser(context);
        String name = user.isLoggedIn() ? "db_" + user.getUserId() : DB_DEFAULT;
        if (sInstance != null) {
            if (name.equals(sInstance.getDatabaseName())) {
                return;
            }
            sInstance.close();
        }
        sInstance = new EhrDatabase(context, name);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> clazz : TABLES.keySet()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableOf(clazz)).append(" (");
            String[][] columns = TABLES.get(clazz);
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(columns[i][0]).append(' ').append(columns[i][1]);
            }
            sql.append(')');
            db.execSQL(sql.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    private static String tableOf(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    private static String[] columnsOf(Class<?> clazz) {
        String[][] columns = TABLES.get(clazz);
        if (columns == null) {
            throw new IllegalArgumentException("no table for " + clazz.getName());
        }
        String[] names = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            names[i] = columns[i][0];
        }
        return names;
    }

    private static boolean isRecord(Class<?> clazz) {
        return EHRRecord.class.isAssignableFrom(clazz);
    }

    // ---- instance access on this file

    /**
     * Every row of the class's table, oldest first.
     */
    public <T extends DbJsonModel> ArrayList<T> query(Class<T> clazz) {
        return read(getReadableDatabase(), clazz, null, null, null, null);
    }

    public int delete(Class<?> clazz, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(tableOf(clazz), whereClause, whereArgs);
    }

    private static <T extends DbJsonModel> ArrayList<T> read(SQLiteDatabase db, Class<T> clazz, String selection,
                                                             String[] args, String orderBy, String limit) {
        ArrayList<T> result = new ArrayList<T>();
        if (orderBy == null && isRecord(clazz)) {
            orderBy = "time ASC";
        }
        Cursor cursor = db.query(tableOf(clazz), columnsOf(clazz), selection, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T item = clazz.newInstance();
                item.readFromSQLite(cursor);
                result.add(item);
            }
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static SQLiteDatabase db() {
        return getInstance().getWritableDatabase();
    }

    private static String[] args(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    // ---- queries on the shared database

    public static <T extends DbJsonModel> ArrayList<T> queryRecord(Class<T> clazz, int member) {
        return read(db(), clazz, "member = ?", args(member), null, null);
    }

    public static <T extends DbJsonModel> ArrayList<T> queryAllRecord(Class<T> clazz) {
        return read(db(), clazz, null, null, null, null);
    }

    /**
     * Rows of the member still to be sent to the server.
     */
    public static <T extends DbJsonModel> ArrayList<T> queryNotUploadRecord(Class<T> clazz, int member) {
        return read(db(), clazz, "member = ? AND uploaded = 0", args(member), null, null);
    }

    /**
     * Deletions of the member's uploaded records that the server has not been told of yet, grouped
     * by tool.
     */
    public static ArrayList<EHRDelete> queryNotUploadDelete(int member) {
        return read(db(), EHRDelete.class, "member = ?", args(member), "tool ASC, time ASC", null);
    }

    public static <T extends EHRRecord> T queryOne(Class<T> clazz, long uid) {
        ArrayList<T> list = read(db(), clazz, BaseColumns._ID + " = ?", args(uid), null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T extends EHRRecord> T queryOneByTime(Class<T> clazz, long time) {
        ArrayList<T> list = read(db(), clazz, "time = ?", args(time), null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The member's records with startTime <= time < endTime, oldest first.
     */
    public static <T extends EHRRecord> ArrayList<T> queryInterval(Class<T> clazz, int member, long startTime, long endTime) {
        return read(db(), clazz, "member = ? AND time >= ? AND time < ?", args(member, startTime, endTime), null, null);
    }

    /**
     * All records of the member, newest first.
     */
    public static <T extends EHRRecord> ArrayList<T> queryAllDesc(Class<T> clazz, int member) {
        return read(db(), clazz, "member = ?", args(member), "time DESC", null);
    }

    /**
     * The member's tool selection; the default selection when none is stored.
     */
    public static HealthTool queryHealthTool(int member) {
        ArrayList<HealthTool> list = queryRecord(HealthTool.class, member);
        return list.isEmpty() ? new HealthTool(member) : list.get(0);
    }

    // ---- writes on the shared database

    public static long insertOne(EHRRecord record) {
        ContentValues values = record.writeToSQLite();
        values.remove(BaseColumns._ID);
        record.uid = db().insert(tableOf(record.getClass()), null, values);
        return record.uid;
    }

    /**
     * A record with an id is updated in place; a new one (uid -1) is inserted and gets its id.
     */
    public static void updateOrInsert(EHRRecord record) {
        if (record.uid != -1) {
            ContentValues values = record.writeToSQLite();
            int rows = db().update(tableOf(record.getClass()), values, BaseColumns._ID + " = ?", args(record.uid));
            if (rows > 0) {
                return;
            }
        }
        insertOne(record);
    }

    /**
     * Stores a record that came from the server: the member's row with the same time is replaced,
     * otherwise a new row is added.
     */
    public static void updateOrInsertByTime(EHRRecord record) {
        ContentValues values = record.writeToSQLite();
        values.remove(BaseColumns._ID);
        String table = tableOf(record.getClass());
        int rows = db().update(table, values, "member = ? AND time = ?", args(record.member, record.time));
        if (rows == 0) {
            record.uid = db().insert(table, null, values);
        }
    }

    /**
     * Stores the one row a member has in a per-member table (profile, tool selection, survey), or
     * a record under the given member.
     */
    public static void updateOrInsert(DbJsonModel model, int member) {
        if (model instanceof EHRRecord) {
            ((EHRRecord) model).member = member;
            updateOrInsert((EHRRecord) model);
            return;
        }
        ContentValues values = model.writeToSQLite();
        values.put("member", member);
        upsertMember(model.getClass(), values, values, member);
    }

    /**
     * Writes only the given columns of the member's profile; a member with no row yet gets the
     * whole record, with those columns on top.
     */
    public static void updateOrInsert(ProfileRecord record, ContentValues values, int member) {
        ContentValues full = record.writeToSQLite();
        full.putAll(values);
        full.put(ProfileRecord.DB_KEY_MEMBER, member);
        upsertMember(ProfileRecord.class, values, full, member);
    }

    private static void upsertMember(Class<?> clazz, ContentValues update, ContentValues insert, int member) {
        String table = tableOf(clazz);
        int rows = update.size() == 0 ? 0 : db().update(table, update, "member = ?", args(member));
        if (rows == 0 && queryCount(table, member) == 0) {
            db().insert(table, null, insert);
        }
    }

    private static long queryCount(String table, int member) {
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + table + " WHERE member = ?", args(member));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Marks every row of the member in the class's table as sent.
     */
    public static void updateNotUploadRecord(Class<?> clazz, int member) {
        ContentValues values = new ContentValues();
        values.put("uploaded", 1);
        db().update(tableOf(clazz), values, "member = ? AND uploaded = 0", args(member));
    }

    /**
     * Marks one record's row as sent.
     */
    public static void updateNotUploadRecord(EHRRecord record) {
        ContentValues values = new ContentValues();
        values.put("uploaded", 1);
        db().update(tableOf(record.getClass()), values, BaseColumns._ID + " = ? AND uploaded = 0", args(record.uid));
    }

    public static void deleteMemberRecord(Class<?> clazz, int member) {
        db().delete(tableOf(clazz), "member = ?", args(member));
    }

    /**
     * Removes one stored record. When the server already has it, the removal is kept as an
     * EHRDelete row (tool name and time) so the next sync can tell the server.
     */
    public static void deleteOne(EHRRecord record) {
        EHRRecord stored = queryOne(record.getClass(), record.uid);
        if (stored == null) {
            return;
        }
        db().delete(tableOf(record.getClass()), BaseColumns._ID + " = ?", args(record.uid));
        String tool = toolName(record.getClass());
        if (stored.uploaded && tool != null) {
            EHRDelete delete = new EHRDelete();
            delete.member = stored.member;
            delete.tool = tool;
            delete.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(stored.time));
            db().insert(tableOf(EHRDelete.class), null, delete.writeToSQLite());
        }
    }

    private static String toolName(Class<?> clazz) {
        for (int i = 0; i < HealthTool.NAMES.length; i++) {
            if (HealthTool.getClassBy(i) == clazz) {
                return HealthTool.NAMES[i];
            }
        }
        return null;
    }

    /**
     * Gives the default member a diet record for today once a diet survey exists, with the base
     * energy need (BMR x 1.2 plus the survey's score) as its calories.
     */
    public static void addTodayDietRecord() {
        Context context = GarsavioApp.getAppContext();
        UserAccount user = UserAccount.getUser(context);
        if (!user.isLoggedIn()) {
            return;
        }
        int member = user.getDefaultEHRID();
        if (member == -1) {
            return;
        }
        ArrayList<SurveyRecord> surveys = queryRecord(SurveyRecord.class, member);
        if (surveys.isEmpty()) {
            return;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        if (!queryInterval(DietRecord.class, member, start, start + 24L * 3600 * 1000).isEmpty()) {
            return;
        }
        DietRecord record = new DietRecord();
        record.member = member;
        record.time = start;
        record.uploaded = false;
        ArrayList<ProfileRecord> profiles = queryRecord(ProfileRecord.class, member);
        if (!profiles.isEmpty()) {
            ProfileRecord profile = profiles.get(0);
            record.gender = profile.gender == 1 ? 1 : 0;
            record.calories = profile.getBMR() * 1.2f + surveys.get(0).getValue();
        }
        insertOne(record);
    }

    /**
     * Today's diet record of the member, null when there is none.
     */
    public static DietRecord queryTodayDietRecord(int member) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        ArrayList<DietRecord> list = queryInterval(DietRecord.class, member, start, start + 24L * 3600 * 1000);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
