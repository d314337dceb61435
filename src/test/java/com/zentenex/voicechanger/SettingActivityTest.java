/*
 * Checks the settings screen's delay picker and increase-volume switch, both where they are shown
 * and where they take effect. The delay is checked through RecyclerOverlayAdapter's count-down,
 * and the volume switch through AudioRouter's music stream volume while playing. open builds a new
 * activity each time, so a reopened screen shows only what was stored. setUp clears shared static
 * state before each test.
 */
package com.zentenex.voicechanger;

import static com.zentenex.voicechanger.EditVoiceTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zentenex.voicechanger.adapter.RecyclerOverlayAdapter;
import com.zentenex.voicechanger.ui.activity.SettingActivity;

import java.util.ArrayList;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The settings screen's delay before playing and increase-volume switch, and where they take effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        // Without this, a click debounce left set by an earlier test would make every click here
        // ignored.
        VoiceMessageOverlayTest.resetClickDebounce();
        // The router is a static singleton: forget a volume another test's playing left raised.
        AudioRouter.Holder.INSTANCE.savedVolume = -1;
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static ListView pickDelay(SettingActivity settings) {
        // Tapping the delay row shows an AlertDialog with a single-choice list. pickDelay returns
        // that list.
        click(settings.findViewById(R.id.layout_delay_seconds));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        return ((AlertDialog) picker).getListView();
    }

    @Test
    public void chosenDelayShowsInTheLabelAndStartsTheCountDown() {
        SettingActivity settings = open();
        assertEquals("3s", settings.mTvDelaySeconds.getText().toString());
        ListView list = pickDelay(settings);
        // The list position equals the delay in seconds: the default 3 s is position 3.
        assertEquals(3, list.getCheckedItemPosition());
        // Picks position 5. Idling then runs the dialog's dismissal and the update of the label.
        shadowOf(list).performItemClick(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("5s", settings.mTvDelaySeconds.getText().toString());
        // A newly opened screen has 5 checked, so the choice was stored.
        assertEquals(5, pickDelay(open()).getCheckedItemPosition());

        // The overlay's list starts its count down from the chosen delay when a recording is picked.
        RecyclerOverlayAdapter overlay = new RecyclerOverlayAdapter(new ArrayList<>());
        overlay.updatePlayingPath("voice.mp3");
        assertTrue(overlay.countDownHelper.isCounting);
        assertEquals(5, overlay.countDownHelper.getTick());
    }

    @Test
    public void volumeSwitchSurvivesReopeningAndRaisesTheVolumeWhilePlaying() {
        SettingActivity settings = open();
        // The switch starts off in each test.
        assertFalse(settings.mSbIncreaseVolume.isChecked());
        click(settings.findViewById(R.id.layout_increase_volume));
        assertTrue(settings.mSbIncreaseVolume.isChecked());
        // Leaving through back finishes the screen, and the next open must read the switch state
        // from storage.
        click(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());

        settings = open();
        assertTrue(settings.mSbIncreaseVolume.isChecked());
        // Showing the stored state at start logs no second change.
        assertEquals(1, ShadowLog.getLogsForTag("EventAgent").size());

        AudioRouter router = AudioRouter.Holder.INSTANCE;
        AudioManager audio = router.audioManager;
        // Sets music volume 4 as the level to restore.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // With the switch on, playing raises music to the stream maximum, and stopping restores 4.
        router.setPlaying(true);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        router.setPlaying(false);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Clicking the switch itself turns the setting off.
        click(settings.mSbIncreaseVolume);
        assertFalse(AudioRouter.isIncreaseVolumeEnabled());
        router.setPlaying(true);
        // With the setting off, playing leaves the volume at 4.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        router.setPlaying(false);
    }
}
