/*
 * Builds six c0.b_2 values once in the static initializer. Each pairs a fixed integer key with one
 * shared PlaybackMessageComposable, from index 3 to index 8, and passes false as the third
 * argument. Index 3 draws nothing, while indices 4 to 8 each draw a single icon.
 */
package app.ui2;

public abstract class PermissionKeys {
    public static final c0.b_2 permissionGrantedKey;
    public static final c0.b_2 permissionDeniedKey;
    public static final c0.b_2 permissionRationaleKey;
    public static final c0.b_2 permissionRequestKey;
    public static final c0.b_2 permissionSettingsKey;
    public static final c0.b_2 permissionHiddenKey;

    static {
        PlaybackMessageComposable blankContent = PlaybackMessageComposable.blankContent;
        // The content behind permissionGrantedKey is index 3. That instance emits nothing, and at
        // most calls composer.K().
        permissionGrantedKey = new c0.b_2(-214259580, blankContent, false);
        PlaybackMessageComposable permissionIcon = PlaybackMessageComposable.permissionIconContent;
        permissionDeniedKey = new c0.b_2(113935651, permissionIcon, false);
        PlaybackMessageComposable permissionIcon2 = PlaybackMessageComposable.permissionIconContent2;
        permissionRationaleKey = new c0.b_2(1940211127, permissionIcon2, false);
        PlaybackMessageComposable permission = PlaybackMessageComposable.permissionContent;
        permissionRequestKey = new c0.b_2(758244187, permission, false);
        PlaybackMessageComposable permissionIcon3 = PlaybackMessageComposable.permissionIconContent3;
        permissionSettingsKey = new c0.b_2(-942921418, permissionIcon3, false);
        PlaybackMessageComposable settingsIcon = PlaybackMessageComposable.settingsIconContent;
        permissionHiddenKey = new c0.b_2(-1691856161, settingsIcon, false);
        TimeDropdownMenuPlaceholder timeDropdown = TimeDropdownMenuPlaceholder.instance;
        new c0.b_2(780001782, timeDropdown, false);
    }
}
