/*
 * Builds five c0.b_2 values once in the static initializer, each pairing a fixed integer key with
 * a shared content instance and false as the third argument. The first two wrap
 * ActionButtonContent buttons and the last three wrap PlaybackMessageComposable entries.
 */
package app.ui2;

public abstract class NetworkKeys {
    public static final c0.b_2 networkOnKey;
    public static final c0.b_2 networkOffKey;
    public static final c0.b_2 networkConnectingKey;
    public static final c0.b_2 networkErrorKey;
    public static final c0.b_2 networkHiddenKey;

    static {
        ActionButtonContent openSettings = ActionButtonContent.openSettingsButton;
        networkOnKey = new c0.b_2(-1988477546, openSettings, false);
        ActionButtonContent cancelText = ActionButtonContent.cancelTextButton;
        networkOffKey = new c0.b_2(-1922125595, cancelText, false);
        PlaybackMessageComposable permissionIcon4 = PlaybackMessageComposable.permissionIconContent4;
        // Indices 9, 10 and 11 of PlaybackMessageComposable supply the last three keys: an icon,
        // the "Open system settings" text and the settings-permission error message.
        networkConnectingKey = new c0.b_2(1806442089, permissionIcon4, false);
        PlaybackMessageComposable permissionIcon5 = PlaybackMessageComposable.permissionIconContent5;
        networkErrorKey = new c0.b_2(-7350614, permissionIcon5, false);
        PlaybackMessageComposable settingsPermission = PlaybackMessageComposable.settingsPermissionContent;
        networkHiddenKey = new c0.b_2(-1821143317, settingsPermission, false);
    }
}
