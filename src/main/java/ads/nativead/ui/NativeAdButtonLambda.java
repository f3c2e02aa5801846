/*
 * Re-invokes one of four NativeAdViewKt embedding composables with the Modifier and style value
 * captured at construction. caseIndex 0, 1 and 2 call EmbedNativeAdWithHost0, 1 and 2, and any
 * other value calls EmbedNativeAdWithHost3. The Composer cast and the null check on the Integer
 * happen once, before the switch. Each branch then rebuilds the changed mask from changedFlags
 * with bit 0 set.
 */
package ads.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdButtonLambda implements Function2 {
	public NativeAdButtonLambda(Modifier modifier, c0.b_2 style, int changedFlags, int caseIndex) {
		this.caseIndex = caseIndex;
		this.modifier = modifier;
		this.style = style;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Example: caseIndex 5 falls to the default branch and calls EmbedNativeAdWithHost3.
		int index = this.caseIndex;
		Object composerArg = p1;
		Composer composer = (Composer)composerArg;
		((Integer)p2).getClass();
		switch(index) {
			case 0:
				int paramInt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				NativeAdViewKt.EmbedNativeAdWithHost0(this.modifier, style, composer, paramInt);
				return Unit.INSTANCE;
			case 1:
				int paramIntS = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				NativeAdViewKt.EmbedNativeAdWithHost1(this.modifier, style, composer, paramIntS);
				return Unit.INSTANCE;
			case 2:
				int paramIntSS = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				NativeAdViewKt.EmbedNativeAdWithHost2(this.modifier, style, composer, paramIntSS);
				return Unit.INSTANCE;
			default:
				int paramIntSSS = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				NativeAdViewKt.EmbedNativeAdWithHost3(this.modifier, style, composer, paramIntSSS);
				return Unit.INSTANCE;
		}
	}

	public final int caseIndex;
	public final Modifier modifier;
	public final c0.b_2 style;
	public final int changedFlags;
}
