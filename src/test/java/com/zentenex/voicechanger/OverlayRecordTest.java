/*
 * Exercises recording from the floating overlay service. setUp allows overlay drawing, grants the
 * microphone and storage, plugs a fake source into Robolectric's AudioRecord, starts the service
 * and touches its small button before the tests use the larger panel. recordTake starts a take,
 * moves the simulated clock, waits in real time until the recording thread has read every byte the
 * clock made due, then touches the record view to stop the take, which brings up the save dialog.
 * The tests then drive that dialog's save, discard and edit buttons and check the toasts, the
 * adapter, the database rows and the files. tearDown destroys the service and removes the source.
 */
package com.zentenex.voicechanger;

import static com.zentenex.voicechanger.VoiceMessageOverlayTest.idle;
import static com.zentenex.voicechanger.VoiceMessageOverlayTest.touch;
import static com.zentenex.voicechanger.VoiceMessageOverlayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.service.VoiceMessageService;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.dialog.OverlaySaveRecordDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Recording a take from the overlay, then saving, refusing a name or discarding it. */
@RunWith(RobolectricTestRunner.class)
// Robolectric marks added windows visible only in this mode; the record view's chronometer runs only in a visible window.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayRecordTest {
    /** The microphone: once switched on, hands over 16-bit mono samples as the (simulated) clock moves on. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Minus one means not switched on, so due stays zero until a test sets the start time.
         */
        volatile long start = -1;
        volatile long delivered;

        long due() {
            // Milliseconds since start times the sample rate over 1000 gives samples, and times 2
            // gives bytes of 16-bit audio; after 1500 ms that is 3 * RATE bytes. The
            // multiplication comes before the division so no fraction is lost.
            return start < 0 ? 0 : (SystemClock.elapsedRealtime() - start) * TestAudio.RATE / 1000 * 2;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // Gives at most the buffer size and never more than is owed, rounded down to an even
            // count so no sample is split; 7 bytes owed returns 6.
            int n = (int) Math.min(size, due() - delivered) & ~1;
            try {
                // When nothing is owed it sleeps briefly so the reading thread does not spin while
                // the simulated clock stands still.
                if (n == 0) Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the thread that reads can still see that it was
                // asked to stop.
                Thread.currentThread().interrupt();
            }
            // The running total lets tests wait until delivered equals due, that is until every
            // byte owed has been handed over.
            delivered += n;
            return n;
        }
    }

    Microphone mic;
    ServiceController<VoiceMessageService> controller;
    VoiceMessageService service;

    @Before
    public void setUp() throws Exception {
        VoiceMessageOverlayTest.resetClickDebounce();
        // The service needs overlay permission before it can add its windows.
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app).grantPermissions(Permissions.STORAGE);
        mic = new Microphone();
        ShadowAudioRecord.setSource(mic);
        controller = VoiceMessageOverlayTest.startService();
        service = controller.get();
        touch(service.smallButtonView, 0, 0);
    }

    @After
    public void tearDown() {
        controller.destroy();
        ShadowAudioRecord.clearSource();
    }

    /** Records a take of the given length from the panel's record button, stops it and returns the save dialog. */
    OverlaySaveRecordDialog recordTake(int seconds) throws InterruptedException {
        service.largeView.findViewById(R.id.iv_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.recordView.isSelected());
        // The clock is counted from after the take has started, so time spent starting owes no
        // sound.
        mic.start = SystemClock.elapsedRealtime();
        // Half a second past the whole seconds, so the chronometer's tick for the last second has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 500));
        // The simulated clock is frozen while this waits, so due stays fixed and the wait ends
        // once the thread catches up.
        waitFor(() -> mic.delivered == mic.due());
        // Touching the selected record view ends the take and shows the save dialog.
        touch(service.recordView, 0, 0);
        assertFalse(service.recordView.isSelected());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OverlaySaveRecordDialog && dialog.isShowing());
        return (OverlaySaveRecordDialog) dialog;
    }

    static void save(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.tv_save).performClick();
        // Idles so the save's toast or dismissal has run before the caller checks.
        idle();
    }

    @Test
    public void takeSavedUnderANameIsListedAndStoredAsWav() throws Exception {
        OverlaySaveRecordDialog dialog = recordTake(2);
        String proposed = dialog.mEtName.getText().toString();
        // The proposed name starts with the record string and ends in -01, the first counter
        // value.
        assertTrue(proposed.startsWith(service.getString(R.string.record)) && proposed.endsWith("-01"));
        // A name of only a space counts as empty, and the dialog stays open.
        save(dialog, " ");
        assertEquals(service.getString(R.string.toast_file_name_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        save(dialog, "Hello");
        assertFalse(dialog.isShowing());
        // The list fills in after the save, so the test waits for the row to appear.
        waitFor(() -> service.adapter.getItemCount() == 1);
        SavingInfo info = service.adapter.getItem(0);
        assertEquals("Hello", info.getFileName());
        List<SavingInfo> stored = GreenDaoUtils.queryAllSavingInfos();
        assertEquals(1, stored.size());
        assertEquals(info.getFilePath(), stored.get(0).getFilePath());
        // Two whole seconds recorded give a stored duration of 2000 ms.
        assertEquals(2000L, (long) info.getAudioDuration());
        File file = new File(info.getFilePath());
        assertEquals(new File(MyApp.recordingsDir), file.getParentFile());
        // The take's length is kept in whole seconds, as the record view's chronometer shows it.
        assertEquals(2, (file.length() - 44) / (TestAudio.RATE * 2));
        // After one save the counter kept under the timestamp plus "_VM" reads 2, where a missing
        // key would give the default 1.
        assertEquals(2, AppUtils.getIntPref(service, OverlaySaveRecordDialog.getTimestamp(dialog) + "_VM", 1));
    }

    @Test
    public void takenNameIsRefusedAndDiscardLeavesNoFile() throws Exception {
        // A saved recording called Taken is already stored, so that name clashes.
        VoiceMessageOverlayTest.savedRecording("Taken", 1000);
        OverlaySaveRecordDialog dialog = recordTake(1);
        // The take's file exists before any name is chosen.
        File take = new File(service.recordView.recordPath);
        assertTrue(take.exists());
        save(dialog, "Taken");
        assertEquals(service.getString(R.string.toast_file_name_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_discard).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(take.exists());
        // Discarding deletes the take, and the earlier stored row remains the only one.
        assertEquals(1, GreenDaoUtils.queryAllSavingInfos().size());
    }

    @Test
    public void takeThatCannotBeCreatedLeavesTheViewIdle() throws Exception {
        // A file stands where the takes' folder goes, so no take file can be made.
        AppUtils.deleteRecursively(MyApp.recordDir);
        assertTrue(new File(MyApp.recordDir).createNewFile());
        service.largeView.findViewById(R.id.iv_record).performClick();
        idle();
        // When the take's file cannot be made, the view stays unselected, keep-screen-on stays off
        // and no path is kept.
        assertFalse(service.recordView.isSelected());
        assertFalse(service.recordView.getKeepScreenOn());
        assertNull(service.recordView.recordPath);
    }

    @Test
    public void editOpensTheTakeInTheEditor() throws Exception {
        OverlaySaveRecordDialog dialog = recordTake(1);
        dialog.findViewById(R.id.tv_edit).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditVoiceActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the take's path under AUDIO_PATH.
        assertEquals(service.recordView.recordPath, edit.getStringExtra("AUDIO_PATH"));
    }
}
