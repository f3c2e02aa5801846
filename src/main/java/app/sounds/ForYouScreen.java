/*
 * Compose lambda that shows the text "For You" in AppColors.titleText, using a text style read
 * from the current composition.
 */
package app.sounds;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class ForYouScreen implements Function2 {
    public ForYouScreen() {
    }

    @Override
    public final Object invoke(Object composer, Object state) {
        // skip when the parent reports no change and the composer allows skipping
        if ((((Number) state).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            TextStyle style = ((R.A3_2) ((Composer) composer).consume(R.B3_2.a)).f;
            R.s3_2.b("For You", null, AppColors.titleText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, (Composer) composer, 384, 0, 65530);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
