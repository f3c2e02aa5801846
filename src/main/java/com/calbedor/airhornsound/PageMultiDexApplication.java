/*
 * Sets up shared app state when the process starts and exposes it through static accessors used
 * across the app. onCreate stores the application context and preference manager, starts Firebase
 * and remote config, initializes AdManager and creates the app-open ad manager. The static getters
 * for context, preferences, timers and tracks only work once that has run. The remote config fetch
 * finishes asynchronously and then overwrites the public static ad settings, so code that reads
 * them earlier sees the initial values. Several helpers parse JSON strings from remote config and
 * fall back to fixed defaults when a key is missing or the JSON can't be parsed.
 */
package com.calbedor.airhornsound;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;

import com.calbedor.airhornsound.data.entity.Timer;
import com.calbedor.airhornsound.data.entity.Track;
import com.calbedor.airhornsound.help.AppOpenManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.AdManager;
import support.RemoteConfigHelper;
import util.AnalyticsLogger;
import support.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class PageMultiDexApplication extends MultiDexApplication {
    /**
     * Set to true only inside the successful fetch callback, so it stays false if fetchAndActivate
     * fails.
     */
    public static Boolean INITIALED_REMOTE_CONFIG = false;
    /**
     * These values stay in effect until a fetch succeeds; then each is replaced with the remote
     * config string of the same name.
     */
    public static String BIG_BANNER_ADS_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static String BIG_INTERN_ADS_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String BIG_INTERN_SPLASH_ADS_ID = "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID";
    public static String BIG_NATIVE_ADS_ID = "YOUR_NATIVE_AD_UNIT_ID";
    public static String BIG_OPEN_ADS_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static String BIG_REWARDED_ADS_ID = "YOUR_REWARDED_AD_UNIT_ID";
    /**
     * After a successful fetch this and BIG_OPEN_ADS_LIMIT are replaced through getLong using keys
     * of the same names.
     */
    public static long BIG_INTERN_FREQUENCY = 30000;
    public static long BIG_OPEN_ADS_LIMIT = 10;

    /**
     * The preference manager, app-open manager and context are null until onCreate assigns them.
     */
    private static PreferenceManager sharePreferenceManager;
    private static AppOpenManager appOpenManager;
    /**
     * Starts true and changes only through setOpenAds.
     */
    private static boolean isOpenAds = true;
    private static Context applicationContext;
    /**
     * Held only in this static field; setTrackActive does not write it to preferences.
     */
    private static Track trackActive;

    /**
     * Does nothing until onCreate has created appOpenManager.
     */
    public static void fetchAd() {
        if (appOpenManager != null) {
            appOpenManager.fetchAd();
        }
    }

    public static Context getGlobalContext() {
        return applicationContext;
    }

    /**
     * Parses the BIG_INTERN_CASE config string as a JSON object and returns the string for key.
     * The result is "yes" when the key is absent, its value is JSON null, or the text is not a
     * valid object. Example: with {"home":"no"}, key "home" returns "no" and key "setting" returns
     * "yes".
     */
    public static String getIntersFromPageToPage(String key) {
        String ret = "yes";
        try {
            JSONObject jsonObject = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_INTERN_CASE"));
            if (!jsonObject.isNull(key)) {
                ret = jsonObject.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same lookup as getIntersFromPageToPage, but against the BIG_OPEN_ADS_SHOW config string,
     * with the same "yes" default.
     */
    public static String getOpenAdsByPage(String key) {
        String ret = "yes";
        try {
            JSONObject jsonObject = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_OPEN_ADS_SHOW"));
            if (!jsonObject.isNull(key)) {
                ret = jsonObject.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static PreferenceManager getPrefManager() {
        return sharePreferenceManager;
    }

    /**
     * Reads the integer "case" from the BIG_SPLASH_CASE JSON. {"case":2} gives 2. A missing or
     * null "case" gives 1, and so does {"case":"x"}: getInt throws JSONException, which is caught,
     * and ret still holds 1.
     */
    public static int getSplashCase() {
        int ret = 1;
        try {
            JSONObject jsonObject = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SPLASH_CASE"));
            if (!jsonObject.isNull("case")) {
                ret = jsonObject.getInt("case");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds a new list on each call. The second argument is in milliseconds, since the labels
     * pair 15 seconds with 15000 and 2 minutes with 120000 (2 × 60 × 1000).
     */
    public static List<Timer> getTimers() {
        List<Timer> timers = new ArrayList<>();
        // Needs onCreate to have run, because getGlobalContext is null before that.
        timers.add(new Timer(getGlobalContext().getString(R.string.btn_no_delay), 0L));
        timers.add(new Timer(getGlobalContext().getString(R.string.btn_15_sec), 15000L));
        timers.add(new Timer(getGlobalContext().getString(R.string.btn_30_sec), 30000L));
        timers.add(new Timer(getGlobalContext().getString(R.string.btn_45_sec), 45000L));
        timers.add(new Timer(getGlobalContext().getString(R.string.btn_1_min), 60000L));
        timers.add(new Timer(getGlobalContext().getString(R.string.btn_2_min), 120000L));
        timers.add(new Timer(getGlobalContext().getString(R.string.btn_5_min), 300000L));
        return timers;
    }

    /**
     * The fallback uses the same key, drawables and raw sound as the first entry of getTracks.
     */
    public static Track getTrackActive() {
        // Falls back to a fresh default track without storing it
        return trackActive == null
                ? new Track(
                        "btn_air_horn",
                        getGlobalContext().getString(R.string.btn_air_horn),
                        R.drawable.shape_effect_default,
                        R.drawable.shape_btn_customize_default,
                        R.raw.horn_air_horn)
                : trackActive;
    }

    /**
     * Returns a new list on each call, so callers can change it without affecting each other.
     * Labels are resolved through the application context at call time. Entries keep the order in
     * which they are added below.
     */
    public static List<Track> getTracks() {
        List<Track> tracks = new ArrayList<>();
        // Each Track takes a string key, a localized label, two drawable resources and a raw sound
        // resource, in that order.
        tracks.add(new Track(
                "btn_air_horn",
                getGlobalContext().getString(R.string.btn_air_horn),
                R.drawable.shape_effect_default,
                R.drawable.shape_btn_customize_default,
                R.raw.horn_air_horn));
        tracks.add(new Track(
                "btn_truck_horn",
                getGlobalContext().getString(R.string.btn_truck_horn),
                R.drawable.shape_effect_truck_horn,
                R.drawable.shape_btn_truck_horn,
                R.raw.horn_truck_horn));
        tracks.add(new Track(
                "btn_clown_horn",
                getGlobalContext().getString(R.string.btn_clown_horn),
                R.drawable.shape_effect_clown_horn,
                R.drawable.shape_btn_clown_horn,
                R.raw.horn_clown));
        tracks.add(new Track("btn_viking_horn",
                getGlobalContext().getString(R.string.btn_viking_horn),
                R.drawable.shape_effect_viking_horn,
                R.drawable.shape_btn_viking_horn,
                R.raw.horn_viking_horn));
        tracks.add(new Track(
                "btn_train_horn",
                getGlobalContext().getString(R.string.btn_train_horn),
                R.drawable.shape_effect_train_horn,
                R.drawable.shape_btn_train_horn,
                R.raw.horn_train_horn));
        tracks.add(new Track(
                "btn_goal_horn",
                getGlobalContext().getString(R.string.btn_goal_horn),
                R.drawable.shape_effect_goal_horn,
                R.drawable.shape_btn_goal_horn,
                R.raw.horn_goal_horn));
        tracks.add(new Track(
                "btn_snail_horn",
                getGlobalContext().getString(R.string.btn_snail_horn),
                R.drawable.shape_effect_snail_horn,
                R.drawable.shape_btn_snail_horn,
                R.raw.horn_snail_horn));
        tracks.add(new Track(
                "btn_sport_car_horn",
                getGlobalContext().getString(R.string.btn_sport_car_horn),
                R.drawable.shape_effect_sport_car_horn,
                R.drawable.shape_btn_sport_car_hor,
                R.raw.horn_sport_car_horn));
        tracks.add(new Track("btn_party_horn",
                getGlobalContext().getString(R.string.btn_party_horn),
                R.drawable.shape_effect_party_horn,
                R.drawable.shape_btn_party_horn,
                R.raw.horn_party));
        tracks.add(new Track(
                "btn_car_horn",
                getGlobalContext().getString(R.string.btn_car_horn),
                R.drawable.shape_effect_car_horn,
                R.drawable.shape_btn_car_horn,
                R.raw.horn_car_horn));
        tracks.add(new Track(
                "btn_train_bell",
                getGlobalContext().getString(R.string.btn_train_bell),
                R.drawable.shape_effect_train_bell,
                R.drawable.shape_btn_train_bell,
                R.raw.horn_train_bell));
        tracks.add(new Track(
                "btn_boat_horn",
                getGlobalContext().getString(R.string.btn_boat_horn),
                R.drawable.shape_effect_boat_horn,
                R.drawable.shape_btn_boat_horn,
                R.raw.horn_boat));
        tracks.add(new Track(
                "btn_cavalry",
                getGlobalContext().getString(R.string.btn_cavalry),
                R.drawable.shape_effect_cavalry,
                R.drawable.shape_btn_cavalry,
                R.raw.horn_cavalry));
        tracks.add(new Track(
                "btn_ice_cream_bell",
                getGlobalContext().getString(R.string.btn_ice_cream_bell),
                R.drawable.shape_effect_ice_cream_bell,
                R.drawable.shape_btn_ice_cream_bell,
                R.raw.horn_ice_cream_bell));
        tracks.add(new Track(
                "btn_dukes_horn",
                getGlobalContext().getString(R.string.btn_dukes_horn),
                R.drawable.shape_effect_dukes_horn,
                R.drawable.shape_btn_dukes_horn,
                R.raw.horn_dukes_horn));
        tracks.add(new Track(
                "btn_dj_horn",
                getGlobalContext().getString(R.string.btn_dj_horn),
                R.drawable.shape_effect_dj_horn,
                R.drawable.shape_btn_dj_horn,
                R.raw.horn_dj));
        tracks.add(new Track(
                "btn_old_car_horn",
                getGlobalContext().getString(R.string.btn_old_car_horn),
                R.drawable.shape_effect_old_car_horn,
                R.drawable.shape_btn_old_car_horn,
                R.raw.horn_old_car_horn));
        tracks.add(new Track(
                "btn_fart_horn",
                getGlobalContext().getString(R.string.btn_fart_horn),
                R.drawable.shape_effect_fart_horn,
                R.drawable.shape_btn_fart_horn,
                R.raw.horn_fart_horn));
        tracks.add(new Track(
                "btn_emergency",
                getGlobalContext().getString(R.string.btn_emergency),
                R.drawable.shape_effect_emergency,
                R.drawable.shape_btn_emergency,
                R.raw.horn_emergency));
        tracks.add(new Track(
                "btn_more_horns",
                getGlobalContext().getString(R.string.btn_more_horns),
                R.drawable.shape_effect_more_horns,
                R.drawable.shape_btn_more_horns,
                R.raw.horn_more_horns));
        tracks.add(new Track(
                "btn_wv",
                getGlobalContext().getString(R.string.btn_wv),
                R.drawable.shape_effect_wv,
                R.drawable.shape_btn_wv,
                R.raw.horn_wv));

        tracks.add(new Track(
                "btn_ahooga_horn",
                getGlobalContext().getString(R.string.btn_ahooga_horn),
                R.drawable.shape_effect_ahooga_horn,
                R.drawable.shape_btn_ahooga_horn,
                R.raw.horn_ahooga_horn));
        tracks.add(new Track(
                "btn_hella_horn",
                getGlobalContext().getString(R.string.btn_hella_horn),
                R.drawable.shape_effect_hella_horn,
                R.drawable.shape_btn_hella_horn,
                R.raw.horn_hella_horn));
        tracks.add(new Track(
                "btn_air_horn_mega",
                getGlobalContext().getString(R.string.btn_air_horn_mega),
                R.drawable.shape_effect_air_horn_mega,
                R.drawable.shape_btn_air_horn_mega,
                R.raw.horn_mega));
        tracks.add(new Track(
                "btn_alert",
                getGlobalContext().getString(R.string.btn_alert),
                R.drawable.shape_effect_alert,
                R.drawable.shape_btn_alert,
                R.raw.horn_alert));
        tracks.add(new Track(
                "btn_bruh",
                getGlobalContext().getString(R.string.btn_bruh),
                R.drawable.shape_effect_bruh,
                R.drawable.shape_btn_bruh,
                R.raw.horn_bruh));
        tracks.add(new Track(
                "btn_ghost_siren",
                getGlobalContext().getString(R.string.btn_ghost_siren),
                R.drawable.shape_effect_ghost_siren,
                R.drawable.shape_btn_ghost_siren,
                R.raw.horn_ghost_siren));
        tracks.add(new Track(
                "btn_countdown",
                getGlobalContext().getString(R.string.btn_countdown),
                R.drawable.shape_effect_countdown,
                R.drawable.shape_btn_countdown,
                R.raw.horn_countdown));
        tracks.add(new Track(
                "btn_spaceship",
                getGlobalContext().getString(R.string.btn_spaceship),
                R.drawable.shape_effect_spaceship,
                R.drawable.shape_btn_spaceship,
                R.raw.horn_spaceship));
        tracks.add(new Track(
                "btn_siren_wahwah",
                getGlobalContext().getString(R.string.btn_siren_wahwah),
                R.drawable.shape_effect_siren_wahwah,
                R.drawable.shape_btn_siren_wahwah,
                R.raw.horn_siren_wahwah));
        tracks.add(new Track(
                "btn_victory",
                getGlobalContext().getString(R.string.btn_victory),
                R.drawable.shape_effect_victory,
                R.drawable.shape_btn_victory,
                R.raw.horn_victory));
        tracks.add(new Track(
                "btn_ambulance",
                getGlobalContext().getString(R.string.btn_ambulance),
                R.drawable.shape_effect_ambulance,
                R.drawable.shape_btn_ambulance,
                R.raw.horn_ambulance));
        tracks.add(new Track(
                "btn_incorrect",
                getGlobalContext().getString(R.string.btn_incorrect),
                R.drawable.shape_effect_incorrect,
                R.drawable.shape_btn_incorrect,
                R.raw.horn_incorrect));
        tracks.add(new Track(
                "btn_emergency_2",
                getGlobalContext().getString(R.string.btn_emergency_2),
                R.drawable.shape_effect_emergency_2,
                R.drawable.shape_btn_emergency_2,
                R.raw.horn_emergency_2));
        tracks.add(new Track(
                "btn_school_bell",
                getGlobalContext().getString(R.string.btn_school_bell),
                R.drawable.shape_effect_school_bell,
                R.drawable.shape_btn_school_bell,
                R.raw.horn_school_bell));
        tracks.add(new Track(
                "btn_police_siren",
                getGlobalContext().getString(R.string.btn_police_siren),
                R.drawable.shape_effect_police_siren,
                R.drawable.shape_btn_police_siren,
                R.raw.horn_police_siren));
        tracks.add(new Track(
                "btn_traffic",
                getGlobalContext().getString(R.string.btn_traffic),
                R.drawable.shape_effect_traffic,
                R.drawable.shape_btn_traffic,
                R.raw.horn_traffic));
        tracks.add(new Track(
                "btn_siren_whistle",
                getGlobalContext().getString(R.string.btn_siren_whistle),
                R.drawable.shape_effect_siren_whistle,
                R.drawable.shape_btn_siren_whistle,
                R.raw.horn_siren_whistle));
        return tracks;
    }

    /**
     * FirebaseApp.initializeApp runs before any getInstance call. AnalyticsLogger receives
     * applicationContext, which onCreate sets before calling this method.
     */
    private void intFirebaseConfig() {
        FirebaseApp.initializeApp(this);
        AnalyticsLogger.init(applicationContext);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote fetches happen at most once every 60 seconds; inside that window fetchAndActivate
        // can complete with cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults from the XML resource answer getString and getLong until fetched values are
        // activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // If the task fails, nothing below runs: INITIALED_REMOTE_CONFIG stays
                        // false and the static fields keep their current values.
                        if (task.isSuccessful()) {
                            task.toString();
                            // RemoteConfigHelper is notified first, before the flag and the static
                            // fields below are set.
                            RemoteConfigHelper.onConfigActivated();
                            INITIALED_REMOTE_CONFIG = true;
                            BIG_BANNER_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_BANNER_ADS_ID");
                            BIG_INTERN_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_INTERN_ADS_ID");
                            BIG_INTERN_SPLASH_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_INTERN_SPLASH_ADS_ID");
                            BIG_NATIVE_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_ID");
                            BIG_OPEN_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_OPEN_ADS_ID");
                            BIG_REWARDED_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_REWARDED_ADS_ID");
                            // FirebaseRemoteConfig.getLong returns 0 for a key that has no remote
                            // or default value, so a missing key sets this field to 0.
                            BIG_INTERN_FREQUENCY = FirebaseRemoteConfig.getInstance().getLong("BIG_INTERN_FREQUENCY");
                            BIG_OPEN_ADS_LIMIT = FirebaseRemoteConfig.getInstance().getLong("BIG_OPEN_ADS_LIMIT");
                            long versionCode = FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE");
                            // A new remote version code resets the stored flag and is remembered
                            if (versionCode > 6) {
                                if (versionCode != getPrefManager().getVersionCode()) {
                                    getPrefManager().setVersionChecked(false);
                                    getPrefManager().setVersionCode(versionCode);
                                }
                            }
                            // The messaging token is requested only after config activation
                            // succeeds, and a failed token task returns early.
                            FirebaseMessaging.getInstance().getToken()
                                    .addOnCompleteListener(new OnCompleteListener<String>() {
                                        @Override
                                        public void onComplete(@NonNull Task<String> task) {
                                            if (!task.isSuccessful()) {
                                                return;
                                            }
                                            String token = task.getResult();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Returns false until onCreate has created appOpenManager.
     */
    public static boolean isAdAvailable() {
        if (appOpenManager != null) {
            return appOpenManager.isAdAvailable();
        }
        return false;
    }

    public static boolean isOpenAds() {
        return isOpenAds;
    }

    /**
     * Needs both conditions: not a VIP member, and AdManager reports ads as enabled. Since it
     * reads preferences, it also needs onCreate to have run.
     */
    public static boolean isShowAds() {
        return !isVipMember() && AdManager.getInstance().isAdsEnabled();
    }

    /**
     * Reads the preference on every call through sharePreferenceManager, which onCreate sets.
     */
    public static boolean isVipMember() {
        return sharePreferenceManager.isVipMember();
    }

    public static void setOpenAds(boolean openAds) {
        isOpenAds = openAds;
    }

    /**
     * Replaces the fallback default that getTrackActive returns; passing null brings the fallback
     * back.
     */
    public static void setTrackActive(Track trackActive) {
        PageMultiDexApplication.trackActive = trackActive;
    }

    /**
     * Writes straight to preferences, so isShowAds and isVipMember reflect the change on their
     * next call.
     */
    public static void setVipMember(boolean vipMember) {
        sharePreferenceManager.setVipMember(vipMember);
    }

    /**
     * When appOpenManager is still null, nothing happens and the listener is not called.
     */
    public static void showAdIfAvailable(@NonNull final AppOpenManager.OnAdDoneListener listener) {
        if (appOpenManager != null) {
            appOpenManager.showAdIfAvailable(listener);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Forces the light theme whatever the system night mode is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Assigned first, because the preference manager, AnalyticsLogger and AdManager all
        // receive this context.
        applicationContext = getApplicationContext();
        sharePreferenceManager = PreferenceManager.getInstance(applicationContext);
        // The preference manager is assigned before this call because the fetch callback reads
        // getPrefManager.
        intFirebaseConfig();
        AdManager.getInstance()
                .init(applicationContext);
        // Created last, so until this line the static ad helpers above fall back to their null
        // checks.
        appOpenManager = new AppOpenManager(this);
    }
}
