package com.tenmeter.smlibrary.utils;

import android.app.Activity;
import android.util.Log;

import com.tenmeter.smlibrary.listener.IGameListBannerCallback;

import java.util.ArrayList;

/**
 * Stand-in for the game SDK's client, which can't be had here. Its game service is not there, so
 * it lists no banners and opens no games.
 */
public class SMGameClient {
    private static final SMGameClient INSTANCE = new SMGameClient();

    public static SMGameClient getInstance() {
        return INSTANCE;
    }

    public void getGameBannerList(IGameListBannerCallback callback) {
        callback.onSuccessFul(new ArrayList<>());
    }

    public void startGameList(Activity activity) {
        Log.i("SMGameClient", "no game service");
    }
}
