/*
 * Records microphone audio to a new WAV file in the app's record directory and drives the
 * recording indicator views. toggleRecording is the entry point: when idle it asks for the record
 * permission through a callback, and when recording it stops and saves. The view's selected state
 * doubles as the is-recording flag; startRecording sets it and stopRecording clears it.
 * stopRecording always resets the chronometer and the blinking point, and when saving it opens a
 * save dialog with the measured duration and notifies the OnRecordListener. ButterKnife binds both
 * indicator views after inflation.
 */
package com.zentenex.voicechanger.ui.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.AudioConfig;
import com.zentenex.voicechanger.AudioRecorder;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.OverlayRecordPermissionCallback;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RecordControl;
import com.zentenex.voicechanger.RecordSaveCallback;
import com.zentenex.voicechanger.WavRecorder;
import com.zentenex.voicechanger.ui.dialog.OverlaySaveRecordDialog;

import java.io.File;
import java.util.UUID;

public class OverlayRecordView extends LinearLayout {
    public interface OnRecordListener {
        void onRecordComplete();
    }

    /**
     * Non-null only between a successful start and the next stop.
     */
    public AudioRecorder recorder;
    public OnRecordListener recordListener;
    /**
     * Absolute path of the latest recording file. It is kept after stop so the save step can reach
     * it through getRecordPath.
     */
    public String recordPath;
    @BindView(R.id.cm_record_time)
    public PausedChronometer mCmRecordTime;
    @BindView(R.id.view_record_point)
    public TwinkleView mViewRecordPoint;

    public OverlayRecordView(Context context) {
        super(context);
    }

    public OverlayRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    public static String getRecordPath(OverlayRecordView view) {
        return view.recordPath;
    }

    public void startRecording() {
        try {
            // Ends any recording in progress without saving, so two starts never leave two
            // recorders open.
            stopRecording(false);
            File recordDir = new File(MyApp.recordDir);
            if (!recordDir.exists()) {
                recordDir.mkdirs();
            }
            // A random UUID name gives each recording its own file.
            File file = new File(recordDir, UUID.randomUUID() + ".wav");
            recordPath = file.getAbsolutePath();
            recorder = new WavRecorder(file, new AudioConfig.ConfigBuilder(), new AudioRecorder.StreamRecorder());
            ((RecordControl) recorder).start();
            setSelected(true);
            setKeepScreenOn(true);
            mViewRecordPoint.startTwinkle();
            mCmRecordTime.restart();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing records: the recorder is closed, its unwritten file removed and the view
            // stays idle.
            stopRecording(false);
            new File(recordPath).delete();
            recordPath = null;
        }
    }

    public void stopRecording(boolean save) {
        try {
            if (null != recorder) {
                recorder.stop();
                // Cleared so a repeated stop does not call stop again.
                recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Read before reset restarts the chronometer's base; getDuration turns the displayed
            // time into milliseconds.
            long duration = mCmRecordTime.getDuration();
            setSelected(false);
            setKeepScreenOn(false);
            mViewRecordPoint.stopTwinkle();
            mCmRecordTime.reset();
            // The cleanup above runs even when stop throws or no recorder exists; only the save
            // path opens the dialog and fires the listener.
            if (save) {
                OverlaySaveRecordDialog.show(getContext(), new RecordSaveCallback(this, duration));
                if (null != recordListener) {
                    recordListener.onRecordComplete();
                }
            }
        }
    }

    public void toggleRecording() {
        // Selected means recording. This branch only requests RECORD_AUDIO, passing a callback
        // that holds this view.
        if (!isSelected()) {
            AppUtils.requestPermissions(getContext(), R.drawable.logo_permission_micro,
                    R.string.dialog_permission_msg_micro, R.string.dialog_permission_name_micro,
                    new OverlayRecordPermissionCallback(this), Manifest.permission.RECORD_AUDIO);
        } else {
            stopRecording(true);

            AppUtils.recordEvent(getContext(), "voice_message", "end_record");
        }
    }

    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }
}
