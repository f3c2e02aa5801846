/*
 * Mutable builder for UserPreferences messages. Every mutator first calls copyOnWrite, then edits
 * the wrapped instance through the static setters of UserPreferences or through its lazily copied
 * mutable maps. The two map getters return read-only views. Favorited and locked ids are stored as
 * id-to-true entries, so the maps carry only membership.
 */
package app.userprefs;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Collections;
import java.util.Map;

public final class UserPreferencesBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Empties only the locked-id map. getMutableLockedIds first swaps in a mutable copy if the
     * current map is read-only.
     */
    public final void clearLockedIds() {
        // copyOnWrite gives this builder its own instance before any edit, so messages already
        // built from it keep their old values.
        copyOnWrite();
        UserPreferences.getMutableLockedIds((UserPreferences) this.instance).clear();
    }

    /**
     * The view wraps the map object held at call time. If a later put or remove makes
     * getMutableFavoritedIds swap in a mutable copy, this view will not show that change.
     */
    public final Map getFavoritedIdsMap() {
        return Collections.unmodifiableMap(((UserPreferences) this.instance).getFavoritedIdsMap());
    }

    public final Map getLockedIdsMap() {
        return Collections.unmodifiableMap(((UserPreferences) this.instance).getLockedIdsMap());
    }

    public final void putFavoritedIds(String str) {
        // A null id is rejected with NullPointerException before copyOnWrite runs, leaving the
        // builder untouched.
        str.getClass();
        copyOnWrite();
        // Putting an id that is already present just rewrites true, so repeated puts have no
        // effect.
        UserPreferences.getMutableFavoritedIds((UserPreferences) this.instance).put(str, Boolean.TRUE);
    }

    public final void putLockedIds(String str) {
        str.getClass();
        copyOnWrite();
        UserPreferences.getMutableLockedIds((UserPreferences) this.instance).put(str, Boolean.TRUE);
    }

    public final void removeFavoritedIds(String str) {
        str.getClass();
        copyOnWrite();
        // Removing an id that is absent changes nothing.
        UserPreferences.getMutableFavoritedIds((UserPreferences) this.instance).remove(str);
    }

    public final void removeLockedIds(String str) {
        str.getClass();
        copyOnWrite();
        UserPreferences.getMutableLockedIds((UserPreferences) this.instance).remove(str);
    }

    /**
     * There is no range check: any int, including negative values, is stored as given.
     * setTotalCoin behaves the same way.
     */
    public final void setGiftNumberRandom(int i) {
        copyOnWrite();
        UserPreferences.setGiftNumberRandom((UserPreferences) this.instance, i);
    }

    public final void setIsAllContentUnlocked(boolean z) {
        copyOnWrite();
        UserPreferences.setIsAllContentUnlocked((UserPreferences) this.instance, z);
    }

    public final void setIsAppReviewed(boolean z) {
        copyOnWrite();
        UserPreferences.setIsAppReviewed((UserPreferences) this.instance, z);
    }

    public final void setIsFirstRun(boolean z) {
        copyOnWrite();
        UserPreferences.setIsFirstRun((UserPreferences) this.instance, z);
    }

    public final void setIsInterstitialAdRemoved(boolean z) {
        copyOnWrite();
        UserPreferences.setIsInterstitialAdRemoved((UserPreferences) this.instance, z);
    }

    public final void setIsPremiumUser(boolean z) {
        copyOnWrite();
        UserPreferences.setIsPremiumUser((UserPreferences) this.instance, z);
    }

    public final void setIsReviewAppNeeded(boolean z) {
        copyOnWrite();
        UserPreferences.setIsReviewAppNeeded((UserPreferences) this.instance, z);
    }

    public final void setIsSpecialGiftShown(boolean z) {
        copyOnWrite();
        UserPreferences.setIsSpecialGiftShown((UserPreferences) this.instance, z);
    }

    public final void setIsSpotlightTutorialShown(boolean z) {
        copyOnWrite();
        UserPreferences.setIsSpotlightTutorialShown((UserPreferences) this.instance, z);
    }

    public final void setIsVibrationEnabled(boolean z) {
        copyOnWrite();
        UserPreferences.setIsVibrationEnabled((UserPreferences) this.instance, z);
    }

    public final void setShouldNotShowDialogAgain(boolean z) {
        copyOnWrite();
        UserPreferences.setShouldNotShowDialogAgain((UserPreferences) this.instance, z);
    }

    public final void setTotalCoin(int i) {
        copyOnWrite();
        UserPreferences.setTotalCoin((UserPreferences) this.instance, i);
    }

    /**
     * UserPreferences.dynamicMethod calls this for NEW_BUILDER, passing the default instance as
     * the starting point.
     */
    public UserPreferencesBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
