/*
 * Four static c0.b_2 values, each built once at class load from a fixed int, a content object and
 * false.
 */
package app.favorites;

public abstract class SoundPlaybackKeys {
    public static final c0.b_2 removeButton = new c0.b_2(1980165801, FavoriteActionSlots.removeSlot, false);
    public static final c0.b_2 favoriteSoundButton = new c0.b_2(-1239823467, SoundDialogContent.FAVORITE_SOUND, false);
    public static final c0.b_2 defaultIconButton = new c0.b_2(2000973846, SoundDialogContent.DEFAULT_ICON, false);
    public static final c0.b_2 fallbackButton = new c0.b_2(1920344450, FavoriteActionSlots.fallbackSlot, false);
}
