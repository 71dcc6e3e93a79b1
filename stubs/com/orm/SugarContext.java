// Stand-in for Sugar ORM (com.orm, not served by Maven Central): holds where SugarRecord keeps its
// tables. Rows are stored as JSON files ("sugar/<TABLE>.json" in the app's database folder) rather
// than in SQLite, so the records work wherever the app runs, with or without a native SQLite.
package com.orm;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SugarContext {

    static final String DATABASE_NAME = "Sugar.db";

    private static SugarContext instance;

    final File directory;
    /** Tables read so far, by table name. */
    final Map<String, SugarRecord.Table> tables = new HashMap<>();

    private SugarContext(Context context) {
        directory = new File(context.getDatabasePath(DATABASE_NAME).getParentFile(), "sugar");
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SugarContext(context.getApplicationContext());
        }
    }

    public static synchronized void terminate() {
        instance = null;
    }

    /** The open store; throws when init has not run (or terminate has). */
    static synchronized SugarContext get() {
        if (instance == null) {
            throw new IllegalStateException("SugarContext.init(context) has not been called");
        }
        return instance;
    }
}
