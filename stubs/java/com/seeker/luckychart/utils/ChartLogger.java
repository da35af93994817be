package com.seeker.luckychart.utils;

import android.util.Log;

/**
 * Stand-in for the chart library's logger.
 */
public class ChartLogger {

    public static void d(String message) {
        Log.d("LuckyChart", message);
    }
}
