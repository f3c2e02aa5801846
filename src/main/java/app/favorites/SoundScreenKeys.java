/*
 * Five static c0.b_2 values built once at class load. Three wrap SoundDialogContent constants, and
 * two wrap FavoriteActionSlots entries.
 */
package app.favorites;

public abstract class SoundScreenKeys {
    public static final c0.b_2 favoriteOnIcon = new c0.b_2(-608356364, FavoriteActionSlots.yesSlot, false);
    public static final c0.b_2 favoriteOffIcon = new c0.b_2(-2016082314, FavoriteActionSlots.cancelSlot, false);
    public static final c0.b_2 iconButton = new c0.b_2(1872670714, SoundDialogContent.ICON_BUTTON, false);
    public static final c0.b_2 confirmRemove = new c0.b_2(1168807739, SoundDialogContent.CONFIRM_REMOVE, false);
    public static final c0.b_2 favoriteSound = new c0.b_2(464944764, SoundDialogContent.CONFIRM_REMOVE_FAVORITES, false);
}
