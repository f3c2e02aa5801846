package app.userprefs;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class UserPreferences extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int FAVORITED_IDS_FIELD_NUMBER = 3;
    public static final int GIFT_NUMBER_RANDOM_FIELD_NUMBER = 13;
    public static final int IS_ALL_CONTENT_UNLOCKED_FIELD_NUMBER = 15;
    public static final int IS_ALL_SOUND_UNLOCKED_FIELD_NUMBER = 10;
    public static final int IS_APP_REVIEWED_FIELD_NUMBER = 5;
    public static final int IS_FIRST_RUN_FIELD_NUMBER = 2;
    public static final int IS_INTERSTITIAL_AD_REMOVED_FIELD_NUMBER = 14;
    public static final int IS_PREMIUM_USER_FIELD_NUMBER = 1;
    public static final int IS_REVIEW_APP_NEEDED_FIELD_NUMBER = 6;
    public static final int IS_SPECIAL_GIFT_SHOWN_FIELD_NUMBER = 12;
    public static final int IS_SPOTLIGHT_TUTORIAL_SHOWN_FIELD_NUMBER = 16;
    public static final int IS_VIBRATION_ENABLED_FIELD_NUMBER = 9;
    public static final int LOCKED_IDS_FIELD_NUMBER = 11;
    private static volatile Parser<UserPreferences> PARSER = null;
    public static final int SHOULDNOTSHOWDIALOGAGAIN_FIELD_NUMBER = 7;
    public static final int TOTAL_COIN_FIELD_NUMBER = 8;
    private int giftNumberRandom_;
    private boolean isAllContentUnlocked_;
    private boolean isAllSoundUnlocked_;
    private boolean isAppReviewed_;
    private boolean isFirstRun_;
    private boolean isInterstitialAdRemoved_;
    private boolean isPremiumUser_;
    private boolean isReviewAppNeeded_;
    private boolean isSpecialGiftShown_;
    private boolean isSpotlightTutorialShown_;
    private boolean isVibrationEnabled_;
    private boolean shouldNotShowDialogAgain_;
    private int totalCoin_;
    private static final UserPreferences DEFAULT_INSTANCE = new UserPreferences();
    private MapFieldLite<String, Boolean> favoritedIds_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Boolean> lockedIds_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(UserPreferences.class, DEFAULT_INSTANCE);
    }

    public static UserPreferencesBuilder newBuilder() {
        return (UserPreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserPreferences parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MapFieldLite getMutableFavoritedIds(UserPreferences userPreferences) {
        if (!userPreferences.favoritedIds_.isMutable()) {
            userPreferences.favoritedIds_ = userPreferences.favoritedIds_.mutableCopy();
        }
        return userPreferences.favoritedIds_;
    }

    public static MapFieldLite getMutableLockedIds(UserPreferences userPreferences) {
        if (!userPreferences.lockedIds_.isMutable()) {
            userPreferences.lockedIds_ = userPreferences.lockedIds_.mutableCopy();
        }
        return userPreferences.lockedIds_;
    }

    public static void setGiftNumberRandom(UserPreferences userPreferences, int i) {
        userPreferences.giftNumberRandom_ = i;
    }

    public static void setIsAllContentUnlocked(UserPreferences userPreferences, boolean z) {
        userPreferences.isAllContentUnlocked_ = z;
    }

    public static void setIsAppReviewed(UserPreferences userPreferences, boolean z) {
        userPreferences.isAppReviewed_ = z;
    }

    public static void setIsFirstRun(UserPreferences userPreferences, boolean z) {
        userPreferences.isFirstRun_ = z;
    }

    public static void setIsInterstitialAdRemoved(UserPreferences userPreferences, boolean z) {
        userPreferences.isInterstitialAdRemoved_ = z;
    }

    public static void setIsPremiumUser(UserPreferences userPreferences, boolean z) {
        userPreferences.isPremiumUser_ = z;
    }

    public static void setIsReviewAppNeeded(UserPreferences userPreferences, boolean z) {
        userPreferences.isReviewAppNeeded_ = z;
    }

    public static void setIsSpecialGiftShown(UserPreferences userPreferences, boolean z) {
        userPreferences.isSpecialGiftShown_ = z;
    }

    public static void setIsSpotlightTutorialShown(UserPreferences userPreferences, boolean z) {
        userPreferences.isSpotlightTutorialShown_ = z;
    }

    public static void setIsVibrationEnabled(UserPreferences userPreferences, boolean z) {
        userPreferences.isVibrationEnabled_ = z;
    }

    public static void setShouldNotShowDialogAgain(UserPreferences userPreferences, boolean z) {
        userPreferences.shouldNotShowDialogAgain_ = z;
    }

    public static void setTotalCoin(UserPreferences userPreferences, int i) {
        userPreferences.totalCoin_ = i;
    }

    public static UserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Map<String, Boolean> getLockedIdsMap() {
        return Collections.unmodifiableMap(this.lockedIds_);
    }

    public final boolean getShouldNotShowDialogAgain() {
        return this.shouldNotShowDialogAgain_;
    }

    public final int getTotalCoin() {
        return this.totalCoin_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPreferences();
            case NEW_BUILDER:
                return new UserPreferencesBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"isPremiumUser_", "isFirstRun_", "favoritedIds_", FavoritedIdsEntryDefaults.favoritedIdsDefaultEntry, "isAppReviewed_", "isReviewAppNeeded_", "shouldNotShowDialogAgain_", "totalCoin_", "isVibrationEnabled_", "isAllSoundUnlocked_", "lockedIds_", LockedIdsEntryDefaults.lockedIdsDefaultEntry, "isSpecialGiftShown_", "giftNumberRandom_", "isInterstitialAdRemoved_", "isAllContentUnlocked_", "isSpotlightTutorialShown_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001\u0010\u000f\u0002\u0000\u0000\u0001\u0007\u0002\u0007\u00032\u0005\u0007\u0006\u0007\u0007\u0007\b\u0004\t\u0007\n\u0007\u000b2\f\u0007\r\u0004\u000e\u0007\u000f\u0007\u0010\u0007", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserPreferences> parser = PARSER;
                if (parser == null) {
                    synchronized (UserPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final Map<String, Boolean> getFavoritedIdsMap() {
        return Collections.unmodifiableMap(this.favoritedIds_);
    }

    public final int getGiftNumberRandom() {
        return this.giftNumberRandom_;
    }

    public final boolean getIsAllContentUnlocked() {
        return this.isAllContentUnlocked_;
    }

    public final boolean getIsAllSoundUnlocked() {
        return this.isAllSoundUnlocked_;
    }

    public final boolean getIsAppReviewed() {
        return this.isAppReviewed_;
    }

    public final boolean getIsFirstRun() {
        return this.isFirstRun_;
    }

    public final boolean getIsInterstitialAdRemoved() {
        return this.isInterstitialAdRemoved_;
    }

    public final boolean getIsPremiumUser() {
        return this.isPremiumUser_;
    }

    public final boolean getIsReviewAppNeeded() {
        return this.isReviewAppNeeded_;
    }

    public final boolean getIsSpecialGiftShown() {
        return this.isSpecialGiftShown_;
    }

    public final boolean getIsSpotlightTutorialShown() {
        return this.isSpotlightTutorialShown_;
    }

    public final boolean getIsVibrationEnabled() {
        return this.isVibrationEnabled_;
    }
}
