/*
 * Draws a native ad image as a bitmap, skipping the work when the composer reports that nothing
 * changed.
 */
package ads.nativead.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.compose.runtime.Composer;
import app.database.BitmapImageKt;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeIconImageContent implements Function2 {
	public NativeIconImageContent(NativeAd.Image image) {
		this.image = image;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		int paramInt = ((Number) p2).intValue();
		if ((paramInt & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// image must be non-null. A null drawable, or a null result from toBitmap, leaves this
			// slot empty instead of failing.
			Drawable drawable = image.getDrawable();
			Bitmap bitmap = drawable != null
					? app.ads.support.ScreenHelpersKt.toBitmap(drawable)
					: null;
			if (bitmap != null) {
				// Wraps the bitmap in n0.g_2 before passing it to BitmapImage.
				n0.g_2 imageBitmap = new n0.g_2(bitmap);
				BitmapImageKt.BitmapImage(imageBitmap, composer);
			}
		}
		return Unit.INSTANCE;
	}
	
	public final NativeAd.Image image;
}
