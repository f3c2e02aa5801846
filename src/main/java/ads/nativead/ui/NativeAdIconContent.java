/*
 * Stateless singleton body that draws the ic_music drawable through u0_2.a unless the composer can
 * skip.
 */
package ads.nativead.ui;

import R.u0_2;
import androidx.compose.runtime.Composer;
import app.ui.compose.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdIconContent implements Function2 {
	public static final NativeAdIconContent INSTANCE = new NativeAdIconContent();
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		final Composer composer = (Composer) p1;
		int changed = ((Number) p2).intValue();
		// Low two bits equal to 2 together with a skipping composer mean nothing changed. For
		// example, changed 2 skips and changed 3 draws.
		if ((changed & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			u0_2.a(ComposeHelpersKt.loadPainter(R.drawable.ic_music, composer), null, null, n0.t_2.i, composer, 3120, 4);
		}
		return Unit.INSTANCE;
	}
}
