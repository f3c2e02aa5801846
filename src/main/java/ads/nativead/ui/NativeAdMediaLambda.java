/*
 * Re-invokes NativeAdMedia or NativeAdMediaSecondary from ComposeHelpersKt with values captured at
 * construction. The constructor chosen sets caseIndex. The one taking text before content gives 0
 * and the primary call, and the one taking content before text gives 1 and the secondary call.
 * Both branches pass the same eight values in the same order, with the int field first and the
 * rebuilt changed mask second.
 */
package ads.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.compose.ComposeHelpersKt;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdMediaLambda implements Function2 {
	/**
	 * Apart from caseIndex, both constructors fill the same fields. Because text and content have
	 * different types, the argument order at a call site decides which overload, and so which
	 * composable, is used.
	 */
	public NativeAdMediaLambda(Modifier modifier, NativeAd nativeAd, NativeAdColors style, String text, int bitmap, S9.a_2 content, int changedFlags) {
		this.caseIndex = 0;
		this.modifier = modifier;
		this.nativeAd = nativeAd;
		this.style = style;
		this.text = text;
		this.changedFlags = changedFlags;
		this.content = content;
		
		this.bitmap = bitmap;
	}
	
	public NativeAdMediaLambda(Modifier modifier, NativeAd nativeAd, NativeAdColors style, S9.a_2 content, String text, int bitmap, int changedFlags) {
		this.caseIndex = 1;
		this.modifier = modifier;
		this.nativeAd = nativeAd;
		this.style = style;
		this.content = content;
		this.text = text;
		
		this.bitmap = bitmap;
		this.changedFlags = changedFlags;
	}
	
	public final S9.a_2 content;
	
	public final int bitmap;
	
	public final int changedFlags;
	
	public final String text;
	
	public final NativeAdColors style;
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (caseIndex) {
			case 0: {
				Composer composer = (Composer) p1;
				((Integer) p2).getClass();
				int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				int bitmap = this.bitmap;
				NativeAdColors style = this.style;
				ComposeHelpersKt.NativeAdMedia(bitmap, changed, style, content,
						composer, nativeAd, modifier, text);
				return Unit.INSTANCE;
			}
			default: {
				Composer composer = (Composer) p1;
				((Integer) p2).getClass();
				int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				int bitmap = this.bitmap;
				NativeAdColors style = this.style;
				ComposeHelpersKt.NativeAdMediaSecondary(bitmap, changed, style, content,
						composer, nativeAd, modifier, text);
				return Unit.INSTANCE;
			}
		}
	}
	
	public final NativeAd nativeAd;
	
	public final Modifier modifier;
	
	public final int caseIndex;
}
