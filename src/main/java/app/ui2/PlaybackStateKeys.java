/*
 * Builds five c0.b_2 values once in the static initializer. They pair fixed integer keys with two
 * ActionButtonContent buttons and with PlaybackMessageComposable indices 0, 1 and 2, all with
 * false as the third argument.
 */
package app.ui2;

public abstract class PlaybackStateKeys {
    public static final c0.b_2 stateOffKey;
    public static final c0.b_2 stateOnKey;
    public static final c0.b_2 stateErrorKey;
    public static final c0.b_2 stateLoadingKey;
    public static final c0.b_2 stateHiddenKey;

    static {
        ActionButtonContent enableWifi = ActionButtonContent.enableWifiButton;
        stateOffKey = new c0.b_2(873646914, enableWifi, false);
        ActionButtonContent cancel = ActionButtonContent.cancelButton;
        stateOnKey = new c0.b_2(816924497, cancel, false);
        // Index 0 draws an icon, index 1 the "Playing sound" text and index 2 the
        // network-connection error text.
        PlaybackMessageComposable icon = PlaybackMessageComposable.iconContent;
        stateErrorKey = new c0.b_2(-81821227, icon, false);
        PlaybackMessageComposable playingSound = PlaybackMessageComposable.playingSoundContent;
        stateLoadingKey = new c0.b_2(-1043446442, playingSound, false);
        PlaybackMessageComposable networkNotice = PlaybackMessageComposable.networkNoticeContent;
        stateHiddenKey = new c0.b_2(-2005071657, networkNotice, false);
    }
}
