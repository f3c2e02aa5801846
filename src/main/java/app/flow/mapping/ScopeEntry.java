package app.flow.mapping;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.DispatcherModule;
import app.lanvofen.BigQApiRepository;
import com.galtano.sdk.compose.core.worker.FeedbackWorker;

/**
 * Pairs a SdkServiceFactory with an index, both fixed at construction.
 */
public final class ScopeEntry {
    public final int index;
    public final SdkServiceFactory scope;
    public ScopeEntry(SdkServiceFactory scope, int index) {
        this.index = index;
        this.scope = scope;
    }

    // The assisted worker factory of slot 0 (index 0) builds the feedback worker; slot 8 (index
    // 1) names no worker that this program holds.
    public ListenableWorker create(Context context, WorkerParameters params) {
        if (index != 0) throw new AssertionError(index);
        AppComponent c = scope.getContainer();
        return new FeedbackWorker(context, params, (BigQApiRepository) c.getAssetProvider().get(),
                DispatcherModule.provideDispatcher());
    }
}
