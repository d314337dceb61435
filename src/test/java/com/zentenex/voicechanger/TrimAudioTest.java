/*
 * Runs the trim screen end to end under Robolectric, with ffmpeg copied from the host into the
 * app. Setup writes a 4 s WAV file, opens the editor on it and taps cut. It then builds the trim
 * screen from the intent the editor fired and waits for its player. A media-info provider derives
 * each file's duration from its size, so trimmed clips report their real length. Tests set the
 * selection with touch events through drag and select, answer prompts through click, and check
 * results by comparing sample counts from AudioFile.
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
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;
import com.zentenex.voicechanger.ui.dialog.PromptBackDialog;
import com.zentenex.voicechanger.ui.dialog.PromptDeleteAudioDialog;
import com.zentenex.voicechanger.ui.dialog.PromptParseErrorDialog;
import com.zentenex.voicechanger.ui.dialog.PromptTrimAudioDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The trim screen, opened from the editor's trim button on a 4 s WAV file. */
@RunWith(RobolectricTestRunner.class)
public class TrimAudioTest {
    /**
     * This is the full span the range bar covers, and drag maps times against it.
     */
    private static final int LENGTH_MS = 4000;
    private Application app;
    /**
     * Kept so that a later test can hand the editor the intent that the trim screen sends back.
     */
    private ActivityController<EditVoiceActivity> editorController;
    private EditVoiceActivity editor;
    private TrimAudioActivity trim;

    @Before
    public void openTrimFromEditor() throws Exception {
        app = RuntimeEnvironment.getApplication();
        VoiceMessageOverlayTest.resetClickDebounce();
        shadowOf(app).grantPermissions(Permissions.STORAGE);
        // The device's ffmpeg sits in the app's files dir; the executor singleton must not keep an earlier test's.
        File ffmpeg = AppUtils.getFfmpegFile(app);
        // Files.copy throws if the target already exists, so this needs an empty files folder and
        // a host with /usr/bin/ffmpeg.
        Files.copy(new File("/usr/bin/ffmpeg").toPath(), ffmpeg.toPath());
        FfmpegExecutor.instance = null;
        // Cleared so that a test reads only the task it started itself.
        AppUtils.currentTask = null;
        // The files and the clips the screen writes play for as long as their samples last, as on a device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (File dir : new File[]{app.getCacheDir(), new File(MyApp.trimCacheDir)}) {
                for (File f : dir.listFiles()) {
                    if (DataSource.toDataSource(f.getPath()).equals(source)) {
                        // Duration is (size minus the 44-byte header) times 1000 divided by 88200
                        // bytes per second. The 4 s file is 352844 bytes: 352800 × 1000 / 88200 =
                        // 4000 ms.
                        return new ShadowMediaPlayer.MediaInfo((int) ((f.length() - 44) * 1000 / (TestAudio.RATE * 2)), 0);
                    }
                }
            }
            return null;
        });
        File wav = TestAudio.wav(new File(app.getCacheDir(), "voice.wav"), LENGTH_MS);
        Intent open = new Intent(app, EditVoiceActivity.class).putExtra("AUDIO_PATH", wav.getPath());
        editorController = Robolectric.buildActivity(EditVoiceActivity.class, open).setup();
        editor = editorController.get();
        // The loading cover goes once the editor has read the file. Cut is tapped only after that.
        await(() -> editor.mViewLoadingCover.getVisibility() == View.GONE);
        editor.findViewById(R.id.iv_cut).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        trim = Robolectric.buildActivity(TrimAudioActivity.class, next).setup().get();
        await(() -> trim.player != null);
        // A duration of 4000 ms shows that the provider found the file.
        assertEquals(LENGTH_MS, trim.player.getDuration());
    }

    @Test
    public void keepSelectionWritesItsSpanAndEnablesDoneUntilReset() throws Exception {
        // Done stays disabled until some trim is kept.
        assertFalse(trim.mIvDone.isEnabled());
        int[] sel = keep(1000, 2500);
        assertFalse(trim.trimmedPath.equals(trim.originalPath));
        // The clip holds exactly the samples between the rounded ends. A selection of 1000 to 2500
        // ms gives 110250 − 44100 = 66150 samples.
        assertEquals(samples(sel[1]) - samples(sel[0]), AudioFile.fromPath(trim.trimmedPath).getNumSamples());
        // Allows 1 ms of difference, because the provider divides with integers.
        assertEquals(sel[1] - sel[0], trim.player.getDuration(), 1);
        assertTrue(trim.mIvDone.isEnabled());

        // Reset goes back to the original path and the full 4000 ms, and disables done again.
        click(R.id.iv_reset);
        await(() -> trim.player != null);
        assertEquals(trim.originalPath, trim.trimmedPath);
        assertEquals(LENGTH_MS, trim.player.getDuration());
        assertFalse(trim.mIvDone.isEnabled());
    }

    @Test
    public void trimPromptCancelKeepsAudioAndNeverAskAgainSkipsThePrompt() throws Exception {
        select(1000, 3000);
        click(R.id.iv_trim);
        // Cancelling the prompt leaves the original audio in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(trim.originalPath, trim.trimmedPath);
        assertFalse(trim.mIvDone.isEnabled());

        click(R.id.iv_trim);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Ticking never-ask-again before confirming makes later trims run without a prompt.
        prompt.findViewById(R.id.cb_never_ask_again).performClick();
        prompt.findViewById(R.id.tv_done).performClick();
        await(() -> trim.mIvDone.isEnabled() && trim.player != null);
        String first = trim.trimmedPath;
        click(R.id.iv_trim);
        // The latest dialog is still the same object, so no new prompt was shown.
        assertTrue(ShadowDialog.getLatestDialog() == prompt);
        // A new trimmed path shows that the trim ran anyway.
        await(() -> trim.player != null && !trim.trimmedPath.equals(first));
    }

    @Test
    public void doneReturnsEditorOnTrimmedFile() throws Exception {
        int[] sel = keep(500, 3000);
        String trimmed = trim.trimmedPath;
        // Done starts the editor and finishes the trim screen.
        click(R.id.iv_done);
        Intent back = shadowOf(trim).getNextStartedActivity();
        assertEquals(EditVoiceActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(trim.isFinishing());
        // The editor receives the new intent and reloads the trimmed file in place.
        editorController.newIntent(back);
        await(() -> editor.mViewLoadingCover.getVisibility() == View.GONE);
        assertEquals(trimmed, editor.getAudioPath());
        assertEquals(samples(sel[1]) - samples(sel[0]), EditVoiceActivity.getAudioFile(editor).getNumSamples());
    }

    @Test
    public void deleteSelectionEndsInResetPromptHere() throws Exception {
        int[] sel = select(1000, 3000);
        // Delete asks for confirmation with a PromptDeleteAudioDialog before anything is cut.
        click(R.id.iv_delete);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDeleteAudioDialog);
        prompt.findViewById(R.id.tv_done).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PromptParseErrorDialog);
        // The two outer spans were cut and handed to ffmpeg, which ran and refused the command.
        List<String> clips = Files.readAllLines(new File(MyApp.trimCacheDir, "merge_audios.txt").toPath());
        // The first clip runs from 0 to the selection start, about 44100 samples for 1000 ms.
        assertEquals(samples(sel[0]), samples(clips.get(0)));
        // The second clip runs from the selection end to the end of the file: 176400 − 132300 =
        // 44100 samples for 3000 to 4000 ms.
        assertEquals(samples(LENGTH_MS) - samples(sel[1]), samples(clips.get(1)));
        assertTrue(((FfmpegAsyncTask) AppUtils.currentTask).output.toString().startsWith("ffmpeg"));

        Dialog reset = ShadowDialog.getLatestDialog();
        // Confirming the error prompt reloads the original file and disables done.
        reset.findViewById(R.id.tv_sure).performClick();
        await(() -> trim.player != null && trim.mViewLoadingCover.getVisibility() == View.GONE);
        assertEquals(LENGTH_MS, trim.player.getDuration());
        assertFalse(trim.mIvDone.isEnabled());

        // Without the ffmpeg program, the delete ends in the same prompt.
        assertTrue(AppUtils.getFfmpegFile(app).delete());
        select(1000, 3000);
        click(R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        // Waits for a new error prompt, not the one already answered.
        await(() -> ShadowDialog.getLatestDialog() instanceof PromptParseErrorDialog && ShadowDialog.getLatestDialog() != reset);
    }

    @Test
    public void playbackErrorOnAFileThatCannotOpenTriesOnceAndAsksToReset() throws Exception {
        // Every later open of the trimmed path fails with an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(trim.trimmedPath), new IOException("unreadable"));
        int[] opened = {0};
        // Counts the players created. A second one would fail the "opened once" check.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> assertEquals("opened once", 1, ++opened[0]));
        // Simulates a playback error. After it, the screen shows the parse-error prompt and has
        // cleared its player.
        shadowOf(trim.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptParseErrorDialog);
        assertNull(trim.player);
    }

    @Test
    public void playPlaysSelectionAndPausesAtItsEnd() throws Exception {
        int[] sel = select(1000, 2000);
        // Setting the selection moves the player to the selection start.
        assertEquals(sel[0], trim.player.getCurrentPosition());
        click(R.id.iv_play);
        assertTrue(trim.player.isPlaying());
        // Advancing 1500 ms is longer than the 1000 ms selection. Playback stops at the end, the
        // play icon is unchecked, and the position rests at the selection end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(trim.player.isPlaying());
        assertFalse(trim.mIvPlay.isChecked());
        assertEquals(sel[1], trim.player.getCurrentPosition());
    }

    @Test
    public void backWithUnsavedTrimAsksFirst() throws Exception {
        keep(1000, 2000);
        // Leaving with a kept trim that is not saved shows PromptBackDialog, and the screen stays
        // open until tv_back is tapped.
        click(R.id.iv_back);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptBackDialog);
        assertFalse(trim.isFinishing());
        prompt.findViewById(R.id.tv_back).performClick();
        assertTrue(trim.isFinishing());
    }

    /** Drags the two thumbs of the range bar to about the given times; returns the selection in ms. */
    private int[] select(int startMs, int endMs) {
        // Moves the start thumb from the left edge, then the end thumb from the right edge.
        drag(0, startMs);
        drag(LENGTH_MS, endMs);
        // Returns the values the bar actually selected, which can differ slightly from those asked
        // for because of pixel rounding.
        return new int[]{trim.mSeekBar.getSelectedMinValue().intValue(), trim.mSeekBar.getSelectedMaxValue().intValue()};
    }

    private void drag(int fromMs, int toMs) {
        View bar = trim.mSeekBar;
        // r is a 10 dp inset at each end, and times map linearly onto the space between. For a bar
        // 500 px wide at density 1, r = 10 and 1000 ms falls at 10 + 1000 × 480 / 4000 = 130 px.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        float from = r + fromMs * (bar.getWidth() - 2 * r) / LENGTH_MS;
        float to = r + toMs * (bar.getWidth() - 2 * r) / LENGTH_MS;
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Down, move and up at the same time and height make one drag of the thumb under the
        // finger.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, y, 0));
        // Lets the bar's change listeners run, for example the player seeking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects, then keeps the selection through the trim prompt, and waits for the clip to load. */
    private int[] keep(int startMs, int endMs) throws Exception {
        int[] sel = select(startMs, endMs);
        click(R.id.iv_trim);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptTrimAudioDialog);
        prompt.findViewById(R.id.tv_done).performClick();
        await(() -> trim.mIvDone.isEnabled() && trim.player != null);
        return sel;
    }

    /**
     * Idles before the click so that earlier posted work settles, and after it so that the click's
     * effects run.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        trim.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long samples(int ms) {
        // Converts milliseconds to samples at 44100 Hz, rounding to the nearest sample: 2500 ms
        // gives 110250.
        return Math.round(ms * TestAudio.RATE / 1000.0);
    }

    private static int samples(String listLine) throws Exception {
        // Removes the leading "file '" and the trailing quote to get the clip's path.
        return AudioFile.fromPath(listLine.substring("file '".length(), listLine.length() - 1)).getNumSamples();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 20 s, failing with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
