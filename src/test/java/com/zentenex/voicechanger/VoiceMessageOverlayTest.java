/*
 * Drives the app's floating voice-message feature end to end under Robolectric: from the main
 * screen's tile to the service's four overlay windows, recording playback in the panel, dragging
 * onto the close target, and renaming or deleting from the list. The tests share static helpers.
 * `idle` and `waitFor` advance the paused main looper, `touch` builds gestures, `windows` reads
 * the shadow window manager, and `savedRecording` seeds both the recordings folder and the
 * database. Every test that starts the service stores its controller in the `controller` field so
 * `tearDown` destroys it.
 */
package com.zentenex.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.service.VoiceMessageService;
import com.zentenex.voicechanger.ui.activity.MainActivity;
import com.zentenex.voicechanger.ui.dialog.PermissionDialog;
import com.zentenex.voicechanger.ui.dialog.VoiceMessageGuideDialog;
import com.zentenex.voicechanger.ui.view.CountDownView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The voice-message overlay, from the home tile to its windows, playback and close target. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageOverlayTest {
    /**
     * The Robolectric application, used to read the package name and the window list after the
     * service is gone.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that never build the service, so `tearDown` skips it.
     */
    private ServiceController<VoiceMessageService> controller;

    @Before
    public void setUp() throws Exception {
        // Each test begins with overlay permission granted; `refusedOverlaysLeaveNoService` turns
        // it off for itself.
        ShadowSettings.setCanDrawOverlays(true);
        resetClickDebounce();
    }

    /** The services' bus observers are static: a service left running would answer the next test's events. */
    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    /** ButterKnife's click debounce is static: a re-enable left queued by an earlier test would block every click. */
    static void resetClickDebounce() throws Exception {
        // The field is static, so `setBoolean` takes a null receiver; reflection is needed because
        // the field is not public.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs what is due on the main thread, with a frame's layout. */
    static void idle() {
        // The main looper is paused in Robolectric, so posted work runs only when its clock is
        // advanced; 20 ms moves it one frame ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls on wall-clock time for up to 5 s, sleeping 20 ms between checks, so work finishing
        // on other threads gets real time. Each round also advances the main looper so its
        // callbacks land.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            // Fails the test with "timed out" once the 5 s deadline passes without the condition
            // holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** A finger down and up on the view, moved by (dx, dy) in between, with the frames it takes. */
    static void touch(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are local to the view, so (10, 10) sits inside any view larger than 10 px.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        if (dx != 0 || dy != 0) {
            // With dx and dy both 0 the gesture is a plain tap, with no move event.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
            // The 100 ms lets the view handle the move over several frames before the finger
            // lifts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The up time is read after the idle, so a drag lasts at least 100 ms while a tap lasts
        // only as long as dispatch takes.
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
        idle();
    }

    static List<View> windows(Context context) {
        // Every view added through this context's window manager shows up here, including overlay
        // windows added by the service.
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    static ServiceController<VoiceMessageService> startService() {
        // Only `onCreate` runs, not `onStartCommand`; the idle then runs whatever creation posted
        // to the main thread.
        ServiceController<VoiceMessageService> controller = Robolectric.buildService(VoiceMessageService.class).create();
        idle();
        return controller;
    }

    /** The first row as bound now: a change may bind it to a new view. */
    static View row(RecyclerView list) {
        // Throws NullPointerException if row 0 is not bound yet, so callers wait for the list
        // first.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    static SavingInfo savedRecording(String name, int millis) throws Exception {
        // The file goes under `MyApp.recordingsDir` with the name plus ".mp3"; `millis` gives its
        // length.
        File file = TestAudio.wav(new File(MyApp.recordingsDir, name + ".mp3"), millis);
        SavingInfo info = new SavingInfo();
        info.setFilePath(file.getAbsolutePath());
        info.setFileName(name);
        info.setSavedDate(System.currentTimeMillis());
        info.setAudioDuration((long) millis);
        // The row is put in the database so the service's list finds it when the panel opens.
        GreenDaoUtils.sDao.insert(info);
        return info;
    }

    @Test
    public void launchWithOverlaysAllowedStartsServiceShowsGuideOnceAndAddsWindows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // First tap on the tile: the service is started and the guide dialog appears.
        main.findViewById(R.id.view_bg_voice_message).performClick();
        idle();
        ShadowActivity shadowMain = shadowOf(main);
        Intent started = shadowMain.getNextStartedService();
        assertEquals(VoiceMessageService.class.getName(), started.getComponent().getClassName());
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof VoiceMessageGuideDialog && guide.isShowing());
        guide.findViewById(R.id.tv_ok).performClick();
        idle();
        assertFalse(guide.isShowing());

        // Second tap: the service is started again, but the latest dialog is still the first
        // guide, so the guide shows only once.
        main.findViewById(R.id.view_bg_voice_message).performClick();
        idle();
        assertEquals(VoiceMessageService.class.getName(), shadowMain.getNextStartedService().getComponent().getClassName());
        assertSame(guide, ShadowDialog.getLatestDialog());

        // Robolectric records started services without running them, so the test builds the
        // service from the intent the activity sent.
        controller = Robolectric.buildService(VoiceMessageService.class, started).create();
        VoiceMessageService service = controller.get();
        idle();
        List<View> views = windows(service);
        // The service adds four windows: close target, large panel, small button and record view.
        assertTrue(views.containsAll(List.of(service.closeView, service.largeView, service.smallButtonView, service.recordView)));
        assertEquals(View.VISIBLE, service.smallButtonView.getVisibility());
        assertEquals(View.GONE, service.largeView.getVisibility());

        // A tap with no movement on the small button swaps it for the large panel.
        touch(service.smallButtonView, 0, 0);
        assertEquals(View.VISIBLE, service.largeView.getVisibility());
        assertEquals(View.GONE, service.smallButtonView.getVisibility());
        service.largeView.findViewById(R.id.iv_help).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VoiceMessageGuideDialog);
        // The guide opened from the service has no activity behind it, so it must use the
        // application-overlay window type.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
        // Zooming out brings the small button back.
        service.largeView.findViewById(R.id.iv_zoom_out).performClick();
        assertEquals(View.VISIBLE, service.smallButtonView.getVisibility());
    }

    @Test
    public void refusedOverlaysLeaveNoService() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_bg_voice_message).performClick();
        idle();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale instanceof PermissionDialog);
        // Accepting the rationale starts a bridge activity rather than opening the settings screen
        // directly.
        rationale.findViewById(R.id.tv_accept).performClick();
        idle();
        Intent bridge = shadowOf(main).getNextStartedActivity();
        // The bridge intent from the main activity drives `PermissionRequestActivity`, which then
        // asks the system settings for a result.
        Activity request = Robolectric.buildActivity(PermissionRequestActivity.class, bridge).setup().get();
        Intent settings = shadowOf(request).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings screen is aimed at this app through a "package:" URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Simulates the user leaving the settings screen without granting the permission.
        shadowOf(request).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(request.isFinishing());
        // With the permission refused, nothing started the service.
        assertNull(shadowOf(main).getNextStartedService());

        // Started anyway, the service checks again and stops itself with no window.
        controller = startService();
        // `closeView` stays null, so no overlay window was ever built.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(controller.get().closeView);
    }

    @Test
    public void recordingInThePanelCountsDownAndPlays() throws Exception {
        // The recording lasts 3000 ms; the countdown below still starts at "3" whatever the
        // length.
        SavingInfo info = savedRecording("hello", 3000);
        controller = startService();
        VoiceMessageService service = controller.get();
        touch(service.smallButtonView, 0, 0);
        RecyclerView list = service.mRvSavingInfo;
        // The panel's list fills asynchronously, hence the wait for one child.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("hello", ((TextView) row(list).findViewById(R.id.tv_file_name)).getText().toString());

        // Tapping a row starts a countdown on that row before playback.
        row(list).performClick();
        idle();
        CountDownView countDown = row(list).findViewById(R.id.view_count_down);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("3", countDown.mTvCountDown.getText().toString());
        // Advancing the clock by one second moves the countdown from "3" to "2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", countDown.mTvCountDown.getText().toString());
        // Two more seconds, three in total, end the countdown and start playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(service::isPlaying);
        assertEquals(info.getFilePath(), service.adapter.getCurrentFilePath());
        assertTrue(countDown.mIvPlay.isChecked());

        // The play toggle pauses, and a second click resumes.
        countDown.mIvPlay.performClick();
        idle();
        assertFalse(service.isPlaying());
        countDown.mIvPlay.performClick();
        idle();
        assertTrue(service.isPlaying());

        // Tapping the playing row again stops it: the player is released, no file is current and
        // the countdown is hidden.
        row(list).performClick();
        idle();
        assertNull(service.player);
        assertNull(service.adapter.getCurrentFilePath());
        assertEquals(View.INVISIBLE, row(list).findViewById(R.id.view_count_down).getVisibility());
    }

    @Test
    public void droppingAWindowOnTheCloseTargetStopsTheService() {
        controller = startService();
        VoiceMessageService service = controller.get();
        View button = service.smallButtonView;
        // Dragging 300 px down and letting go away from the target snaps the button horizontally.
        // For example, with a 1080 px screen and a 150 px button, x becomes (1080 - 150) / 2 = 465
        // by integer division. The close target hides again once the finger lifts.
        touch(button, 0, 300);
        assertEquals((AppUtils.getScreenWidth(service) - button.getWidth()) / 2, service.smallButtonParams.x);
        assertEquals(View.GONE, service.closeView.getVisibility());
        assertNull(shadowOf(service).getNextStoppedService());

        // Both positions are in screen coordinates, so their difference is the drag that puts the
        // button on the target.
        int[] from = new int[2], to = new int[2];
        button.getLocationOnScreen(from);
        service.closeView.getLocationOnScreen(to);
        touch(button, to[0] - from[0], to[1] - from[1]);
        // Dropping on the target makes the service stop itself.
        assertEquals(VoiceMessageService.class.getName(), shadowOf(service).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        // Destroying the service removes every overlay window it added.
        assertTrue(windows(app).isEmpty());
    }

    @Test
    public void renameAndDeleteOnTheSavingsPageReloadTheList() throws Exception {
        SavingInfo info = savedRecording("hello", 1000);
        controller = startService();
        VoiceMessageService service = controller.get();
        touch(service.smallButtonView, 0, 0);
        RecyclerView list = service.mRvSavingInfo;
        waitFor(() -> list.getChildCount() == 1);
        // Starting the countdown gives the adapter a current file, so the rename below can check
        // that the current path follows the file.
        row(list).performClick();
        idle();

        File renamed = new File(MyApp.recordingsDir, "world.mp3");
        // The callback gets the new file as if the rename dialog had finished; the row's name and
        // the current path should both follow it.
        new RenameFileCallback(new File(info.getFilePath()), app, info).onResult(renamed);
        idle();
        assertEquals("world", ((TextView) row(list).findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals(renamed.getAbsolutePath(), service.adapter.getCurrentFilePath());

        // Deleting the only row empties the list and clears the current file.
        new DeleteFileCallback(List.of(service.adapter.getItem(0)), app).onResult(null);
        idle();
        assertEquals(0, service.adapter.getItemCount());
        assertNull(service.adapter.getCurrentFilePath());
        // The count down of the deleted recording stopped with it: nothing plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(service.player);
    }
}
