// Stand-in for Sugar ORM (com.orm, not served by Maven Central): holds the one SQLite database
// that SugarRecord reads and writes ("Sugar.db" in the app's database folder).
package com.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SugarContext {

    static final String DATABASE_NAME = "Sugar.db";

    private static SugarContext instance;

    private final OpenHelper helper;

    private SugarContext(Context context) {
        helper = new OpenHelper(context);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SugarContext(context.getApplicationContext());
        }
    }

    public static synchronized void terminate() {
        if (instance != null) {
            instance.helper.close();
            instance = null;
        }
    }

    /** The open database; throws when init has not run (or terminate has). */
    static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            throw new IllegalStateException("SugarContext.init(context) has not been called");
        }
        return instance.helper.getWritableDatabase();
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created per record class on first use (SugarRecord.ensureTable).
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
