/*
 * Re-invokes one of three composables that take only a Modifier. caseIndex 0 calls
 * NativeAdViewKt.EmbedNativeAdWithCallbacks, 1 calls FavoriteSoundScreenKt.emptyFavorites and any
 * other value calls FavoriteSoundScreenKt.addToFavoritesHint.
 */
package ads.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.favorites.FavoriteSoundScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdViewLambda implements Function2 {
	public NativeAdViewLambda(Modifier modifier, int changedFlags, int caseIndex) {
		this.caseIndex = caseIndex;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
	}

	public final Object invoke(Object p1, Object p2) {
		int index = this.caseIndex;
		Composer composer = (Composer)p1;
		((Integer)p2).getClass();
		// The changed mask is computed once, before the switch, because every branch takes the
		// same three arguments; bit 0 is set on the stored flags first.
		int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
		switch(index) {
			case 0:
				NativeAdViewKt.EmbedNativeAdWithCallbacks(this.modifier, composer, changed);
				return Unit.INSTANCE;
			case 1:
				FavoriteSoundScreenKt.emptyFavorites(this.modifier, composer, changed);
				return Unit.INSTANCE;
			default:
				FavoriteSoundScreenKt.addToFavoritesHint(this.modifier, composer, changed);
				return Unit.INSTANCE;
		}
	}

	public final Modifier modifier;
	public final int changedFlags;
	public final int caseIndex;
}
