/*
 * Re-invokes one of three native ad composables with the Modifier, NativeAd, String and
 * NativeAdColors captured at construction. caseIndex chooses the target: 0 calls
 * AdComposablesKt.NativeAdCard, 1 calls AppUtils.NativeAdCard and any other value calls
 * AppUtils.NativeAdContent. The fields keep their concrete types, so no casts are needed, and the
 * caller alone decides the case.
 */
package ads.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ads.compose.AdComposablesKt;
import app.util4.AppUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdActionLambda implements Function2 {
	/**
	 * caseIndex is the last parameter. Values other than 0 and 1 all land on the NativeAdContent
	 * branch, for example 2 or -1.
	 */
	public NativeAdActionLambda(Modifier modifier, NativeAd nativeAd, String text, NativeAdColors state, int changedFlags, int caseIndex) {
		this.caseIndex = caseIndex;
		this.modifier = modifier;
		this.nativeAd = nativeAd;
		this.text = text;
		this.state = state;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch(this.caseIndex) {
			case 0:
				Composer composerA = (Composer)p1;
				((Integer) p2).getClass();
				// Each call rebuilds the changed mask from changedFlags with bit 0 set.
				int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				String textA = this.text;
				NativeAdColors stateA = this.state;
				AdComposablesKt.NativeAdCard(modifier, nativeAd, textA, stateA, composerA, changed);
				return Unit.INSTANCE;
			case 1:
				Composer composer = (Composer)p1;
				((Integer) p2).getClass();
				int paramInt = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				String text = this.text;
				NativeAdColors state = this.state;
				AppUtils.NativeAdCard(this.modifier, nativeAd, text, state, composer, paramInt);
				return Unit.INSTANCE;
			default:
				Composer composerS = (Composer)p1;
				((Integer) p2).getClass();
				int paramIntS = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				String textS = this.text;
				NativeAdColors stateS = this.state;
				AppUtils.NativeAdContent(this.modifier, nativeAd, textS, stateS, composerS, paramIntS);
				return Unit.INSTANCE;
		}
	}
	
	public final int caseIndex;
	
	public final Modifier modifier;
	
	public final NativeAd nativeAd;
	
	public final String text;
	
	public final NativeAdColors state;
	
	public final int changedFlags;
}
