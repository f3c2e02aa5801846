/*
 * Applies each emitted value to the owning SoundViewModel, changing its player, countDownTimer,
 * titleFlow or isShownFlow depending on kind.
 */
package app.ui2;

import android.os.CountDownTimer;
import androidx.media3.common.MediaItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * kind picks one of four handlers for emitted values. Each one casts p1 to the type it expects,
 * and every branch returns Unit.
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
        switch (kind) {
            case 0: {
                boolean repeat = (Boolean) p1;
                // In Media3, repeat mode 1 is Player.REPEAT_MODE_ONE and 0 is REPEAT_MODE_OFF, so
                // true loops the current item.
                owner.player.setRepeatMode(repeat ? 1 : 0);
                return Unit.INSTANCE;
            }
            case 1: {
                String url = (String) p1;
                // A null URL leaves the player as it is. Otherwise the item is replaced and
                // prepared with playWhenReady false, so it loads without starting.
                if (url != null) {
                    owner.player.setMediaItem(MediaItem.fromUri(url));
                    owner.player.setPlayWhenReady(false);
                    owner.player.prepare();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TimerOption option = (TimerOption) p1;
                switch (option) {
                    case OFF:
                        // Turning the timer OFF cancels any running timer, drops the reference and
                        // clears titleFlow so the countdown text goes away.
                        CountDownTimer timer = owner.countDownTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        owner.countDownTimer = null;
                        owner.titleFlow.setValue("");
                        break;
                    default:
                        // Any other option cancels the old timer before starting a new kind-0
                        // SoundCountdownTimer for option.durationMillis. This path therefore never
                        // leaves two of its timers running.
                        CountDownTimer current = owner.countDownTimer;
                        if (current != null) {
                            current.cancel();
                        }
                        owner.countDownTimer = new SoundCountdownTimer(owner, option.durationMillis, 0).start();
                        break;
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean defer = (Boolean) p1;
                // The value is inverted: true sets isShownFlow to false.
                owner.isShownFlow.setValue(!defer);
                return Unit.INSTANCE;
            }
        }
    }
}
