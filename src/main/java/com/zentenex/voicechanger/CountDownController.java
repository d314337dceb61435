package com.zentenex.voicechanger;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down, a tick a second, the delay set in the settings before a voice message plays, and
 * tells its listener of each tick and of the end.
 */
public class CountDownController {
    public final Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isCounting;
    /** Seconds left; -1 while no count down runs. */
    public int tick = -1;

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick--;
            if (tick > 0) {
                if (listener != null) {
                    listener.onTick(tick);
                }
                handler.postDelayed(this, 1000L);
            } else {
                isCounting = false;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    };

    public CountDownController(Listener listener) {
        this.listener = listener;
    }

    public int getTick() {
        return tick;
    }

    /**
     * The delay in seconds chosen in the settings (DelayPickerDialog); 0 plays at once.
     */
    public static int getDelaySeconds() {
        return AppUtils.getIntPref(MyApp.instance, DelayPickerDialog.PREF_DELAY_SECONDS, 3);
    }

    public interface Listener {
        void onTick(int tick);

        void onFinish();
    }
}
