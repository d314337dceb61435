/*
 * A Chronometer that can pause without losing elapsed time and that reports its displayed time in
 * milliseconds. pause stops ticking and records the moment, and resume moves the base forward by
 * the paused span. restart and reset both zero the count, and restart also starts it.
 */
package com.zentenex.voicechanger.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class PausedChronometer extends Chronometer {
    public long pausedAt;

    public PausedChronometer(Context context) {
        super(context);
    }

    public PausedChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PausedChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void pause() {
        stop();
        pausedAt = SystemClock.elapsedRealtime();
    }

    public void resume() {
        // Shifts the base by the paused span. A base of 1000 ms, paused at 5000 and resumed at
        // 8000, gives a new base of 4000, so the count carries on from 4 s.
        this.setBase(getBase() + SystemClock.elapsedRealtime() - pausedAt);
        start();
    }

    public void restart() {
        pausedAt = 0;
        setBase(SystemClock.elapsedRealtime());
        start();
    }

    public void reset() {
        stop();
        setBase(SystemClock.elapsedRealtime());
        pausedAt = 0;
    }

    public long getDuration() {
        // Parses the shown text rather than the clock: "1:02:05" gives 3725 s, "01:05" gives 65 s,
        // and any other shape gives 0. The result is then multiplied by 1000.
        String[] strings = TextUtils.split(getText().toString(), ":");
        int duration;
        if (strings.length == 3) {
            duration = Integer.parseInt(strings[0]) * 3600 + Integer.parseInt(strings[1]) * 60
                    + Integer.parseInt(strings[2]);
        } else if (strings.length == 2) {
            duration =  Integer.parseInt(strings[0]) * 60 + Integer.parseInt(strings[1]);
        } else {
            duration = 0;
        }
        return duration * 1000;
    }
}
