/*
 * Runs one of two setup routines when the activity's context becomes available, chosen by
 * injectorId. Id 0 fills MainActivity's helper fields once from the application component, reached
 * through the activity's generated component. Every other id prepares the activity's AppCompat
 * delegate from saved state. The stored activity is cast to whatever type its branch needs, so a
 * host of the wrong type fails with a ClassCastException.
 */
package app.flow.mapping;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.analytics.FirebaseAnalyticsLogger;
import app.billing.BillingClientLifecycle;
import app.connectivity.NetworkMonitor;
import app.di.DispatcherModule;
import app.remoteconfig.RemoteConfigHelper;
import com.calbedor.airhornsound.app.Hilt_MainActivity;
import com.calbedor.airhornsound.app.MainActivity;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ActivityInjector implements OnContextAvailableListener {

    public final int injectorId;
    public final ComponentActivity hostActivity;

    public ActivityInjector(ComponentActivity activity, int injectorId) {
        this.injectorId = injectorId;
        this.hostActivity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        switch (injectorId) {
            case 0: {
                Hilt_MainActivity hiltActivity = (Hilt_MainActivity) this.hostActivity;
                // The flag is set before any field is filled, so a second callback for the same
                // activity skips injection instead of replacing the helpers.
                if (!hiltActivity.componentInjected) {
                    hiltActivity.componentInjected = true;
                    Object gen = hiltActivity.a();
                    MainActivity main = (MainActivity) hiltActivity;

                    // The generated object must be a ViewModelKeyMap; its component supplies every
                    // dependency set below.
                    ViewModelKeyMap keyMap = (ViewModelKeyMap) gen;

                    AppComponent c = keyMap.component;

                    main.analyticsHelper = (FirebaseAnalyticsLogger) c.shareProvider.get();
                    main.remoteConfigHelper = (RemoteConfigHelper) c.remoteConfigProvider.get();

                    Context ctx = c.contextHolder.context;
                    // Throws if the component holds no context, before a NetworkMonitor is built
                    // from it.
                    Preconditions.checkNotNullFromProvides(ctx);

                    CoroutineDispatcher scope = DispatcherModule.provideDispatcher();

                    main.networkMonitor = new NetworkMonitor(ctx, scope);

                    main.billingClientLifecycle = (BillingClientLifecycle) c.billingLifecycleProvider.get();
                }
                return;
            }
            default: {
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.hostActivity;
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // The view factory is installed before onCreate; the state under the
                // androidx:appcompat key is consumed, so it is handed over once and is null when
                // nothing was saved.
                delegate.installViewFactory();
                Bundle state = appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(state);
            }
        }
    }
}
