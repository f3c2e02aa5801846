/*
 * Runs as a coroutine body that registers revenue logging on a NativeAd and attaches the ad to a
 * NativeAdView held in a MutableState. invoke builds a fresh copy through create with the new
 * continuation and then runs invokeSuspend on it at once. The body never suspends, so it finishes
 * within that single call.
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

public final class NativeAdBinderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public NativeAdBinderCoroutine(NativeAd nativeAd, Analytics tracker, String screenName,
							MutableState viewHolder, Continuation completion) {
		super(2, completion);
		this.nativeAd = nativeAd;
		this.tracker = tracker;
		this.screenName = screenName;
		this.viewHolder = viewHolder;
	}
	
	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		return (Continuation) new NativeAdBinderCoroutine(this.nativeAd, this.tracker, this.screenName,
				this.viewHolder, completion);
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((NativeAdBinderCoroutine) (Continuation) this.create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object p1) {
		NativeAdView nativeAdView;
		// Rethrows if the resume value is a failed Result, before any ad work is done.
		ResultKt.throwOnFailure(p1);
		NativeAd nativeAd = this.nativeAd;
		// With no ad there is nothing to register or bind, so the coroutine ends here.
		if (nativeAd == null) {
			return Unit.INSTANCE;
		}
		nativeAd.setOnPaidEventListener(new PaidEventListener(nativeAd, this.tracker,
				this.screenName, 0));
		// The view may not exist yet, and in that case only the listener is set.
		nativeAdView = (NativeAdView) viewHolder.getValue();
		if (nativeAdView != null) {
			nativeAdView.setNativeAd(nativeAd);
			return Unit.INSTANCE;
		}
		return Unit.INSTANCE;
	}
	
	public final NativeAd nativeAd;
	public final Analytics tracker;
	public final String screenName;
	public final MutableState viewHolder;
}
