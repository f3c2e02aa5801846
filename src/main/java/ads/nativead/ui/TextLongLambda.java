/*
 * Re-invokes one of three AdHeadlineText composables with a Modifier, a String and two long values
 * captured at construction. caseIndex 0 calls ComposeHelpersKt.AdHeadlineTextLocal, 1 calls
 * AdComposablesKt.AdHeadlineText and any other value calls AppUtils.AdHeadlineText.
 * NativeTextContent calls these same functions in its cases 2, 5 and default, where the two long
 * positions hold starColor and storeColor.
 */
package ads.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ads.compose.AdComposablesKt;
import app.ui.compose.ComposeHelpersKt;
import app.util4.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLongLambda implements Function2 {
	/**
	 * caseIndex is the last parameter. The longs are kept exactly as given, with no check on their
	 * order or range.
	 */
	public TextLongLambda(Modifier modifier, String text, long startMicros, long endMicros, int changedFlags, int caseIndex) {
		this.caseIndex = caseIndex;
		this.modifier = modifier;
		this.text = text;
		this.startMicros = startMicros;
		this.endMicros = endMicros;
		this.changedFlags = changedFlags;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (this.caseIndex) {
			case 0:
				Composer composer = (Composer) p1;
				Integer paramInt = (Integer) p2;
				// getClass acts only as a null check on the Integer, and its value is ignored.
				paramInt.getClass();
				// Each branch sets bit 0 on changedFlags before updateChangedFlags and passes the
				// longs in the order they were stored.
				int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				String text = this.text;
				long startMicros = this.startMicros;
				long timeMillis = this.endMicros;
				ComposeHelpersKt.AdHeadlineTextLocal((Modifier) this.modifier, text,
						startMicros, timeMillis, composer, changed);
				return (Object) Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) p1;
				Integer paramInt2 = (Integer) p2;
				paramInt2.getClass();
				int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				String text2 = this.text;
				long startMicros2 = this.startMicros;
				long timeMillis2 = this.endMicros;
				AdComposablesKt.AdHeadlineText((Modifier) this.modifier, text2, startMicros2,
						timeMillis2, composer2, changed2);
				return (Object) Unit.INSTANCE;
			default:
				Composer composer3 = (Composer) p1;
				Integer paramInt3 = (Integer) p2;
				paramInt3.getClass();
				int changed3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				String text3 = this.text;
				long startMicros3 = this.startMicros;
				long timeMillis3 = this.endMicros;
				AppUtils.AdHeadlineText((Modifier) this.modifier, text3, startMicros3,
						timeMillis3, composer3, changed3);
				return (Object) Unit.INSTANCE;
		}
	}
	
	public final int caseIndex;
	
	public final String text;
	
	public final long endMicros;
	
	public final Modifier modifier;
	
	public final int changedFlags;
	
	public final long startMicros;
}
