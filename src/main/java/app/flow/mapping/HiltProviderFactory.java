/*
 * Creates a new RetainedLifecycleImpl on every get; SingletonComponentImpl wraps it in DoubleCheck
 * so that only one instance is kept.
 */
package app.flow.mapping;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

public final class HiltProviderFactory implements Provider<Object> {
    @Override
    public final Object get() { return new RetainedLifecycleImpl(); }
}
