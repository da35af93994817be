/*
 * Keeps at most one user row, stored as Gson JSON next to the user's id, and caches the parsed
 * object. loadUser reads the table only while nothing is cached, and update and deleteUser change
 * the table and the cache together so the two agree.
 */
package xfkj.fitpro.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import xfkj.fitpro.model.sever.reponse.QueryDataReponse;

/**
 * Reads and writes the stored user. The user read once stays the same object until clear(), so
 * that changes made to it are the ones update() writes.
 */
public class DaoSession {
    private final SQLiteDatabase db;
    private final Gson gson = new Gson();
    private QueryDataReponse user;

    DaoSession(SQLiteDatabase db) {
        this.db = db;
    }

    public void clear() {
        // Drops only the cache; the next loadUser parses the stored row again into a new object.
        user = null;
    }

    QueryDataReponse loadUser() {
        if (user == null) {
            try (Cursor c = db.rawQuery("SELECT json FROM user LIMIT 1", null)) {
                // With an empty table nothing is cached and null is returned, so the next call
                // queries again.
                if (c.moveToFirst()) user = gson.fromJson(c.getString(0), QueryDataReponse.class);
            }
        }
        return user;
    }

    public void update(QueryDataReponse user) {
        // The old row is deleted first, so the table holds only this user even when the id has
        // changed.
        db.delete("user", null, null);
        ContentValues values = new ContentValues();
        values.put("id", user.getId());
        values.put("json", gson.toJson(user));
        db.insert("user", null, values);
        // The object passed in becomes the cache, so later changes to it are seen by every caller
        // of loadUser.
        this.user = user;
    }

    void deleteUser() {
        db.delete("user", null, null);
        user = null;
    }
}
