/*
 * Interceptor over a cache snapshot and request options, with a read-only flag.
 */
package app.image;

import A5.SourceBlock;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceInterceptor implements Interceptor {

    public final boolean readOnly;

    public final CacheSnapshot snapshot;
    public final Z3.m_2 requestOptions;

    public SourceInterceptor(CacheSnapshot snapshot,
                             Z3.m_2 requestOptions, boolean readOnly) {
        this.snapshot = snapshot;
        this.requestOptions = requestOptions;
        this.readOnly = readOnly;
    }

    @Override
    public final Object intercept(Continuation continuation) {
        // Wraps a SourceBlock, built from this object and the number 8, in an ea.g0_2, then passes
        // it with EmptyCoroutineContext to ea.F_2.M and returns that result. The caller's
        // continuation must be a ContinuationImpl, or the cast throws.
        return ea.F_2.M(new ea.g0_2(new SourceBlock(this, 8), null), EmptyCoroutineContext.INSTANCE, (ContinuationImpl) continuation);
    }
}
