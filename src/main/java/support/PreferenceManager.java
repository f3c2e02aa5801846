/*
 * Keeps the app's flags, counters and last launch day as typed values under fixed keys in one
 * preferences file, reached through getInstance. A getter returns its default while its key has
 * never been written: false for the VIP and policy flags, 0 for the version code and open count,
 * and true for the rating request. Each setter writes a single key with apply(), which updates the
 * in-memory values at once and writes the file in the background, so a getter called right after a
 * setter already sees the new value.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in one SharedPreferences file.
 */
public class PreferenceManager {
    /**
     * These names are the stored keys; renaming one makes its getter fall back to the default,
     * because a value saved under the old name is no longer read.
     */
    private static final String PREF_NAME = "app_preferences";
    private static final String KEY_VIP_MEMBER = "vip_member";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_VERSION_CHECKED = "version_checked";
    private static final String KEY_LAST_OPEN_DATE = "last_open_date";
    private static final String KEY_OPEN_COUNT = "open_count";
    private static final String KEY_POLICY_ACCEPTED = "policy_accepted";
    private static final String KEY_REQUEST_RATING = "request_rating";

    private static PreferenceManager instance;

    /**
     * Kept so getInstance can tell whether a caller's application context is the one this instance
     * was built with.
     */
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context; a new application context gets a new instance.
     */
    public static synchronized PreferenceManager getInstance(Context context) {
        // Using the application context lets calls from any activity share one instance, and keeps
        // the static field from holding an activity.
        Context appContext = context.getApplicationContext();
        // Compared by reference: while the same application context is passed in, the existing
        // instance and its preferences handle are reused.
        if (instance == null || instance.context != appContext) {
            instance = new PreferenceManager(appContext);
        }
        return instance;
    }

    public boolean isVipMember() {
        return preferences.getBoolean(KEY_VIP_MEMBER, false);
    }

    public void setVipMember(boolean vipMember) {
        preferences.edit().putBoolean(KEY_VIP_MEMBER, vipMember).apply();
    }

    public long getVersionCode() {
        return preferences.getLong(KEY_VERSION_CODE, 0L);
    }

    public void setVersionCode(long versionCode) {
        preferences.edit().putLong(KEY_VERSION_CODE, versionCode).apply();
    }

    public void setVersionChecked(boolean versionChecked) {
        preferences.edit().putBoolean(KEY_VERSION_CHECKED, versionChecked).apply();
    }

    /**
     * The day of the last launch as "dd/MM/yyyy", or "" before the first.
     */
    public String getLastOpenDate() {
        return preferences.getString(KEY_LAST_OPEN_DATE, "");
    }

    public void setLastOpenDate(String date) {
        preferences.edit().putString(KEY_LAST_OPEN_DATE, date).apply();
    }

    /**
     * App-open ads shown since the daily reset.
     */
    public int getOpenCount() {
        return preferences.getInt(KEY_OPEN_COUNT, 0);
    }

    public void setOpenCount(int count) {
        preferences.edit().putInt(KEY_OPEN_COUNT, count).apply();
    }

    public boolean isPolicyAccepted() {
        return preferences.getBoolean(KEY_POLICY_ACCEPTED, false);
    }

    public void setPolicyAccepted(boolean accepted) {
        preferences.edit().putBoolean(KEY_POLICY_ACCEPTED, accepted).apply();
    }

    /**
     * True until the in-app review has been requested once.
     */
    public boolean shouldRequestRating() {
        return preferences.getBoolean(KEY_REQUEST_RATING, true);
    }

    public void setShouldRequestRating(boolean request) {
        preferences.edit().putBoolean(KEY_REQUEST_RATING, request).apply();
    }
}
