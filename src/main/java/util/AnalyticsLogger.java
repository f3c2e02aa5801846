package util;

import android.content.Context;
import android.util.Log;

/**
 * Logs screen views, clicks and events. There is no analytics SDK in this build, so every entry
 * goes to the Android log under the tag "Analytics".
 */
public class AnalyticsLogger {
    private static final String TAG = "Analytics";

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static void logScreen(String screenName, String screenType) {
        Log.i(TAG, "screen " + screenName + " (" + screenType + ")");
    }

    public static void logClick(String screenName, String screenType, String buttonName) {
        Log.i(TAG, "click " + buttonName + " on " + screenName + " (" + screenType + ")");
    }

    public static void logEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }
}
