package support;

import android.util.Log;

/**
 * Hook run each time fetched remote config values have been activated.
 */
public class RemoteConfigHelper {

    public static void onConfigActivated() {
        Log.d("RemoteConfig", "remote config activated");
    }
}
