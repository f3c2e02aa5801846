/*
 * Logs the revenue reported for a NativeAd to Analytics under the label native_ad, tagged with the
 * mediation adapter and the screen name.
 */
package ads.nativead.ui;

import app.ads.support.AdEventsKt;
import app.analytics.Analytics;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

public final class PaidEventListener implements OnPaidEventListener {
	
	public PaidEventListener(NativeAd nativeAd, Analytics tracker, String screenName, int caseIndex) {
		this.caseIndex = caseIndex;
		this.nativeAd = nativeAd;
		this.tracker = tracker;
		this.screenName = screenName;
	}
	
	// Every variant logs the revenue the same way.
	@Override
	public final void onPaidEvent(AdValue adValue) {
		// The micro-unit value from AdValue is passed on unconverted; for example, 1500 stays
		// 1500.
		long valueMicros = adValue.getValueMicros();
		ResponseInfo responseInfo = nativeAd.getResponseInfo();
		String mediationAdapterClassName;
		// The assignment inside the condition runs only when responseInfo is non-null. If either
		// value is null, the adapter name falls back to an empty string, so logAdRevenue never
		// receives null there.
		if (responseInfo == null
				|| (mediationAdapterClassName = responseInfo.getMediationAdapterClassName()) == null) {
			mediationAdapterClassName = "";
		}
		AdEventsKt.logAdRevenue(
				tracker,
				"native_ad",
				valueMicros,
				"",
				mediationAdapterClassName,
				screenName
		);
	}
	
	public final int caseIndex;
	
	public final Analytics tracker;
	
	public final NativeAd nativeAd;
	
	public final String screenName;
}
