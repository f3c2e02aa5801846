/*
 * Builds WorkManager workers from the application component and picks the worker type by index.
 * Index 1 builds a SyncWorker from repositories, an asset object and a dispatcher; index 0 builds
 * a FeedbackWorker. Any other index throws an AssertionError carrying that index. The component is
 * fetched from the scope factory on every call.
 */
package app.flow.mapping;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.di.DispatcherModule;
import app.entries.EntryRepository;
import app.lanvofen.BigQApiRepository;
import com.calbedor.airhornsound.core.database.AhsDatabase;
import com.calbedor.airhornsound.core.worker.SyncWorker;
import com.galtano.sdk.compose.core.worker.FeedbackWorker;

public final class ScopeEntry {
    public final int index;
    public final SdkServiceFactory scope;
    public ScopeEntry(SdkServiceFactory scope, int index) {
        this.index = index;
        this.scope = scope;
    }

    // The assisted worker factory of slot 0 (index 0) builds the feedback worker; slot 8 (index
    // 1) the sync worker, over the repositories its five tasks refresh.
    public ListenableWorker create(Context context, WorkerParameters params) {
        AppComponent c = scope.getContainer();
        if (index == 1) {
            // The database is used here only to get the entry DAO for the EntryRepository.
            AhsDatabase database = (AhsDatabase) c.getDatabaseProvider().get();
            return new SyncWorker(context, params, AppComponent.createSettingsRepository(c),
                    AppComponent.createSoundRepository(c), AppComponent.createRecordRepository(c),
                    new EntryRepository(database.entryDao(), c.createMediaLoader()), c.getAssetProvider().get(),
                    DispatcherModule.provideDispatcher());
        }
        if (index != 0) throw new AssertionError(index);
        return new FeedbackWorker(context, params, (BigQApiRepository) c.getAssetProvider().get(),
                DispatcherModule.provideDispatcher());
    }
}
