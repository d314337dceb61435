/*
 * Runs one voice-recording session on a single screen. The record toggle starts a new WAV file in
 * the app's recording directory, then pauses and resumes it. The cancel, done and back buttons
 * hand off to dialogs and permission callbacks. startRecording, pauseRecording and stopRecording
 * each pair a recorder call with the same set of fades, ripple animation, microphone icon swap and
 * chronometer change, so what is shown follows the recorder. They share the recorder, the output
 * path and the recording flag; recording stays true while a session is paused, and only
 * stopRecording clears it.
 */
package com.zentenex.voicechanger.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentenex.voicechanger.ActivityHelper;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.AudioConfig;
import com.zentenex.voicechanger.AudioRecorder;
import com.zentenex.voicechanger.BackConfirmCallback;
import com.zentenex.voicechanger.DeleteConfirmCallback;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.Permissions;
import com.zentenex.voicechanger.PermissionUtils;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RecordControl;
import com.zentenex.voicechanger.RecordPermissionCallback;
import com.zentenex.voicechanger.StoragePermissionCallback;
import com.zentenex.voicechanger.WavRecorder;
import com.zentenex.voicechanger.ui.dialog.PromptBackDialog;
import com.zentenex.voicechanger.ui.dialog.PromptRecordAgainDialog;
import com.zentenex.voicechanger.ui.view.PausedChronometer;
import com.zentenex.voicechanger.ui.view.RecordRippleView;
import com.zentenex.voicechanger.ui.view.ToggleImageView;

import java.io.File;
import java.util.UUID;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.iv_bg_1)
    public ImageView mIvBg1;
    @BindView(R.id.iv_bg_2)
    public ImageView mIvBg2;
    @BindView(R.id.iv_micro)
    public ImageView mIvMicro;
    @BindView(R.id.view_record_ripple)
    public RecordRippleView mViewRecordRipple;
    @BindView(R.id.view_record_point)
    public View mViewRecordPoint;
    @BindView(R.id.cm_record_time)
    public PausedChronometer mCmRecordTime;

    @BindView(R.id.iv_cancel)
    public ImageView mIvCancel;
    @BindView(R.id.iv_record)
    public ToggleImageView mIvRecord;
    @BindView(R.id.iv_done)
    public ImageView mIvDone;

    /**
     * True from startRecording until stopRecording, including while paused. toggleRecord uses it
     * to choose between asking for a new session and resuming one, and onBackPressed uses it to
     * decide whether to confirm.
     */
    public boolean recording;

    /**
     * Absolute path of the current session's WAV file. The name comes from a random UUID, so each
     * session gets a fresh file.
     */
    public String outputPath;
    /**
     * Null when no session is open, because stopRecording clears it after a successful stop.
     */
    public AudioRecorder recorder;

    /**
     * Goes through the dispatcher rather than this class's onBackPressed, so the confirmation
     * prompt is not shown again.
     */
    public static void navigateBack(RecordActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Static forwarders that let code outside the class drive this activity's session.
     */
    public static void startRecordingOf(RecordActivity activity) {
        activity.startRecording();
    }

    public static void stopRecordingOf(RecordActivity activity) {
        activity.stopRecording();
    }

    public static String getOutputPath(RecordActivity activity) {
        return activity.outputPath;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityHelper.applyWindowStyle(this);
        ActivityHelper.applyTopInset(this, findViewById(R.id.iv_back), 4.0F);
        AppUtils.recordEvent(this, "voice_record", "record_activity_open");
    }

    @OnClick(R.id.iv_record)
    public void toggleRecord() {
        String event;
        // The checked state picks the branch: checked moves toward recording, unchecked pauses.
        if (mIvRecord.isChecked()) {
            // With no open session, a new one is started only through the permission flow, whose
            // callback is given this activity.
            if (!recording) {
                if (!PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    // Without the microphone grant, the toggle is turned back off so it does not
                    // show recording while the request is pending.
                    mIvRecord.setChecked(false);
                }

                AppUtils.requestPermissions(this,
                        R.drawable.logo_permission_micro,
                        R.string.dialog_permission_msg_micro,
                        R.string.dialog_permission_name_micro,
                        new RecordPermissionCallback(this),
                        Manifest.permission.RECORD_AUDIO);
                // Returning here skips the event log; starting is left to the callback or to
                // onActivityResult.
                return;
            }

            // Resumes the existing session. If start throws, the session stays paused.
            try {
                // With a null recorder the start is skipped, but the screen still switches to
                // recording.
                if (recorder != null) {
                    ((RecordControl) recorder).start();
                }
                recording = true;
                mIvRecord.setChecked(true);
                mIvRecord.setKeepScreenOn(true);

                fadeOut(mIvBg1);
                fadeIn(mIvBg2);

                fadeIn(mViewRecordPoint);
                fadeIn(mViewRecordRipple);
                mViewRecordRipple.startAnimation();
                // The icon swap waits 150 ms, so it lands partway through the 300 ms fades.
                mIvMicro.postDelayed(() -> mIvMicro.setImageResource(R.drawable.ic_record_micro_2), 150);

                // Resume continues the timer from the paused value; startRecording uses restart() to
                // restart it.
                mCmRecordTime.resume();
            } catch (Exception e) {
                e.printStackTrace();
                pauseRecording();
            }
            // Logged as restart even when start threw and the session was paused again.
            event = "restart";
        } else {
            // Unchecking with no open session does nothing and logs nothing.
            if (!recording) {
                return;
            }
            pauseRecording();
            event = "pause";
        }

        AppUtils.recordEvent(this, "voice_record", event);
    }

    public final void startRecording() {
        try {
            // Any earlier session is closed first, so only one recorder is open at a time.
            stopRecording();

            File recordingDir = new File(MyApp.recordDir);
            if (!recordingDir.exists()) {
                // Also creates any missing parent directories.
                recordingDir.mkdirs();
            }
            File recordingFile = new File(recordingDir, UUID.randomUUID() + ".wav");
            outputPath = recordingFile.getAbsolutePath();

            AudioConfig.ConfigBuilder config = new AudioConfig.ConfigBuilder();
            AudioRecorder.StreamRecorder streamer = new AudioRecorder.StreamRecorder();
            // Uses a default config builder and a new stream recorder; the recorder is cast to
            // RecordControl to start it.
            recorder = new WavRecorder(recordingFile, config, streamer);
            ((RecordControl) recorder).start();

            recording = true;
            mIvRecord.setChecked(true);
            mIvRecord.setKeepScreenOn(true);

            // Cancel and done appear only here, once a session exists; stopRecording hides them
            // again.
            fadeIn(mIvCancel);
            fadeIn(mIvDone);

            fadeOut(mIvBg1);
            fadeIn(mIvBg2);

            fadeIn(mViewRecordPoint);
            fadeIn(mViewRecordRipple);
            mViewRecordRipple.startAnimation();
            mIvMicro.postDelayed(() -> mIvMicro.setImageResource(R.drawable.ic_record_micro_2), 150);

            // restart() runs the timer from zero, unlike resume() in toggleRecord, which continues
            // from the paused value.
            mCmRecordTime.restart();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing records: the session is closed, its unwritten file removed and the UI reset.
            stopRecording();
            new File(outputPath).delete();
        }
    }

    /**
     * Pauses the recorder but keeps the session open: recording stays true and cancel and done
     * stay visible. The toggle, keep-screen-on, backgrounds, ripple and icon go back to idle, and
     * the timer freezes at its value.
     */
    public final void pauseRecording() {
        try {
            if (recorder != null) {
                ((RecordControl) recorder).pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because this is in finally, the screen leaves recording mode even when pause throws.
            recording = true;
            mIvRecord.setChecked(false);
            mIvRecord.setKeepScreenOn(false);

            fadeIn(mIvBg1);
            fadeOut(mIvBg2);

            fadeOut(mViewRecordPoint);
            fadeOut(mViewRecordRipple);
            mViewRecordRipple.cancelAnimation();
            mIvMicro.postDelayed(() -> mIvMicro.setImageResource(R.drawable.ic_record_micro_1), 150);

            mCmRecordTime.pause();
        }
    }

    /**
     * With a null recorder this only resets the screen, which startRecording relies on when it
     * calls it first.
     */
    public final void stopRecording() {
        try {
            if (recorder != null) {
                // Stop
                recorder.stop();

                // Reset
                recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reset runs in finally, so it happens even when stop throws; in that case the
            // recorder field keeps its value.
            recording = false;
            mIvRecord.setChecked(false);
            mIvRecord.setKeepScreenOn(false);

            fadeOut(mIvCancel);
            fadeOut(mIvDone);

            fadeIn(mIvBg1);
            fadeOut(mIvBg2);

            fadeOut(mViewRecordPoint);
            fadeOut(mViewRecordRipple);
            mViewRecordRipple.cancelAnimation();
            mIvMicro.postDelayed(() -> mIvMicro.setImageResource(R.drawable.ic_record_micro_1), 150);

            mCmRecordTime.reset();
        }
    }

    /**
     * A session still open when the screen goes is stopped, so the microphone and its file are
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecording();
    }

    @OnClick(R.id.iv_cancel)
    public void cancelRecord() {
        AppUtils.recordEvent(this, "voice_record", "delete");

        // Pausing first leaves the session open, so the dialog's callback can still act on it.
        pauseRecording();

        PromptRecordAgainDialog.show(this, new DeleteConfirmCallback(this));
    }

    @OnClick(R.id.iv_done)
    public void saveRecord() {
        // Saving goes through the storage permission flow, and the callback is given this
        // activity.
        AppUtils.requestPermissions(this,
                R.drawable.logo_permission_storage,
                R.string.dialog_permission_msg_storage,
                R.string.dialog_permission_name_storage,
                new StoragePermissionCallback(this),
                Permissions.STORAGE);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        AppUtils.recordEvent(this, "voice_record", "back");

        // An open session, paused or running, needs confirmation before leaving.
        if (recording) {
            PromptBackDialog.show(this, new BackConfirmCallback(this));
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are ignored: any result starts a new recording once the
        // microphone is granted.
        boolean micro = PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO);

        if (micro) {
            startRecording();
        }
    }

    /**
     * Animates alpha from 0 to 1 over 300 ms. The start action first makes the view visible at
     * alpha 0, so it fades in from transparent even if it was hidden.
     */
    public final void fadeIn(View view) {
        view.animate().alpha(1)
                .setDuration(300)
                .withStartAction(() -> {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(0);
                })
                .start();
    }

    /**
     * Starts fully opaque and ends INVISIBLE, which keeps the view's layout space and stops it
     * receiving clicks.
     */
    public final void fadeOut(View view) {
        view.animate().alpha(0)
                .setDuration(300)
                .withStartAction(() -> {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(1);
                })
                .withEndAction(() -> view.setVisibility(View.INVISIBLE))
                .start();
    }
}
