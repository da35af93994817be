/*
 * Runs the shared setup once per process. Utils comes first because PreferenceUtils and others
 * reach the application through Utils.getApp.
 */
package xfkj.fitpro;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import unnamed.AppState;

import xfkj.fitpro.db.DBModule;

/**
 * Sets the app's shared parts going before any screen starts.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DBModule.init(this);
        AppState.init(this);
    }
}
