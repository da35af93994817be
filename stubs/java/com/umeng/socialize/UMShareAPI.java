package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the sign-in and sharing service's client, which can't be had here. No sign-in
 * platform is set up, so no screen result is one of its own and it takes none.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
