package app.ui2;

import android.os.CountDownTimer;
import androidx.media3.common.MediaItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind picks one of four handlers for emitted values. Each one casts p1 to the type it expects,
 * and every branch returns E9.B_2.a.
 */
public final class PlaybackStateCollector implements FlowCollector<Object> {
    public final int kind;
    public final SoundViewModel owner;

    public PlaybackStateCollector(SoundViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object p1, Continuation<? super Unit> p2) {
        SoundViewModel viewModel;
        switch (kind) {
            case 0: {
                boolean repeat = ((Boolean)p1).booleanValue();
                viewModel = owner;
                // true reaches the player as 1 and false as 0.
                viewModel.player.setRepeatMode(repeat ? 1 : 0);
                return Unit.INSTANCE;
            }
            case 1: {
                String url = (String)p1;
                Object result = Unit.INSTANCE;
                // A null url is ignored, and nothing is called on the player.
                if (url != null) {
                    viewModel = owner;
                    viewModel.player.setMediaItem(MediaItem.fromUri(url));
                    viewModel.player.setPlayWhenReady(false);
                    viewModel.player.prepare();
                }
                return result;
            }
            case 2: {
                TimerOption option = (TimerOption)p1;
                viewModel = owner;
                switch (option) {
                    case OFF:
                        CountDownTimer timer = viewModel.countDownTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Any running timer is cancelled first, so at most one countdown from this
                        // handler writes to titleFlow.
                        viewModel.countDownTimer = null;
                        MutableStateFlow<String> sink = viewModel.titleFlow;
                        sink.getClass();
                        // OFF clears the title to an empty string, as the timer's own onFinish
                        // does.
                        sink.setValue("");
                        break;
                    default:
                        CountDownTimer current = viewModel.countDownTimer;
                        if (current != null) {
                            current.cancel();
                        }
                        // Kind 0 makes the timer write to SoundViewModel fields on each tick and
                        // at finish.
                        viewModel.countDownTimer = new SoundCountdownTimer(viewModel, option.durationMillis, 0).start();
                        break;
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean defer = ((Boolean)p1).booleanValue();
                viewModel = owner;
                MutableStateFlow<Boolean> sink2 = viewModel.isShownFlow;
                // isShownFlow receives the inverse of the emitted flag.
                Boolean value = !defer;
                sink2.getClass();
                sink2.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
