/*
 * Re-invokes one of two composables with a Composer, an Integer and arguments captured at
 * construction. The constructor that is called fixes caseIndex. The first constructor stores a
 * NativeAd, a String and NativeAdColors and leads to NativeAdCardWithColors. The second stores a
 * Game, a GameAdFlow and a RemoteConfig and leads to showGameDialogWithRemoteConfig. Both shapes
 * share the three Object fields, which invoke casts back, so each case's casts hold only because
 * its own constructor set caseIndex.
 */
package ads.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ads.compose.AdComposablesKt;
import app.ads.support.GameDialogKt;
import app.content.model.Game;
import app.navigation.video.GameAdFlow;
import app.remoteconfig.RemoteConfig;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdPairLambda implements Function2 {
	
	public AdPairLambda(Modifier modifier, NativeAd nativeAd, String text, NativeAdColors state, int changedFlags, int flags) {
		this.caseIndex = 0;
		this.modifier = modifier;
		this.nativeAd = nativeAd;
		this.text = text;
		this.state = state;
		this.changedFlags = changedFlags;
		this.flags = flags;
	}
	
	public AdPairLambda(Modifier modifier, int changedFlags, Game nativeAd, GameAdFlow text, RemoteConfig state, int flags) {
		this.caseIndex = 1;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
		this.nativeAd = nativeAd;
		this.text = text;
		this.state = state;
		this.flags = flags;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer;
		switch (this.caseIndex) {
			case 0:
				composer = (Composer) p1;
				Integer changedArg = (Integer) p2;
				changedArg.getClass();
				// Bit 0 is set on the stored mask before updateChangedFlags, and flags goes
				// through unchanged as the last argument.
				int changedCard = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				NativeAdColors colors = (NativeAdColors) this.state;
				int defaultFlags = this.flags;
				AdComposablesKt.NativeAdCardWithColors(this.modifier, (NativeAd) this.nativeAd, (String) this.text, colors, composer, changedCard, defaultFlags);
				return Unit.INSTANCE;
			default:
				composer = (Composer) p1;
				((Integer) p2).getClass();
				// Here flags, not changedFlags, becomes the changed mask. changedFlags is passed
				// raw as the second argument, matching the second constructor's parameter order.
				int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
				GameAdFlow text = (GameAdFlow) this.text;
				RemoteConfig state = (RemoteConfig) this.state;
				GameDialogKt.showGameDialogWithRemoteConfig(modifier, changedFlags, (Game) nativeAd, text, state, composer, changed);
				return Unit.INSTANCE;
		}
	}

	public final Modifier modifier;
	public final int changedFlags;
	public final Object nativeAd;

	public final Object text;

	public final Object state;
	
	public final int caseIndex;
	public final int flags;
}
