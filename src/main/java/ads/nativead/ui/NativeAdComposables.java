/*
 * Holds one shared c0.b_2 instance, built once from NativeAdIconContent.INSTANCE.
 */
package ads.nativead.ui;

public abstract class NativeAdComposables {
	
	public static final c0.b_2 composable = new c0.b_2(-1344320846, NativeAdIconContent.INSTANCE, false);
}
