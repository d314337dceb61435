/*
 * Covers saving from the editor. openAndTapSave starts EditVoiceActivity through its start helper,
 * builds it from the resulting intent, waits in real time until its player and current voice
 * exist, then taps done to bring up SaveFileDialog. trySave types a name and taps save: a refused
 * name keeps the dialog up with a toast and leaves the name counter unset, while an accepted name
 * closes the dialog, advances the counter, writes an mp3 into recordingsDir, adds a database row
 * and opens the saved list. The failure tests break the source or the output and expect the editor
 * to finish with a failure toast and no row.
 */
package com.zentenex.voicechanger;

import static com.zentenex.voicechanger.EditVoiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.un4seen.bass.BASS;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity;
import com.zentenex.voicechanger.ui.dialog.SaveFileDialog;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's save button, its name dialog, the rendered file, the stored rows and the saved list. */
@RunWith(RobolectricTestRunner.class)
public class SaveVoiceTest {
    private Application app;

    @Before
    public void grantStorage() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before every test, so no permission dialog comes
        // between the taps and the save.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the editor on the file as the app does, waits until it plays, and taps save. */
    private EditVoiceActivity openAndTapSave(File audio) throws InterruptedException {
        EditVoiceActivity.start(app, audio.getAbsolutePath());
        Intent intent = shadowOf(app).getNextStartedActivity();
        EditVoiceActivity editor = Robolectric.buildActivity(EditVoiceActivity.class, intent).setup().get();
        // The player is set up off the main thread, so this polls until both fields are set.
        waitFor(() -> editor.player != null && editor.currentVoice != null);
        editor.findViewById(R.id.iv_done).performClick();
        // Idles so the dialog that done opens is showing before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static SaveFileDialog trySave(String name) {
        SaveFileDialog dialog = (SaveFileDialog) ShadowDialog.getLatestDialog();
        dialog.mEtName.setText(name);
        dialog.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void assertRefused(String name, int toast, SaveFileDialog dialog) {
        assertEquals(name, app.getString(toast), ShadowToast.getTextOfLatestToast());
        assertTrue(name, dialog.isShowing());
        // The counter lives in the preferences named after the package, under the dialog's
        // timestamp; a refused save must not create that key.
        assertFalse("counter kept", app.getSharedPreferences(app.getPackageName(), 0).contains(dialog.timeStamp));
    }

    @Test
    public void savesUnderNewNameAndOpensSavedList() throws Exception {
        File source = TestAudio.wav(new File(app.getFilesDir(), "music/voice.wav"), 1500);
        EditVoiceActivity editor = openAndTapSave(source);
        SaveFileDialog dialog = (SaveFileDialog) ShadowDialog.getLatestDialog();
        // The default name is "Audio", the timestamp and -01, and the keep-original box is hidden
        // for a file outside the recordings folder.
        assertEquals("Audio" + dialog.timeStamp + "-01", dialog.mEtName.getText().toString());
        assertEquals(View.GONE, dialog.mCbSaveOriRecord.getVisibility());

        // A name of spaces only is refused as empty.
        trySave("  ");
        assertRefused("empty", R.string.toast_file_name_cannot_empty, dialog);
        // A file on disk with the name plus ".mp3" makes the name taken, even with no database
        // row.
        TestAudio.wav(new File(MyApp.recordingsDir, "on disk.mp3"), 100);
        trySave("on disk");
        assertRefused("on disk", R.string.toast_file_name_exists, dialog);
        SavingInfo stored = new SavingInfo();
        stored.setFilePath(new File(MyApp.recordingsDir, "in db.mp3").getAbsolutePath());
        // A database row whose path would match makes the name taken even with no file; it is
        // deleted afterwards so the success check expects a single row.
        GreenDaoUtils.sDao.insertOrReplace(stored);
        trySave("in db");
        assertRefused("in db", R.string.toast_file_name_exists, dialog);
        GreenDaoUtils.sDao.delete(stored);

        trySave("my voice");
        assertFalse(dialog.isShowing());
        // One accepted save moves the counter from its default of 1 to 2.
        assertEquals(2, AppUtils.getIntPref(app, dialog.timeStamp, 1));
        waitFor(() -> GreenDaoUtils.queryAllSavingInfos().size() == 1);
        SavingInfo info = GreenDaoUtils.queryAllSavingInfos().get(0);
        File saved = new File(MyApp.recordingsDir, "my voice.mp3");
        assertEquals(saved.getAbsolutePath(), info.getFilePath());
        assertEquals("my voice", info.getFileName());
        // The stored duration comes from the 1500 ms source.
        assertEquals(1500L, (long) info.getAudioDuration());
        // Opens the saved file for decoding with the audio library; a handle of 0 means it could
        // not be opened, and its decoded length must be exactly 1.5 s.
        int chan = BASS.BASS_StreamCreateFile(saved.getAbsolutePath(), 0, 0, BASS.BASS_STREAM_DECODE);
        assertNotEquals(0, chan);
        assertEquals(1.5, BASS.BASS_ChannelBytes2Seconds(chan, BASS.BASS_ChannelGetLength(chan, 0)), 1e-9);
        BASS.BASS_StreamFree(chan);
        assertEquals(app.getString(R.string.toast_save_successfully), ShadowToast.getTextOfLatestToast());

        // After saving, the editor opens the saved list, which shows the new file by name.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavingActivity.class.getName(), next.getComponent().getClassName());
        SavingActivity list = Robolectric.buildActivity(SavingActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_saving_info);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("my voice", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
    }

    @Test
    public void recordingAlsoStoresOriginal() throws Exception {
        // A take inside recordDir makes the keep-original box visible.
        File take = TestAudio.wav(new File(MyApp.recordDir, "take.wav"), 800);
        openAndTapSave(take);
        SaveFileDialog dialog = (SaveFileDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.mCbSaveOriRecord.getVisibility());
        dialog.mCbSaveOriRecord.setChecked(true);
        String proposal = dialog.defaultFileName;
        trySave(proposal);

        waitFor(() -> GreenDaoUtils.queryAllSavingInfos().size() == 2);
        List<SavingInfo> rows = GreenDaoUtils.queryAllSavingInfos();
        // With the box ticked, the original is stored as "Recording", the timestamp and -01 next
        // to the rendered file, so two rows appear.
        File original = new File(MyApp.recordingsDir, "Recording" + dialog.timeStamp + "-01.mp3");
        assertTrue(rows.contains(info(new File(MyApp.recordingsDir, proposal + ".mp3"))));
        assertTrue(rows.contains(info(original)));
        // The original keeps the take's exact byte length.
        assertEquals(take.length(), original.length());
        assertEquals(2, AppUtils.getIntPref(app, dialog.timeStamp, 1));
    }

    @Test
    public void failedRenderClosesEditor() throws Exception {
        // Long enough that the player does not reach the end and reopen the deleted file meanwhile.
        File source = TestAudio.wav(new File(app.getFilesDir(), "music/gone.wav"), 30_000);
        EditVoiceActivity editor = openAndTapSave(source);
        // Deleting the source after the player has opened it makes the render fail.
        assertTrue(source.delete());
        trySave("lost");
        // A failed render closes the editor with a failure toast and stores no row.
        waitFor(editor::isFinishing);
        assertEquals(app.getString(R.string.toast_save_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(GreenDaoUtils.queryAllSavingInfos().isEmpty());
    }

    @Test
    public void outputThatCannotBeWrittenFailsTheSave() throws Exception {
        EditVoiceActivity editor = openAndTapSave(TestAudio.wav(new File(app.getFilesDir(), "music/voice.wav"), 1500));
        String name = ((SaveFileDialog) ShadowDialog.getLatestDialog()).defaultFileName;
        // A folder with a file in it stands at the output's path, so the encoder cannot write there.
        assertTrue(new File(MyApp.recordingsDir, name + ".mp3/in the way").mkdirs());
        trySave(name);
        waitFor(editor::isFinishing);
        assertEquals(app.getString(R.string.toast_save_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(GreenDaoUtils.queryAllSavingInfos().isEmpty());
    }

    /**
     * Builds a row with only the path set, for looking up stored rows with contains.
     */
    private static SavingInfo info(File file) {
        SavingInfo info = new SavingInfo();
        info.setFilePath(file.getAbsolutePath());
        return info;
    }
}
