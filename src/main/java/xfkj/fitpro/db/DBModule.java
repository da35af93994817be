/*
 * Owns the single SQLiteOpenHelper for "fitpro.db" at schema version 1 and the one DaoSession
 * built on it. init replaces the instance, and getInstance returns null until init has run.
 * onCreate builds the four tables the first time the database is opened.
 */
package xfkj.fitpro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. The application opens it at start; the session holds the rows already read.
 */
public class DBModule extends SQLiteOpenHelper {
    private static DBModule instance;
    private DaoSession daoSession;

    private DBModule(Context context) {
        super(context, "fitpro.db", null, 1);
    }

    public static void init(Context context) {
        // Calling init again closes the previous helper first, so only one helper is open; its
        // DaoSession goes with it, and the new helper builds its own.
        if (instance != null) instance.close();
        instance = new DBModule(context);
    }

    public static DBModule getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // weight and sport_details use the date text as primary key, which is what lets DBHelper
        // replace rows by date; ecg gets autoincrement ids that break ties when ordering.
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, json TEXT)");
        db.execSQL("CREATE TABLE ecg (id INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT, date INTEGER,"
                + " heart_rate INTEGER, record_key INTEGER)");
        db.execSQL("CREATE TABLE weight (date TEXT PRIMARY KEY, weight INTEGER)");
        db.execSQL("CREATE TABLE sport_details (date TEXT PRIMARY KEY, user_id INTEGER, steps INTEGER, target_steps INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DaoSession getDaoSession() {
        // Built on first use and then reused, so every caller shares one cached user.
        if (daoSession == null) daoSession = new DaoSession(getWritableDatabase());
        return daoSession;
    }
}
