package app.ui2;

import android.os.CountDownTimer;
import androidx.lifecycle.ViewModel;
import androidx.media3.exoplayer.ExoPlayer;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.ringtone.RingtoneTimerOption;
import app.ringtone.RingtoneViewModel;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Kind 0 expects owner to be a SoundViewModel, and any other kind a RingtoneViewModel. A mismatch
 * throws ClassCastException on the first tick.
 */
public final class SoundCountdownTimer extends CountDownTimer {
    public final int kind;
    public final ViewModel owner;

    public SoundCountdownTimer(ViewModel owner, long totalMillis, int kind) {
        // The interval is 1000 ms, so the text updates about once a second.
        super(totalMillis, 1000);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                SoundViewModel soundVm = (SoundViewModel) owner;
                MutableStateFlow<String> titleSink = soundVm.titleFlow;
                titleSink.getClass();
                titleSink.setValue("");
                MutableStateFlow<TimerOption> optionSink = soundVm.timerOptionFlow;
                TimerOption off = TimerOption.OFF;
                optionSink.getClass();
                optionSink.setValue(off);
                ExoPlayer player = soundVm.player;
                // Only the sound branch cancels the vibrator. Both branches call w() only when v()
                // returns true.
                if (player.isPlaying()) {
                    soundVm.vibrator.cancel();
                    player.pause();
                }
                // This runs whatever v() returned.
                player.seekTo(0L);
                player.play();
                break;
            default:
                RingtoneViewModel ringtoneVm = (RingtoneViewModel) owner;
                MutableStateFlow<String> msgSink = ringtoneVm.messageFlow;
                msgSink.getClass();
                msgSink.setValue("");
                MutableStateFlow<RingtoneTimerOption> timerSink = ringtoneVm.timerModeFlow;
                RingtoneTimerOption off2 = RingtoneTimerOption.OFF;
                timerSink.getClass();
                timerSink.setValue(off2);
                ExoPlayer player2 = ringtoneVm.player;
                if (player2.isPlaying()) {
                    player2.pause();
                }
                player2.seekTo(0L);
                player2.play();
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0:
                // Minutes are not capped at 59, but seconds wrap at 60. For example 3,725,000 ms
                // gives 62 and 5, shown as 62:05.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                MutableStateFlow<String> titleSink = ((SoundViewModel) owner).titleFlow;
                // Locale.ROOT keeps ASCII digits whatever the device locale is.
                Locale locale = Locale.ROOT;
                Object[] args = new Object[]{minutes, seconds};
                String formatted = String.format(locale, "%02d:%02d", Arrays.copyOf(args, 2));
                titleSink.getClass();
                titleSink.setValue(formatted);
                break;
            default:
                long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long seconds2 = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                MutableStateFlow<String> msgSink = ((RingtoneViewModel) owner).messageFlow;
                Object[] args2 = new Object[]{minutesLeft, seconds2};
                String formatted2 = String.format(Locale.ROOT, "%02d:%02d", Arrays.copyOf(args2, 2));
                msgSink.getClass();
                msgSink.setValue(formatted2);
                break;
        }
    }
}
