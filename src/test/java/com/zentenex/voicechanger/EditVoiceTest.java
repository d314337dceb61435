/*
 * Robolectric tests that drive EditVoiceActivity against BASS playback state. Each test writes a
 * generated WAV, starts the editor through its static start helper and polls the main looper until
 * loading or playback reaches the expected state. The static helpers open, waitFor, playing and
 * click are shared with other test classes. Assertions read the activity's view fields and its
 * effects object directly, so they check both the UI and the BASS channel and FX handles.
 */
package com.zentenex.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.un4seen.bass.BASS;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.dialog.PromptBackDialog;
import com.zentenex.voicechanger.ui.dialog.PromptParseErrorDialog;
import com.zentenex.voicechanger.ui.fragment.EditVoiceCustomFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The editor loads a file, plays and pauses it, applies custom changes, resets, and leaves. */
@RunWith(RobolectricTestRunner.class)
public class EditVoiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test opens files from app storage, so storage permission is granted first.
        shadowOf(app).grantPermissions(Permissions.STORAGE);
    }

    private ActivityController<EditVoiceActivity> open(File file) {
        // Robolectric only records the intent that start() sends. It is taken back and used to
        // build the activity, so the test controls its lifecycle.
        EditVoiceActivity.start(app, file.getAbsolutePath());
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(EditVoiceActivity.class, intent).setup();
    }

    /**
     * Polls until done holds, idling the main looper each round so work posted from background
     * loading runs. It fails after about ten seconds. Each round sleeps 20 ms because the awaited
     * work happens off the main thread.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static boolean playing(EditVoiceActivity a) {
        // A null player means the file is not loaded yet; otherwise the channel must be playing,
        // not merely paused.
        return a.player != null && BASS.BASS_ChannelIsActive(a.player.channel) == BASS.BASS_ACTIVE_PLAYING;
    }

    static void click(View view) {
        // Idling afterwards runs anything the click handler posted to the main looper before the
        // caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsPlaysPausesAndLoops() throws Exception {
        // A two-second WAV, so the asserts below expect a duration of 2.0 and the label 00:02.
        EditVoiceActivity a = open(TestAudio.wav(new File(app.getFilesDir(), "a.wav"), 2000)).get();
        // Loading is asynchronous, so the test waits until playback has started and the play
        // toggle shows it.
        waitFor(() -> playing(a) && a.mIvPlay.isChecked());
        assertEquals(2.0, EditVoiceActivity.getAudioFile(a).getDuration(), 0.01);
        assertEquals(View.GONE, a.mViewLoadingCover.getVisibility());
        assertEquals("00:02", a.mTvAudioDuration.getText().toString());
        // Keep-screen-on follows playback: it is on while playing and off once paused.
        assertTrue(a.mWaveView.getKeepScreenOn());

        click(a.mIvPlay);
        assertFalse(a.mIvPlay.isChecked());
        assertEquals(BASS.BASS_ACTIVE_PAUSED, BASS.BASS_ChannelIsActive(a.player.channel));
        assertFalse(a.mWaveView.getKeepScreenOn());

        click(a.mIvPlay);
        assertTrue(playing(a));
        // At the end the file starts again on a new stream.
        int channel = a.player.channel;
        // Comparing with the captured handle tells the new stream apart from the first. The file
        // lasts two seconds, so this wait spans the end of playback.
        waitFor(() -> playing(a) && a.player.channel != channel);
    }

    @Test
    public void customChangeReachesPlayerAndResetRestores() throws Exception {
        EditVoiceActivity a = open(TestAudio.wav(new File(app.getFilesDir(), "b.wav"), 3000)).get();
        waitFor(() -> playing(a));
        click(a.mTabLayout.getTabAt(1));
        // Selecting the second tab moves the pager to item 1, whose fragment is reached through
        // customFragment.
        assertEquals(1, a.mVpVoice.getCurrentItem());
        EditVoiceCustomFragment f = a.customFragment;

        click(f.mSwitchReverb);
        // Advances the looper clock so delayed work posted by turning the switch on runs before
        // the bars are moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One key press moves each bar a single step: reverb wet down and tempo-pitch up. The
        // asserts expect the results 0.95 and 1.2.
        f.mSbReverbWet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        f.mSbBasicTempoPitch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        VoiceEffectItem voice = a.getCurrentVoice();
        // A custom edit gives a voice whose id ends in _copy.
        assertTrue(voice.id.endsWith("_copy"));
        assertEquals(1.2F, voice.tempoPitch, 0.001F);
        AudioPlayer.Effects effects = a.effects;
        // The effects must be bound to the stream that is playing now.
        assertEquals(a.player.channel, effects.stream);
        assertEquals(0.95F, effects.freeverb.params.fWetMix, 0.001F);
        // The FX handle and parameter object are kept to check reset later: setting them works now
        // and fails once reset frees the effect.
        int fx = effects.freeverb.fxId;
        Object params = effects.freeverb.params;
        assertTrue(BASS.BASS_FXSetParameters(fx, params));

        // The equalizer's centre is the gallery's item the user picks: 720 Hz is the 12th.
        click(f.mSwitchEqualizer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View hz = f.mRvEqualizerHertz.findViewHolderForAdapterPosition(11).itemView;
        // Tapping the item's centre makes the gallery scroll it to the middle. The new centre goes
        // to the player only after that scroll settles, hence the two seconds of idle below.
        float x = (hz.getLeft() + hz.getRight()) / 2F;
        // Down and up at one spot, 50 ms apart, form a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        f.mRvEqualizerHertz.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        f.mRvEqualizerHertz.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(720F, effects.dx8Parameq.params.fCenter, 0F);
        assertEquals(12F, effects.dx8Parameq.params.fBandwidth, 0F);
        // The equalizer's reset scrolls back to 660 Hz, and the settled centre reaches the player.
        click(f.mIvResetEqualizer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(660F, effects.dx8Parameq.params.fCenter, 0F);
        click(f.mIvResetReverb);
        // The reverb reset restores wet mix 1 with only the click's own idle.
        assertEquals(1F, effects.freeverb.params.fWetMix, 0F);

        // The toolbar reset returns to the original voice, drops and frees the reverb FX, and sets
        // the custom controls back to their defaults.
        click(a.findViewById(R.id.iv_reset));
        assertEquals(VoiceEffectItem.ORIGINAL_ID, a.getCurrentVoice().id);
        assertNull(a.effects.freeverb);
        assertFalse(BASS.BASS_FXSetParameters(fx, params));
        assertFalse(f.mSwitchReverb.isChecked());
        assertEquals(0F, f.mSbBasicTempoPitch.getProgressFloat(), 0F);
    }

    @Test
    public void backAsksAndLeavesOnlyOnConfirm() throws Exception {
        List<Runnable> loads = new ArrayList<>();
        // Async loads are queued in a list instead of running, so the first back press comes while
        // the file is still loading.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<EditVoiceActivity> c = open(TestAudio.wav(new File(app.getFilesDir(), "c.wav"), 500));
        EditVoiceActivity a = c.get();
        click(a.findViewById(R.id.iv_back));
        // While loading, back shows no prompt.
        assertNull(ShadowDialog.getLatestDialog());
        // Running the queued tasks lets the load finish.
        loads.forEach(Runnable::run);
        waitFor(() -> a.mViewLoadingCover.getVisibility() == View.GONE);

        click(a.findViewById(R.id.iv_back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromptBackDialog);
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        click(a.findViewById(R.id.iv_back));
        // Files are made in the record and trim cache directories just before confirming; the
        // final assert expects leaving to delete both.
        File record = TestAudio.wav(new File(MyApp.recordDir, "r.wav"), 100);
        File trimmed = TestAudio.wav(new File(MyApp.trimCacheDir, "t.wav"), 100);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_back));
        assertTrue(a.isFinishing());
        // Running the rest of the lifecycle makes sure cleanup in later callbacks has run before
        // the files are checked.
        c.pause().stop().destroy();
        assertFalse(record.exists() || trimmed.exists());
    }

    @Test
    public void unreadableFileGivesParseErrorAndLeaves() throws Exception {
        File bad = new File(app.getFilesDir(), "bad.wav");
        // Plain text under a .wav name gives a file that cannot be parsed as audio.
        Files.write(bad.toPath(), "not audio".getBytes());
        EditVoiceActivity a = open(bad).get();
        // The error dialog shows only after the async load fails, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptParseErrorDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(a.isFinishing());
    }
}
