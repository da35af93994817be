package xfkj.fitpro.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

import xfkj.fitpro.model.ECGRecordModel;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;

/**
 * The app's stored data.
 */
public class DBHelper {

    private static DaoSession session() {
        return DBModule.getInstance().getDaoSession();
    }

    /**
     * Logged in: a user is stored and holds the token of a session on the server.
     */
    public static boolean isLogin() {
        QueryDataReponse user = getUserInfo();
        return user != null && !StringUtils.isEmpty(user.getToken());
    }

    public static QueryDataReponse getUserInfo() {
        return session().loadUser();
    }

    public static DaoSession getUserInfoDao() {
        return session();
    }

    public static void clearUserData() {
        session().deleteUser();
    }

    public static void saveECGData(ECGRecordModel model) {
        ContentValues values = new ContentValues();
        values.put("device_id", model.getDeviceId());
        values.put("date", model.getDate());
        values.put("heart_rate", model.getHeartRate());
        values.put("record_key", model.getKey());
        DBModule.getInstance().getWritableDatabase().insert("ecg", null, values);
    }

    /**
     * The saved measurements, newest first.
     */
    public static List<ECGRecordModel> queryECGDatas() {
        List<ECGRecordModel> records = new ArrayList<>();
        try (Cursor c = DBModule.getInstance().getReadableDatabase().rawQuery(
                "SELECT device_id, date, heart_rate, record_key FROM ecg ORDER BY date DESC, id DESC", null)) {
            while (c.moveToNext()) records.add(new ECGRecordModel(c.getString(0), c.getLong(1), c.getInt(2), c.getInt(3)));
        }
        return records;
    }
}
