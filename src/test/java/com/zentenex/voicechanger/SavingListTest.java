/*
 * Checks the saved recordings page against records written straight to the database, and provides
 * static helpers that the other test classes use. setUp stores three recordings whose saved dates
 * differ from their insertion order. Each test opens the page with open, which waits for the first
 * search to fill the adapter, and then acts through click and row. waitUntil idles the main looper
 * and sleeps between checks, because the list only fills after that posted work has run.
 */
package com.zentenex.voicechanger;

import static com.zentenex.voicechanger.EditVoiceTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.ui.activity.SavingActivity;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;


import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The saved recordings list, opened as the user opens it, with rows stored in the database. */
@RunWith(RobolectricTestRunner.class)
public class SavingListTest {
    /**
     * Dates of 1000, 3000 and 2000 give a newest-first order of beta, gamma, alpha.
     */
    private SavingInfo alpha, beta, gamma;

    @Before
    public void setUp() throws Exception {
        // Each test's MyApp opens a fresh database in its own data dir and sets GreenDaoUtils.sDao to it.
        grantStorageAndEnableClicks();
        alpha = store("alpha", 1000);
        beta = store("beta", 3000);
        gamma = store("gamma", 2000);
    }

    /**
     * Storage granted, as the home page requires. ButterKnife's click debouncer is a static flag that a
     * queued runnable sets back; a test that ends before it runs leaves every later click ignored.
     */
    static void grantStorageAndEnableClicks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants Permissions.STORAGE on the application shadow before any page opens.
        shadowOf(app).grantPermissions(Permissions.STORAGE);
        VoiceMessageOverlayTest.resetClickDebounce();
    }

    /**
     * Writes a 1500 ms file and a matching record, and returns the record so tests can compare it
     * with adapter items by equality.
     */
    static SavingInfo store(String name, long date) throws Exception {
        // The editor saves WAV data under an .mp3 name in the recordings folder.
        File file = TestAudio.wav(new File(MyApp.recordingsDir, name + ".mp3"), 1500);
        SavingInfo info = new SavingInfo();
        info.setFilePath(file.getAbsolutePath());
        info.setFileName(name);
        // The saved date decides the list order, with the largest value first.
        info.setSavedDate(date);
        info.setAudioDuration(1500L);
        info.setVoiceId("0");
        // The file path is the key, so storing the same name again replaces the record instead of
        // adding one.
        GreenDaoUtils.sDao.insertOrReplace(info);
        return info;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep, about 5 s, before giving up.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Opens the page and waits for its first search to fill the list. */
    static SavingActivity open(int rows) throws InterruptedException {
        // setup() moves the activity through create, start and resume until it is visible.
        SavingActivity activity = Robolectric.buildActivity(SavingActivity.class).setup().get();
        // rows must be the exact count expected; any other value runs out the wait and fails.
        waitUntil(() -> activity.adapter.getData().size() == rows);
        return activity;
    }

    static View row(SavingActivity activity, int position, int id) {
        RecyclerView rv = activity.mRvSavingInfo;
        // Measuring and laying out at a fixed 480 by 1600 px makes the RecyclerView bind holders
        // for the visible positions. findViewHolderForAdapterPosition returns null for a position
        // that is not laid out, and then this line throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsNewestFirstAndSearchNarrows() throws Exception {
        SavingActivity activity = open(3);
        // Newest first: beta (3000), then gamma (2000), then alpha (1000).
        assertEquals(beta, activity.adapter.getItem(0));
        assertEquals(gamma, activity.adapter.getItem(1));
        assertEquals(alpha, activity.adapter.getItem(2));
        assertEquals("gamma", ((TextView) row(activity, 1, R.id.tv_file_name)).getText().toString());

        // The query "ALP" matches "alpha", so the search ignores case.
        activity.mLayoutSearch.mEtSearch.setText("ALP");
        waitUntil(() -> activity.adapter.getData().size() == 1);
        assertEquals(alpha, activity.adapter.getItem(0));

        // A save while the page is open goes on top; the search still decides what shows.
        SavingInfo alpine = store("alpine", 4000), zeta = store("zeta", 5000);
        // Posted records go to the top of the list only if they match the current search. "alpine"
        // matches "ALP" and "zeta" does not, which leaves [alpine, alpha].
        LiveEventBus.get("ADD_SAVING_INFO").post(alpine);
        LiveEventBus.get("ADD_SAVING_INFO").post(zeta);
        assertEquals(Arrays.asList(alpine, alpha), activity.adapter.getData());
        // Clearing the search runs it again over all five records, and zeta (5000) comes first.
        activity.mLayoutSearch.mEtSearch.setText("");
        waitUntil(() -> activity.adapter.getData().size() == 5);
        assertEquals(zeta, activity.adapter.getItem(0));
    }

    @Test
    public void withoutStorageThePageCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Permissions.STORAGE);
        // With storage denied, the page is already finishing by the end of setup.
        assertTrue(Robolectric.buildActivity(SavingActivity.class).setup().get().isFinishing());
    }

    @Test
    public void tappingARowPlaysItAndTappingAgainStops() throws Exception {
        SavingActivity activity = open(3);
        // Position 1 is gamma; view_bg_detail is the tap area of the row.
        click(row(activity, 1, R.id.view_bg_detail));
        assertTrue(activity.adapter.isPlaying());
        assertEquals(gamma.getFilePath(), activity.adapter.playingFilePath);
        assertEquals(View.VISIBLE, row(activity, 1, R.id.sb_player).getVisibility());
        // While a row plays, its seek bar shows with a progress drawable and its play icon is
        // checked.
        assertNotNull(((SeekBar) row(activity, 1, R.id.sb_player)).getProgressDrawable());
        assertTrue(((Checkable) row(activity, 1, R.id.iv_play)).isChecked());

        // Tapping the playing row a second time stops it and hides its seek bar.
        click(row(activity, 1, R.id.view_bg_detail));
        assertFalse(activity.adapter.isPlaying());
        assertEquals(View.GONE, row(activity, 1, R.id.sb_player).getVisibility());
    }

    @Test
    public void selectAllThenDeleteRemovesFilesAndRowsOnlyAfterConfirming() throws Exception {
        SavingActivity activity = open(3);
        // iv_multi switches the page into multi-select, where the select-all and delete controls
        // are used.
        click(activity.findViewById(R.id.iv_multi));
        click(activity.findViewById(R.id.tv_multi_select_all));
        // The selected-count label uses the x_item_selected format with the count 3.
        assertEquals(activity.getString(R.string.x_item_selected, 3), activity.mTvSelectedCount.getText().toString());

        click(activity.findViewById(R.id.tv_multi_delete));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_delete_recordings_msg, 3),
                ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
        // Cancel closes the prompt and leaves the files, the database and the list as they were.
        click(prompt.findViewById(R.id.tv_cancel));
        assertFalse(prompt.isShowing());
        assertTrue(new File(alpha.getFilePath()).exists());
        assertEquals(3, GreenDaoUtils.sDao.count());
        assertEquals(3, activity.adapter.getData().size());

        click(activity.findViewById(R.id.tv_multi_delete));
        // tv_done confirms, which removes every selected file, record and row and sets the count
        // label back to 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
        for (SavingInfo info : new SavingInfo[]{alpha, beta, gamma}) {
            assertFalse(new File(info.getFilePath()).exists());
        }
        assertEquals(0, GreenDaoUtils.sDao.count());
        assertEquals(0, activity.adapter.getData().size());
        assertEquals(activity.getString(R.string.x_item_selected, 0), activity.mTvSelectedCount.getText().toString());
    }

    @Test
    public void modeIconSwitchesEarpieceAndSpeaker() throws Exception {
        SavingActivity activity = open(3);
        // The router keeps the AudioManager of the first Application it was made with; the page routes through it.
        AudioManager audio = AudioRouter.Holder.INSTANCE.audioManager;
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());

        // The first tap switches to the earpiece: in-communication mode with the speaker off. The
        // stored preference 3 matches MODE_IN_COMMUNICATION.
        click(activity.findViewById(R.id.iv_mode));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(3, AppUtils.getIntPref(activity, "PREF_PLAY_SAVING_INFO_MODE", 0));
        assertEquals(activity.getString(R.string.toast_earpiece_mode), ShadowToast.getTextOfLatestToast());

        // The second tap switches back to the speaker: normal mode with the speaker on, and the
        // preference 0 matches MODE_NORMAL.
        click(activity.findViewById(R.id.iv_mode));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(0, AppUtils.getIntPref(activity, "PREF_PLAY_SAVING_INFO_MODE", 0));
        assertEquals(activity.getString(R.string.toast_speaker_mode), ShadowToast.getTextOfLatestToast());
    }
}
