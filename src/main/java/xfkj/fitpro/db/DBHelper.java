/*
 * Static entry points over the app's SQLite database and preferences. The user goes through the
 * one cached DaoSession, so isLogin, getUserInfo and getUserId all see the same object. Weights,
 * sport details and ECG records are read and written with SQL on DBModule's connection, while dial
 * and product info come from preferences and DeviceState. DBModule.init must have run before any
 * call.
 */
package xfkj.fitpro.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceState;
import unnamed.PreferenceUtils;

import xfkj.fitpro.model.ECGRecordModel;
import xfkj.fitpro.model.ProductInfoModel;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;
import xfkj.fitpro.model.sportDetails.SportDetailsModel;
import xfkj.fitpro.model.weight.WeightModel;

/**
 * The app's stored data.
 */
public class DBHelper {

    private static DaoSession session() {
        // Every user call goes through the single session that DBModule keeps, so its cached user
        // is shared across the app.
        return DBModule.getInstance().getDaoSession();
    }

    /**
     * Logged in: a user is stored and holds the token of a session on the server.
     */
    public static boolean isLogin() {
        QueryDataReponse user = getUserInfo();
        // A stored user whose token is null or empty counts as logged out.
        return user != null && !StringUtils.isEmpty(user.getToken());
    }

    public static QueryDataReponse getUserInfo() {
        return session().loadUser();
    }

    /**
     * Hands out the session itself, so callers can call update() on the cached user.
     */
    public static DaoSession getUserInfoDao() {
        return session();
    }

    /** The dial the watch reported, or null. */
    public static String getClockDialInfo() {
        // The key contains the watch identifier, so each watch keeps its own dial info.
        return PreferenceUtils.getString("dial_info_" + DeviceState.getDeviceIdentifier(), null);
    }

    /** The bound watch's product, as the server knows products, or null when none is bound. */
    public static ProductInfoModel getProductInfo() {
        // The name comes from the "bluetooth_name" preference, and the type and firmware come from
        // DeviceState.
        return DeviceState.isBound() ? new ProductInfoModel(PreferenceUtils.getString("bluetooth_name", ""),
                DeviceState.getDeviceType(), DeviceState.getFirmwareVersion()) : null;
    }

    public static long getUserId() {
        QueryDataReponse user = getUserInfo();
        // 0 stands for "no stored user".
        return user == null ? 0 : user.getId();
    }

    public static void clearUserData() {
        // Deletes the row and drops the session's cached copy, so getUserInfo returns null
        // afterwards.
        session().deleteUser();
    }

    /**
     * Forgets the data that is kept on the server: weights and sport details.
     */
    public static void clearUploadedData() {
        // The user and ecg tables are left untouched.
        DBModule.getInstance().getWritableDatabase().delete("weight", null, null);
        DBModule.getInstance().getWritableDatabase().delete("sport_details", null, null);
    }

    /** The weight of the day; a later one of the same day replaces it. */
    public static void insertLastWeight(WeightModel weight) {
        ContentValues values = new ContentValues();
        values.put("date", weight.getDate());
        values.put("weight", weight.getWeight());
        // date is the weight table's primary key, so CONFLICT_REPLACE removes an existing row with
        // the same date before inserting this one.
        DBModule.getInstance().getWritableDatabase().insertWithOnConflict("weight", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static SportDetailsModel getLastSportDetailsHistory(String date) {
        try (Cursor c = DBModule.getInstance().getReadableDatabase().rawQuery(
                "SELECT date, user_id, steps, target_steps FROM sport_details WHERE date = ?", new String[]{date})) {
            // Matches only the exact date string given and returns null when there is no such row;
            // columns are read by position in SELECT order.
            return c.moveToFirst() ? new SportDetailsModel(c.getString(0), c.getLong(1), c.getInt(2), c.getInt(3)) : null;
        }
    }

    public static void updateDetailsSport(SportDetailsModel details) {
        ContentValues values = new ContentValues();
        values.put("date", details.getDate());
        values.put("user_id", details.getUserId());
        values.put("steps", details.getSteps());
        values.put("target_steps", details.getTargetSteps());
        // This table is also keyed by date: saving the same date again replaces the whole row,
        // user_id included.
        DBModule.getInstance().getWritableDatabase().insertWithOnConflict("sport_details", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void saveECGData(ECGRecordModel model) {
        ContentValues values = new ContentValues();
        values.put("device_id", model.getDeviceId());
        values.put("date", model.getDate());
        values.put("heart_rate", model.getHeartRate());
        values.put("record_key", model.getKey());
        // A plain insert: each save adds a row with a new autoincrement id, even for identical
        // data.
        DBModule.getInstance().getWritableDatabase().insert("ecg", null, values);
    }

    /**
     * The saved measurements, newest first.
     */
    public static List<ECGRecordModel> queryECGDatas() {
        List<ECGRecordModel> records = new ArrayList<>();
        // Records with the same date are ordered by id, so the later insert comes first.
        try (Cursor c = DBModule.getInstance().getReadableDatabase().rawQuery(
                "SELECT device_id, date, heart_rate, record_key FROM ecg ORDER BY date DESC, id DESC", null)) {
            while (c.moveToNext()) records.add(new ECGRecordModel(c.getString(0), c.getLong(1), c.getInt(2), c.getInt(3)));
        }
        // Returns an empty list, never null, when there are no records.
        return records;
    }
}
