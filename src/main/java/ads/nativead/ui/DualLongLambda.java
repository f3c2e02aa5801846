/*
 * Re-invokes one of three ad label composables with a Modifier and two long values captured at
 * construction. The caller picks the target through caseIndex: 0 calls
 * ComposeHelpersKt.AdLabelLocal, 1 calls AdComposablesKt.AdLabel and any other value calls
 * AppUtils.AdLabel. Each branch passes the longs through unchanged, in the order they were given.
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

public final class DualLongLambda implements Function2 {
	public DualLongLambda(Modifier modifier, long startMicros, long endMicros, int changedFlags, int caseIndex) {
		this.caseIndex = caseIndex;
		this.modifier = modifier;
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
				// getClass serves only as a null check, so a null Integer throws
				// NullPointerException; its value is otherwise ignored.
				paramInt.getClass();
				// OR-ing 1 sets bit 0 of the stored changed mask before updateChangedFlags adjusts
				// it for the new call; every branch repeats this step.
				int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				long startMicros = this.startMicros;
				long timeMillis = this.endMicros;
				ComposeHelpersKt.AdLabelLocal((Modifier) this.modifier, startMicros, timeMillis,
						composer, changed);
				return (Object) Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) p1;
				Integer paramInt2 = (Integer) p2;
				paramInt2.getClass();
				int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				long startMicros2 = this.startMicros;
				long timeMillis2 = this.endMicros;
				AdComposablesKt.AdLabel((Modifier) this.modifier, startMicros2, timeMillis2,
						composer2, changed2);
				return (Object) Unit.INSTANCE;
			default:
				Composer composer3 = (Composer) p1;
				Integer paramInt3 = (Integer) p2;
				paramInt3.getClass();
				int changed3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				long startMicros3 = this.startMicros;
				long timeMillis3 = this.endMicros;
				AppUtils.AdLabel((Modifier) this.modifier, startMicros3, timeMillis3,
						composer3, changed3);
				return (Object) Unit.INSTANCE;
		}
	}
	
	public final Modifier modifier;
	
	public final long startMicros;
	
	public final long endMicros;
	
	public final int caseIndex;
	
	public final int changedFlags;
}
