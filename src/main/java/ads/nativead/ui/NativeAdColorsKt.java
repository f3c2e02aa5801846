package ads.nativead.ui;

public final class NativeAdColorsKt {
	/**
	 * Each set bit in defaults replaces one colour: 1 headline, 2 body, 4 call-to, 0x20 black,
	 * 0x40 store. For example, 0x41 changes only headline and store.
	 */
	public static NativeAdColors createDefaultColors(long headlineColor,
													  long bodyColor, long callToColor,
													  long black, long storeColor,
													  int defaults) {
		if ((defaults & 1) != 0) {
			headlineColor = n0.t_2.b;
		}
		if ((defaults & 2) != 0) {
			bodyColor = n0.t_2.b;
		}
		if ((defaults & 4) != 0) {
			callToColor = n0.t_2.e;
		}
		long grayColor = n0.J_2.d(4286941839L);
		long baseColor = n0.t_2.e;

		if ((defaults & 0x20) != 0) {
			black = baseColor;
		}

		if ((defaults & 0x40) != 0) {
			storeColor = n0.J_2.d(4278355807L);
		}

		// black is passed sixth, after the fixed gray and base colours.
		return new NativeAdColors(headlineColor, bodyColor, callToColor, grayColor, baseColor, black, storeColor);
	}
}
