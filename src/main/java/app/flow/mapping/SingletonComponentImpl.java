/*
 * Holds the application component and a DoubleCheck provider, which creates one
 * RetainedLifecycleImpl on its first get and returns that same instance on every later call.
 */
package app.flow.mapping;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SingletonComponentImpl implements GeneratedComponent {

    public final AppComponent module;

    public final Provider<Object> provider;

    public final SingletonComponentImpl selfRef;

    public SingletonComponentImpl(AppComponent appComponent) {

        this.selfRef = this;
        this.module = appComponent;

        this.provider = DoubleCheck.provider(new HiltProviderFactory());
    }
}
