package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import app.state.LoadingStateHolder;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Forwards a boolean to one of three holders picked by mode. Mode 0 writes the isLoadingFlow of a
 * SoundViewModel, 1 writes a MutableState, and anything else writes the loadingFlow of a
 * LoadingStateHolder.
 */
public final class BooleanSetterCallback implements Player.Listener {
    public final int mode;
    public final Object target;

    public BooleanSetterCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onIsPlayingChanged(boolean value) {
        Object holder = this.target;
        switch (this.mode) {
            case 0: {
                Boolean boxed = Boolean.valueOf(value);
                MutableStateFlow<Boolean> sink = ((SoundViewModel) holder).isLoadingFlow();
                // A null expected state makes updateState write without comparing, like assigning
                // value. An equal value is not re-emitted.
                sink.setValue(boxed);
                return;
            }
            case 1:
                ((MutableState) holder).setValue(Boolean.valueOf(value));
                return;
            default: {
                Boolean boxed = Boolean.valueOf(value);
                MutableStateFlow<Boolean> sink = ((LoadingStateHolder) holder).loadingFlow;
                sink.setValue(boxed);
                return;
            }
        }
    }
}
