package app.flow.mapping;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.bridge.CompositeHandler;
import app.remoteconfig.RemoteConfigHelper;
import A4.ScopeFactory;
import com.calbedor.airhornsound.app.Hilt_MainActivity;
import com.calbedor.airhornsound.app.MainActivity;
import y4.Analytics;
import z4.BillingClientLifecycle;

public final class ActivityInjector implements f.b_2 {

    public final int injectorId;
    public final ComponentActivity hostActivity;

    public ActivityInjector(ComponentActivity activity, int injectorId) {
        this.injectorId = injectorId;
        this.hostActivity = activity;
    }

    @Override
    public final void a(ComponentActivity context) {

        // Id 0 injects MainActivity fields; any other id runs the AppCompat delegate setup.
        switch (injectorId) {
            case 0: {
                Hilt_MainActivity hiltActivity = (Hilt_MainActivity) this.hostActivity;
                // The flag makes injection run once per activity, even if this callback fires
                // again.
                if (!hiltActivity.componentInjected) {
                    hiltActivity.componentInjected = true;
                    MainActivityInjector gen = (MainActivityInjector) hiltActivity.a();
                    MainActivity main = (MainActivity) hiltActivity;

                    // Assumes hiltActivity.a() returns a ViewModelKeyMap; any other type throws
                    // here.
                    ViewModelKeyMap keyMap = (ViewModelKeyMap) gen;

                    AppComponent c = keyMap.component;

                    main.adLoader = (Analytics) c.shareProvider.get();
                    main.remoteConfigHelper = (RemoteConfigHelper) c.remoteConfigProvider.get();

                    Context ctx = c.contextHolder.context;
                    a.a_2.x(ctx);

                    // Each injection creates a new scope and passes it with the same context.
                    ea.y_2 scope = ScopeFactory.create();

                    main.analyticsHelper = new CompositeHandler(ctx, scope);

                    main.billingClientLifecycle = (BillingClientLifecycle) c.billingLifecycleProvider.get();
                }
                return;
            }
            default: {
                // For any id other than 0 the host must be an AppCompatActivity.
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.hostActivity;
                j.l delegate = appCompatActivity.f();
                delegate.a();
                appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.c();
            }
        }
    }
}
