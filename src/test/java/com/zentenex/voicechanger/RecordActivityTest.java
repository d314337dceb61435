/*
 * Tests the record screen after opening it from the home tile, as a user would, with storage and
 * the microphone granted and OverlayRecordTest's Microphone feeding AudioRecord. Frames run only
 * when the simulated clock moves, so time passes only through idleFor. record taps the record
 * button, moves the clock, waits for the reading thread to drain what is due and taps again to
 * pause. The tests check that pausing and resuming keep one file, check the timer and the WAV
 * header, and check the cancel and back prompts. tearDown stops any take still open and clears the
 * source.
 */
package com.zentenex.voicechanger;

import static com.zentenex.voicechanger.SavingListTest.waitUntil;
import static com.zentenex.voicechanger.VoiceMessageOverlayTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.MainActivity;
import com.zentenex.voicechanger.ui.activity.RecordActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Recording on the record screen, with Robolectric's AudioRecord as the microphone. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    OverlayRecordTest.Microphone mic;
    RecordActivity activity;

    @Before
    public void setUp() throws Exception {
        SavingListTest.grantStorageAndEnableClicks();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The ripple loops for as long as a take records: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        mic = new OverlayRecordTest.Microphone();
        ShadowAudioRecord.setSource(mic);
        // Building the screen from the intent the home tile started gives it the same extras a
        // real tap would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main.findViewById(R.id.view_bg_voice_record));
        Intent next = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(RecordActivity.class, next).setup().get();
        idle();
        // Robolectric leaves the window marked hidden, so the timer would not tick: tell it, as the window manager does.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle();
    }

    @After
    public void tearDown() {
        // Stops only a take that is still open, so its recording and file are released before the
        // next test.
        if (activity.recording) RecordActivity.stopRecordingOf(activity);
        ShadowAudioRecord.clearSource();
    }

    /** A tap, with the frames that bring up a dialog it opens. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the record button, records for the given seconds and taps it again, once all the sound is in. */
    void record(int seconds) throws InterruptedException {
        activity.mIvRecord.performClick();
        assertTrue(activity.mIvRecord.isChecked());
        // The start is set only for the first take; on a resume the test shifts the start by the
        // paused time instead.
        if (mic.start < 0) mic.start = SystemClock.elapsedRealtime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Waits in real time while the simulated clock stays put, until the reading thread has
        // read all that is owed.
        waitUntil(() -> mic.delivered == mic.due());
        // The second tap pauses the take and keeps it open, so the button unchecks.
        click(activity.mIvRecord);
        assertFalse(activity.mIvRecord.isChecked());
    }

    @Test
    public void recordPauseResumeAndDoneGiveOneWavOpenedInTheEditor() throws Exception {
        record(1);
        File take = new File(activity.outputPath);
        assertEquals(new File(MyApp.recordDir), take.getParentFile());
        // Three seconds paused: the stopped microphone gives nothing for them and the timer doesn't count them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Moving the start forward by the paused 3000 ms takes those seconds out of due, so the
        // microphone owes sound only for recorded time.
        mic.start += 3000;
        record(1);
        // Resuming writes into the same file instead of starting a new one.
        assertEquals(take.getAbsolutePath(), activity.outputPath);
        // One second, a pause, then one more second shows 00:02, because paused time is not
        // counted.
        assertEquals("00:02", activity.mCmRecordTime.getText().toString());

        click(activity.findViewById(R.id.iv_done));
        assertFalse(activity.recording);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVoiceActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(take.getAbsolutePath(), edit.getStringExtra("AUDIO_PATH"));
        // Done closes the take and hands the file to the editor, and only that one file is in the
        // folder.
        assertEquals(1, take.getParentFile().list().length);

        // All the sound the microphone gave, about two seconds of it, is in the file after its header.
        int data = (int) mic.delivered;
        // Integer division, so any length from 4 * RATE to 6 * RATE - 1 bytes passes as two
        // seconds.
        assertEquals(2, data / (TestAudio.RATE * 2));
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(take.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(44 + data, header.capacity());
        assertEquals("RIFF", new String(header.array(), 0, 4));
        // The RIFF size counts all that follows its field: 36 further header bytes plus the sound
        // data.
        assertEquals(36 + data, header.getInt(4));
        assertEquals("WAVEfmt ", new String(header.array(), 8, 8));
        assertEquals(16, header.getInt(16));
        // Format 1 is plain PCM, here with one channel.
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(TestAudio.RATE, header.getInt(24));
        // The byte rate is rate times 2 bytes per frame, and the block align at offset 32 is that
        // frame size, 2.
        assertEquals(TestAudio.RATE * 2, header.getInt(28));
        assertEquals(2, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(header.array(), 36, 4));
        assertEquals(data, header.getInt(40));
    }

    @Test
    public void cancelAsksThenCancelKeepsThePausedTakeAndDeleteRemovesIt() throws Exception {
        // Starts a take; the screen keeps it open while paused.
        click(activity.mIvRecord);
        File take = new File(activity.outputPath);
        click(activity.findViewById(R.id.iv_cancel));
        // Tapping cancel pauses the take before it asks.
        assertFalse(activity.mIvRecord.isChecked());
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt.findViewById(R.id.tv_cancel));
        assertFalse(prompt.isShowing());
        // Choosing cancel in the prompt keeps the paused take and its file.
        assertTrue(activity.recording);
        assertTrue(take.exists());

        click(activity.findViewById(R.id.iv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertFalse(activity.recording);
        // Delete ends the take and removes its file.
        assertFalse(take.exists());

        // With no take, back leaves at once.
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDuringATakeAsksAndLeavesOnlyOnConfirm() throws Exception {
        record(1);
        File take = new File(activity.outputPath);
        // During a take, back asks before leaving.
        click(activity.findViewById(R.id.iv_back));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.tv_cancel));
        assertFalse(activity.isFinishing());
        assertTrue(take.exists());

        activity.onBackPressed();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // The system back asks again with a new dialog, not the one shown before.
        assertNotSame(prompt, again);
        click(again.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
        // Confirming leaves the screen and deletes the take.
        assertFalse(take.exists());
    }
}
