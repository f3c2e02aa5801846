package app.ui2;

import android.os.CountDownTimer;

/**
 * kind picks one of four handlers for emitted values. Each one casts p1 to the type it expects,
 * and every branch returns E9.B_2.a.
 */
public final class PlaybackStateCollector implements ha.i_2 {
    public final int kind;
    public final SoundViewModel owner;

    public PlaybackStateCollector(SoundViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object p1, I9.d_2 p2) {
        SoundViewModel viewModel;
        switch (kind) {
            case 0: {
                boolean repeat = ((Boolean)p1).booleanValue();
                viewModel = owner;
                // true reaches the player as 1 and false as 0.
                viewModel.player.l0(repeat ? 1 : 0);
                return E9.B_2.a;
            }
            case 1: {
                String url = (String)p1;
                Object result = E9.B_2.a;
                // A null url is ignored, and nothing is called on the player.
                if (url != null) {
                    viewModel = owner;
                    viewModel.player.E(Z1.x_2.a(url));
                    viewModel.player.k0(false);
                    viewModel.player.e0();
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
                        ha.t0_2 sink = viewModel.titleFlow;
                        sink.getClass();
                        // OFF clears the title to an empty string, as the timer's own onFinish
                        // does.
                        sink.k(null, "");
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
                return E9.B_2.a;
            }
            default: {
                boolean defer = ((Boolean)p1).booleanValue();
                viewModel = owner;
                ha.t0_2 sink2 = viewModel.isShownFlow;
                // isShownFlow receives the inverse of the emitted flag.
                Boolean value = !defer;
                sink2.getClass();
                sink2.k(null, value);
                return E9.B_2.a;
            }
        }
    }
}
