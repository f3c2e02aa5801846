/*
 * Plays the active track's sound on a preview screen, with hold-to-play, an optional loop, a
 * delayed-start countdown and a volume bar tied to the system music stream. onCreate fills the
 * views, starts a volume poll on the main-thread handler and installs the listeners. Playback
 * always starts through playMedia, which builds a fresh MediaPlayer, and stopMedia also halts the
 * shaking animation started with it. The flags isLooping, isActionHold, isPlayingPreview and
 * isStartTimer are shared by the touch listener, the spinner listener, the countdown and
 * onCompletion, which reads them to decide whether to replay. onDestroy stops and releases the
 * player, cancels the countdown and removes the poll.
 */
package com.calbedor.airhornsound.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.calbedor.airhornsound.R;
import com.calbedor.airhornsound.databinding.ActivityPreviewBinding;
import com.calbedor.airhornsound.ui.dialog.ConfirmExitDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.xw.repo.BubbleSeekBar;

import util.AdManager;
import util.AnalyticsLogger;
import util.TimeFormatter;
import adapter.TimerSpinnerAdapter;

/**
 * Registers itself as the completion listener of each player it creates, so onCompletion runs at
 * the end of every play-through.
 */
public class PreviewActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    private ActivityPreviewBinding binding;
    /**
     * Null until the first play and again after releaseMedia; playMedia replaces it with a new
     * instance each time.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Position in milliseconds saved by pauseMedia and used by resumeMedia to seek back.
     */
    private int resumePosition;
    /**
     * Last system music volume seen, on the stream's own scale; the poll compares against it so
     * the bar moves only when the volume changed.
     */
    private int currentVolume;

    /**
     * True while a delayed start chosen in the spinner is counting down; it tells the position-0
     * branch of the spinner listener not to stop playback.
     */
    private boolean isStartTimer;
    /**
     * Decides whether onCompletion replays the sound and whether lifting the finger leaves it
     * playing; startTimer forces it on.
     */
    private boolean isLooping;
    /**
     * True between touch down and touch up on the image, so onCompletion keeps replaying while the
     * finger stays down.
     */
    private boolean isActionHold;
    /**
     * Flipped on each touch up and set by startTimer; when true, a touch down on a playing sound
     * stops it instead of restarting it.
     */
    private boolean isPlayingPreview;
    /**
     * Lets the spinner listener skip analytics for its first selection callback.
     */
    private boolean initScreen = true;

    /**
     * Countdown before a delayed start; replaced by startTimer and cancelled by cancelTimer.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Handle of the endless animation started with each player, kept so stopMedia and pauseMedia
     * can halt it.
     */
    private YoYo.YoYoString yoYoString;

    /**
     * Main-looper handler that runs the volume poll, so the poll updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Keeps the volume bar in sync with the system music volume
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int oldVolume = currentVolume;
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume != oldVolume) {
                // Integer division truncates before the result is widened to float: volume 7 of a
                // maximum of 15 gives 700 / 15 = 46.
                float volume = currentVolume * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                binding.seeBarVolume.setProgress(volume);
            }

            // Polls again after a short delay (a zero delay spun the main thread without pause).
            // It keeps running until onDestroy removes it.
            long delay = 200;
            handler.postDelayed(this, delay);
        }
    };

    /**
     * setContentView must run before ButterKnife.bind, which looks up the clickable views by id in
     * the attached layout. initView reads the starting volume into currentVolume before initData
     * starts the poll.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        AnalyticsLogger.logScreen("start_to_make_sound_page", "screen");
        initView();
        initData();
        initEvent();
    }

    /**
     * When ads are on and the remote page-to-page value is "yes", back opens a confirm dialog
     * whose confirm shows an interstitial before leaving, while cancel keeps the user here;
     * otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("start_to_make_sound_page_to_home_page").equals("yes")) {
            ConfirmExitDialog confirmExitDialog = new ConfirmExitDialog(this, new ConfirmExitDialog.ExitConfirmListener() {
                @Override
                public void onConfirm() {
                    exitPage();
                }

                @Override
                public void onCancel() {

                }
            });
            confirmExitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Under the same ad condition as onBackPressed, the back button goes straight to the
     * interstitial without the confirm dialog.
     */
    @OnClick
    public void btnBackClicked() {
        if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("start_to_make_sound_page_to_home_page").equals("yes")) {
            exitPage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the timer spinner's drop-down; picking an entry is handled by the spinner listener set
     * up in initEvent.
     */
    @OnClick
    public void btnPlayAfterClicked() {
        AnalyticsLogger.logScreen("choose_time_page", "dialog");
        binding.spinnerTimer.performClick();
    }

    /**
     * Reads the old isLooping before flipping it: turning looping off also stops a sound that is
     * playing, while turning it on only changes the icon.
     */
    @OnClick
    public void btnLoopClicked() {
        if (isLooping) {
            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_no_check_loop");
            binding.btnLoop.setImageResource(R.drawable.ic_loop_off);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopMedia();
            }
        } else {
            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_check_loop");
            binding.btnLoop.setImageResource(R.drawable.ic_loop_on);
        }
        isLooping = !isLooping;
    }

    /**
     * Sets the music stream to 0 with no flags, so no system volume panel appears, and moves the
     * bar to 0 at once instead of waiting for the poll.
     */
    @OnClick
    public void btnVolumeLowClicked() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        binding.seeBarVolume.setProgress(0);
    }

    /**
     * Sets the stream to its device maximum and the bar to 100, the bar's full scale.
     */
    @OnClick
    public void btnVolumeHighClicked() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        binding.seeBarVolume.setProgress(100);
    }

    /**
     * Cleans up in this order: stop halts animation and sound, release frees the player and nulls
     * the field, the countdown is cancelled so onFinish cannot start a new player, and removing
     * the callback ends the self-reposting poll.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMedia();
        releaseMedia();
        cancelTimer();
        handler.removeCallbacks(runnable);
    }

    /**
     * Replays from the start, through a new player, while looping is on or the image is still
     * held; otherwise playback simply ends.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (isLooping || isActionHold) {
            playMedia();
        }
    }

    /**
     * Pauses the sound and stops the animation when the activity is paused, saving the position in
     * resumePosition.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseMedia();
    }

    /**
     * The spinner entries come from the shared timer list, which the spinner listener also indexes
     * by position. The poll is posted with zero delay, so its first run comes just after onCreate
     * returns.
     */
    private void initData() {
        TimerSpinnerAdapter timerSpinnerAdapter = new TimerSpinnerAdapter(this, PageMultiDexApplication.getTimers());
        binding.spinnerTimer.setAdapter(timerSpinnerAdapter);
        handler.postDelayed(runnable, 0);
    }

    private void initEvent() {
        binding.spinnerTimer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the off entry: hide the countdown, re-enable the loop button and
                // cancel any countdown. Playback is stopped only when no countdown was running, so
                // the reset to 0 done by a finished countdown does not cut off the sound it
                // starts.
                if (position == 0) {
                    binding.tvCountdown.setVisibility(View.GONE);
                    binding.btnLoop.setEnabled(true);
                    if (!isStartTimer) {
                        stopMedia();
                    }
                    isStartTimer = false;
                    cancelTimer();
                } else {
                    isStartTimer = true;
                    binding.tvCountdown.setVisibility(View.VISIBLE);
                    // Any other position starts a countdown of that entry's time in milliseconds,
                    // which also forces looping on.
                    startTimer(PageMultiDexApplication.getTimers().get(position).getTime());
                }

                // Positions 1 to 6 log their own label; position 0 and any later position fall to
                // the default off label.
                if (!initScreen) {
                    switch (position) {
                        case 1:
                            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_15s");
                            break;
                        case 2:
                            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_30s");
                            break;
                        case 3:
                            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_45s");
                            break;
                        case 4:
                            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_1m");
                            break;
                        case 5:
                            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_2m");
                            break;
                        case 6:
                            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_5m");
                            break;
                        default:
                            AnalyticsLogger.logClick("start_to_make_sound_page", "screen", "btn_off");
                            break;
                    }
                }
                initScreen = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Touch down starts the sound if nothing is playing, or stops it if it is playing and
        // isPlayingPreview is set. Touch up clears the hold, flips isPlayingPreview and stops the
        // sound unless looping is on. Returning true consumes the down event, so the matching up
        // event comes to this listener.
        binding.ivPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        isActionHold = true;
                        if (isPlaying() && isPlayingPreview) {
                            stopMedia();
                        } else if (!isPlaying()) {
                            playMedia();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isActionHold = false;
                        isPlayingPreview = !isPlayingPreview;
                        if (!isLooping) {
                            stopMedia();
                        }
                        break;
                }
                return true;
            }
        });

        // Only releasing the thumb changes the system volume; dragging alone does nothing.
        binding.seeBarVolume.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Maps 0 to 100 onto the stream scale and rounds: 50 with a maximum of 15 gives
                // 7.5, which rounds to 8.
                int toSet = (int) Math.round(i / 100.0 * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, toSet, 0);
            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }
        });
    }

    /**
     * MediaPlayer.create prepares the sound resource and returns null on failure, in which case
     * nothing plays and no animation starts. Otherwise the player starts at once and the endless
     * animation runs until stopMedia or pauseMedia.
     */
    private void initMediaPlayer() {
        mediaPlayer = MediaPlayer.create(this, PageMultiDexApplication.getTrackActive().getSound());
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
            yoYoString = YoYo.with(Techniques.Tada).duration(1500).repeat(YoYo.INFINITE).playOn(binding.ivPreview);
        }
    }

    /**
     * Fills the title and image from the active track and sets the bar from the current music
     * volume with rounding: 7 of 15 gives 46.67, shown as 47. It also seeds currentVolume, so the
     * first poll moves the bar only if the volume has changed since.
     */
    private void initView() {
        binding.headerTitle.setText(PageMultiDexApplication.getTrackActive().getName());
        binding.ivPreview.setImageResource(PageMultiDexApplication.getTrackActive().getImage());

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        binding.seeBarVolume.setProgress((int) Math.round((volume / (double) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100.0));

        if (PageMultiDexApplication.isShowAds()) {
            AdManager.getInstance().showBannerAd(this, null, PageMultiDexApplication.BIG_BANNER_ADS_ID);
        }
    }

    /**
     * Does nothing when no countdown was ever started.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void resetMedia() {
        if (mediaPlayer == null)
            return;
        mediaPlayer.reset();
    }

    /**
     * Sets the field to null after release, so later calls see no player and return early.
     */
    private void releaseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Always restarts from the beginning. The old player is stopped, reset and released before the
     * field is replaced by a new one that starts at once.
     */
    public void playMedia() {
        // A stopped MediaPlayer cannot start again without being prepared, which is why every
        // replay goes through a new instance rather than start().
        stopMedia();
        resetMedia();
        releaseMedia();
        initMediaPlayer();
    }

    /**
     * Stops the animation even when there is no player, and saves the position only if the sound
     * was actually playing.
     */
    public void pauseMedia() {
        if (yoYoString != null && yoYoString.isRunning()) {
            yoYoString.stop();
        }
        if (mediaPlayer == null)
            return;
        if (isPlaying()) {
            mediaPlayer.pause();
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Seeks to resumePosition, which is 0 if nothing was ever paused.
     */
    public void resumeMedia() {
        if (mediaPlayer == null)
            return;
        if (!isPlaying()) {
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();
        }
    }

    /**
     * Leaves the player allocated; only releaseMedia, alone or through playMedia, frees it.
     */
    public void stopMedia() {
        if (yoYoString != null && yoYoString.isRunning()) {
            yoYoString.stop();
        }
        if (mediaPlayer == null)
            return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Null-tolerant check used by the touch listener and the countdown.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null)
            return false;
        return mediaPlayer.isPlaying();
    }

    /**
     * Sets looping and isPlayingPreview before counting down, so the sound started at the end
     * keeps repeating and a touch then stops it. The loop button stays disabled until the
     * countdown ends, so looping cannot be turned off meanwhile. Ticks come every 1000 ms, so a
     * 15000 ms entry updates the label about 15 times.
     */
    private void startTimer(long duration) {
        cancelTimer();
        isLooping = true;
        isPlayingPreview = true;
        binding.btnLoop.setImageResource(R.drawable.ic_loop_on);
        binding.btnLoop.setEnabled(false);
        mCountDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long l) {
                binding.tvCountdown.setText(TimeFormatter.format(l));
            }

            @Override
            public void onFinish() {
                // Resetting the spinner to 0 runs the off branch of the spinner listener while
                // isStartTimer is still true, so that branch does not stop the sound. Playback
                // starts only if nothing is already playing.
                binding.tvCountdown.setText("00:00:00");
                binding.tvCountdown.setVisibility(View.GONE);
                binding.spinnerTimer.setSelection(0);
                binding.btnLoop.setEnabled(true);
                if (!isPlaying()) {
                    playMedia();
                }
            }
        }.start();
    }

    /**
     * Shows an interstitial and then uses the default back behaviour whether the ad is skipped or
     * closed; only a closed ad logs an impression event.
     */
    private void exitPage() {
        AdManager.getInstance().showInterstitialAd(new AdManager.AdCloseCallback() {
            @Override
            public void onAdSkipped() {
                PreviewActivity.super.onBackPressed();
            }

            @Override
            public void onAdClosed() {
                AnalyticsLogger.logEvent("intern_impression_start_to_make_sound_home");
                PreviewActivity.super.onBackPressed();
            }
        }, this);
    }

}
