/*
 * Registers a PaidEventListener on a NativeAd and binds the ad to the NativeAdView held in a
 * MutableState, as a coroutine body. It matches NativeAdBinderCoroutine step for step, except that
 * it builds the listener with caseIndex 1 instead of 0. create copies the four captured values
 * into a new instance for each run. invoke starts that copy with Unit, and the run finishes
 * without suspending.
 */
package ads.nativead.ui;

import androidx.compose.runtime.MutableState;
import app.analytics.Analytics;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NativeAdBinderRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	
	public NativeAdBinderRetryCoroutine(NativeAd nativeAd, Analytics tracker, String screenName,
								 MutableState viewHolder, Continuation completion) {
		super(2, completion);
		this.nativeAd = nativeAd;
		this.tracker = tracker;
		this.screenName = screenName;
		this.viewHolder = viewHolder;
	}
	
	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		return (Continuation) new NativeAdBinderRetryCoroutine(nativeAd, (Analytics)this.tracker, (String)this.screenName,
				this.viewHolder, (Continuation)completion);
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((NativeAdBinderRetryCoroutine) (Continuation) this.create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object p1) {
		// A failed Result passed in as the resume value is rethrown here.
		ResultKt.throwOnFailure(p1);
		NativeAd nativeAd1 = this.nativeAd;
		if (nativeAd1 == null) return Unit.INSTANCE;
		nativeAd1.setOnPaidEventListener(new PaidEventListener(nativeAd1, this.tracker, this.screenName, 1));
		// Reads the current view from the state. A null view leaves the ad unbound, while its
		// listener stays set.
		NativeAdView nativeAdView = (NativeAdView) viewHolder.getValue();
		if (nativeAdView != null) {
			nativeAdView.setNativeAd(nativeAd1);
			return Unit.INSTANCE;
		}
		return Unit.INSTANCE;
	}
	
	public final NativeAd nativeAd;
	public final Analytics tracker;
	public final String screenName;
	public final MutableState viewHolder;
}
