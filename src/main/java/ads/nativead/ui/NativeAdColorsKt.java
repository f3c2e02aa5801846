/*
 * Builds a NativeAdColors in which each bit set in defaults swaps a caller's color for a fixed
 * one.
 */
package ads.nativead.ui;

import androidx.compose.ui.graphics.ColorKt;

public final class NativeAdColorsKt {
	public static NativeAdColors createDefaultColors(long headlineColor,
													  long bodyColor, long callToColor,
													  long black, long storeColor,
													  int defaults) {
		// Bits 1, 2, 4, 0x20 and 0x40 each replace one argument, and 8 and 0x10 are not read.
		// Example: 0x21 replaces headlineColor and black.
		if ((defaults & 1) != 0) {
			headlineColor = ColorKt.Color(0xFF000000L);
		}
		if ((defaults & 2) != 0) {
			bodyColor = ColorKt.Color(0xFF000000L);
		}
		if ((defaults & 4) != 0) {
			callToColor = ColorKt.Color(0xFFFFFFFFL);
		}
		// These two are always used as the fourth and fifth colors, whatever defaults holds.
		long grayColor = ColorKt.Color(4286941839L);
		long baseColor = ColorKt.Color(0xFFFFFFFFL);

		if ((defaults & 0x20) != 0) {
			black = baseColor;
		}

		if ((defaults & 0x40) != 0) {
			storeColor = ColorKt.Color(4278355807L);
		}

		return new NativeAdColors(headlineColor, bodyColor, callToColor, grayColor, baseColor, black, storeColor);
	}
}
