/*
 * Checks the options sheet that opens from a saved row's more icon, running under Robolectric.
 * Setup uses SavingListTest's helpers to store two recordings with saved dates 2000 and 1000, then
 * opens the list page and waits until it shows both. Each test calls tapOption, which clicks the
 * first row's more icon and then one option in the dialog that opens. It then checks that option's
 * effect on the file, the database, the adapter, the media store or the started intent.
 */
package com.zentenex.voicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sheet of a saved row's "more" icon, opened from the saved recordings list. */
@RunWith(RobolectricTestRunner.class)
public class SavingItemSheetTest {
    /**
     * Used to read string resources, system services, the content resolver and started activities.
     */
    private Application app;
    /**
     * The record with the later saved date, so it is listed at position 0, which is the row
     * tapOption always uses.
     */
    private SavingInfo first;
    private SavingActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Must run before the page opens, because the list page finishes at once without storage
        // permission.
        SavingListTest.grantStorageAndEnableClicks();
        first = SavingListTest.store("first", 2000);
        // This record's name gives the rename test a name that is already taken.
        SavingListTest.store("second", 1000);
        // Waiting for two rows ensures row 0 has a bound view holder before tapOption looks it up.
        activity = SavingListTest.open(2);
    }

    /** Taps the "more" icon of the first row, then the sheet's option. */
    private void tapOption(int option) {
        // The first click shows the sheet, so the sheet is the latest dialog when the next line
        // reads it.
        EditVoiceTest.click(SavingListTest.row(activity, 0, R.id.iv_more));
        EditVoiceTest.click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    @Test
    public void renameRefusesATakenNameThenRenamesFileRowAndList() throws Exception {
        tapOption(R.id.tv_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_name);
        // The rename field is filled in with the current file name.
        assertEquals("first", name.getText().toString());

        name.setText("second");
        // A name that another record already uses is refused: a toast shows, the dialog stays open
        // and the file is not moved.
        EditVoiceTest.click(rename.findViewById(R.id.tv_done));
        assertEquals(app.getString(R.string.toast_file_name_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        assertTrue(new File(first.getFilePath()).exists());

        name.setText("renamed");
        EditVoiceTest.click(rename.findViewById(R.id.tv_done));
        // Runs the main-thread work that the rename posted before the file, database and list are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The new file stays in the recordings folder and keeps the .mp3 extension.
        File renamed = new File(MyApp.recordingsDir, "renamed.mp3");
        assertFalse(new File(first.getFilePath()).exists());
        assertTrue(renamed.exists());
        // Records are loaded by file path, so the old path no longer finds one.
        assertNull(GreenDaoUtils.sDao.load(first.getFilePath()));
        assertEquals("renamed", GreenDaoUtils.sDao.load(renamed.getAbsolutePath()).getFileName());
        assertEquals(renamed.getAbsolutePath(), activity.adapter.getItem(0).getFilePath());
        assertEquals("renamed", ((TextView) SavingListTest.row(activity, 0, R.id.tv_file_name)).getText().toString());
        // Neither "first" nor "second" contains "ren", so a single match shows that the search
        // uses the new name.
        activity.mLayoutSearch.mEtSearch.setText("ren");
        SavingListTest.waitUntil(() -> activity.adapter.getData().size() == 1);
    }

    @Test
    public void ringtoneWithWriteSettingsAllowedBecomesTheDefaultRingtone() throws Exception {
        // Allowing OP_WRITE_SETTINGS for this uid and package lets the option set the ringtone.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        tapOption(R.id.tv_ringtone);
        assertEquals(app.getString(R.string.toast_set_ringtone_success), ShadowToast.getTextOfLatestToast());
        // Reads back the system default ringtone and expects the media store row to carry the
        // recording's name and the ringtone flag.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        try (Cursor row = app.getContentResolver().query(ringtone, new String[]{MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.IS_RINGTONE}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("first", row.getString(0));
            assertEquals(1, row.getInt(1));
        }
        // The media store holds its own copy of the recording.
        try (InputStream in = app.getContentResolver().openInputStream(ringtone)) {
            assertArrayEquals(Files.readAllBytes(new File(first.getFilePath()).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void detailsShowTheFileSize() {
        // The details dialog shows the size and the full path of the first row's file.
        tapOption(R.id.tv_detail);
        Dialog details = ShadowDialog.getLatestDialog();
        // 1500 ms of 16-bit mono at 44.1 kHz plus the 44-byte header: 132344 bytes, 129K.
        assertEquals("129K", ((TextView) details.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(first.getFilePath(), ((TextView) details.findViewById(R.id.tv_path)).getText().toString());
    }

    @Test
    public void editOpensTheEditorOnTheFile() {
        tapOption(R.id.tv_edit);
        // The editor is started from the activity, so its shadow holds the intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVoiceActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the file under the "AUDIO_PATH" extra.
        assertEquals(first.getFilePath(), next.getStringExtra("AUDIO_PATH"));
    }

    @Test
    public void shareOpensTheChooserForTheFile() throws Exception {
        tapOption(R.id.tv_share);
        // The chooser is started through the application, so its shadow is the one queried.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // A single file is still sent as SEND_MULTIPLE, so EXTRA_STREAM holds a list.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The receiver gets a content URI that opens the recording's bytes.
        Uri shared = send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("content", shared.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(Files.readAllBytes(new File(first.getFilePath()).toPath()), in.readAllBytes());
        }
    }
}
