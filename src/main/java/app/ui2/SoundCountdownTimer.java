/*
 * Counts down a timer and updates either a SoundViewModel or a RingtoneViewModel, chosen by kind:
 * 0 for the sound model and any other value for the ringtone model. Each tick writes the remaining
 * time as mm:ss to that model's title or message flow. On finish, the flow is cleared, the timer
 * option is set to OFF, and the player seeks to the start and plays.
 */
package app.ui2;

import android.os.CountDownTimer;
import androidx.lifecycle.ViewModel;
import androidx.media3.exoplayer.ExoPlayer;
import app.ringtone.RingtoneTimerOption;
import app.ringtone.RingtoneViewModel;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SoundCountdownTimer extends CountDownTimer {
    public final int kind;
    /**
     * Typed as ViewModel, so each callback casts it. A model that does not match kind fails with a
     * ClassCastException at the first callback.
     */
    public final ViewModel owner;

    public SoundCountdownTimer(ViewModel owner, long totalMillis, int kind) {
        // The interval is fixed at 1000 ms, matching the whole seconds shown in the text.
        super(totalMillis, 1000);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                // The text flow and timer option are reset before the player is touched.
                SoundViewModel soundVm = (SoundViewModel) owner;
                soundVm.titleFlow.setValue("");
                soundVm.timerOptionFlow.setValue(TimerOption.OFF);
                ExoPlayer player = soundVm.player;
                // Only the sound branch cancels the vibrator. Both branches pause only while
                // playing.
                if (player.isPlaying()) {
                    soundVm.vibrator.cancel();
                    player.pause();
                }
                // This runs whether or not it was playing.
                player.seekTo(0L);
                player.play();
                break;
            default:
                RingtoneViewModel ringtoneVm = (RingtoneViewModel) owner;
                ringtoneVm.messageFlow.setValue("");
                ringtoneVm.timerModeFlow.setValue(RingtoneTimerOption.OFF);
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
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // Seconds are taken modulo 60 but minutes are not wrapped. For example, 125000 ms
                // gives 2 and 5, shown as 02:05, and 6000000 ms gives 100:00.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                ((SoundViewModel) owner).titleFlow.setValue(String.format(Locale.ROOT, "%02d:%02d", minutes, seconds));
                break;
            default:
                long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long seconds2 = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                ((RingtoneViewModel) owner).messageFlow.setValue(String.format(Locale.ROOT, "%02d:%02d", minutesLeft, seconds2));
                break;
        }
    }
}
