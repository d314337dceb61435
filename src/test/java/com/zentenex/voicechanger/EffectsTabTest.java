/*
 * Robolectric tests of the editor's Effects tab and of the rate prompt. Each test shares an editor
 * that setUp opens on a generated three-second WAV and waits on until it plays. The tab's list is
 * an expandable adapter of group rows. Tests fill a group with hand-built presets, then check what
 * choosing one does to the player's effects and to the Custom tab.
 */
package com.zentenex.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.dialog.RateDialog;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The editor's Effects tab and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTabTest {
    private Application app;
    private EditVoiceActivity editor;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Permissions.STORAGE);
        EditVoiceActivity.start(app, TestAudio.wav(new File(app.getFilesDir(), "e.wav"), 3000).getAbsolutePath());
        Intent intent = shadowOf(app).getNextStartedActivity();
        editor = Robolectric.buildActivity(EditVoiceActivity.class, intent).setup().get();
        // Waiting for playback makes sure the player and its effects exist before any test acts.
        EditVoiceTest.waitFor(() -> EditVoiceTest.playing(editor));
        list = editor.effectsFragment.mRvEffect;
    }

    private View row(int position) {
        // This works only for positions the list has laid out; for any other the holder lookup
        // fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void opensWithTwoEmptyGroups() {
        // Both groups start with no sub-items, so clicking them adds no rows and the count stays
        // at 2.
        assertEquals(2, list.getChildCount());
        assertEquals(app.getString(R.string.voice_changer), title(0));
        assertEquals(app.getString(R.string.scene), title(1));
        EditVoiceTest.click(list.getChildAt(0));
        EditVoiceTest.click(list.getChildAt(1));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pickedEffectIsAppliedAndMarked() {
        // Robot carries tempo-pitch 5, a flanger of depth 80 and a freeverb. Cave has no effects
        // and serves as the row left unchosen.
        VoiceEffectItem robot = new VoiceEffectItem();
        robot.id = "robot";
        robot.title = "Robot";
        robot.tempoPitch = 5;
        robot.dx8Flanger = new BASS.BASS_DX8_FLANGER();
        robot.dx8Flanger.fDepth = 80;
        robot.freeverb = new BASS_FX.BASS_BFX_FREEVERB();
        VoiceEffectItem cave = new VoiceEffectItem();
        cave.id = "cave";
        cave.title = "Cave";
        ((ExpandableEffectItem) editor.effectsFragment.adapter.getData().get(0)).setSubItems(Arrays.asList(robot, cave));
        // Setting the first group's sub-items directly skips loading presets. Expanding it adds
        // two rows, for 4 in all.
        EditVoiceTest.click(row(0));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Robot", title(1));

        // Row 1 is Robot, the first sub-item under the expanded group.
        EditVoiceTest.click(row(1));
        assertSame(robot, editor.getCurrentVoice());
        assertEquals(80, editor.effects.dx8Flanger.params.fDepth, 0);
        // An effect the preset lacks stays null on the player.
        assertNull(editor.effects.dx8Chorus);
        // Only the chosen row shows its check mark.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_choose_tag).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.iv_choose_tag).getVisibility());
        // The Custom tab takes the preset's values without turning it into a custom voice.
        assertEquals(5, editor.customFragment.mSbBasicTempoPitch.getProgressFloat(), 0);
        // Its reverb turns the switch on, and the reverb's bars can be moved.
        assertTrue(editor.customFragment.mSwitchReverb.isChecked());
        assertTrue(editor.customFragment.mSbReverbDry.isEnabled());
        assertSame(robot, editor.getCurrentVoice());
    }

    @Test
    public void ratePromptShowsOnFifthCall() {
        // Calls are counted across invocations. Robolectric gives each test fresh preferences, so
        // only the fifth call here shows the dialog.
        for (int i = 0; i < 4; i++) RateDialog.showRatePrompt(editor);
        assertNull(ShadowDialog.getLatestDialog());
        RateDialog.showRatePrompt(editor);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        EditVoiceTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Tapping yes closes the dialog, stores has_rated in preferences and starts an ACTION_VIEW
        // activity.
        assertTrue(AppUtils.getBooleanPref(editor, "has_rated", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf(editor).getNextStartedActivity().getAction());
    }
}
