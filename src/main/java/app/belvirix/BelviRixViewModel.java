package app.belvirix;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dao.SoundDao;
import dao.SoundQueryCallable;

import domain.SettingsSource;

import app.ui2.CollectingFlow;
import app.ui2.MappedFlow;

import ha.b0_2;
import ha.g0_2;
import ha.j0_2;

import java.util.TreeMap;

import mapping.EntityListFlow;

import o3.u_2;

import app.preferences.PreferencesStore;
import app.preferences.StateHolder;

import app.sound.SoundRepository;

import app.util2.AppUtils;

public final class BelviRixViewModel extends ViewModel {

    public final b0_2 belviRix;
    public final b0_2 adState;

    public BelviRixViewModel(SoundRepository soundRepository, PreferencesStore preferences) {
        StateHolder holder = (StateHolder) preferences.store;
        // Shared in the view model scope with j0_2.a(2, 5000L); the value is false until the
        // mapped settings flow emits.
        this.adState = g0_2.r(
                new MappedFlow((SettingsSource) holder.settings, 10),
                ViewModelKt.getViewModelScope(this),
                j0_2.a(2, 5000L),
                Boolean.FALSE
        );
        SoundDao dao = (SoundDao) soundRepository.source;
        TreeMap cache = u_2.k;
        // Yields at most 20 rows, highest play count first; rows with equal counts have no defined
        // order.
        u_2 query = AppUtils.acquireQuery(0, "SELECT * FROM sound_entity ORDER BY play DESC LIMIT 20");
        // Names sound_entity, the only table the query reads; keep this list in step with the SQL.
        String[] tableNames = {"sound_entity"};
        SoundQueryCallable loader = new SoundQueryCallable(dao, query, 3);
        o3.d_2 roomFlow = new o3.d_2(dao.database, tableNames, loader, null);
        CollectingFlow collectingFlow = new CollectingFlow(roomFlow);
        EntityListFlow entityFlow = new EntityListFlow(collectingFlow, 3);
        // BelviRixInitialState.INSTANCE is the value held until the first query result arrives.
        this.belviRix = g0_2.r(
                new CollectingFlow(entityFlow, 4),
                ViewModelKt.getViewModelScope(this),
                j0_2.a(2, 5000L),
                BelviRixInitialState.INSTANCE
        );
    }
}
