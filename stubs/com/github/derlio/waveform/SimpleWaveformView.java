// Stand-in for com.github.derlio.waveform.SimpleWaveformView (derlio's waveform library), which no
// registry serves here. Written from this app's callers (EditVoiceActivity, TrimAudioActivity);
// it draws the frame gains of the app's AudioFile (the library's SoundFile).
package com.github.derlio.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zentenex.voicechanger.AudioFile;

/**
 * Draws an audio file's waveform with a highlighted selection and a playback cursor; dragging on
 * it moves the cursor and reports the new position when the finger lifts.
 */
public class SimpleWaveformView extends View {

    private final Paint wavePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint cursorPaint = new Paint();
    private int[] gains;
    private int frames;
    private int maxGain;
    private int durationMs;
    private int positionMs = -1;
    private int selectionStartMs = -1;
    private int selectionEndMs = -1;
    private boolean scrubbing;
    private WaveformListener listener;

    public SimpleWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#9EA7B3"));
        selectedPaint.setColor(Color.parseColor("#216CFD"));
        cursorPaint.setColor(Color.parseColor("#FF4B4B"));
        cursorPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows the waveform of this file; the duration is taken from its frames. */
    public void setAudioFile(AudioFile audioFile) {
        frames = audioFile.getNumFrames();
        gains = audioFile.getFrameGains();
        maxGain = 1;
        for (int i = 0; i < frames; i++) {
            maxGain = Math.max(maxGain, gains[i]);
        }
        durationMs = (int) ((long) frames * audioFile.getSamplesPerFrame() * 1000L
                / audioFile.getSampleRate());
        invalidate();
    }

    public void setAudioDuration(int durationMs) {
        this.durationMs = durationMs;
        invalidate();
    }

    /** Moves the cursor to this position in ms; a negative value hides it. */
    public void setPlaybackPosition(int positionMs) {
        this.positionMs = positionMs;
        invalidate();
    }

    /** Highlights the selection from startMs to endMs. */
    public void setSelection(int startMs, int endMs) {
        selectionStartMs = startMs;
        selectionEndMs = endMs;
        invalidate();
    }

    /** Whether the user is dragging the cursor now. */
    public boolean isScrubbing() {
        return scrubbing;
    }

    public void setWaveformListener(WaveformListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (gains == null || width == 0 || durationMs <= 0) {
            return;
        }
        float middle = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        int step = Math.max(1, Math.round(3 * density));
        float barWidth = Math.max(1, step * 2 / 3f);
        for (int x = 0; x < width; x += step) {
            int from = (int) ((long) x * frames / width);
            int to = Math.max(from + 1, (int) ((long) (x + step) * frames / width));
            int gain = 0;
            for (int i = from; i < Math.min(to, frames); i++) {
                gain = Math.max(gain, gains[i]);
            }
            float half = Math.max(1, middle * gain / maxGain);
            int ms = (int) ((long) x * durationMs / width);
            Paint paint = ms >= selectionStartMs && ms <= selectionEndMs ? selectedPaint : wavePaint;
            canvas.drawRect(x, middle - half, x + barWidth, middle + half, paint);
        }
        if (positionMs >= 0) {
            float cursorX = Math.min(width - 1, (float) positionMs * width / durationMs);
            canvas.drawLine(cursorX, 0, cursorX, getHeight(), cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (durationMs <= 0 || getWidth() == 0) {
            return false;
        }
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        positionMs = (int) (x * durationMs / getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrubbing = false;
                if (listener != null) {
                    listener.onPositionSelected(positionMs);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** Hears where the user let go of the waveform. */
    public interface WaveformListener {

        void onPositionSelected(int positionMs);
    }
}
