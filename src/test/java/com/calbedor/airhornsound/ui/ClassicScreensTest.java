/*
 * Builds the classic activities with Robolectric and checks them from the user's side. The splash
 * preloads ads, Main's banner and track list lead to Preview, and Preview offers hold-to-play,
 * loop, a delay timer, volume and a back dialog. Settings opens its links, and the no-internet
 * dialog closes only through retry. freshProcess clears the AdManager singleton by reflection,
 * initialises it again and gives every MediaPlayer a one-second sound, while offline lowers the
 * remote config flag that one test raises. The helpers act as fingers and let the main looper run,
 * because listeners, dialogs and intents only take effect once posted work runs. Results are read
 * from AdManager, the started intents, the Analytics log tag and the audio stream.
 */
package com.calbedor.airhornsound.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.calbedor.airhornsound.R;
import com.calbedor.airhornsound.ui.dialog.NoInternetDialog;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import util.AdManager;

/** The classic program's screens after Main: Preview, Settings, the dialogs and the ads. */
@RunWith(RobolectricTestRunner.class)
public class ClassicScreensTest {

    @Before
    public void freshProcess() throws Exception {
        // Statics outlive a test in one JVM; a real start has none of them.
        Field instance = AdManager.class.getDeclaredField("instance");
        // With the private static instance set to null, the getInstance call below starts without
        // the previous test's manager, and init binds it to this test's Application.
        instance.setAccessible(true);
        instance.set(null, null);
        AdManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Runs whatever init posted to the main looper before the test begins.
        ShadowLooper.idleMainLooper();
        // The device plays every sound for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void offline() {
        // The splash test raises INITIALED_REMOTE_CONFIG; putting it back to false keeps it from
        // reaching later tests.
        PageMultiDexApplication.INITIALED_REMOTE_CONFIG = false;
    }

    private static boolean logged(String text) {
        // True if any message logged under the Analytics tag contains the text, as ShadowLog keeps
        // what Log calls wrote during the test.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Taps a RippleView as a finger would and lets it draw its ripple to the end. */
    private static void tapRipple(View ripple) {
        // Both events share the down time t, with the up 50 ms later, and both sit at (5, 5)
        // inside the view.
        long t = SystemClock.uptimeMillis();
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The ripple needs draw calls to run: 100 draws, each followed by 20 ms of looper time,
        // cover two seconds.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            ripple.draw(canvas);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** A tap; ButterKnife's click listeners take the next tap only once the main looper ran. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // A single event at (10, 10) with its down time and event time both now; the caller
        // chooses DOWN or UP.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    private static PreviewActivity preview() {
        // setup takes the activity through create, start, resume and making it visible, so its
        // views can be found and touched at once.
        return Robolectric.buildActivity(PreviewActivity.class).setup().get();
    }

    @Test
    public void splashPreloadsAdsAndATrackOpensPreviewBehindTheInterstitialWithTheBanner() {
        // Raised before the splash is built; offline lowers it after the test.
        PageMultiDexApplication.INITIALED_REMOTE_CONFIG = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Two seconds of looper time let the splash's ad loads finish before the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(AdManager.getInstance().isSplashLoaded());
        assertTrue(AdManager.getInstance().isRewardLoaded());
        assertTrue(AdManager.getInstance().isNativeLoaded());
        assertTrue(PageMultiDexApplication.isAdAvailable());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.banner_ads_layout);
        // The first child of the banner layout must be the AdView that Main put there.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        RecyclerView tracks = main.findViewById(R.id.rv_track);
        // The row at position 1 is the truck horn: the tap logs the impression event, starts
        // PreviewActivity and makes btn_truck_horn the active track.
        click(tracks.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(logged("intern_impression_home_start_to_make_sound"));
        assertEquals(PreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("btn_truck_horn", PageMultiDexApplication.getTrackActive().getKey());

        // A Preview built after the tap shows the active track's title, taken from the string with
        // the same name as the key.
        PreviewActivity preview = preview();
        assertEquals(main.getString(R.string.btn_truck_horn), ((TextView) preview.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void aTapOnTheLaidOutListAboveTheLoadedBannerOpensTheSound() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the banner's load and layout finish before its size is read.
        ShadowLooper.idleMainLooper();
        View banner = ((ViewGroup) main.findViewById(R.id.banner_ads_layout)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // 50 dp in pixels: at density 1 that is 50, and at 2.625 it rounds 131.25 down to 131.
        assertEquals(Math.round(50 * main.getResources().getDisplayMetrics().density), banner.getHeight());

        RecyclerView tracks = main.findViewById(R.id.rv_track);
        // The centre of the second row in window coordinates, sent through the decor view so the
        // real layout routes the touch, which shows the banner below does not cover the row.
        View second = tracks.findViewHolderForAdapterPosition(1).itemView;
        int[] at = new int[2];
        second.getLocationInWindow(at);
        float x = at[0] + second.getWidth() / 2f;
        float y = at[1] + second.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(PreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("btn_truck_horn", PageMultiDexApplication.getTrackActive().getKey());
    }

    @Test
    public void settingsOpensFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.btn_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void holdingTheImagePlaysAndReleasingStopsUnlessLooping() {
        PreviewActivity preview = preview();
        View image = preview.findViewById(R.id.iv_preview);
        // A press starts the sound and the release stops it while loop is off.
        touch(image, MotionEvent.ACTION_DOWN);
        assertTrue(preview.isPlaying());
        touch(image, MotionEvent.ACTION_UP);
        assertFalse(preview.isPlaying());

        // With loop on the icon becomes ic_loop_on and a release leaves the sound playing; turning
        // loop off again stops it.
        click(preview.findViewById(R.id.btn_loop));
        ImageView loop = preview.findViewById(R.id.btn_loop);
        assertEquals(R.drawable.ic_loop_on, shadowOf(loop.getDrawable()).getCreatedFromResId());
        touch(image, MotionEvent.ACTION_DOWN);
        touch(image, MotionEvent.ACTION_UP);
        assertTrue(preview.isPlaying());
        click(preview.findViewById(R.id.btn_loop));
        assertEquals(R.drawable.ic_loop_off, shadowOf(loop.getDrawable()).getCreatedFromResId());
        assertFalse(preview.isPlaying());
    }

    @Test
    public void aChosenDelayCountsDownThenPlays() {
        PreviewActivity preview = preview();
        // btn_play_after opens the timer, and choosing item 1 of spinner_timer sets a delay.
        click(preview.findViewById(R.id.btn_play_after));
        ((Spinner) preview.findViewById(R.id.spinner_timer)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // Five seconds in, the countdown must show 9 or 10 seconds left, the two readings allowing
        // for where the tick falls, and nothing plays yet.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TextView countdown = preview.findViewById(R.id.tv_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("00:00:(09|10)"));
        assertFalse(preview.isPlaying());
        // Task by task, to look right after the countdown ends: Robolectric's spinner tells its
        // listener of the reset to "no delay" twice (a device does once), and the second call
        // stops the sound again.
        while (countdown.getVisibility() == View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(preview.isPlaying());
    }

    @Test
    public void volumeButtonsAndTheBarSetTheMusicVolume() {
        PreviewActivity preview = preview();
        AudioManager audio = (AudioManager) preview.getSystemService(Context.AUDIO_SERVICE);
        // The shadow's maximum for the music stream is the scale for every check below.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SeekBar bar = preview.findViewById(R.id.see_bar_volume);
        // High sets the stream to its maximum and the bar to 100, so the bar runs from 0 to 100
        // while the stream runs from 0 to max.
        click(preview.findViewById(R.id.btn_volume_high));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(100, bar.getProgress());
        click(preview.findViewById(R.id.btn_volume_low));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A drag to the middle of the bar sets half the volume when the finger lifts.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // A progress p maps to round(p / 100 × max): for example, with max 15 and p 50, round(7.5)
        // gives 8.
        assertEquals(Math.round(bar.getProgress() / 100.0 * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);

        // A change of the system volume shows on the bar.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        // A second of looper time lets Preview pick up the new volume and move the bar to 100.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void backAsksToConfirmThenLeavesAndTheHeaderBackLeavesAtOnce() {
        PreviewActivity preview = preview();
        // The first back only opens the confirm dialog; No closes it and the activity stays.
        preview.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tapRipple(dialog.findViewById(R.id.btn_no));
        assertFalse(dialog.isShowing());
        assertFalse(preview.isFinishing());

        preview.onBackPressed();
        // Yes finishes the activity once the looper has run.
        tapRipple(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        ShadowLooper.idleMainLooper();
        assertTrue(preview.isFinishing());

        PreviewActivity other = preview();
        // The header back button finishes at once, with no dialog.
        click(other.findViewById(R.id.btn_back));
        assertTrue(other.isFinishing());
    }

    @Test
    public void settingsLinksMailRateShareAndVersion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v1.0.3", ((TextView) settings.findViewById(R.id.tv_app_version)).getText().toString());

        click(settings.findViewById(R.id.btn_privacy_policy));
        // The privacy link is a view intent whose data is the privacy_policy_url string.
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(settings.getString(R.string.privacy_policy_url), privacy.getDataString());

        click(settings.findViewById(R.id.btn_contact_us));
        // The mail intent starts only after the looper runs, so it is idled before the check.
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals("mailto:" + settings.getString(R.string.contact_email), mail.getDataString());

        click(settings.findViewById(R.id.btn_share_app));
        ShadowLooper.idleMainLooper();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the share intent in EXTRA_INTENT, and its text must end with the
        // package's id parameter.
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.calbedor.airhornsound"));

        // The in-app review can't run without the store app, so both taps lead to the store.
        for (int i = 0; i < 2; i++) {
            click(settings.findViewById(R.id.tv_rate_our_app));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent store = shadowOf(settings).getNextStartedActivity();
            assertNotNull(store);
            assertTrue(store.getDataString().contains("com.calbedor.airhornsound"));
        }
        // Once the rating flow has run, the preference manager no longer asks for a rating.
        assertFalse(PageMultiDexApplication.getPrefManager().shouldRequestRating());

        click(settings.findViewById(R.id.btn_back));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void noInternetDialogOnlyClosesThroughRetry() {
        // An array, so the lambda can set the flag that the test reads afterwards.
        boolean[] retried = {false};
        NoInternetDialog dialog = new NoInternetDialog(Robolectric.buildActivity(MainActivity.class).setup().get(), () -> retried[0] = true);
        dialog.show();
        // Back leaves the dialog showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Yes runs the retry callback and closes the dialog.
        tapRipple(dialog.findViewById(R.id.btn_yes));
        assertTrue(retried[0]);
        assertFalse(dialog.isShowing());
    }
}
